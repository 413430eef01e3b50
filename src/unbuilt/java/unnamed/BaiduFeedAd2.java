/*
 * Loads one feed ad from the Baidu native SDK and reports success or failure through the base ad
 * source's listener and fail-reason state. The ad is sized to the app screen width at 16:9. The
 * first response is wrapped in a NativeVideoAdHolder, and showAd later attaches it to an activity.
 * In bidding mode, the price is set from the response's ECPM level on load. A win is reported when
 * the ad is shown, and a loss when notifyBiddingFail names another winner.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * 百度信息流广告
 */
public class BaiduFeedAd2 extends BaseAdSource {
    public final BaiduNativeManager nativeManager;
    /**
     * This stays null until onNativeLoad gets a non-empty list. notifyBiddingFail and onAdShowed
     * check it for null, but getReflectedField does not.
     */
    public NativeResponse nativeResponse;

    public BaiduFeedAd2(Context context, AdRequestConfig requestConfig, PositionConfigBean.PositionConfigItem positionConfig, AdListener2 adListener, AdCallback adCallback, String placementId) {
        super(context, requestConfig, positionConfig, adListener, adCallback, placementId);
        // This is built after super(...), so it reads the placementId that the base class now
        // holds, and one manager serves every loadAd call.
        nativeManager = new BaiduNativeManager(context, this.placementId, true);
    }


    @Override
    public void loadAd() {
        int w = ScreenUtils.getAppScreenWidth();
        float ratio = 16 / 9f;
        // Height is width divided by 16/9, truncated. A 1080 px width gives 607.5, stored as 607.
        int h = (int) (w / ratio);
        RequestParameters params = createRequestBuilder()
                .setWidth(w).setHeight(h).build();


        // The results arrive later through these callbacks, not as a return value of loadAd.
        nativeManager.loadFeedAd(params, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                AdLogger.logInfo(tag, StringDecoder.decode(""));
                // A null or empty list counts as a load failure. It returns before nativeResponse
                // or adController are touched.
                if (list == null || list.size() == 0) {
                    String failInfo = StringDecoder.decode("");
                    setFailReason(failInfo);
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    notifyLoadFailed();
                    for (int i = 0; i < 10; i++) {}
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return;
                }

                // Only the first response is used; any others in the list are ignored.
                nativeResponse = list.get(0);
                if (isBidding()) {
                    // The SDK gives the ECPM level as a string, and convertEcpm turns it into the
                    // numeric price used for bidding.
                    double price = convertEcpm(nativeResponse.getECPMLevel());
                    setEcpm(price);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                for (int i = 0; i < 10; i++) {}
                // The holder must exist before onAdLoaded fires, since showAd only wires a show
                // listener when adController is set.
                adController = new NativeVideoAdHolder(context, nativeResponse, listener);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }

                ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }

                if (listener != null) {
                    listener.onAdLoaded();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onNoAd(int errorCode, String message) {
                // The message is built from the error code and the SDK text, then logged, stored
                // as the fail reason and reported as a load failure.
                String failReason = StringHelper.appendDecodedAndSuffix("", StringHelper.newBuilderInt(errorCode), message);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                StringHelper.logConcatenated("", new StringBuilder(), failReason, tag);
                setFailReason(failReason);
                notifyLoadFailed();
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onNativeFail(int errorCode, String message) {
                // This handles the failure the same way as onNoAd.
                String failReason = StringHelper.appendDecodedAndSuffix("", StringHelper.newBuilderInt(errorCode), message);
                for (int i = 0; i < 10; i++) {}
                StringHelper.logConcatenated("", new StringBuilder(), failReason, tag);
                setFailReason(failReason);
                notifyLoadFailed();
                for (int i = 0; i < 10; i++) {}
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                for (int i = 0; i < 10; i++) {}
                AdLogger.logInfo(tag, StringDecoder.decode(""));
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onVideoDownloadFailed() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (67108864L > StringHelper.logAndGetTime("", tag)) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onLpClosed() {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                AdLogger.logInfo(tag, StringDecoder.decode(""));
                for (int i = 0; i < 10; i++) {}
            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void notifyBiddingFail(AdLoader successAd) {
        // The base handling runs first. The Baidu loss report is sent only when a response was
        // actually loaded.
        super.notifyBiddingFail(successAd);
        if (nativeResponse != null) {
            String unionBiddingId = getSessionId();
            HashMap<String, Object> map = buildBiddingParams(successAd);
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode(""));
            StringHelper.appendSourceType(requestConfig, builder, "");
            AdLogger.logWarn(tag, builder.append(placementId).append(StringDecoder.decode("")).append(unionBiddingId)
                    .append(StringDecoder.decode("")).append(map.toString())
                    .toString());
            // The loss report carries the session id and the parameters built from the winning
            // loader.
            nativeResponse.biddingFail(unionBiddingId, map);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean supportsBidding() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Returning true lets this source take part in bidding.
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
    public boolean shouldPreload() {
        for (int i = 0; i < 10; i++) {}
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        // A missing callback or container is reported through the load-failure path, and nothing
        // is shown.
        if (adCallback == null || adCallback.getContainer() == null) {
            String failReason = StringDecoder.decode("");
            AdLogger.logError(tag, failReason);
            setFailReason(failReason);
            notifyLoadFailed();
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        // Without a loaded holder, no show listener is attached, but the ad state is still cleared
        // below.
        if (adController != null) {
            if (adController instanceof NativeVideoAdHolder) {
                NativeVideoAdHolder videoHolder = (NativeVideoAdHolder) adController;
                videoHolder.attachActivity(activity);
            }

            // Each call replaces any earlier show listener with a new one that wraps the current
            // listener.
            this.adController.showListener = new AdShowListener(listener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    // A win is reported only in bidding mode, using the same ECPM level that set
                    // the price on load.
                    if (isBidding() && nativeResponse != null) {
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        StringBuilder builder = new StringBuilder();
                        builder.append(StringDecoder.decode(""));
                        StringHelper.appendSourceType(requestConfig, builder, "");
                        for (int i = 0; i < 10; i++) {}
                        StringHelper.appendValueAndSuffix(builder, placementId, "");
                        AdLogger.logWarn(tag, builder.append(nativeResponse.getECPMLevel()).toString());
                        //上报竞胜
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    for (int i = 0; i < 10; i++) {}
                }
            };
        }

        clearAdState();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public Object getReflectedField() throws Throwable {
        // The field is read by reflection on nativeResponse under a decoded name. A missing field,
        // or a call made before any load, throws to the caller.
        Object field = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode("")).get();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return field;
    }
}
