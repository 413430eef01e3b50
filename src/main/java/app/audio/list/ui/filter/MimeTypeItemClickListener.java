/*
 * Opens the file behind a tapped row of the mime-type file list, after checking that the tapped
 * position lies inside the adapter's items.
 */
package app.audio.list.ui.filter;

import android.view.View;

import app.data.media.bean.FileItem;
import app.ui.list.item.click.BaseListAdapter;

import com.mc.filemanager.activity.MimeTypesActivity;

import storage.util.common.FileOpener;

import kotlin.jvm.internal.Intrinsics;

public final class MimeTypeItemClickListener implements BaseListAdapter.OnItemClickListener {
    public final MimeTypesActivity activity;

    public MimeTypeItemClickListener(MimeTypesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseListAdapter adapter, View view, int position) {
        MimeTypesActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The check uses the adapter passed in, but the item is read from the activity's own list
        // adapter. With 3 items, positions 0 to 2 pass; with none, size-1 is -1 and every tap is
        // ignored.
        if (position <= adapter.items.size() - 1) {
            BaseListAdapter listAdapter = activity.listAdapter;
            FileItem fileItem = listAdapter == null ? null : (FileItem) listAdapter.getItem(position);
            if (fileItem != null) {
                // A missing path is passed on as an empty string rather than null.
                FileOpener.openFile(activity, fileItem.path != null ? fileItem.path : "", false, 0, false, 12);
            }
        }
    }
}
