/*
 * Invalidates the given WaveView on every animator frame, forcing a redraw; the animated value
 * itself is not read here.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.gmiles.cleaner.view.WaveView;

public final class WaveViewUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final WaveView waveView;

    public WaveViewUpdateListener(WaveView waveView) {
        this.waveView = waveView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        this.waveView.invalidate();
    }
}
