package unnamed;

import android.animation.ValueAnimator;

import com.gmiles.cleaner.module.home.boost.BoostResultFlowAdFragment;

/**
 * Applies a running ValueAnimator's value to the fragment's animatedView on every frame. The same
 * value goes to both X and Y scale, so the view grows or shrinks uniformly.
 */
public final class BoostScaleAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, as ofFloat does; any other value type throws
        // ClassCastException here.
        float scale = (Float) animation.getAnimatedValue();
        this.fragmentInstance.animatedView.setScaleX(scale);
        this.fragmentInstance.animatedView.setScaleY(scale);
    }
    public BoostScaleAnimatorListener(BoostResultFlowAdFragment fragment) {
        this.fragmentInstance = fragment;
    }
    public final BoostResultFlowAdFragment fragmentInstance;
}
