package app.audio.list.filter;

import com.mc.filemanager.activity.RenmeRenListActivity;

import app.ui.list.item.click.BaseListAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Loads the next page: similar pictures (1000) or duplicate pictures (2000), depending on page type.
 */
public final class RenmeRenLoadMoreTask implements BaseListAdapter.LoadTask {
    public final RenmeRenListActivity activity;

    public RenmeRenLoadMoreTask(RenmeRenListActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onLoadMore() {
        RenmeRenListActivity activity = this.activity;
        int i = RenmeRenListActivity.defaultSelection;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // 1000 when pageType matches "相似图片", 2000 for every other page; the page is preselected
        // only while the marks show (keep best and select-all both set them).
        int pictureType = Intrinsics.areEqual(activity.pageType, "相似图片") ? 1000 : 2000;
        activity.getViewModel().queryAllImageFiles(pictureType, activity.getAdapter().getSelectable());
    }
}
