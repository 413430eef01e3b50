/*
 * Click listener that closes the FilterDialog it was built with, without reading any selection or
 * invoking the filter callback.
 */
package app.filter.dialog;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class CancelClickListener implements View.OnClickListener {
    public final FilterDialog dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
    }

    public CancelClickListener(FilterDialog filterDialog) {
        this.dialog = filterDialog;
    }
}
