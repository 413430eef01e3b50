/*
 * Adapts the Baidu native feed ad SDK to the BaseAdSource contract: loadAd asks the
 * BaiduNativeManager for feed ads, and its callbacks either store the first NativeResponse, wrap
 * it in a NativeAdWrapper as the controller and notify the listener, or report a failure and call
 * finishLoading. attachActivity is meant to run after a successful load, when it hands the
 * activity to the wrapper and installs a show listener that reports a bidding win.
 * notifyBiddingFailure reports a lost auction back to the SDK. The nativeResponse and controller
 * fields are the state these steps share.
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

public class BaiduFeedAd extends BaseAdSource {
    /**
     * Built once in the constructor from the context and the base-class placeId, so it always
     * targets the placement set up by super(...).
     */
    public final BaiduNativeManager nativeManager;
    /**
     * Stays null until onNativeLoad gets a non-empty list; the show listener, notifyBiddingFailure
     * and getResponseField all read it.
     */
    public NativeResponse nativeResponse;

    public BaiduFeedAd(Context context, AdRequestConfig requestConfig, PositionConfigBean.PositionConfigItem positionItem, AdListener2 listener, AdCallback callback, String adPlaceId) {
        super(context, requestConfig, positionItem, listener, callback, adPlaceId);
        // placeId is read only after super(...) has run, so it reflects whatever the base
        // constructor stored.
        nativeManager = new BaiduNativeManager(context, placeId);
    }

    /**
     * Static accessor so the anonymous SDK callbacks can reach logTag through an explicit
     * instance.
     */
    public static String getLogTag(BaiduFeedAd ad) {
        String tag = ad.logTag;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return tag;
    }

    /**
     * Forwards to reportLoadFailure unchanged; the SDK failure callback uses it.
     */
    public static void reportLoadError(BaiduFeedAd ad, String reason) {
        ad.reportLoadFailure(reason);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Behaves exactly like reportLoadError; only the empty-list path of onNativeLoad calls it.
     */
    public static void reportEmptyResult(BaiduFeedAd ad, String reason) {
        ad.reportLoadFailure(reason);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Returns the current field as is, which is null before a successful load.
     */
    public static NativeResponse getNativeResponse(BaiduFeedAd ad) {
        NativeResponse response = ad.nativeResponse;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return response;
    }

    public static String getVideoLogTag(BaiduFeedAd ad) {
        String tag = ad.logTag;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return tag;
    }

    @Override
    public void loadAd() {
        // The request parameters come entirely from the base-class builder; nothing feed-specific
        // is added here.
        RequestParameters requestParameters = newRequestBuilder().build();
        // The load is asynchronous: one of onNativeLoad, onNativeFail or onNoAd decides the
        // outcome, and loadAd itself returns right away.
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                if(64*1024*1024>System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
                Logger.logInfo(logTag, StringDecoder.decode(""));
                // A null or empty list counts as a failure: it is reported, loading is finished,
                // and the early return leaves nativeResponse and controller untouched.
                if (list == null || list.size() == 0) {
                    reportEmptyResult(BaiduFeedAd.this, StringDecoder.decode(""));
                    finishLoading();
                    if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                        System.out.println("code to eat roast chicken");
                    }
                    if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                        System.out.println("code to eat roast chicken");
                    }
                    return;
                }
                // Only the first response is used; any further entries in the list are dropped.
                nativeResponse = list.get(0);
                if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
                if (hasBidding()) {
                    // With bidding on, the SDK's ECPM level becomes this source's price via
                    // toPrice; without bidding no price is set.
                    setPrice(toPrice(nativeResponse.getECPMLevel()));
                    for(int i=0;i<10;i++){

                    }
                }
                for(int i=0;i<10;i++){

                }
                if(64*1024*1024>System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
                // The controller is created only after nativeResponse is set, so a later
                // attachActivity finds both ready.
                controller = new NativeAdWrapper(context, nativeResponse, listener);
                for(int i=0;i<10;i++){

                }
                if(64*1024*1024>System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
                // With no listener the ad is still stored and wrapped, but nobody is told it
                // loaded.
                if (listener != null) {
                    if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                        System.out.println("i am a java");
                    }
                    listener.onAdLoaded();
                }
                if(64*1024*1024>System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onNativeFail(int errCode, String msg) {
                // The failure reason is built from the numeric error code and the SDK message.
                String reason = TextJoiner.join("", TextJoiner.fromInt(errCode), msg);
                if(64*1024*1024>System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
                TextJoiner.logJoined("", new StringBuilder(), reason, logTag);
                // The failure is reported before finishLoading, so the recorded reason is in place
                // when loading ends.
                reportLoadError(BaiduFeedAd.this, reason);
                finishLoading();
                if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
                for(int i=0;i<10;i++){

                }
            }

            @Override
            public void onNoAd(int errCode, String msg) {
                String reason = TextJoiner.join("", TextJoiner.fromInt(errCode), msg);
                TextJoiner.logJoined("", new StringBuilder(), reason, getLogTag(BaiduFeedAd.this));
                // Takes the same path as onNativeFail but calls reportLoadFailure directly; the
                // result is the same.
                reportLoadFailure(reason);
                if(64*1024*1024>System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
                finishLoading();
                if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
                if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
                Logger.logInfo(logTag, StringDecoder.decode(""));
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                Logger.logError(getVideoLogTag(BaiduFeedAd.this), StringDecoder.decode(""));
                for(int i=0;i<10;i++){

                }
            }

            @Override
            public void onLpClosed() {
                if(64*1024*1024>System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void attachActivity(Activity activity) {
        // Without a loaded ad there is no controller, so no wrapper setup or show listener is
        // installed, yet finishAttach still runs.
        if (controller != null) {
            // Only a NativeAdWrapper receives the activity; other controller types skip this step.
            if (controller instanceof NativeAdWrapper) {
                ((NativeAdWrapper) controller).activity = activity;
                for(int i=0;i<10;i++){

                }
            }
            //注册专属的监听
            controller.showListener = new AdShowListener(listener, null) {
                @Override
                public void onAdShowed() {
                    // Calling super first keeps the base show handling before the bidding report
                    // below.
                    super.onAdShowed();
                    // On display, a bidding win is reported with the same ECPM level that set the
                    // price. This needs a loaded response and bidding to be enabled.
                    if (hasBidding() && (nativeResponse != null)) {
                        for(int i=0;i<10;i++){

                        }
                        StringBuilder builder = new StringBuilder();
                        builder.append(StringDecoder.decode(""));
                        TextJoiner.appendTo(BaiduFeedAd.this.adSource, builder, "");
                        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                            System.out.println("i am a java");
                        }
                        TextJoiner.append(builder, BaiduFeedAd.this.placeId, "");
                        Logger.logDebug(BaiduFeedAd.this.logTag, builder.append(nativeResponse.getECPMLevel()).toString());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                        System.out.println("i am a java");
                    }
                }
            };
        }
        // Runs on every call, whether or not a controller existed.
        finishAttach();
        if(64*1024*1024>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void notifyBiddingFailure(AdLoader winnerAd) {
        // The base handling runs first; the SDK is told of the loss only when a response was
        // actually loaded.
        super.notifyBiddingFailure(winnerAd);
        if(nativeResponse != null){
            String reason = getFailReason();
            // The parameters describing the winning ad are built from winnerAd and sent with the
            // reason to biddingFail.
            HashMap<String, Object> params = buildBidMap(winnerAd);
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode(""));
            TextJoiner.appendTo(adSource, builder, "");
            Logger.logDebug(logTag, builder.append(placeId).append(StringDecoder.decode("")).append(reason).append(StringDecoder.decode("")).append(params.toString()).toString());
            nativeResponse.biddingFail(reason, params);//竞败的接口
        }
        if(64*1024*1024>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean supportsBidding() {
        if(64*1024*1024>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    @Override
    public AdSourceType getSourceType() {
        if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return AdSourceType.FEED;
    }

    @Override
    public Object getResponseField() throws Throwable {
        // Reads a field of the stored response reflectively through ReflectUtils; any failure,
        // including a missing field, propagates as the declared Throwable.
        Object field = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode("")).get();

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return field;
    }
}
