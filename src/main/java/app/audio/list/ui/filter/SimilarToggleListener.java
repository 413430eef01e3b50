/*
 * Reacts to the on/off switch of the picture list. It first logs an analytics event for one of two
 * page kinds, chosen by comparing pageType with a fixed string, and for the new state. It then
 * sets the adapter's selectable mode and rebuilds the selection. Turning it on selects all but the
 * first item of each group, stores the count and byte total in the view model and labels the
 * button. Turning it off clears every selection, disables the button and launches
 * UnKeepBestCoroutine in the view model's scope.
 */
package app.audio.list.ui.filter;

import android.widget.CompoundButton;

import com.mc.filemanager.activity.RenmeRenListActivity;

import app.core.image.scan.EventTracker;
import app.gallery.picker.model.DatePictureInfo;
import app.gallery.picker.model.ListItem;
import app.renmeren.similar.RenmeRenViewModel;
import app.renmeren.similar.UnKeepBestCoroutine;
import androidx.lifecycle.ViewModelKt;
import com.blankj.utilcode.util.ConvertUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class SimilarToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final RenmeRenListActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        RenmeRenListActivity activity = this.activity;
        int i = RenmeRenListActivity.defaultSelection;
        // Intrinsics.areEqual treats a null pageType as unequal, so null and any other value get
        // the second event name.
        if (Intrinsics.areEqual(activity.pageType, "\u76f8\u4f3c\u56fe\u7247")) {
            if (isChecked) {
                EventTracker.track(
                        "app_activity",
                        "activity_name",
                        "\u76f8\u4f3c\u56fe\u7247",
                        "activity_state",
                        "\u5f00\u542f\u4fdd\u7559\u6700\u4f73");
            } else {
                EventTracker.track(
                        "app_activity",
                        "activity_name",
                        "\u76f8\u4f3c\u56fe\u7247",
                        "activity_state",
                        "\u5173\u95ed\u4fdd\u7559\u6700\u4f73");
            }
        } else if (isChecked) {
            EventTracker.track(
                    "app_activity",
                    "activity_name",
                    "\u91cd\u590d\u56fe\u7247",
                    "activity_state",
                    "\u5f00\u542f\u4fdd\u7559\u6700\u4f73");
        } else {
            EventTracker.track(
                    "app_activity",
                    "activity_name",
                    "\u91cd\u590d\u56fe\u7247",
                    "activity_state",
                    "\u5173\u95ed\u4fdd\u7559\u6700\u4f73");
        }
        // Selectable mode follows the switch, and notifyDataSetChanged makes every row rebind
        // rather than one group.
        activity.getAdapter().setSelectable(isChecked);
        activity.getAdapter().notifyDataSetChanged();
        if (isChecked) {
            // Turning the switch on selects every picture but the first (best) of each group
            // again, and the button label covers that set.
            long size = 0L;
            // The totals start from zero and replace the view model's earlier values instead of
            // adding to them.
            int count = 0;
            for (DatePictureInfo group : activity.getAdapter().getData()) {
                for (int j = 0; j < group.getList().size(); j++) {
                    ListItem item = group.getList().get(j);
                    // Index 0 stays unselected. For example, a group of 4 adds 3 to count and the
                    // sizes of items 1 to 3 to size, while a group of 1 adds nothing.
                    item.setSelected(j != 0);
                    if (j != 0) {
                        count++;
                        size += item.getFileSize();
                    }
                }
            }
            // RenmeRenListLoadCallback reads these fields to rebuild the button label when later
            // pages load.
            activity.getViewModel().selectedSize = size;
            activity.getViewModel().selectedCount = count;
            String concat = new StringBuilder("\u5220\u9664")
                    .append(activity.getViewModel().selectedCount)
                    .append("\u5f20 (")
                    .append(ConvertUtils.byte2FitMemorySize(activity.getViewModel().selectedSize, 1))
                    .append(')')
                    .toString();
            activity.binding.confirmButton.setText(concat);
            // This path enables the button without testing count or size, unlike the load
            // callback. For example, it is enabled with count 0 when every group holds one item.
            activity.binding.confirmButton.setEnabled(true);
            return;
        }
        for (DatePictureInfo group : activity.getAdapter().getData()) {
            for (ListItem item : group.getList()) {
                item.setSelected(false);
            }
        }
        activity.binding.confirmButton.setText("\u5220\u9664");
        activity.binding.confirmButton.setEnabled(false);
        // When turned off, every picture is unselected and the button is reset and disabled first.
        // UnKeepBestCoroutine is then launched in the view model's scope, so it is tied to the view
        // model rather than to this listener.
        RenmeRenViewModel viewModel = activity.getViewModel();
        // With CoroutineStart.DEFAULT on the main dispatcher, the coroutine is queued for dispatch
        // and does not run inside this call.
        BuildersKt.launch(
                ViewModelKt.getViewModelScope(viewModel),
                Dispatchers.getMain(),
                CoroutineStart.DEFAULT,
                new UnKeepBestCoroutine(viewModel));
    }

    public SimilarToggleListener(RenmeRenListActivity renmeRenListActivity) {
        this.activity = renmeRenListActivity;
    }
}
