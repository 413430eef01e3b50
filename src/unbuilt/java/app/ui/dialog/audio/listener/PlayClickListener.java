/*
 * Forwards each click on the bound view to the host MimeTypesClickListener by calling
 * refresh(false, false); the clicked view is not consulted.
 */
package app.ui.dialog.audio.listener;

import android.view.View;

public final class PlayClickListener implements View.OnClickListener {

    public final MimeTypesClickListener host;

    public PlayClickListener(MimeTypesClickListener host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        MimeTypesClickListener host = this.host;
        int action = MimeTypesClickListener.ACTION_PLAY;
        host.refresh(false, false);
    }
}
