/*
 * Runnable that, when run, tells the finish view's listener that detection has finished, if a
 * listener is set.
 */
package unnamed;

import com.gmiles.cleaner.page.preventrubnet.PreventRubNetFragment;
import com.gmiles.cleaner.page.preventrubnet.view.DetectingRubNetFinishView;

public final class PreventRubNetRunnable implements Runnable {
    public final DetectingRubNetFinishView finishView;

    public PreventRubNetRunnable(DetectingRubNetFinishView detectingRubNetFinishView) {
        this.finishView = detectingRubNetFinishView;
    }

    @Override
    public final void run() {
        DetectingRubNetFinishView detectingRubNetFinishView = this.finishView;
        // The listener is read at run time, so one set after construction is still used.
        DetectingRubNetFinishView.OnFinishListener onFinishListener = detectingRubNetFinishView.onFinishListener;
        if (onFinishListener != null) {
            ((PreventRubNetFragment) onFinishListener).onDetectFinished();
        }
    }
}
