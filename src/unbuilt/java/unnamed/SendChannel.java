package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.ExperimentalCoroutinesApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Sending side of the channel.
 */
public interface SendChannel<E> {

  boolean offer(E offer);

  @Nullable
  Object send(E send, @NotNull Continuation<? super Unit> continuation);

  boolean close(@Nullable Throwable throwable);

  @ExperimentalCoroutinesApi
  void invokeOnClose(@NotNull PairCallback<? super Throwable, Unit> pairCallback);
}
