/*
 * Click handler for an agreement dialog that closes the dialog, notifies the dialog's click
 * callback if one is set, and then reports the click to analytics.
 */
package unnamed;

import android.view.View;

import com.luoli.agreement.dialog.AgreementDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class AgreementClickListener implements View.OnClickListener {
    public final AgreementDialog dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {

        this.dialog.dismissDialog();
        // The callback is optional, and a null one just skips notification.
        AgreementDialog.Callback callback = this.dialog.clickCallback;
        if (callback != null) {
            callback.onClicked();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(it);
    }

    public AgreementClickListener(AgreementDialog dialog) {
        this.dialog = dialog;
    }
}
