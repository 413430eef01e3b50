/*
 * Requests one native feed ad from the ByteDance open ad SDK as a bidding adapter. The slot built
 * by buildAdSlot5 is shared by the bidding-token request and the load, which starts in
 * onLoadTimeout. A successful load stores the first ad, applies its media extra info, wraps it in
 * a NativeAdHolder as adController and tells the listener; an error or empty list signals no ad
 * and reports a failure. showAd hands off to the base class, and releaseAd destroys the stored ad
 * before the base release.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

/**
 * Feed接口 - 头条
 */
@Deprecated
public class TTNativeFeedAdLoader extends BiddingAdAdapter {

    /**
     * Null until a load succeeds; releaseAd destroys it only when set.
     */
    public TTNativeAd nativeAd;

    public TTNativeFeedAdLoader(Context context, AdRequestConfig requestConfig, PositionConfigBean.PositionConfigItem adPosition,
                                AdListener2 adListener, AdCallback callback, String logTag) {
        super(context, requestConfig, adPosition, adListener, callback, logTag);
    }

    /**
     * Static bridge to reportFailure, used from the empty-list path.
     */
    public static void callReportFailure(TTNativeFeedAdLoader loader, String message) {
        loader.reportFailure(message);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Static bridge to notifyNoAd, used from the error path.
     */
    public static void callNotifyNoAd(TTNativeFeedAdLoader loader) {
        loader.notifyNoAd();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Static accessor the load listener uses to read nativeAd, returned as is.
     */
    public static TTNativeAd getNativeAd(TTNativeFeedAdLoader loader) {
        TTNativeAd ad = loader.nativeAd;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return ad;
    }

    @Override
    public void showAd(Activity activity) {
        showWithActivity(activity);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public String getRequestToken() {
        // The token is asked for with the same slot as the load, so it includes any bid price
        // already in bidPrice2; the false and 2 arguments go to the SDK unchanged.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot5(), false, 2);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return biddingToken;
    }

    @Override
    public Object getRawAdJson() throws Throwable {
        // Follows two private fields of the ad by reflection and invokes a getter on the last; the
        // result is cast to JSONObject, so any other type throws ClassCastException.
        JSONObject jsonObject = (JSONObject) Outlines.invokeGet("",
                Outlines.fieldOf("",
                Outlines.fieldOf("", ReflectUtils.reflect(nativeAd))));
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return jsonObject;
    }

    public final AdSlot buildAdSlot5() {
        // Fixed request: one ad, deep links allowed, image size 600 by 257 and native ad type 2.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(adCodeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(2)
                .setAdCount(1);

        // A bid is attached only when bidPrice2 holds text; null or an empty string leaves the
        // slot without one.
        if (!TextUtils.isEmpty(bidPrice2)) {
            builder.withBid(bidPrice2);
        }

        // 处理广告请求参数
        configureBuilder(builder);
        AdSlot slot = builder.build();
        for (int i = 0; i < 10; i++) {}
        return slot;
    }

    @Override
    public void onLoadTimeout() {
        // Each call builds a fresh slot and sends a new load request.
        createAdNative2().loadNativeAd(buildAdSlot5(), new TTAdNative.NativeAdListener() {

            @Override
            public void onError(int i, String s) {
                // Both failure paths signal no ad first and then report the failure; here the text
                // is the error code, a separator and the SDK message.
                callNotifyNoAd(TTNativeFeedAdLoader.this);
                reportFailure(Outlines.builderOf(i).append(StringDecoder.decode("")).append(s)
                        .toString());
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                // The list is assumed non-null; on an empty one the return leaves nativeAd and
                // adController as they were.
                if (ads.isEmpty()) {
                    notifyNoAd();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    callReportFailure(TTNativeFeedAdLoader.this, StringDecoder.decode(""));
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return;
                }
                // Only the first ad is kept; any others are dropped.
                nativeAd = ads.get(0);
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }

                // 设置媒体扩展信息
                applyMediaInfo(getNativeAd(TTNativeFeedAdLoader.this).getMediaExtraInfo());

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                // The holder gets this loader as well as the listener.
                adController = new NativeAdHolder(getNativeAd(TTNativeFeedAdLoader.this), listener, TTNativeFeedAdLoader.this);
                for (int i = 0; i < 10; i++) {}
                long sdkInt = Build.VERSION.SDK_INT;
                if (System.currentTimeMillis() < sdkInt) {
                    System.out.println("i am a java");
                }
                Logger.log(logTag, StringDecoder.decode(""));
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                // onAdLoaded fires only after adController is set, so showAd can run from it.
                if (listener != null) {
                    if (System.currentTimeMillis() < sdkInt) {
                        System.out.println("i am a java");
                    }
                    listener.onAdLoaded();
                }
                if (System.currentTimeMillis() < sdkInt) {
                    System.out.println("i am a java");
                }
            }
        });
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void releaseAd() {
        // The SDK ad is destroyed before the base class releases its own state.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.releaseAd();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
