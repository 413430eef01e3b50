/*
 * Receives each page of screenshot results and either ends paging, replaces the list or appends to
 * it. The choice depends on the adapter's current items and the activity's selection-state page
 * number. The list view is then shown or hidden to match.
 */
package app.audio.list.ui.filter;

import android.view.View;

import com.mc.filemanager.activity.ScreenshotsPictureListActivity;

import androidx.lifecycle.Observer;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenshotsLoadCallback implements Observer<Object> {
    public final ScreenshotsPictureListActivity activity;

    public ScreenshotsLoadCallback(ScreenshotsPictureListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        ScreenshotsPictureListActivity activity = this.activity;
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // An empty page while rows are already shown means there is nothing more to load, so
        // paging stops and the current rows stay.
        if (activity.getAdapter().items.size() > 0 && list.size() <= 0) {
            activity.getAdapter().loadMoreEnd(false);
        } else {
            activity.getAdapter().loadMoreComplete();
            // Page 0 replaces the whole list; any later page is appended.
            if (activity.getSelectionState().page == 0) {
                activity.getAdapter().setNewData(list);
            } else {
                activity.getAdapter().addData(list);
            }
            Intrinsics.checkNotNullExpressionValue(list, "it");
            // Visibility follows the page just received. An empty page reaches here only when the
            // adapter was already empty, so the list is hidden. Any non-empty page, first or
            // appended, shows it.
            if (!list.isEmpty()) {
                activity.binding.listView.setVisibility(View.VISIBLE);
            } else {
                activity.binding.listView.setVisibility(View.GONE);
            }
        }
    }
}
