/*
 * Deletes every selected audio file in the list and then hands the outcome to the main thread. The
 * task reads the items of the activity's audio adapter and deletes each item whose selected flag
 * is TRUE from disk. It asks the media scanner to rescan that path and keeps the items whose
 * deletion succeeded. It then posts a DeleteAudioTask on the main thread with the selected count,
 * the deleted items and the full list.
 */
package app.audio.list.ui.filter;

import android.content.Intent;
import android.net.Uri;

import com.mc.filemanager.activity.AudioListActivity;

import app.data.media.bean.FileItem;
import app.store.ThreadUtils;
import app.ui.list.item.click.BaseListAdapter;
import com.blankj.utilcode.util.FileUtils;

import kotlin.jvm.internal.Ref;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public final class DeleteAudioFilesTask implements Runnable {
    public final AudioListActivity activity;

    @Override
    public final void run() {
        AudioListActivity activity = this.activity;
        Objects.requireNonNull(activity, "this$0");
        // Counts selected items, not successful deletions: with 3 selected and 2 deleted, the
        // counter ends at 3 while successItems holds 2.
        Ref.IntRef counter = new Ref.IntRef();
        BaseListAdapter adapter = activity.audioAdapter;
        ArrayList fileItems = (ArrayList) (adapter == null ? null
                : adapter.items);
        // With no adapter or no items, nothing is deleted and no main-thread task is posted.
        if (fileItems != null) {
            ArrayList successItems = new ArrayList<>();
            int size = fileItems.size();
            int next;
            for (int index = 0; index < size; index = next) {
                next = index + 1;
                // Objects.equals against Boolean.TRUE treats a null selected flag as unselected
                // instead of throwing on unboxing.
                if (Objects.equals(((FileItem) fileItems.get(index)).selected,
                        Boolean.TRUE)) {
                    counter.element++;
                    boolean success = FileUtils.delete(new File(((FileItem) fileItems.get(index)).path));
                    Uri uri = Uri.parse(String.join("", "file://",
                            ((FileItem) fileItems.get(index)).path));
                    // Let the media scanner pick up the change to this file
                    Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    intent.setData(uri);
                    // The scan broadcast goes out whether or not the delete succeeded.
                    activity.sendBroadcast(intent);
                    if (success) {
                        successItems.add(fileItems.get(index));
                    }
                }
            }
            ThreadUtils.runOnMainThread(new DeleteAudioTask(activity,
                    counter, successItems, fileItems));
        }
    }

    public DeleteAudioFilesTask(AudioListActivity activity) {
        this.activity = activity;
    }
}
