/*
 * Wraps a Kotlin no-argument function as a Runnable, so APIs that take a Runnable can run it; each
 * call to run() invokes the stored function once.
 */
package app.filter.callback;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackRunner implements Runnable {
    public final Function0 host;

    @Override // java.lang.Runnable
    public final void run() {
        Function0 baseDialog = this.host;
        Intrinsics.checkNotNullParameter(baseDialog, "$callback");
        baseDialog.invoke();
    }

    public CallbackRunner(Function0 baseDialog) {
        this.host = baseDialog;
    }
}
