/*
 * Reacts to taps in the audio list's popup menu, and the ordinal of the tapped FiltrateItem's type
 * picks the action. Ordinal 0 clears the list and reloads it, 1 opens the filter dialog, 2 the
 * view dialog and 3 the sort dialog. Any other ordinal only closes the popup. Each dialog is built
 * on first use, gets its listener then and is cached on the activity for later taps. Sort and
 * filter taps are also logged through EventTracker.
 */
package app.audio.list.ui.filter;

import android.app.Dialog;
import android.view.View;
import android.widget.PopupWindow;

import com.mc.filemanager.activity.AudioListActivity;

import app.core.image.scan.EventTracker;
import app.data.media.bean.FileItem;
import app.filter.dialog.FilterDialog;
import app.filter.dialog.SortDialog;
import app.filter.dialog.ViewDialog;
import app.gallery.picker.model.FiltrateItem;
import app.ui.view.holder.AudioListPageBinding;
import app.ui.list.item.click.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class MenuItemClickHandler
        implements BaseListAdapter.OnItemClickListener {
    public final AudioListActivity activity;

    @Override
    public final void onItemClick(BaseListAdapter adapter,
            View view, int i) {
        AudioListActivity activity = this.activity;
        int mode = AudioListActivity.LIST_MODE;
        Objects.requireNonNull(activity, "this$0");
        // If the adapter or its items are null, the tap is ignored and the popup stays open.
        ArrayList fileItems = (ArrayList) (adapter == null ? null
                : adapter.items);
        if (fileItems != null) {
            int ordinal = ((FiltrateItem) fileItems.get(i)).type
                    .ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal == 3) {
                            // The sort listener is attached only when the dialog is first built;
                            // later taps show the cached dialog as it is.
                            if (activity.sortDialog == null) {
                                (activity.sortDialog = new SortDialog(activity)).sortListener = new AudioSortAction(activity);
                            }
                            Dialog dialog = activity.sortDialog;
                            if (dialog != null) {
                                dialog.show();
                            }
                            EventTracker.track("app_activity",
                                    "activity_name", "音频管理", "activity_state",
                                    "点击排序");
                        }
                    } else {
                        if (activity.viewDialog == null) {
                            (activity.viewDialog = new ViewDialog(activity)).viewListener = new AudioLayoutAction(activity);
                        }
                        Dialog dialog = activity.viewDialog;
                        if (dialog != null) {
                            dialog.show();
                        }
                    }
                } else {
                    if (activity.obtainViewModel().getImages() != null) {
                        List<FileItem> items = activity.obtainViewModel().getImages();
                        Objects.requireNonNull(items);
                        ArrayList<FileItem> fileItems2 = (ArrayList) items;
                        if (activity.filterDialog == null) {
                            FilterDialog filterDialog = new FilterDialog(activity);
                            activity.filterDialog = filterDialog;
                            filterDialog.onReset = new ResetFilterCallback(activity);
                            // The range filter holds the image list fetched when the dialog was
                            // first built, and later taps reuse this callback rather than building
                            // a new one.
                            filterDialog.callback = new AudioRangeFilter(activity,
                                    fileItems2);
                        }
                        Dialog dialog = activity.filterDialog;
                        if (dialog != null) {
                            dialog.show();
                        }
                    }
                    EventTracker.track("app_activity",
                            "activity_name", "音频管理", "activity_state", "点击筛选");
                }
            } else {
                ((AudioListPageBinding) activity.binding).title
                        .setEnabled(false);
                // The adapter's data is set to null before loadData, so the list is cleared while
                // the reload runs, and the title is disabled meanwhile.
                BaseListAdapter adapter2 = activity.audioAdapter;
                if (adapter2 != null) {
                    adapter2.setNewData(null);
                }
                activity.loadData();
            }
            // Runs for every ordinal, including unmatched ones, so the popup closes whenever the
            // item list exists.
            PopupWindow popupWindow = activity.popupWindow;
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }
    }

    public MenuItemClickHandler(AudioListActivity activity) {
        this.activity = activity;
    }
}
