/*
 * Reports the layout chosen in the view dialog through its viewListener, then closes the dialog.
 * The choice is read from the selected state of the list and grid rows.
 */
package app.filter.dialog;

import android.view.View;
import android.widget.LinearLayout;

import com.baffle.gtsdeclare.R;
import com.blankj.utilcode.util.ToastUtils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.gallery.picker.model.LayoutMode;

public final class ViewModeClickListener implements View.OnClickListener {
    public final ViewDialog owner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ViewDialog viewDialog = this.owner;
        Intrinsics.checkNotNullParameter(viewDialog, "this$0");
        // When neither row is selected, a short toast is shown and the dialog stays open for
        // another choice.
        if (!((LinearLayout) viewDialog.findViewById(R.id.ll_list)).isSelected() && !((LinearLayout) viewDialog.findViewById(R.id.ll_grid)).isSelected()) {
            ToastUtils.showShort("请选择试图方式");
            return;
        }
        // The list row is checked first, so if both rows are selected only LayoutMode.List is
        // reported.
        if (((LinearLayout) viewDialog.findViewById(R.id.ll_list)).isSelected()) {
            Function1 filterDialogBase = viewDialog.viewListener;
            if (filterDialogBase != null) {
                filterDialogBase.invoke(LayoutMode.List);
            }
        } else if (((LinearLayout) viewDialog.findViewById(R.id.ll_grid)).isSelected()) {
            Function1 filterDialogBase2 = viewDialog.viewListener;
            if (filterDialogBase2 != null) {
                filterDialogBase2.invoke(LayoutMode.Grid);
            }
        }
        // The dialog closes even when no viewListener is set.
        viewDialog.dismiss();
    }

    public ViewModeClickListener(ViewDialog viewDialog) {
        this.owner = viewDialog;
    }
}
