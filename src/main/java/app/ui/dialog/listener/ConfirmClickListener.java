/*
 * Handles the confirm button of a LocationAskDialog: it dismisses the dialog first, then calls
 * onConfirm on the dialog's callback when one is set.
 */
package app.ui.dialog.listener;

import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener {

    public final LocationAskDialog dialog;

    public ConfirmClickListener(LocationAskDialog locationAskDialog) {
        this.dialog = locationAskDialog;
    }

    @Override
    public final void onClick(View view) {
        LocationAskDialog locationAskDialog = this.dialog;
        locationAskDialog.dismiss();
        LocationAskDialog.LocationAskCallback callback = locationAskDialog.callback;
        // With no callback set, the click only closes the dialog.
        if (callback != null) {
            callback.onConfirm();
        }
    }
}
