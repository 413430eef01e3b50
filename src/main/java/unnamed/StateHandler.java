package unnamed;

import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

/**
 * Context element that stores a state into a coroutine context and reads it back.
 */
public interface StateHandler<S> extends CoroutineContext.Element {

  S restoreState(@NotNull CoroutineContext coroutineContext);

  void saveState(@NotNull CoroutineContext coroutineContext, S state);
}
