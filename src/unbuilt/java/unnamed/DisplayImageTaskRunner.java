/*
 * Reports a load-and-display task as cancelled: when run, it passes the task's uri and wrapped
 * view to the task's listener.
 */
package unnamed;

import com.nostra13.universalimageloader.core.LoadAndDisplayImageTask;

public class DisplayImageTaskRunner implements Runnable {
    public final LoadAndDisplayImageTask task;

    public DisplayImageTaskRunner(LoadAndDisplayImageTask loadAndDisplayImageTask) {
        this.task = loadAndDisplayImageTask;
    }

    @Override
    public void run() {
        LoadAndDisplayImageTask loadAndDisplayImageTask = this.task;
        // The view is read from imageAware when the task runs, not when the runner is created.
        loadAndDisplayImageTask.listener.onLoadingCancelled(loadAndDisplayImageTask.uri, loadAndDisplayImageTask.imageAware.getWrappedView());
    }
}
