package app.audio.list.ui.filter;

import androidx.lifecycle.Observer;


import com.mc.filemanager.activity.MimeTypesActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Receives the loaded file list, closes the loading dialog and re-enables the action button before
 * showing it.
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
        activity.binding.actionButton.setEnabled(true);
        // Only the "videos" title shows the count of the rows handed out so far.
        if (Intrinsics.areEqual(activity.getViewModel().getMimeType(), "videos")) {
            activity.getHeaderVideoBinding().label.setText("所有视频(" + list.size() + ")");
        }
        // The view model hands the rows out already sorted and filtered.
        // A fresh data set, so the list can ask for its next page again.
        activity.filterList(list, activity.getViewModel().getStartSize(), activity.getViewModel().getEndSize(), activity.getViewModel().getStartTime(), true);
    }
}
