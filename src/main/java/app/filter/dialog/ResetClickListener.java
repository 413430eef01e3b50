/*
 * Resets the filter dialog by clearing the date and size selections, redrawing both lists, running
 * the optional onReset callback and then closing the dialog.
 */
package app.filter.dialog;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetClickListener implements View.OnClickListener {
    public final FilterDialog dialog;

    public ResetClickListener(FilterDialog filterDialog) {
        this.dialog = filterDialog;
    }

    @Override
    public final void onClick(View view) {
        // Clear the selection of both lists before notifying the reset callback
        dialog.getDateAdapter().selectedPosition = -1;
        dialog.getDateAdapter().notifyDataSetChanged();
        // -1 matches no row position, so no size row stays highlighted.
        dialog.getSizeAdapter().selectedPosition = -1;
        dialog.getSizeAdapter().notifyDataSetChanged();
        // A null onReset is skipped, and the dialog still closes.
        Function0<Unit> onReset = dialog.onReset;
        if (onReset != null) {
            onReset.invoke();
        }
        dialog.dismiss();
    }
}
