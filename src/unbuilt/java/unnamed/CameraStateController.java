/*
 * Schedules camera state transitions through the inherited submitCallable. changeState names the
 * step, records its target in pendingState and submits a job. The job runs the caller's task only
 * if state still equals the expected starting state; otherwise it returns a cancelled task. The
 * caller's task is chained on the engine worker executor through StateChangeContinuation.
 * requestCount ties each completion to the newest request, so pendingState falls back to state
 * only when no later change was requested. runWhenState submits work that runs only if the state
 * has reached a given level.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.otaliastudios.cameraview.engine.orchestrator.CameraState;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class CameraStateController extends BaseCameraController {

    /**
     * Target of the latest changeState request, kept until that request completes.
     */
    @NonNull
    public CameraState pendingState = CameraState.OFF;
    @NonNull
    public CameraState state = CameraState.OFF;
    /**
     * Incremented on each changeState call; its current value identifies the newest request.
     */
    public int requestCount = 0;

    public CameraStateController(@NonNull BaseCameraController.Callback bridge) {
        super(bridge);
    }

    @NonNull
    public <T> Task<T> changeState(@NonNull final CameraState from,
                                   @NonNull final CameraState to,
                                   boolean important,
                                   @NonNull final Callable<Task<T>> callable) {
        // From OFF to ENGINE this gives "OFF >> ENGINE", because ENGINE is at least OFF; from
        // ENGINE to OFF it gives "ENGINE << OFF".
        final String transitionName = from.name() + (to.isAtLeast(from) ? " >> " : " << ") + to.name();
        final int requestId = ++requestCount;
        pendingState = to;
        Task<T> task = submitCallable(transitionName, important, 0L, new Callable<Task<T>>() {
            @Override
            public Task<T> call() throws Exception {
                if (state != from) {
                    LOG.log(
                            2,
                            transitionName.toUpperCase(),
                            "- State mismatch, aborting. current:", state,
                            "from:", from,
                            "to:", to);

                    TaskImpl<T> canceled = new TaskImpl<>();
                    canceled.cancel();
                    return canceled;
                }

                Executor executor = ((CameraEngineCallback) callback).engine.workerHandler.executor;
                return ((Task) callable.call()).continueWithTask(executor, new StateChangeContinuation(this));
            }
        });
        OnCompleteListener<T> completion = new OnCompleteListener<T>() {

            @Override
            public void onComplete(@NonNull Task<T> task) {
                // Two quick calls get ids 1 and 2. When the first finishes, requestCount is
                // already 2, so pendingState keeps the second call's target.
                if (requestId == requestCount) pendingState = state;
            }
        };
        // The cast assumes submitCallable returns a TaskImpl. The completion listener is queued on
        // it directly, paired with TaskExecutors.DEFAULT, and notifyListeners is called right
        // after.
        TaskImpl<T> taskImpl = (TaskImpl<T>) task;
        Executor completionExecutor = TaskExecutors.DEFAULT;
        taskImpl.listenerQueue.add(new CompleteListenerEntry<>(completionExecutor, completion));
        taskImpl.notifyListeners();
        return taskImpl;
    }

    @NonNull
    public Task<Void> runWhenState(@NonNull String tag, @NonNull CameraState state,
                                   @NonNull Runnable runnable) {
        // The runnable is submitted as important, and the guard checks the state when the job
        // runs, not when it is submitted.
        return submitRunnable(tag, true, new StateGuardedRunnable(this, state, runnable));
    }
}
