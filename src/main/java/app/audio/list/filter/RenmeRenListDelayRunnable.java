package app.audio.list.filter;

import com.mc.filemanager.activity.RenmeRenListActivity;

import app.ui.list.item.click.FileListAdapter;
import support.lang.checks.ParamChecks;

/**
 * Sets the view model delay depending on page type.
 */
public final class RenmeRenListDelayRunnable implements FileListAdapter.LoadTask {
    public final RenmeRenListActivity activity;

    public RenmeRenListDelayRunnable(RenmeRenListActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void run() {
        RenmeRenListActivity activity = this.activity;
        int i = RenmeRenListActivity.defaultSelection;
        ParamChecks.checkParameter(activity, "this$0");
        // 1000 ms when pageType matches "相似图片", 2000 ms for every other page.
        int delay = ParamChecks.isSimilarPage(activity.pageType, "相似图片") ? 1000 : 2000;
        activity.getViewModel().setDelay(delay);
    }
}
