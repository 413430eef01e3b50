/*
 * Sending side of a channel, seen from Java. offer and close return booleans, and invokeOnClose
 * registers a callback that receives the close cause.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.ExperimentalCoroutinesApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Sending side of the channel.
 */
public interface SendChannel<E> {

  boolean offer(E offer);

  /**
   * send is the Java form of a suspending function: it takes the caller's Continuation and returns
   * either its result or the suspension marker.
   */
  @Nullable
  Object send(E send, @NotNull Continuation<? super Unit> continuation);

  boolean close(@Nullable Throwable throwable);

  @ExperimentalCoroutinesApi
  void invokeOnClose(@NotNull Function1<? super Throwable, Unit> pairCallback);
}
