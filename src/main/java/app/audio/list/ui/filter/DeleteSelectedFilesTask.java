/*
 * Runs after a delete pass over selected files: it re-enables the more icon and action button,
 * reports the outcome by toast, drops the deleted items from the activity's full list and from the
 * view model, then refreshes the header count and reapplies the filter. The selected count, the
 * deleted items and the full list arrive by constructor, and allData is changed in place, so the
 * caller sees the shrunken list. Nothing is shown as deleted unless deleteSuccessData holds it.
 */
package app.audio.list.ui.filter;

import android.widget.TextView;

import com.baffle.gtsdeclare.R;
import com.blankj.utilcode.util.ToastUtils;
import com.mc.filemanager.activity.MimeTypesActivity;

import app.ui.view.holder.LabelBinding;
import app.data.media.bean.FileItem;
import com.ui.files.viewmodel.MimeTypesViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class DeleteSelectedFilesTask implements Runnable {
    public final MimeTypesActivity activity;
    public final ArrayList allData;
    public final ArrayList deleteSuccessData;
    public final Ref.IntRef selectDeleteFile;

    public DeleteSelectedFilesTask(MimeTypesActivity activity, Ref.IntRef selectDeleteFile, ArrayList deleteSuccessData, ArrayList allData) {
        this.activity = activity;
        this.selectDeleteFile = selectDeleteFile;
        this.deleteSuccessData = deleteSuccessData;
        this.allData = allData;
    }

    @Override
    public final void run() {
        MimeTypesActivity this$0 = this.activity;
        Ref.IntRef selectDeleteFile = this.selectDeleteFile;
        ArrayList deleteSuccessData = this.deleteSuccessData;
        ArrayList allData = this.allData;
        int i2 = MimeTypesActivity.initialIndex;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(selectDeleteFile, "$selectDeleteFile");
        Intrinsics.checkNotNullParameter(deleteSuccessData, "$deleteSuccessData");
        Intrinsics.checkNotNullParameter(allData, "$allData");
        // Both controls come back before the early return, so they are re-enabled even when
        // nothing was selected.
        this$0.binding.moreIcon.setEnabled(true);
        this$0.binding.actionButton.setEnabled(true);
        // A selection count of zero means nothing was chosen: only the prompt to select files
        // appears, and no list, label or filter is touched.
        if (selectDeleteFile.element == 0) {
            ToastUtils.showShort("请选择需要删除的文件");
            return;
        }
        // For 3 deleted files the toast reads "3个文件删除成功"; removeAll then drops every element of
        // allData equal to one of the deleted items.
        if (!deleteSuccessData.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            sb.append(deleteSuccessData.size());
            sb.append("个文件删除成功");
            ToastUtils.showShort(sb.toString());
            allData.removeAll(deleteSuccessData);
            this$0.getViewModel().removeFiles(deleteSuccessData);
        } else {
            // When nothing was deleted, the lists stay as they were, yet the label refresh and
            // refilter below still run.
            ToastUtils.showShort("该文件受系统保护，不支持该操作！");
        }
        String category = this$0.getViewModel().getMimeType();
        // areEqual tolerates a null category, which matches neither branch and leaves both labels
        // unchanged.
        if (Intrinsics.areEqual(category, "videos")) {
            LabelBinding contentBinding = this$0.getHeaderVideoBinding();
            TextView textView = contentBinding.label;
            // With 12 files left the label reads "所有视频(12)"; the audio label below has no
            // parentheses, giving "所有音频12".
            textView.setText(new StringBuilder("所有视频(")
                    .append(Integer.valueOf(allData.size())).append(')').toString());
        } else if (Intrinsics.areEqual(category, "audio")) {
            // The cached view lookup may yield null, in which case the audio count is simply not
            // shown.
            TextView textView2 = (TextView) this$0.findCachedView(R.id.tv_list_size);
            if (textView2 != null) {
                StringBuilder sb3 = new StringBuilder();
                sb3.append("所有音频");
                sb3.append(allData.size());
                textView2.setText(sb3.toString());
            }
        }
        MimeTypesViewModel viewModel = this$0.getViewModel();
        // Each limit becomes null when the view model is absent, rather than failing here.
        Long minSize = viewModel == null ? null : viewModel.getStartSize();
        MimeTypesViewModel viewModel2 = this$0.getViewModel();
        Long maxSize = viewModel2 == null ? null : viewModel2.getEndSize();
        MimeTypesViewModel viewModel3 = this$0.getViewModel();
        // Reapplies the current size and date limits to the shrunken list; null limits pass
        // through as null.
        this$0.filterList(allData, minSize, maxSize, viewModel3 == null ? null : viewModel3.getStartTime(), false);
        // Fewer rows than a page left shown: the next files come in, while any remain.
        if (viewModel.getFileItems().size() < MimeTypesViewModel.PAGE_SIZE) {
            viewModel.loadMore();
        }
    }
}
