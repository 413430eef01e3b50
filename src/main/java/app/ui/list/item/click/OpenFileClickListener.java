/*
 * Opens the recent-file entry behind a clicked row: image folders launch the image browser for
 * that folder, APK entries only show a toast, and other types go to the file opener. The entry is
 * read from the recent-files activity reached through the adapter's selection state, so a click
 * does nothing while that state is null.
 */
package app.ui.list.item.click;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.mc.filemanager.activity.MimeTypesActivity;
import com.mc.filemanager.activity.RecentFilesActivity;
import com.evbedex.base.bean.clean.RecentFile;

import app.audio.list.filter.RecentFilesCallback;
import storage.util.common.FileOpener;

public class OpenFileClickListener implements View.OnClickListener {
    public final ItemViewHolder holder;

    public OpenFileClickListener(ItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.adapter.selectionState != null) {
            // Position within the data list, header views excluded
            int adapterPosition = holder.getLayoutPosition() >= holder.adapter.getHeaderCount() ? holder.getLayoutPosition() - holder.adapter.getHeaderCount() : 0;
            // The selection state must be a RecentFilesCallback, or this cast throws
            // ClassCastException.
            RecentFilesActivity activity = ((RecentFilesCallback) holder.adapter.selectionState).activity;
            int i = RecentFilesActivity.DEFAULT_FLAG;
            // The index comes from the row position, so adapter rows must line up with
            // recentFiles; a click on a header row reads entry 0.
            RecentFile recentFile = activity.recentFiles.get(adapterPosition);
            String fileType = recentFile.getFileType();
            if ("image_folder".equals(fileType)) {
                String folderName = recentFile.getFolderName();
                String folderPath = recentFile.getFolderPath();
                Intent intent = new Intent(activity, MimeTypesActivity.class).putExtra("show_mimetype", "images").putExtra("folder_name", folderName).putExtra("folder_path", folderPath);
                activity.startActivity(intent);
            } else if ("APK".equals(fileType)) {
                ToastUtils.showShort("不支持打开Apk");
            } else {
                FileOpener.openFile(activity, recentFile.getFilePath(), false, 0, false, 12);
            }
        }
    }
}
