/*
 * Runs one particle flight on the junk-clean result view by building scale, translate and alpha
 * animators and playing them together. It marks the helper as animating from start to end. The
 * view must already be measured because its size sets the path.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Build;

import com.gmiles.cleaner.module.home.junkclean.view.JunkCleanResultAnimView;

import java.util.Random;

public class JunkCleanAnimRunnable implements Runnable {

    public final JunkCleanResultAnimView view;
    public final Random random;
    public final ParticleAnimHelper animHelper;

    public JunkCleanAnimRunnable(JunkCleanResultAnimView view, Random random, ParticleAnimHelper animHelper) {
        this.view = view;
        this.random = random;
        this.animHelper = animHelper;
    }

    @Override
    public void run() {
        // nextFloat lies in [0,1), so the duration ranges from 300 to 599 ms; for example, 0.5
        // gives 450.
        int duration = (int) (random.nextFloat() * 300 + 300);
        animHelper.reset();

        ValueAnimator scaleAnimator = animHelper.createScaleAnimator(1f, 0.3f, duration);
        // Starts at a random x along the bottom edge and ends centred, offset by half the particle
        // size, at 40% of the height; with width 1000, size 20 and height 500, it ends at x 490
        // and y 200.
        ValueAnimator translateAnimator = animHelper.createTranslateAnimator(view.getMeasuredWidth() * random.nextFloat(), view.getMeasuredWidth() / 2f - animHelper.getSize() / 2f,
                view.getMeasuredHeight(), view.getMeasuredHeight() * 0.4f, duration);
        // Fades from 255 to 76.5 over the same duration as the other animators.
        ValueAnimator alphaAnimator = animHelper.createAlphaAnimator(255, 255 * 0.3f, duration);
        animHelper.playTogether(translateAnimator, scaleAnimator, alphaAnimator);
        // Keeps the helper's animating flag true only while the animation runs.
        animHelper.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animHelper.setAnimating(false);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                animHelper.setAnimating(true);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
