/*
 * Runs after a deletion attempt on the audio list to restore the screen and report the outcome. It
 * is given the activity, a holder with the count of files the user selected, the items actually
 * deleted, and the full list shown. It re-enables the cancel button and title, then chooses a
 * toast from the count and the deleted list. Deleted items are removed from the full list and the
 * view model's list, and the count label is refreshed. Whenever any file was selected, the list is
 * refiltered with the view model's size and time bounds.
 */
package app.audio.list.ui.filter;

import android.widget.TextView;

import app.ui.view.holder.AudioListPageBinding;
import app.data.media.bean.FileItem;
import com.baffle.gtsdeclare.R;
import com.blankj.utilcode.util.ToastUtils;
import com.mc.filemanager.activity.AudioListActivity;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class DeleteAudioTask implements Runnable {
    public final AudioListActivity activity;
    public final ArrayList allData;
    public final ArrayList deleteSuccessData;
    public final Ref.IntRef selectDeleteFile;

    public DeleteAudioTask(AudioListActivity audioListActivity, Ref.IntRef intRef, ArrayList arrayList, ArrayList arrayList2) {
        this.activity = audioListActivity;
        this.selectDeleteFile = intRef;
        this.deleteSuccessData = arrayList;
        this.allData = arrayList2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AudioListActivity activity = this.activity;
        Ref.IntRef selectDeleteFile = this.selectDeleteFile;
        ArrayList arrayList = this.deleteSuccessData;
        ArrayList list = this.allData;
        int i = AudioListActivity.LIST_MODE;
        Objects.requireNonNull(activity, "this$0");
        Objects.requireNonNull(selectDeleteFile, "$selectDeleteFile");
        Objects.requireNonNull(arrayList, "$deleteSuccessData");
        Objects.requireNonNull(list, "$allData");
        // Re-enabled on every path, including when nothing was selected.
        activity.findView(R.id.tv_cancel_delete).setEnabled(true);
        ((AudioListPageBinding) activity.binding).title.setEnabled(true);
        // A count of zero means nothing was picked, so the lists stay untouched and no refilter
        // happens.
        if (selectDeleteFile.element == 0) {
            ToastUtils.showShort("请选择需要删除的文件");
        } else {
            if (!arrayList.isEmpty()) {
                ToastUtils.showShort(arrayList.size() + "个文件删除成功");
                // Removal relies on FileItem equality: with 10 shown and 3 deleted, 7 remain and
                // the label ends in 7.
                list.removeAll(arrayList);
                List<FileItem> items = activity.obtainViewModel().getImages();
                // A null view model list is skipped rather than updated.
                if (items != null) {
                    items.removeAll(arrayList);
                }
                TextView textView2 = (TextView) activity.findView(R.id.tv_list_size);
                if (textView2 != null) {
                    textView2.setText("所有音频" + Integer.valueOf(list.size()));
                }
            } else {
                // Files were selected but none were deleted; the list is still refiltered below.
                ToastUtils.showShort("该文件受系统保护，不支持该操作！");
            }
            activity.filterList(list, activity.obtainViewModel().getStartSize(), activity.obtainViewModel().getEndSize(), activity.obtainViewModel().getStartTime());
        }
    }
}
