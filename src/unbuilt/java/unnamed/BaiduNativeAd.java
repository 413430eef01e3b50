/*
 * Wraps a Baidu feed ad as an ad source. loadAd asks the BaiduNativeManager built in the
 * constructor for feed ads, and its listener drives every outcome. On a non-empty result the first
 * NativeResponse is stored, priced when bidding, wrapped in a NativeAdWrapper, and the listener is
 * told it loaded. Empty results and SDK errors record the error and call notifyFailure. showAd,
 * reportBiddingLoss and getRawAdObject all read the stored nativeResponse, so they only act on a
 * real ad after a successful load; the first two then report a bidding win or loss back to that
 * response.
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

public class BaiduNativeAd extends BaseAdSource {
    /**
     * Created once per instance for positionId and reused for every loadAd call.
     */
    public final BaiduNativeManager nativeManager;
    /**
     * Null until onNativeLoad receives a non-empty list; each later successful load overwrites it
     * with that load's first response.
     */
    public NativeResponse nativeResponse;

    public BaiduNativeAd(Context context, AdRequestConfig requestConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 listener, AdCallback callback, String price) {
        super(context, requestConfig, positionConfigItem, listener, callback, price);
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    public AdSourceType getAdSourceType() {
        // Reports INTERACTION whether or not an ad has loaded.
        AdSourceType type = AdSourceType.INTERACTION;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return type;
    }

    @Override
    public void loadAd() {
        // Parameters come from the inherited createRequestBuilder, so request options are set
        // there and not here.
        RequestParameters parameters = createRequestBuilder().build();
        // loadAd returns no result itself; success and failure reach callers only through these
        // callback methods.
        nativeManager.loadFeedAd(parameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                Logger.info(positionKey, StringDecoder.decode(""));
                // A null list and an empty list are handled the same way as an SDK error: the
                // error is recorded, notifyFailure is called, and onAdLoaded is never reached.
                if (list == null || list.size() == 0) {
                    recordError(StringDecoder.decode(""));
                    for (int i = 0; i < 10; i++) {}
                    notifyFailure();
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                } else {
                    // Only element 0 is used; with three responses, the other two are dropped.
                    nativeResponse = list.get(0);
                    //竞价广告流程
                    if (isBidding()) {
                        // The response's ECPM level is converted and stored before the wrapper is
                        // built and onAdLoaded fires, so the price is already set when the
                        // listener runs.
                        double price = convertPrice(nativeResponse.getECPMLevel());
                        setPrice(price);
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    for (int i = 0; i < 10; i++) {}
                    // Replaces any earlier controller; showAd only sets its activity and show
                    // listener when this field is non-null.
                    adController = new NativeAdWrapper(context, nativeResponse, listener);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    //通知成功
                    if (listener != null) {
                        for (int i = 0; i < 10; i++) {}
                        // Success is signalled only when a listener was supplied; without one the
                        // load still completes and stores the ad silently.
                        listener.onAdLoaded();
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            }

            @Override
            public void onNativeFail(int errorCode, String message) {
                // The error code is turned into a string and joined with the SDK message; this
                // same text is logged, recorded as the error, and followed by notifyFailure.
                String errorMessage = StringHelper.combineThreeString("", StringHelper.intToString(errorCode), message);
                StringHelper.appendAndLog("", new StringBuilder(), errorMessage, positionKey);
                recordError(errorMessage);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                notifyFailure();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onNoAd(int errorCode, String message) {
                // No-fill is treated exactly like a load failure, through the same log,
                // recordError and notifyFailure steps.
                String errorMessage = StringHelper.combineThreeString("", StringHelper.intToString(errorCode), message);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                StringHelper.appendAndLog("", new StringBuilder(), errorMessage, positionKey);
                recordError(errorMessage);
                notifyFailure();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onLpClosed() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                // Video download success and failure are only logged; neither changes load state
                // or notifies the listener.
                Logger.info(positionKey, StringDecoder.decode(""));
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                Logger.error(positionKey, StringDecoder.decode(""));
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
        if (adController != null) {
            // The activity is attached only when the controller is a NativeAdWrapper, which loadAd
            // always creates.
            if (adController instanceof NativeAdWrapper) {
                ((NativeAdWrapper) adController).activity = activity;
                for (int i = 0; i < 10; i++) {}
            }
            // Replaces any previous show listener. super.onAdShowed runs first, so the wrapped
            // listener is notified before the bidding win is reported.
            adController.showListener = new AdShowListener(listener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    // A win is reported only for bidding requests that actually loaded a response.
                    if (isBidding() && nativeResponse != null) {
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        StringBuilder builder = new StringBuilder();
                        builder.append(StringDecoder.decode(""));
                        StringHelper.appendConfig(requestConfig, builder, "");
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        StringHelper.appendString(builder, positionId, "");
                        Logger.debug(positionKey, builder.append(nativeResponse.getECPMLevel()).toString());
                        // The win is reported at the response's own ECPM level, the same value
                        // that loadAd converted into this source's price.
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
            };
        }
        // displayAd is called even when adController is null, leaving that case to the base class.
        displayAd(activity);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public boolean supportsBidding() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // Always true, so bidding support does not depend on configuration or load state.
        return true;
    }

    @Override
    public void reportBiddingLoss(AdLoader loader) {
        // The base loss handling always runs; the SDK is told of the loss only when a response was
        // loaded.
        super.reportBiddingLoss(loader);
        if (nativeResponse != null) {
            // The current price and the loss parameters built from the winning loader are both
            // logged and passed to biddingFail.
            String currentPrice = currentPrice();
            HashMap<String, Object> param = buildLossParams(loader);
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode(""));
            StringHelper.appendConfig(requestConfig, builder, "");
            Logger.debug(positionKey,
                    builder.append(positionId).append(StringDecoder.decode("")).append(currentPrice)
                    .append(StringDecoder.decode("")).append(param.toString())
                    .toString());
            nativeResponse.biddingFail(currentPrice, param);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public Object getRawAdObject() throws Throwable {
        // Reads a field of the stored response by reflection, with its name supplied by
        // StringDecoder; any reflection error propagates through the throws clause.
        Object target = ReflectUtils.reflect(nativeResponse)
            .field(StringDecoder.decode(""))
            .get();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return target;
    }

}
