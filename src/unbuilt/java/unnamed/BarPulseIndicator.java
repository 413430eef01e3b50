/*
 * Draws four rounded bars that pulse in scale, each driven by its own float animation. The
 * animation setup writes each bar's current scale into the shared scales array and calls
 * postInvalidate on the o00O0O00 field. The draw method then reads those scales to size each bar.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.wang.avi.indicator.BaseIndicatorController;

import java.util.ArrayList;
import java.util.List;

public class BarPulseIndicator extends BaseIndicatorController {
    public float[] scales = {1.0f, 1.0f, 1.0f, 1.0f, 1.0f};

    @Override
    public void OooO0o0(Canvas canvas, Paint paint) {
        // The value from ooOo0OOo() is split into nine slots of barWidth each, and the bars sit
        // two slots apart.
        float barWidth = ooOo0OOo() / 9;
        float centerY = oO0oooo0() / 2;
        for (int i = 0; i < 4; i++) {
            canvas.save();
            float halfWidth = barWidth / 2.0f;
            // Bar i is centred at (2i+2)·barWidth − barWidth/2. With barWidth 10, bar 0 sits at
            // x=15 and bar 3 at x=75.
            canvas.translate((i * 2 + 2) * barWidth - halfWidth, centerY);
            float[] fArr = this.scales;
            canvas.scale(fArr[i], fArr[i]);
            // Before scaling, each bar is one barWidth wide and spans ±value/2.5 vertically, which
            // is 80% of the value from oO0oooo0().
            canvas.drawRoundRect(new RectF(-barWidth / 2.0f, -oO0oooo0() / 2.5f, halfWidth, oO0oooo0() / 2.5f), 5.0f, 5.0f, paint);
            canvas.restore();
        }
    }

    @Override
    public List<AnimationBase> o00O0O00() {
        ArrayList<AnimationBase> arrayList = new ArrayList<>();
        // Durations and start delays are indexed by bar, so the four bars pulse out of step with
        // each other.
        long[] jArr = {1260, 430, 1010, 730};
        long[] jArr2 = {770, 290, 280, 740};
        for (int i2 = 0; i2 < 4; i2++) {
            // Copied into a final local so that each listener captures its own bar's index.
            final int i = i2;
            // Each animation runs from scale 1.0 down to 0.4 and back to 1.0.
            FloatValueAnimation animation = FloatValueAnimation.ofValues(1.0f, 0.4f, 1.0f);
            animation.setDurationMillis(jArr[i]);
            animation.repeatCount = -1;
            animation.startDelay = jArr2[i];
            animation.addUpdateListener(new FloatValueAnimation.UpdateListener() {
                @Override
                public void onAnimationUpdate(FloatValueAnimation valueAnimation) {
                    BarPulseIndicator.this.scales[i] = ((Float) valueAnimation.getAnimatedValue()).floatValue();
                    BarPulseIndicator.this.o00O0O00.postInvalidate();
                }
            });
            animation.start();
            arrayList.add(animation);
        }
        return arrayList;
    }
}
