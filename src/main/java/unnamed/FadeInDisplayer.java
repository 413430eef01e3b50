/*
 * Sets a bitmap on an image-loader target and, when it came from the network, disk cache or memory
 * cache, fades the wrapped view in from fully transparent to opaque with a decelerating curve.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public class FadeInDisplayer implements BitmapDisplayer {

    /**
     * Length of the fade in milliseconds, passed unchanged to the animation as its duration.
     */
    public final int fadeDuration;

    public FadeInDisplayer(int fadeDuration) {
        this.fadeDuration = fadeDuration;
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        // The bitmap is set before any animation, so the fade reveals the new image; with a null
        // wrapped view the image still shows, only without the fade.
        imageAware.setImageBitmap(bitmap);

        if (loadedFrom == LoadedFrom.NETWORK || loadedFrom == LoadedFrom.DISC_CACHE ||
                loadedFrom == LoadedFrom.MEMORY_CACHE) {
            View view = imageAware.getWrappedView();
            int duration = fadeDuration;
            if (view != null) {
                AlphaAnimation anim = new AlphaAnimation(0f, 1f);
                anim.setDuration(duration);
                anim.setInterpolator(new DecelerateInterpolator());
                view.startAnimation(anim);
            }
        }
    }

}
