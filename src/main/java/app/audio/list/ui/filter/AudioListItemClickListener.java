package app.audio.list.ui.filter;

import android.view.View;

import com.mc.filemanager.activity.AudioListActivity;

import app.ui.list.item.click.BaseListAdapter;
import app.data.media.bean.FileItem;
import storage.util.common.FileOpener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the tapped audio entry by its path; a tap that resolves to no item does nothing.
 */
public final class AudioListItemClickListener implements BaseListAdapter.OnItemClickListener {
    public final AudioListActivity activity;

    public AudioListItemClickListener(AudioListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseListAdapter adapter, View view, int i) {
        FileItem fileItem;
        AudioListActivity this$0 = this.activity;
        int i2 = AudioListActivity.LIST_MODE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        BaseListAdapter fileListAdapter = this$0.audioAdapter;
        // With no adapter attached yet, the tap is treated the same as a missing item.
        if (fileListAdapter == null) {
            fileItem = null;
        } else {
            fileItem = (FileItem) fileListAdapter.getItem(i);
        }
        if (fileItem == null) {
            return;
        }
        // The final 12 is the mask telling openFile which arguments to reset to their defaults.
        FileOpener.openFile(this$0, fileItem.path, false, 0, false, 12);
    }
}
