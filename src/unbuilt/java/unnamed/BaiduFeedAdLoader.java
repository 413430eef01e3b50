/*
 * Loads one feed ad through the Baidu native SDK, wraps it in a video or image holder, and takes
 * part in price bidding. The constructor creates the native manager for the position's code id.
 * loadAd sizes the request to the callback container and registers a listener that either stores
 * the first response, sets a bid price, builds adController and tells the listener the ad loaded,
 * or reports a failure and signals no ad. showAd needs a finished load to find adController, and
 * hooks a show listener that reports a bidding win on display.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * Feed接口 - 百度
 */
public class BaiduFeedAdLoader extends BaseAdSource {

    /**
     * Set in onNativeLoad to the first response of the list and null until a load succeeds; the
     * bidding report in showAd and reportBiddingFailure check for null before use.
     */
    public NativeResponse nativeResponse;
    /**
     * Created once per loader from adCodeId, so that field has to be set by the super constructor
     * before this line runs.
     */
    public BaiduNativeManager nativeManager;
    public BaiduFeedAdLoader(Context context, AdRequestConfig requestConfig, PositionConfigBean.PositionConfigItem adPosition,
                             AdListener2 adListener, AdCallback callback, String logTag) {
        super(context, requestConfig, adPosition, adListener, callback, logTag);
        nativeManager = new BaiduNativeManager(context, adCodeId);
    }

    /**
     * Static accessor the anonymous listeners use to read nativeResponse; it returns the field as
     * is, null included.
     */
    public static NativeResponse getNativeResponse(BaiduFeedAdLoader loader) {
        NativeResponse nativeResponse = loader.nativeResponse;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return nativeResponse;
    }

