package app.audio.list.ui.filter;

import android.view.View;

import com.mc.filemanager.activity.AudioListActivity;

import app.ui.list.item.click.FileListAdapter;
import app.audio.list.FileOpener;
import app.ui.view.holder.FileItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the tapped audio entry by its name; a tap that resolves to no item does nothing.
 */
public final class AudioListItemClickListener implements FileListAdapter.OnSortItemClickListener {
    public final AudioListActivity activity;

    public AudioListItemClickListener(AudioListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(FileListAdapter adapter, View view, int i) {
        FileItem fileItem;
        AudioListActivity this$0 = this.activity;
        int i2 = AudioListActivity.LIST_MODE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        FileListAdapter fileListAdapter = this$0.listAdapter;
        // With no adapter attached yet, the tap is treated the same as a missing item.
        if (fileListAdapter == null) {
            fileItem = null;
        } else {
            fileItem = (FileItem) fileListAdapter.getItem(i);
        }
        if (fileItem == null) {
            return;
        }
        // The final 12 is the default mask telling openFile$default which trailing arguments to
        // fill with their defaults.
        FileOpener.openFile$default(this$0, fileItem.name, false, 0, false, 12);
    }
}
