/*
 * Handles the agree button of the privacy dialog. It closes the dialog, starts the app's main
 * activity in a new task, stores agree=true in the "sp_data" preferences and then calls the
 * dialog's callback, if one is set.
 */
package app.privacy.dialog;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;

public final class AgreeClickListener implements View.OnClickListener {
    public final PrivacyDialog dialog;

    @Override
    public final void onClick(View view) {
        PrivacyDialog privacyDialog = this.dialog;

        privacyDialog.dismissImmediately();
        Intent intent = new Intent();

        intent.setComponent(new ComponentName(privacyDialog.getContext(), "com.android.oubin.activity.MainActivity"));
        // This flag lets startActivity run even when the dialog's context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        privacyDialog.getContext().startActivity(intent);
        // apply() writes asynchronously, so onAgree may run before the flag reaches disk.
        privacyDialog.getContext()
                .getSharedPreferences("sp_data", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("agree", true)
                .apply();
        PrivacyDialog.PrivacyCallback callback = privacyDialog.callback;

        if (callback != null) {
            callback.onAgree();
        }
    }

    public AgreeClickListener(PrivacyDialog dialog) {
        this.dialog = dialog;
    }
}
