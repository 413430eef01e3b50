package app.filter.dialog;

import android.view.View;

/**
 * Closes the sort dialog without invoking its sort callback.
 */
public final class CancelClickListener2 implements View.OnClickListener {
    public final SortDialog dialog;

    public CancelClickListener2(SortDialog sortDialog) {
        this.dialog = sortDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