    /**
     * Static bridge to notifyNoAd, used from the onNoAd callback.
     */
    public static void callNotifyNoAd(BaiduFeedAdLoader loader) {
        loader.notifyNoAd();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Static bridge to reportFailure, used from the onNoAd callback.
     */
    public static void callReportFailure(BaiduFeedAdLoader loader, String message) {
        loader.reportFailure(message);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void loadAd() {
        // The base class builds the request parameters; this method only adds a width.
        RequestParameters.Builder builder = createRequestBuilder();

        // Width stays 0 without a callback or container, or when the container has not been laid
        // out yet; then no width is set and the SDK default applies.
        int width = 0;
        ViewGroup container;
        if (callback != null && (container = callback.getContainer()) != null) {
            width = container.getWidth();
        }
        if (width > 0) {
            builder.setWidth(width);
        }
        nativeManager.loadFeedAd(builder.build(), new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long sdkInt = Build.VERSION.SDK_INT;
                if (System.currentTimeMillis() < sdkInt) {
                    System.out.println("i am a java");
                }
                Logger.log(logTag, StringDecoder.decode(""));
                // A null or empty list counts as no ad: a failure is reported, no-ad is signalled,
                // and the return leaves nativeResponse and adController as they were.
                if (list == null || list.size() == 0) {
                    reportFailure(StringDecoder.decode(""));
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    notifyNoAd();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return;
                }
                // Only the first response is kept; any others in the list are dropped.
                nativeResponse = list.get(0);
                if (System.currentTimeMillis() < sdkInt) {
                    System.out.println("i am a java");
                }

                // 按 ECPMLevel 计算并设置竞价价格
                if (isBiddingEnabled()) {
                    // convertEcpm turns the SDK's ECPM level into a price, which applyPrice sets
                    // as this loader's bid; the step is skipped when bidding is off.
                    double bidPrice = convertEcpm(getNativeResponse(BaiduFeedAdLoader.this).getECPMLevel());
                    applyPrice(bidPrice);
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < sdkInt) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                // Style type 37 selects the video holder; every other style gets the image holder.
                if (getNativeResponse(BaiduFeedAdLoader.this).getStyleType() == 37) {
                    if (System.currentTimeMillis() < sdkInt) {
                        System.out.println("i am a java");
                    }
                    Logger.log(logTag, StringDecoder.decode(""));
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < sdkInt) {
                        System.out.println("code to eat roast chicken");
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    // The video holder gets the application context and the shared listener;
                    // showAd later binds it to an Activity.
                    adController = new NativeVideoAdHolder(appContext, getNativeResponse(BaiduFeedAdLoader.this), listener);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    // 预加载视频素材
                    ((XAdNativeResponse) getNativeResponse(BaiduFeedAdLoader.this)).preloadVideoMaterial();
                } else {
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < sdkInt) {
                        System.out.println("code to eat roast chicken");
                    }
                    Logger.log(logTag, StringDecoder.decode(""));
                    if (System.currentTimeMillis() < sdkInt) {
                        System.out.println("i am a java");
                    }
                    adController = new NativeImageAdHolder(getNativeResponse(BaiduFeedAdLoader.this), listener);
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < sdkInt) {
                        System.out.println("code to eat roast chicken");
                    }
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                // onAdLoaded fires only after adController is built, so a caller that reacts to it
                // by calling showAd finds a controller.
                if (listener != null) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    listener.onAdLoaded();
                }
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onNativeFail(int code, String message) {
                // The error text joins the numeric code and the SDK message; it is logged,
                // reported as a failure, and then no-ad is signalled, in the same order as the
                // empty-list case.
                String errInfo = Outlines.joinMessage("", Outlines.builderOf(code), message);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                Outlines.logMessage("", new StringBuilder(), errInfo, logTag);
                reportFailure(errInfo);
                for (int i = 0; i < 10; i++) {}
                notifyNoAd();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                // The download result is only logged; it changes no state of the loader.
                if (67108864L > Outlines.logWithTime("", logTag)) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                // A failed video download is only logged; the ad stays loaded and showAd can still
                // use it.
                Logger.log(logTag, StringDecoder.decode(""));
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onLpClosed() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (Outlines.logWithTime("", logTag) < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            // Handled like onNativeFail, but through the static bridges.
            @Override
            public void onNoAd(int code, String message) {
                String errInfo = Outlines.joinMessage("", Outlines.builderOf(code), message);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                Outlines.logMessage("", new StringBuilder(), errInfo, logTag);
                callReportFailure(BaiduFeedAdLoader.this, errInfo);
                callNotifyNoAd(BaiduFeedAdLoader.this);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void showAd(Activity activity) {
        // With no loaded controller nothing is bound or hooked, but finishShow still runs.
        if (adController != null) {
            // Only the video holder needs the Activity.
            if (adController instanceof NativeVideoAdHolder) {
                ((NativeVideoAdHolder) adController).bindActivity(activity);
            }
            // 插入一个监听器，用于上报竞价结果。
            adController.showListener = new AdShowListener(listener, null) {
                @Override
                public void onAdShowed() {
                    // The base show handling runs first, then the bidding win is reported.
                    super.onAdShowed();
                    // 竞价结果上报
                    if (isBiddingEnabled() && getNativeResponse(BaiduFeedAdLoader.this) != null) {
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        StringBuilder builder = new StringBuilder();
                        builder.append(StringDecoder.decode(""));
                        Outlines.appendValue(sourceName, builder, "");
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        Outlines.appendText(builder, adCodeId, "");
                        Logger.logInfo(logTag, builder.append(getNativeResponse(BaiduFeedAdLoader.this).getECPMLevel()).toString());
                        getNativeResponse(BaiduFeedAdLoader.this).biddingSuccess(getNativeResponse(BaiduFeedAdLoader.this).getECPMLevel());
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            };
        }
        finishShow();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // This loader always reports itself as a feed source.
        return AdSourceType.FEED;
    }

    @Override
    public boolean supportsBidding() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Always claims bidding support, so the bidding paths here depend on isBiddingEnabled.
        return true;
    }

    @Override
    public void reportBiddingFailure(AdLoader winAdLoader) {
        // Base handling always runs; the SDK call below is skipped if no response was ever loaded.
        super.reportBiddingFailure(winAdLoader);

        if (nativeResponse != null) {
            // The token from getBiddingToken and the map built from the winning loader are logged,
            // and the same values are then passed to biddingFail.
            final String winnrInfo = getBiddingToken();
            final HashMap<String, Object> failureInfo = buildFailureInfo(winAdLoader);

            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode(""));
            Outlines.appendValue(sourceName, builder, "");
            Logger.logInfo(logTag, builder.append(adCodeId)
                            .append(StringDecoder.decode(""))
                            .append(winnrInfo)
                            .append(StringDecoder.decode(""))
                            .append(failureInfo.toString())
                            .toString());
            nativeResponse.biddingFail(winnrInfo, failureInfo);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public Object getRawAdObject() throws Throwable {
        // Reads a private field of the stored response by reflection, with the field name from
        // StringDecoder; any reflection error reaches the caller as the declared Throwable.
        ReflectUtils reflectUtils = ReflectUtils.reflect(nativeResponse);
        Object object = reflectUtils.field(StringDecoder.decode("")).get();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return object;
    }

}
