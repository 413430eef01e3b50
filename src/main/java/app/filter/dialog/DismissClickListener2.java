package app.filter.dialog;

import android.view.View;

/**
 * Closes the info dialog on click and does nothing else.
 */
public final class DismissClickListener2 implements View.OnClickListener {
    public final ViewDialog dialog;

    public DismissClickListener2(ViewDialog infoDialog) {
        this.dialog = infoDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
