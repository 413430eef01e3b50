/*
 * Completes a dialog's exit animation: when the animation ends, it posts the final dismissal onto
 * the content view's queue.
 */
package app.privacy.dialog;

import android.view.animation.Animation;

public class DismissAnimationListener implements Animation.AnimationListener {
    public final BasePrivacyDialog dialog;

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Posting delays dismissDirectly until the animation callback has returned, instead of
        // tearing down the dialog inside it.
        this.dialog.contentView.post(new Runnable() {
            @Override
            public void run() {
                DismissAnimationListener.this.dialog.dismissDirectly();
            }
        });
    }

    public DismissAnimationListener(BasePrivacyDialog dialog) {
        this.dialog = dialog;
    }
}
