/*
 * A LottieAnimationView whose composition and playback calls catch any Exception thrown by the
 * parent instead of passing it to the caller. Playback starts only on Android 8.0 (API 26) and
 * above, and below that level the animation is cancelled when the view leaves the window.
 */
package com.evbedex.base.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;

/**
 * description:
 *     对动画调用捕获异常的 LottieAnimationView
 */
public class SecurityLottieAnimationView extends LottieAnimationView {
    public SecurityLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDetachedFromWindow() {
        // Parent cleanup runs first, and the cancel below goes through this class's override, so
        // an Exception from it does not escape detach.
        super.onDetachedFromWindow();
        //Android 8.0 以下在分离时取消动画
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            cancelAnimation();
        }
    }

    @Override
    public void setComposition(@NonNull LottieComposition composition) {
        try {
            // Only Exception subclasses are absorbed here and in the other overrides; Errors still
            // propagate.
            super.setComposition(composition);
        } catch (Exception e) {
            String message = e.getMessage();
        }
    }

    @Override
    public void playAnimation() {
        //仅在 Android 8.0 及以上播放
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                super.playAnimation();
            } catch (Exception e) {
                String message = e.getMessage();
            }
        }
    }

    @Override
    public void pauseAnimation() {
        try {
            super.pauseAnimation();
        } catch (Exception e) {
            String message = e.getMessage();
        }

    }

    @Override
    public void cancelAnimation() {
        try {
            super.cancelAnimation();
        } catch (Exception e) {
            String message = e.getMessage();
        }
    }
}
