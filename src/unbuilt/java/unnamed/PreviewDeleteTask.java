/*
 * Runnable that deletes the preview activity's file and then posts a PreviewRefreshTask for the
 * same activity.
 */
package unnamed;

import com.blankj.utilcode.util.FileUtils;
import com.defianttech.activity.PreviewActivity;

public final class PreviewDeleteTask implements Runnable {
    public final PreviewActivity activity;

    public PreviewDeleteTask(PreviewActivity previewActivity) {
        this.activity = previewActivity;
    }

    @Override
    public final void run() {
        PreviewActivity previewActivity = this.activity;
        int i = PreviewActivity.CLASS_MARKER;
        NullChecks.checkNotNullParameter(previewActivity, "this$0");
        FileUtils.delete(previewActivity.filePath);
        // The refresh is posted only after the delete call returns, whatever that call's result.
        TaskRunner.post(new PreviewRefreshTask(previewActivity));
    }
}
