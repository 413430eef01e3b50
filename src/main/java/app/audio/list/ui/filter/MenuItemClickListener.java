/*
 * Turns a tap on a filter-menu row into an action on the mime-types screen. The tapped row's item
 * type picks the action: reload the folder, or open the filter, view or sort dialog. Each dialog
 * is built on first use, stored in a field of the activity, and reused on later taps. Once the
 * action is chosen, the activity's filter popup is closed.
 */
package app.audio.list.ui.filter;

import android.app.Dialog;
import android.view.View;
import android.widget.PopupWindow;

import app.audio.list.filter.MimeTypesLayoutAction;
import app.audio.list.filter.SortFileAction;
import app.ui.list.item.click.BaseListAdapter;
import app.data.media.bean.FileItem;
import app.filter.dialog.FilterDialog;
import app.filter.dialog.SortDialog;
import app.filter.dialog.ViewDialog;
import app.gallery.picker.model.FiltrateItem;

import com.mc.filemanager.activity.MimeTypesActivity;

import java.util.ArrayList;
import java.util.List;

// 过滤选项点击跳转
public final class MenuItemClickListener implements BaseListAdapter.OnItemClickListener {
    /**
     * The screen whose view model, binding, dialogs and popup every branch reads or changes; all
     * dialogs built here are stored back on it.
     */
    public final MimeTypesActivity activity;

    public MenuItemClickListener(MimeTypesActivity activity) {
        this.activity = activity;
    }

    /**
     * When the adapter is null, nothing runs, and the popup stays open. Otherwise the row's type
     * ordinal selects the branch. Any ordinal above 3 runs no branch but still closes the popup.
     */
    @Override
    public final void onItemClick(BaseListAdapter fileListAdapter, View anyView, int index) {
        MimeTypesActivity mimeTypesActivity = this.activity;
        int i2 = MimeTypesActivity.initialIndex;
        ArrayList arrayList = fileListAdapter == null ? null : (ArrayList) fileListAdapter.items;
        if (arrayList != null) {
            // The cast assumes every item in the adapter is a FiltrateItem, and that index lies
            // inside the list.
            int ordinal = ((FiltrateItem) arrayList.get(index)).type.ordinal();
            if (ordinal == 0) {
                // Ordinal 0 reloads the folder. The action button stays disabled and a loading
                // dialog is shown while the view model loads.
                mimeTypesActivity.binding.actionButton.setEnabled(false);
                String stringExtra = mimeTypesActivity.getIntent().getStringExtra("folder_path");
                if (stringExtra == null) {
                    // A missing "folder_path" extra becomes an empty path rather than null before
                    // it reaches loadFiles.
                    stringExtra = "";
                }
                mimeTypesActivity.getViewModel().loadFiles(stringExtra);
                mimeTypesActivity.getLoadingDialog().show();
            } else if (ordinal == 1) {
                // The list is read on every tap, but it only reaches the callback when the dialog
                // is first built. Later taps reuse the callback made on the first tap with that
                // first list.
                List<FileItem> dataList = mimeTypesActivity.getViewModel().getFileItems();
                // The filter dialog is built once and cached on the activity.
                if (mimeTypesActivity.filterDialog == null) {
                    FilterDialog dialog = new FilterDialog(mimeTypesActivity);
                    mimeTypesActivity.filterDialog = dialog;
                    dialog.onReset = new MimeTypesResetFilterAction(mimeTypesActivity);
                    dialog.callback = new FilterDateCallback(mimeTypesActivity, dataList);
                }
                Dialog dialog2 = mimeTypesActivity.filterDialog;
                if (dialog2 != null) {
                    dialog2.show();
                }
                mimeTypesActivity.trackActivity("点击筛选");
            } else if (ordinal == 2) {
                // Ordinal 2 opens the layout dialog and, unlike the filter and sort branches,
                // records no tracking event.
                if (mimeTypesActivity.viewDialog == null) {
                    ViewDialog viewDialog = new ViewDialog(mimeTypesActivity);
                    mimeTypesActivity.viewDialog = viewDialog;
                    viewDialog.viewListener = new MimeTypesLayoutAction(mimeTypesActivity);
                }
                Dialog dialog3 = mimeTypesActivity.viewDialog;
                if (dialog3 != null) {
                    dialog3.show();
                }
            } else if (ordinal == 3) {
                if (mimeTypesActivity.sortDialog == null) {
                    SortDialog dialog4 = new SortDialog(mimeTypesActivity);
                    mimeTypesActivity.sortDialog = dialog4;
                    dialog4.sortListener = new SortFileAction(mimeTypesActivity);
                }
                Dialog dialog5 = mimeTypesActivity.sortDialog;
                if (dialog5 != null) {
                    dialog5.show();
                }
                mimeTypesActivity.trackActivity("点击排序");
            }
            // Runs after whichever branch ran, so the menu closes once its choice is made.
            PopupWindow popupWindow = mimeTypesActivity.filterPopup;
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }
    }
}
