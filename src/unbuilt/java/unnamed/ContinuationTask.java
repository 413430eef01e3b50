/*
 * Forwards failed task results to a failure callback on a given executor. Successful results and
 * canceled results are ignored. For any other result, the listener is checked under the lock and,
 * if it is still set, a FailureNotifyTask carrying this object and the result is posted.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

public final class ContinuationTask<TResult> implements CompletionListener<TResult> {

    public final Executor executor;
    @GuardedBy("mLock")
    @Nullable
    public FailureCallback listener;
    public final Object lock = new Object();

    public ContinuationTask(@NonNull Executor executor2, @NonNull FailureCallback failureCallback) {
        this.executor = executor2;
        this.listener = failureCallback;
    }

    @Override
    public final void onComplete(@NonNull TaskResult<TResult> taskResult) {
        if (!taskResult.isSuccessful() && !taskResult.isCanceled()) {
            // The listener is read under the lock that guards it. A null listener means no
            // notification is posted.
            synchronized (this.lock) {
                if (this.listener == null) {
                    return;
                }
            }
            this.executor.execute(new FailureNotifyTask(this, taskResult));
        }
    }
}
