/*
 * Click handler that dismisses the given dialog, runs the dialog's cancel callback when one is
 * set, and then reports the click to the auto-track helper.
 */
package unnamed;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class DialogCancelListener implements View.OnClickListener {
    public final ActionDialog dialog;

    public DialogCancelListener(ActionDialog actionDialog) {
        this.dialog = actionDialog;
    }

    @Override
    public final void onClick(View view) {
        ActionDialog actionDialog = this.dialog;
        boolean z = false;
        // The dialog is dismissed before the callback runs, whether or not a callback is set.
        actionDialog.dismiss();
        if (actionDialog.cancelCallback != null) {
            actionDialog.cancelCallback.onCancel();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (67108864 > System.currentTimeMillis()) {
            z = true;
        }
        if (z) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
