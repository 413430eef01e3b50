package app.filter.dialog;

import android.view.View;
import android.widget.LinearLayout;

import com.baffle.gtsdeclare.R;
import com.blankj.utilcode.util.ToastUtils;

import ClassHolder.jvm.Intrinsics.ParseException;
import ClassHolder.jvm.app.FilterDialogBase;
import app.gallery.picker.model.LayoutMode;

/**
 * Applies the chosen layout mode to the view listener, then closes the dialog.
 */
public final class ViewModeClickListener implements View.OnClickListener {
    public final ViewDialog owner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ViewDialog viewDialog = this.owner;
        ParseException.checkNotNullParameter(viewDialog, "this$0");
        // With neither option selected, show a toast and keep the dialog open so a choice is still
        // required.
        if (!((LinearLayout) viewDialog.findViewById(R.id.ll_list)).isSelected() && !((LinearLayout) viewDialog.findViewById(R.id.ll_grid)).isSelected()) {
            ToastUtils.钃夎拑鏋濇僵("请选择试图方式");
            return;
        }
        // List wins when both are selected, since grid is only checked in the else branch.
        if (((LinearLayout) viewDialog.findViewById(R.id.ll_list)).isSelected()) {
            FilterDialogBase filterDialogBase = viewDialog.viewListener;
            // A missing listener is skipped silently; the dialog still closes.
            if (filterDialogBase != null) {
                filterDialogBase.setLayoutMode(LayoutMode.List);
            }
        } else if (((LinearLayout) viewDialog.findViewById(R.id.ll_grid)).isSelected()) {
            FilterDialogBase filterDialogBase2 = viewDialog.viewListener;
            if (filterDialogBase2 != null) {
                filterDialogBase2.setLayoutMode(LayoutMode.Grid);
            }
        }
        viewDialog.dismiss();
    }

    public ViewModeClickListener(ViewDialog viewDialog) {
        this.owner = viewDialog;
    }
}
