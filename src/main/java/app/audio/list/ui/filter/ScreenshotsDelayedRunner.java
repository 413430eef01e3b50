package app.audio.list.ui.filter;

import app.ui.list.item.click.FileListAdapter;
import com.mc.filemanager.activity.ScreenshotsPictureListActivity;

import java.util.Objects;

/**
 * Adapter callback that hands a fixed three second delay to the activity's selection state.
 */
public final class ScreenshotsDelayedRunner implements FileListAdapter.Callback {
    public final ScreenshotsPictureListActivity activity;

    public ScreenshotsDelayedRunner(ScreenshotsPictureListActivity activity) {
        this.activity = activity;
    }

    @Override // app.ui.list.item.click.FileListAdapter.Callback
    public final void runDelayed() {
        ScreenshotsPictureListActivity activity = this.activity;
        int i = ScreenshotsPictureListActivity.DEFAULT_POSITION;
        Objects.requireNonNull(activity, "this$0");
        // The 3000 is passed to delay as is; with no unit shown, read it as the same 3000 wherever
        // delay is used.
        activity.getSelectionState().delay(3000);
    }
}
