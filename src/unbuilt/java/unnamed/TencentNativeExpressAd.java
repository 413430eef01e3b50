/*
 * Loads one native express ad through the SDK's NativeExpressAD, sized to the host container's
 * width. It turns the SDK callbacks into listener calls and into eCPM, extra-info and error
 * reports. The loaded view is kept in adView, which the bidding hooks use for win and loss
 * notices. attachAndShow renders adView and centres it inside a new FrameLayout in the container.
 * getRawAdData walks four levels of private fields below the view to reach a JSONObject.
 * reportWin, reportLoss, attachAndShow and destroyView do nothing while adView is null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.pi.LADI;
import com.qq.e.comm.util.AdError;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class TencentNativeExpressAd extends BaseAdLoader {

    /**
     * Null until onADLoaded receives a non-empty list.
     */
    public NativeExpressADView adView;

    public TencentNativeExpressAd(Context context, AdRequestConfig requestConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 listener, AdCallback callback, String appId) {
        super(context, requestConfig, positionConfigItem, listener, callback, appId);
    }

    @Override
    public void loadAd() {
        final NativeExpressAD.NativeExpressADListener adListener = new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                Logger.debug(positionId, StringDecoder.decode(""));
                // An empty list counts as no fill: handleNoAd runs, but unlike in onNoAD,
                // onLoadFailed is not called.
                if (list.isEmpty()) {
                    handleNoAd();
                } else {
                    // loadAD(1) asks for a single ad, so only the first view is kept.
                    adView = list.get(0);
                    // The view is cast to LADI for its bound data; eCPM and its level are reported
                    // only when that data exists.
                    AdData boundData = ((LADI) adView).getBoundData();
                    if (boundData != null) {
                        reportEcpm(boundData.getECPM(), boundData.getECPMLevel());
                    }
                    handleExtraInfo(((LADI) adView).getExtraInfo());
                    // loaded is set before the listener is told, so code reacting to onAdLoaded
                    // already sees the ad as loaded.
                    loaded = true;
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                Logger.debug(positionId, StringDecoder.decode(""));
                // Failure path: an error report, then no-fill handling, then onLoadFailed with the
                // SDK error code and message joined by a decoded string.
                reportError("", 0, 3);
                handleNoAd();
                onLoadFailed(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                Logger.debug(positionId, StringDecoder.decode(""));
                if (listener != null) {
                    listener.onAdShowed();
                }
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                Logger.debug(positionId, StringDecoder.decode(""));
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                // A render failure is only logged here, and leaving the application is handled the
                // same way; the listener is not told.
                AdLogHelper.logEvent("", positionId);
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                Logger.debug(positionId, StringDecoder.decode(""));
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                Logger.debug(positionId, StringDecoder.decode(""));
                if (listener != null) {
                    listener.onAdClosed();
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                AdLogHelper.logEvent("", positionId);
            }
        };
        // the fallback context is only taken when getContext() returns none
        ContextWrapper context = getContext();
        if (context == null) {
            context = fallbackContext;
        }
        // Default for the first ADSize argument, whose second argument is AUTO_HEIGHT. It is kept
        // when there is no container.
        int dialogHeight = 320;
        if (callback != null && callback.getContainer() != null) {
            ViewGroup container = callback.getContainer();
            // The inner width in pixels is converted to dp. A 1080 px container with 40 px padding
            // on each side gives 1000 px, which px2dp at density 2.5 turns into 400.
            int containerWidth = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
            // A container that is not yet laid out reports width 0, so the default of 320 stays.
            if (containerWidth > 0) {
                dialogHeight = SizeUtils.px2dp(containerWidth);
            }
        }
        NativeExpressAD nativeExpressAD;
        // A non-empty extra string is passed through the five-argument constructor; otherwise it
        // is left out.
        if (TextUtils.isEmpty(extra)) {
            nativeExpressAD = new NativeExpressAD(context, new ADSize(dialogHeight, ADSize.AUTO_HEIGHT), placementId, adListener);
        } else {
            nativeExpressAD = new NativeExpressAD(context, new ADSize(dialogHeight, ADSize.AUTO_HEIGHT), placementId, adListener, extra);
        }
        // Video ads use auto-play policy 0 and start muted.
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true)
                .build());
        nativeExpressAD.loadAD(1);
    }

    @Override
    public boolean supportsBidding() {
        return true;
    }

    @Override
    public Object getRawAdData() throws Throwable {
        // Each level is read from a different class: the view's class, the next object's class,
        // then the superclass for the last two levels. A null at any of the first three levels
        // fails with NullPointerException at the next getClass call, and a null adView fails at
        // once.
        NativeExpressADView view = adView;
        Object outer = LazyUtils.getFieldValue(view, view.getClass(), StringDecoder.decode(""));
        Object middle = LazyUtils.getFieldValue(outer, outer.getClass(), StringDecoder.decode(""));
        Object inner = LazyUtils.getFieldValue(middle, middle.getClass().getSuperclass(), StringDecoder.decode(""));
        // The last value must be a JSONObject, or the cast throws ClassCastException.
        JSONObject data = (JSONObject) LazyUtils.getFieldValue(inner, inner.getClass().getSuperclass(), StringDecoder.decode(""));
        return data;
    }

    @Override
    public void reportWin() {
        // winPrice comes from the base class; the view is cast to IBidding to send it.
        if (adView != null) {
            ((IBidding) adView).sendWinNotification(winPrice);
        }
    }

    @Override
    public void reportLoss(String lossWinner, int lossPrice) {
        if (adView != null) {
            // Logs the loss with source, placement, winner and price, then passes lossPrice and
            // lossWinner to the SDK view.
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode(""));
            AdLogHelper.appendSource(adSource, builder, "");
            Logger.info(positionId, builder.append(placementId)
                    .append(StringDecoder.decode(""))
                    .append(lossWinner).append(StringDecoder.decode("")).append(lossPrice).toString());
            adView.sendLossNotification(lossPrice, 1, lossWinner);
        }
    }

    @Override
    public void attachAndShow(Activity activity) {
        // The getParent() == null check keeps an already attached view from being added again,
        // which would make addView throw IllegalStateException.
        if (adView != null && adView.getParent() == null && callback != null) {
            ViewGroup container = callback.getContainer();
            if (container != null) {
                // The view is rendered before it is placed. A full-width wrapper FrameLayout is
                // centred in the container, and the ad, at its own size, is centred inside the
                // wrapper.
                adView.render();
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                FrameLayout westRoll = new FrameLayout(activity);
                params.gravity = Gravity.CENTER;
                container.addView(westRoll, params);
                FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                adParams.gravity = Gravity.CENTER;
                westRoll.addView(adView, adParams);
                // The helper receives the wrapper, the ad view and destroyView as the action to
                // bind.
                AdLoaderHelper.Helper.bindRemoveListener(westRoll, adView, this::destroyView);
            }
        }
    }

    /**
     * Destroys the SDK view but keeps the reference in adView.
     */
    private void destroyView() {
        if (adView != null) {
            adView.destroy();
        }
    }
}
