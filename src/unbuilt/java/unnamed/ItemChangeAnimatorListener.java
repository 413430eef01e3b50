/*
 * Listener for one change animation in a BaseItemAnimator. On start it reports the change as
 * starting. On end it resets the view and reports the change as finished.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import jp.wasabeef.recyclerview.animators.BaseItemAnimator;

public class ItemChangeAnimatorListener extends BaseItemAnimator.o000O0O0 {
    public final BaseItemAnimator animator;
    public final BaseItemAnimator.ooOo0OOo changeInfo;
    public final ViewPropertyAnimatorCompat compat;

    public ItemChangeAnimatorListener(BaseItemAnimator baseItemAnimator, BaseItemAnimator.ooOo0OOo info, ViewPropertyAnimatorCompat viewPropertyAnimatorCompat) {
        super(null);
        this.animator = baseItemAnimator;
        this.changeInfo = info;
        this.compat = viewPropertyAnimatorCompat;
    }

    @Override
    public void onAnimationEnd(View view) {
        // The listener is detached from the property animator before the view is reset.
        this.compat.setListener(null);
        // Alpha and both translations are returned to their resting values, so the view carries no
        // leftover offset or fade.
        ViewCompat.setAlpha(view, 1.0f);
        ViewCompat.setTranslationX(view, 0.0f);
        ViewCompat.setTranslationY(view, 0.0f);
        this.animator.dispatchChangeFinished(this.changeInfo.o00O0O00, true);
        // The finished item is removed from the animator's oO0o0oO0 collection before
        // BaseItemAnimator.o00O0O00 is called with the animator.
        this.animator.oO0o0oO0.remove(this.changeInfo.o00O0O00);
        BaseItemAnimator.o00O0O00(this.animator);
    }

    @Override
    public void onAnimationStart(View view) {
        this.animator.dispatchChangeStarting(this.changeInfo.o00O0O00, true);
    }
}
