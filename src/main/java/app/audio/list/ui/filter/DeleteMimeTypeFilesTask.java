/*
 * Deletes the files checked in the activity's list and hands the outcome to a main-thread task, so
 * the work here is meant to run off the UI thread. It reads the adapter's item list, deletes each
 * checked file, sends a media scan broadcast for its path and keeps only the items whose deletion
 * succeeded. The checked count, the deleted items and the full list are then passed together to
 * DeleteSelectedFilesTask.
 */
package app.audio.list.ui.filter;

import android.content.Intent;
import android.net.Uri;

import com.mc.filemanager.activity.MimeTypesActivity;

import java.io.File;
import java.util.ArrayList;

import app.data.media.bean.FileItem;
import app.store.ThreadUtils;
import com.blankj.utilcode.util.FileUtils;
import app.ui.list.item.click.BaseListAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class DeleteMimeTypeFilesTask implements Runnable {

    public final MimeTypesActivity activity;

    public DeleteMimeTypeFilesTask(MimeTypesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // A Ref.IntRef is a mutable holder, so this count can be handed to the posted task; it
        // counts every checked item, including ones whose deletion failed.
        Ref.IntRef selectedCount = new Ref.IntRef();

        ArrayList<FileItem> items;
        BaseListAdapter adapter = activity.listAdapter;
        if (null != adapter) {
            items = (ArrayList<FileItem>) adapter.items;
        } else {
            items = null;
        }
        // With no adapter or no item list, nothing is deleted and no main-thread task is posted.
        if (null != items) {
            ArrayList<FileItem> selected = new ArrayList<>();
            int size = items.size();
            // Delete every checked file, let the media scanner drop it and remember the ones that were removed
            for (int i = 0; i < size; ++i) {

                if (items.get(i).selected) {
                    selectedCount.element++;

                    FileItem item = items.get(i);
                    File file = new File(item.path);
                    boolean delete = FileUtils.delete(file);

                    // The scan broadcast is sent whether or not the delete succeeded.
                    Uri contentUri = Uri.parse(Intrinsics.stringPlus("file://", items.get(i).path));
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    mediaScanIntent.setData(contentUri);
                    activity.sendBroadcast(mediaScanIntent);

                    // Only successful deletions are kept, so the list can be shorter than the
                    // count: 3 checked items with 1 failed delete give a count of 3 and 2 kept
                    // items.
                    if (delete) {
                        selected.add(items.get(i));
                    }
                }
            }
            ThreadUtils.runOnMainThread(new DeleteSelectedFilesTask(activity, selectedCount, selected, items));
        }
    }

}
