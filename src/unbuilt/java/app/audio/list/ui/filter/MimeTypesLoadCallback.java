package app.audio.list.ui.filter;

import app.data.file.FileOpener;
import app.ui.view.holder.MainPanelBinding;
import app.gallery.picker.model.SortOrder;

import com.mc.filemanager.activity.MimeTypesActivity;

import core.callback.ValueConsumer;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Receives the loaded file list, closes the loading dialog and re-enables the action button before
 * sorting and filtering.
 */
public final class MimeTypesLoadCallback implements ValueConsumer {
    public final MimeTypesActivity activity;

    public MimeTypesLoadCallback(MimeTypesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        MimeTypesActivity activity = this.activity;
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.getLoadingDialog().dismiss();
        ((MainPanelBinding) activity.binding).actionButton.setEnabled(true);
        // Only the "videos" title shows the count, taken before filtering, so it can exceed the
        // rows shown.
        if (Intrinsics.areEqual(activity.getViewModel().titleText, "videos")) {
            activity.getContentBinding().toolbar.setText("所有视频(" + list.size() + ")");
        }
        // Sorting happens in place and only for MIME_TYPE, NAME or DURATION; any other order
        // leaves the list as loaded.
        SortOrder sortOrder = activity.getViewModel().sortOrder;
        if (sortOrder != SortOrder.MIME_TYPE) {
            if (sortOrder != SortOrder.NAME) {
                if (sortOrder == SortOrder.DURATION && list != null) {
                    FileOpener.sortList(list, DurationComparator.INSTANCE);
                }
            } else if (list != null) {
                FileOpener.sortList(list, NameComparator.INSTANCE);
            }
        } else if (list != null) {
            FileOpener.sortList(list, MimeTypeComparator.INSTANCE);
        }
        activity.filterList(list, activity.getViewModel().duration, activity.getViewModel().size, activity.getViewModel().date, activity.getViewModel().mode > 0);
        // Unlike the sort branches, this dereferences the list without a null check.
        boolean reachedMinCount = list.size() >= activity.getViewModel().minCount;
        if (reachedMinCount) {
            activity.getViewModel().updateState();
        }
    }
}
