/*
 * A privacy dialog whose optional callback field is read by the agree and disagree listeners.
 */
package app.privacy.dialog;

import android.content.Context;

public class PrivacyDialog extends BasePrivacyDialog {
    public PrivacyCallback callback;

    public interface PrivacyCallback {
        void onAgree();

        void onDisagree();
    }

    public PrivacyDialog(Context context) {
        super(context);
    }
}
