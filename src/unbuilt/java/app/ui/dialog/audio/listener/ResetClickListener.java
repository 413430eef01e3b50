/*
 * On click, invokes the host's builder callback with its actionValue and STATE_PLAYING, then calls
 * refresh(false, false) on the host.
 */
package app.ui.dialog.audio.listener;

import android.view.View;

import kotlin.jvm.functions.Function2;

public final class ResetClickListener implements View.OnClickListener {

    public final EntryType host;

    public ResetClickListener(EntryType host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        EntryType host = this.host;
        int action = EntryType.ACTION_RESET;
        Function2 callback = host.builder;
        // A null builder only skips the callback; refresh still runs.
        if (callback != null) {
            callback.invoke(host.actionValue, host.STATE_PLAYING);
        }
        host.refresh(false, false);
    }
}
