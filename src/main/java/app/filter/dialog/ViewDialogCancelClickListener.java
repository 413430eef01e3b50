/*
 * Closes the view dialog on a tap; the listener keeps the dialog it was built with and does
 * nothing else.
 */
package app.filter.dialog;

import android.view.View;

public final class ViewDialogCancelClickListener implements View.OnClickListener {
    public final ViewDialog dialog;

    public ViewDialogCancelClickListener(ViewDialog infoDialog) {
        this.dialog = infoDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
