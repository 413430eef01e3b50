package app.task;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

/**
 * A Task is used to represent asynchronous operations.
 */
public class AsyncResult<T> {

    /**
     * Insertion-ordered sets keep listeners in registration order and store the same listener only
     * once.
     */
    public final Set<ValueCallback<T>> successListeners = new LinkedHashSet<>(1);
    public final Set<ValueCallback<Throwable>> errorListeners = new LinkedHashSet<>(1);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Null until setResult runs; volatile so readers see a result written on an executor thread.
     */
    public volatile Flag<T> result = null;
    /**
     * Static, so every AsyncResult shares one cached pool that creates threads as needed.
     */
    public static Executor EXECUTOR = Executors.newCachedThreadPool();

    public AsyncResult(Callable<Flag<T>> callable, boolean immediate) {
        // With immediate, the callable runs on the calling thread, and any Throwable it throws
        // becomes a failed Flag before the constructor returns.
        if (immediate) {
            try {
                setResult(callable.call());
            } catch (Throwable t) {
                setResult(new Flag<>(t));
            }
        } else {
            EXECUTOR.execute(new ResultFutureTask(callable));
        }
    }

    public class ResultFutureTask extends FutureTask<Flag<T>> {
        public ResultFutureTask(Callable<Flag<T>> callable) {
            super(callable);
        }

        @Override
        public void done() {
            // A cancelled task never sets a result, so no listener is ever called for it.
            if (isCancelled()) {
                // Do nothing.
                return;
            }

            Flag<T> result;
            try {
                result = this.get();
            } catch (InterruptedException | ExecutionException e) {
                result = new Flag<>(e);
            }
            setResult(result);
        }
    }

    /**
     * Adds a listener that will be called if the task completes successfully.
     *
     * @param listener the callback to be invoked
     * @return the same task, for easy chaining
     */
    public synchronized AsyncResult<T> addOnSuccessListener(ValueCallback<T> listener) {
        // Already succeeded: the listener is called at once on the calling thread, not the main
        // thread, and is still registered.
        if (result != null && result.value != null) {
            // The task has already successfully completed.
            listener.onResult(result.value);
        }
        successListeners.add(listener);
        return this;
    }

    /**
     * Adds a listener that will be called if the task fails.
     *
     * @param listener the callback to be invoked
     * @return the same task, for easy chaining
     */
    public synchronized AsyncResult<T> addOnErrorListener(ValueCallback<Throwable> listener) {
        // Already failed: the listener is called at once on the calling thread and is still
        // registered.
        if (result != null && result.exception != null) {
            // The task has already failed.
            listener.onResult(result.exception);
        }
        errorListeners.add(listener);
        return this;
    }

    /**
     * Stores the result and notifies the listeners on the main thread.
     *
     * @param value the operation's result
     */
    public final void setResult(Flag<T> value) {
        // A second call throws, so each task holds exactly one result.
        if (result != null) {
            throw new IllegalStateException("A task may only be set once.");
        }
        result = value;

        // Listeners are not called here; Category is posted to the main looper instead.
        mainHandler.post(new Category(this));
    }
}
