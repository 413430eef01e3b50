/*
 * Handles the cancel button of a LocationAskDialog: it dismisses the dialog first, then calls
 * onCancel on the dialog's callback when one is set.
 */
package app.ui.dialog.listener;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {

    public final LocationAskDialog dialog;

    public CancelClickListener(LocationAskDialog locationAskDialog) {
        this.dialog = locationAskDialog;
    }

    @Override
    public final void onClick(View view) {
        LocationAskDialog locationAskDialog = this.dialog;
        locationAskDialog.dismiss();
        LocationAskDialog.LocationAskCallback callback = locationAskDialog.callback;
        // With no callback set, the click only closes the dialog.
        if (callback != null) {
            callback.onCancel();
        }
    }
}
