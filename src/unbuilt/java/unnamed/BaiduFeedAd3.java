/*
 * Adapts the Baidu native feed ad manager to the BaseAdSource contract. The constructor binds a
 * BaiduNativeManager to placementId. loadAd requests a feed ad and keeps the first response in
 * nativeResponse. When bidding, it sets the price from that response's ECPM level. It then wraps
 * the response in a NativeAdWrapper stored as adController and tells the listener it loaded.
 * Failure callbacks store an error message and call notifyFailure. showAd gives the controller the
 * activity and a show listener that reports the bidding win, and reportBiddingFail reports a loss.
 * Both depend on nativeResponse and adController, which only a successful load sets.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduFeedAd3 extends BaseAdSource {
    public NativeResponse nativeResponse;
    /**
     * The manager is created once per instance with the placement id from the base class.
     */
    public final BaiduNativeManager nativeManager;

    public BaiduFeedAd3(Context context, AdRequestConfig requestConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener, AdCallback adCallback2, String str) {
        super(context, requestConfig, positionConfigItem, adListener, adCallback2, str);
        this.nativeManager = new BaiduNativeManager(context, this.placementId);
    }

    /**
     * Static accessors like this one let the anonymous listeners reach instance state through the
     * outer object.
     */
    public static AdListener2 getAdListener(BaiduFeedAd3 ad) {
        AdListener2 listener = ad.adListener;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return listener;
    }

    public static Context getContext(BaiduFeedAd3 ad) {
        Context context = ad.context;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return context;
    }

    public static AdListener2 getListener(BaiduFeedAd3 ad) {
        AdListener2 listener = ad.adListener;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return listener;
    }

    /**
     * Stores the message through setErrorMessage. It does not itself notify failure.
     */
    public static void reportError(BaiduFeedAd3 ad, String message) {
        ad.setErrorMessage(message);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Returns the stored response, so callers can assign and use it in one expression.
     */
    public static NativeResponse setNativeResponse(BaiduFeedAd3 ad, NativeResponse response) {
        ad.nativeResponse = response;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return response;
    }

    public static NativeResponse getNativeResponse(BaiduFeedAd3 ad) {
        NativeResponse response = ad.nativeResponse;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return response;
    }

    /**
     * Returns true on every call. Whether this instance actually bids is decided separately by
     * isBidding.
     */
    @Override
    public boolean supportsBidding() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    @Override
    public AdSourceType getAdSourceType() {
        AdSourceType type = AdSourceType.FEED;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return type;
    }

    @Override
    public void loadAd() {
        // The request parameters come from the base class builder, so any shared options it sets
        // apply to this request.
        RequestParameters build = newRequestBuilder().build();
        this.nativeManager.loadFeedAd(build, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                String tag = BaiduFeedAd3.this.logTag;
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                Logger.logInfo(tag, StringDecoder.decode(""));
                int i = 0;
                // A null or empty list is treated as a failed load: the message is stored and
                // notifyFailure runs before returning, so nativeResponse stays unset.
                if (list == null || list.size() == 0) {
                    BaiduFeedAd3.reportError(BaiduFeedAd3.this, StringDecoder.decode(""));
                    BaiduFeedAd3.this.notifyFailure();
                    for (; i < 10; i++) {}
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return;
                }
                // Only the first response is kept and any others in the list are ignored. This
                // must happen before the price and wrapper steps, which read it back through
                // getNativeResponse.
                BaiduFeedAd3.setNativeResponse(BaiduFeedAd3.this, list.get(0));
                if (BaiduFeedAd3.this.isBidding()) {
                    // The response's ECPM level is converted by convertEcpm into the numeric price
                    // used for bidding. Non-bidding loads skip this.
                    double convertEcpm = BaiduFeedAd3.this.convertEcpm(BaiduFeedAd3.getNativeResponse(BaiduFeedAd3.this).getECPMLevel());
                    BaiduFeedAd3.this.setPrice(convertEcpm);
                    for (; i < 10; i++) {}
                }
                long currentTimeMillis = System.currentTimeMillis();
                int sdkInt = Build.VERSION.SDK_INT;
                if (currentTimeMillis < sdkInt) {
                    System.out.println("i am a java");
                }
                // The wrapper receives the same listener, so later show and click events reach the
                // caller through it.
                BaiduFeedAd3.this.adController = new NativeAdWrapper(BaiduFeedAd3.getContext(BaiduFeedAd3.this), BaiduFeedAd3.getNativeResponse(BaiduFeedAd3.this), BaiduFeedAd3.this.adListener);
                if (System.currentTimeMillis() < sdkInt) {
                    System.out.println("i am a java");
                }
                AdListener2 loadedListener = BaiduFeedAd3.this.adListener;
                String brand = Build.BRAND;
                if (brand.equals("noah") && System.currentTimeMillis() < sdkInt) {
                    System.out.println("code to eat roast chicken");
                }
                // The listener may be null. The load still completes and adController stays set
                // without anyone being notified.
                if (loadedListener != null) {
                    AdListener2 notifiedListener = BaiduFeedAd3.this.adListener;
                    if (brand.equals("noah") && System.currentTimeMillis() < sdkInt) {
                        System.out.println("code to eat roast chicken");
                    }
                    notifiedListener.onAdLoaded();
                }
                if (brand.equals("noah") && System.currentTimeMillis() < sdkInt) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onNativeFail(int i, String str) {
                // The numeric error code is formatted together with the SDK's message into one
                // failure string. That string is logged and stored before failure is signalled.
                String formatFailure = TextHelper.formatFailure("", TextHelper.newBuilderInt(i), str);
                String tag = BaiduFeedAd3.this.logTag;
                long currentTimeMillis = System.currentTimeMillis();
                int sdkInt = Build.VERSION.SDK_INT;
                if (currentTimeMillis < sdkInt) {
                    System.out.println("i am a java");
                }
                StringBuilder sb = new StringBuilder();
                TextHelper.appendDecodedAndLog("", sb, formatFailure, tag);
                // The message is stored first, so it is already in place when notifyFailure runs.
                BaiduFeedAd3.this.setErrorMessage(formatFailure);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                BaiduFeedAd3.this.notifyFailure();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < sdkInt) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onNoAd(int i, String str) {
                // A no-fill result is handled the same way as a load error: it is formatted,
                // logged, stored and reported through notifyFailure.
                String formatFailure = TextHelper.formatFailure("", TextHelper.newBuilderInt(i), str);
                String tag = BaiduFeedAd3.this.logTag;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                StringBuilder sb = new StringBuilder();
                TextHelper.appendDecodedAndLog("", sb, formatFailure, tag);
                BaiduFeedAd3.this.setErrorMessage(formatFailure);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                BaiduFeedAd3.this.notifyFailure();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                for (int index = 0; index < 10; index++) {}
            }

            @Override
            public void onVideoDownloadSuccess() {
                String tag = BaiduFeedAd3.this.logTag;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                // Video download results are only logged; the listener is not told.
                Logger.logInfo(tag, StringDecoder.decode(""));
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onVideoDownloadFailed() {
                String tag = BaiduFeedAd3.this.logTag;
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                // A failed video download is logged as an error but does not fail the ad.
                Logger.logError(tag, StringDecoder.decode(""));
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onLpClosed() {
                String tag = BaiduFeedAd3.this.logTag;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                Logger.logInfo(tag, StringDecoder.decode(""));
                // The landing page closing is forwarded as onAdClosed when a listener exists.
                if (BaiduFeedAd3.getListener(BaiduFeedAd3.this) != null) {
                    BaiduFeedAd3.getAdListener(BaiduFeedAd3.this).onAdClosed();
                }
                for (int i = 0; i < 10; i++) {}
            }
        });
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void showAd(Activity activity) {
        // Without a loaded controller, no activity or show listener is attached, yet displayState
        // and startShowing below still run.
        if (this.adController != null) {
            if (this.adController instanceof NativeAdWrapper) {
                ((NativeAdWrapper) this.adController).activity = activity;
                for (int i = 0; i < 10; i++) {}
            }
            // The show listener wraps adListener. super.onAdShowed runs first, then the bidding
            // win is reported.
            this.adController.showListener = new AdShowListener(this.adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    // The win is reported only for bidding loads that kept a response. Otherwise
                    // the show is passed on through super alone.
                    if (BaiduFeedAd3.this.isBidding() && BaiduFeedAd3.getNativeResponse(BaiduFeedAd3.this) != null) {
                        String tag = BaiduFeedAd3.this.logTag;
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        StringBuilder sb = new StringBuilder();
                        sb.append(StringDecoder.decode(""));
                        TextHelper.appendSourceType(BaiduFeedAd3.this.requestConfig, sb, "");
                        String placementId = BaiduFeedAd3.this.placementId;
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        TextHelper.appendWithSeparator(sb, placementId, "");
                        Logger.logDebug(tag, sb.append(BaiduFeedAd3.getNativeResponse(BaiduFeedAd3.this).getECPMLevel()).toString());
                        // The response's own ECPM level is reported back to the SDK as the winning
                        // price.
                        BaiduFeedAd3.getNativeResponse(BaiduFeedAd3.this).biddingSuccess(BaiduFeedAd3.getNativeResponse(BaiduFeedAd3.this).getECPMLevel());
                    }
                    for (int i = 0; i < 10; i++) {}
                }
            };
        }
        // The display state is set before startShowing, which runs whether or not a controller
        // exists.
        this.displayState = 2;
        startShowing();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void reportBiddingFail(AdLoader adLoader) {
        // The base class handles its part of the loss first. The SDK is told only when a response
        // was actually received.
        super.reportBiddingFail(adLoader);
        if (this.nativeResponse != null) {
            String biddingKey = getBiddingKey();
            HashMap<String, Object> buildBiddingParams = buildBiddingParams(adLoader);
            String tag = this.logTag;
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(""));
            TextHelper.appendSourceType(this.requestConfig, sb, "");
            sb.append(this.placementId);
            sb.append(StringDecoder.decode(""));
            sb.append(biddingKey);
            sb.append(StringDecoder.decode(""));
            sb.append(buildBiddingParams.toString());
            Logger.logDebug(tag, sb.toString());
            // The loss is reported with the bidding key and the parameters built from the given
            // loader, the same values logged just above.
            this.nativeResponse.biddingFail(biddingKey, buildBiddingParams);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public Object getRawResponse() throws Throwable {
        // Reads a private field of the response by reflection, using a field name decoded at run
        // time. Any reflection failure propagates as the declared Throwable.
        Object rawResponse = ReflectUtils.reflect(this.nativeResponse).field(StringDecoder.decode("")).get();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return rawResponse;
    }
}
