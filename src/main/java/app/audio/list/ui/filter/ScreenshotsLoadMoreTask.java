package app.audio.list.ui.filter;

import app.ui.list.item.click.BaseListAdapter;
import com.mc.filemanager.activity.ScreenshotsPictureListActivity;

import java.util.Objects;

/**
 * Load-more callback that asks the activity's view model for the next page of screenshots.
 */
public final class ScreenshotsLoadMoreTask implements BaseListAdapter.LoadTask {
    public final ScreenshotsPictureListActivity activity;

    public ScreenshotsLoadMoreTask(ScreenshotsPictureListActivity activity) {
        this.activity = activity;
    }

    @Override // app.ui.list.item.click.BaseListAdapter.LoadTask
    public final void onLoadMore() {
        ScreenshotsPictureListActivity activity = this.activity;
        int i = ScreenshotsPictureListActivity.DEFAULT_POSITION;
        Objects.requireNonNull(activity, "this$0");
        // 3000 is the screenshot picture type.
        activity.getSelectionState().queryAllImageFiles(3000);
    }
}
