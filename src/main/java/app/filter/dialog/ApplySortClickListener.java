/*
 * Handles the confirm tap in a sort sheet: it checks which of the name, size and date rows is
 * marked selected, maps that row to a SortOrder, hands it to the sheet's optional sortListener and
 * closes the sheet. With no row selected it only shows a short toast and leaves the sheet open.
 */
package app.filter.dialog;

import android.view.View;
import android.widget.LinearLayout;

import app.gallery.picker.model.SortOrder;

import com.baffle.gtsdeclare.R;
import com.blankj.utilcode.util.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ApplySortClickListener implements View.OnClickListener {
    public final SortDialog sheet;

    public ApplySortClickListener(SortDialog sortDialog) {
        this.sheet = sortDialog;
    }

    @Override
    public final void onClick(View view) {
        // The chosen option is read from the rows' own selected flags, so rows must be toggled
        // elsewhere before this tap.
        if (!((LinearLayout) sheet.findViewById(R.id.ll_sort_name)).isSelected()
                && !((LinearLayout) sheet.findViewById(R.id.ll_sort_size)).isSelected()
                && !((LinearLayout) sheet.findViewById(R.id.ll_sort_date)).isSelected()) {
            ToastUtils.showShort("\u8bf7\u9009\u62e9\u6392\u5e8f\u6761\u4ef6");
        } else {
            SortOrder sortOrder = null;
            // Rows are tested in name, size, date order, so if several were selected, name wins
            // over size and size over date.
            if (((LinearLayout) sheet.findViewById(R.id.ll_sort_name)).isSelected()) {
                sortOrder = SortOrder.Name;
            } else if (((LinearLayout) sheet.findViewById(R.id.ll_sort_size)).isSelected()) {
                sortOrder = SortOrder.Size;
            } else if (((LinearLayout) sheet.findViewById(R.id.ll_sort_date)).isSelected()) {
                sortOrder = SortOrder.Date;
            }
            Function1<? super SortOrder, Unit> onSortSelected = sheet.sortListener;
            if (onSortSelected != null) {
                onSortSelected.invoke(sortOrder);
            }
            // The sheet is dismissed even when no listener is set.
            sheet.dismiss();
        }
    }
}
