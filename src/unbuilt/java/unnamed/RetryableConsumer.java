/*
 * Extends ResultConsumer with a value handler and a failure handler, each returning a boolean.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface RetryableConsumer<T> extends ResultConsumer<T> {
    boolean onValue(T value);

    boolean onFailure(@NotNull Throwable throwable);
}
