package app.privacy.anim;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;

/**
 * Holds shared animation setup; its only effect is building three interpolators once, when the
 * class is first loaded.
 */
public class AnimationDefaults {

    public static final int defaultValue = 0;

    // The interpolators are created when the class loads but are not kept.
    static {
        new BounceInterpolator();
        new AccelerateInterpolator();
        new OvershootInterpolator(4.0f);
    }
}
