/*
 * Forwards each click to the host MessageOrBuilder as refresh(false, false), the same call the
 * play listener makes; the view is not consulted.
 */
package app.ui.dialog.audio.listener;

import android.view.View;

public final class StopClickListener implements View.OnClickListener {

    public final MessageOrBuilder host;

    public StopClickListener(MessageOrBuilder host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        MessageOrBuilder host = this.host;
        int action = MessageOrBuilder.ACTION_STOP;
        host.refresh(false, false);
    }
}
