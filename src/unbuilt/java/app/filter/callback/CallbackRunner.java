package app.filter.callback;

import ClassHolder.jvm.Intrinsics.ParseException;
import ClassHolder.jvm.app.BaseDialog;

/**
 * Runnable that only dismisses the dialog it was built with; the dialog is fixed at construction.
 */
public final class CallbackRunner implements Runnable {
    public final BaseDialog host;

    @Override // java.lang.Runnable
    public final void run() {
        BaseDialog baseDialog = this.host;
        // Throws if the constructor got null, before dismiss is reached.
        ParseException.checkNotNullParameter(baseDialog, "$callback");
        baseDialog.dismiss();
    }

    public CallbackRunner(BaseDialog baseDialog) {
        this.host = baseDialog;
    }
}
