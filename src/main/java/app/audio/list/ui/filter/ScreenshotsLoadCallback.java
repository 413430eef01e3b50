package app.audio.list.ui.filter;

import app.ui.view.holder.ListPageBinding;

import com.mc.filemanager.activity.ScreenshotsPictureListActivity;

import core.callback.ValueConsumer;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Applies a loaded page of screenshots to the picture adapter, either replacing or appending
 * depending on the view model mode.
 */
public final class ScreenshotsLoadCallback implements ValueConsumer {
    public final ScreenshotsPictureListActivity activity;

    public ScreenshotsLoadCallback(ScreenshotsPictureListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        ScreenshotsPictureListActivity activity = this.activity;
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // An empty page after items are already shown means paging has ended; the content view
        // keeps its current visibility.
        if (activity.getPictureAdapter().items.size() > 0 && list.size() <= 0) {
            activity.getPictureAdapter().loadMoreEnd(false);
        } else {
            activity.getPictureAdapter().loadMoreComplete();
            // Mode 0 replaces the whole list; any other mode appends the page.
            if (activity.getViewModel().mode == 0) {
                activity.getPictureAdapter().updateItems(list);
            } else {
                activity.getPictureAdapter().addItems(list);
            }
            Intrinsics.checkNotNullExpressionValue(list, "it");
            // The content view is hidden only when the latest page is empty.
            if (!list.isEmpty()) {
                ((ListPageBinding) activity.binding).contentView.setVisibility(0);
            } else {
                ((ListPageBinding) activity.binding).contentView.setVisibility(8);
            }
        }
    }
}
