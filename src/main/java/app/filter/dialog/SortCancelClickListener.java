/*
 * Closes the sort sheet without reading any row selection or calling its sortListener.
 */
package app.filter.dialog;

import android.view.View;

public final class SortCancelClickListener implements View.OnClickListener {
    public final SortDialog dialog;

    public SortCancelClickListener(SortDialog sortDialog) {
        this.dialog = sortDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
