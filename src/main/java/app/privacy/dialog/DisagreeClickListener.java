/*
 * Handles the disagree button by closing the dialog and calling onDisagree, if a callback is set.
 * Unlike the agree path, it saves no preference and starts no activity.
 */
package app.privacy.dialog;

import android.view.View;

public final class DisagreeClickListener implements View.OnClickListener {
    public final PrivacyDialog dialog;

    @Override
    public final void onClick(View view) {
        PrivacyDialog privacyDialog = this.dialog;
        privacyDialog.dismissImmediately();
        PrivacyDialog.PrivacyCallback callback = privacyDialog.callback;
        if (callback != null) {
            callback.onDisagree();
        }
    }

    public DisagreeClickListener(PrivacyDialog dialog) {
        this.dialog = dialog;
    }
}
