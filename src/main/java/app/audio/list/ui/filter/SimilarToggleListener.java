package app.audio.list.ui.filter;

import android.widget.CompoundButton;

import com.mc.filemanager.activity.RenmeRenListActivity;

import app.core.image.scan.EventTracker;
import app.format.size.number.NumberFormatter;
import app.support.model.scope.ViewModelScopes;
import app.text.builder.core.helper.StringBuilderHelper;
import app.ui.view.holder.DialogFilterBinding;
import app.renmeren.similar.RenmeRenViewModel;
import app.renmeren.similar.UnKeepBestCoroutine;
import kotlin.jvm.internal.Intrinsics;
import tasks.coroutine.scope.core.job.start.builder.CoroutineLauncher;
import view.handle.ViewHandle;

/**
 * Reacts to the keep-best switch. It records an event, updates the adapter's default selection,
 * and either selects everything or starts the unselect coroutine.
 */
public final class SimilarToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final RenmeRenListActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        RenmeRenListActivity activity = this.activity;
        int i = RenmeRenListActivity.defaultSelection;
        // pageType only decides which page name goes into the tracked event; any pageType other
        // than this one is reported under the second name.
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
        // The adapter's default-selection flag follows the switch. The list is then redrawn so
        // every row shows the new state.
        activity.getAdapter().defaultSelection = isChecked;
        activity.getAdapter().activity.notifyDataSetChanged();
        if (isChecked) {
            // Turning the switch on selects everything: the selected size and count are copied
            // from the totals, so the button label covers the full set.
            activity.getViewModel().selectedSize = activity.getViewModel().totalSize;
            activity.getViewModel().selectedCount = activity.getViewModel().totalCount;
            String concat = StringBuilderHelper.newBuilder("\u5220\u9664")
                    .append(activity.getViewModel().selectedSize)
                    .append("\u5f20 (")
                    .append(NumberFormatter.format(activity.getViewModel().selectedCount, 1))
                    .append(')')
                    .toString();
            ((DialogFilterBinding) activity.binding).confirmButton.setText(concat);
            ((DialogFilterBinding) activity.binding).confirmButton.setEnabled(true);
            // Returning here skips the coroutine below, so it is launched only when the switch is
            // turned off.
            return;
        }
        ((DialogFilterBinding) activity.binding).confirmButton.setText("\u5220\u9664");
        ((DialogFilterBinding) activity.binding).confirmButton.setEnabled(false);
        // When turned off, the button is reset and disabled first. UnKeepBestCoroutine is then
        // launched in the view model's scope, so it is tied to the view model rather than to this
        // listener.
        RenmeRenViewModel viewModel = activity.getViewModel();
        CoroutineLauncher.launch(
                ViewModelScopes.scopeOf(viewModel),
                ViewHandle.confirmButton,
                null,
                new UnKeepBestCoroutine(viewModel, null),
                2,
                null);
    }

    public SimilarToggleListener(RenmeRenListActivity renmeRenListActivity) {
        this.activity = renmeRenListActivity;
    }
}
