/*
 * Click listener that closes the DetailsDialog passed to its constructor; it does nothing else
 * with the click or the clicked view.
 */
package app.filter.dialog;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DismissClickListener implements View.OnClickListener {
    public final DetailsDialog dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
    }

    public DismissClickListener(DetailsDialog detailsDialog) {
        this.dialog = detailsDialog;
    }
}
