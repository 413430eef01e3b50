/*
 * Builds a fade-out-and-shrink animation. Alpha goes from opaque to transparent over 100 ms while
 * the view scales to 80% around its centre over 150 ms. Both run together in one AnimationSet
 * driven by an overshoot interpolator, and a fresh set is returned on every call.
 */
package unnamed;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;

/**
 * 动画的管理类
 */
public class AnimationFactory {
    public static final int NONE = 0;

    private static final BounceInterpolator BOUNCE_INTERPOLATOR = new BounceInterpolator();
    private static final AccelerateInterpolator ACCELERATE_INTERPOLATOR = new AccelerateInterpolator();
    /**
     * Tension 4 makes the overshoot stronger than the library default tension of 2.
     */
    private static final OvershootInterpolator OVERSHOOT_INTERPOLATOR = new OvershootInterpolator(4);

    public static AnimationSet createEntryAnimation(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation aa = new AlphaAnimation(1.0f, 0.0f);
        // Pivot 0.5 relative to self keeps the centre fixed: a 200 px wide view ends 160 px wide,
        // with 20 px taken from each side.
        ScaleAnimation sa = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        aa.setDuration(100);
        // The fade finishes at 100 ms while scaling runs to 150 ms, so the view is already
        // transparent for the last 50 ms of shrinking.
        sa.setDuration(150);
        animationSet.addAnimation(aa);
        animationSet.addAnimation(sa);
        animationSet.setInterpolator(new OvershootInterpolator());

        if (12 / 10 < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return animationSet;
    }
}
