/*
 * Ties ad events to a CommonWebViewActivity. A load clears the activity's ad container, and a show
 * makes it visible. A failed show, a close or a click each finish the activity, while a load
 * failure only sets the activity's failed flag. Video and reward events just defer to
 * AdEventLogger.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import com.gmiles.cleaner.module.web.CommonWebViewActivity;

public class WebAdListener extends AdEventLogger {
    public final CommonWebViewActivity activity;

    public WebAdListener(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        // Old views are removed only when the activity has a container, so a load without one does
        // nothing.
        if (CommonWebViewActivity.getAdContainer(activity) != null) {
            CommonWebViewActivity.getAdContainer(activity).removeAllViews();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    //展示广告
    @Override
    public void onAdShowed() {
        super.onAdShowed();
        CommonWebViewActivity.getAdContainer(activity).setVisibility(View.VISIBLE);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onAdShowFailed() {
        // Unlike the close handler, this does not call the superclass first, so AdEventLogger's
        // handling is skipped for a failed show.
        activity.finish();
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        activity.finish();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onAdClicked() {
        // A click closes the page immediately, and AdEventLogger is not called.
        activity.finish();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onAdFailed(String message) {
        // The failure is only flagged on the activity; unlike the show-failed, close and click
        // events, it does not finish it.
        CommonWebViewActivity.setAdFailed(activity, true);
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void onVideoFinish() {
        super.onVideoFinish();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onSkippedVideo() {
        super.onSkippedVideo();
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void onRewardFinish() {
        super.onRewardFinish();
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void onStimulateSuccess() {
        super.onStimulateSuccess();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
