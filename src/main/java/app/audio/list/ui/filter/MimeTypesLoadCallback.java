package app.audio.list.ui.filter;

import androidx.lifecycle.Observer;

import app.data.media.bean.FileItem;
import app.ui.view.holder.MainPanelBinding;
import app.gallery.picker.model.SortOrder;

import com.mc.filemanager.activity.MimeTypesActivity;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Receives the loaded file list, closes the loading dialog and re-enables the action button before
 * sorting and filtering.
 */
public final class MimeTypesLoadCallback implements Observer {
    public final MimeTypesActivity activity;

    public MimeTypesLoadCallback(MimeTypesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        MimeTypesActivity activity = this.activity;
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.getLoadingDialog().dismiss();
        ((MainPanelBinding) activity.binding).actionButton.setEnabled(true);
        // Only the "videos" title shows the count of the rows handed out so far.
        if (Intrinsics.areEqual(activity.getViewModel().getMimeType(), "videos")) {
            activity.getHeaderVideoBinding().label.setText("所有视频(" + list.size() + ")");
        }
        // Sorting happens in place and only for a chosen order (name, size or date); without one
        // the list stays as loaded.
        SortOrder sortOrder = activity.getViewModel().getSortOrder();
        if (sortOrder != SortOrder.Name) {
            if (sortOrder != SortOrder.Size) {
                if (sortOrder == SortOrder.Date && list != null) {
                    CollectionsKt.sortWith(list, ModifiedDateComparator.INSTANCE);
                }
            } else if (list != null) {
                CollectionsKt.sortWith(list, (o1, o2) -> Long.compare(((FileItem) o1).size, ((FileItem) o2).size));
            }
        } else if (list != null) {
            CollectionsKt.sortWith(list, MimeTypeComparator.INSTANCE);
        }
        // A fresh data set, so the list can ask for its next page again.
        activity.filterList(list, activity.getViewModel().getStartSize(), activity.getViewModel().getEndSize(), activity.getViewModel().getStartTime(), true);
    }
}
