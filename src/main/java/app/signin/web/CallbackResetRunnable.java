/*
 * Answers both of the fragment's pending file-chooser callbacks with null; the chooser uses it as
 * the denied path.
 */
package app.signin.web;

public class CallbackResetRunnable implements Runnable {
    public final SignFuliFragment signFuliFragment;

    public CallbackResetRunnable(SignFuliFragment signFuliFragment) {
        this.signFuliFragment = signFuliFragment;
    }

    @Override
    public void run() {
        // An exception from the first callback skips the second and is swallowed.
        try {
            if (signFuliFragment.singleFileCallback != null) {
                signFuliFragment.singleFileCallback.onReceiveValue(null);
            }
            if (signFuliFragment.multiFileCallback != null) {
                signFuliFragment.multiFileCallback.onReceiveValue(null);
            }
        } catch (Exception e) {

        }
    }
}
