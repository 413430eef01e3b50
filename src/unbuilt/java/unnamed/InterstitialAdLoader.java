/*
 * Loads and shows an interstitial ad through UnifiedInterstitialAD and relays its callbacks to the
 * inherited adListener. load() first needs an Activity; without one it records and reports a
 * failure and stops, otherwise it builds a callback object, creates the ad with or without
 * bidToken and starts loading. The callbacks store ECPM and extra info, set loaded, attach a video
 * listener and forward load, exposure, click, reward, close and video-finish events. show2,
 * destroy, notifyWin, notifyLoss and getRawResponse all act on the interstitialAd field, which
 * stays null until load() creates it, so load() has to run first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

/**
 * @description 插屏广告Loader
 */

public class InterstitialAdLoader extends BaseAdLoader {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Null until load() finds an Activity and builds the ad; show2, destroy, notifyWin and
     * notifyLoss skip their SDK call while it is null, but getRawResponse dereferences it
     * directly.
     */
    public UnifiedInterstitialAD interstitialAd;

    public InterstitialAdLoader(Context context, AdRequestConfig config
            , PositionConfigBean.PositionConfigItem configItem
            , AdListener2 listener, AdCallback callback, String s) {
        super(context, config,configItem, listener, callback, s);
    }

    @Override
    public void load() {

        // The ad constructor below takes an Activity, so a missing one ends the load here as a
        // failure and no ad object is created.
        Activity context= getActivity();
        if (context == null) {
            String errorMsg = StringDecoder.decode("");
            Logger.log(tag, errorMsg);
            // The failure is marked before listeners are notified, so the failed state is already
            // recorded when any listener runs.
            markLoadFailed();
            notifyLoadFailed(errorMsg);
            // The toast, shown only in debug mode, joins decoded text, positionName, a space and
            // the error message.
            if (AdConfigManager.getInstance().isDebugMode()){
                Toast.makeText(appContext,
                        StringHelper.join(new StringBuilder().append(StringDecoder.decode("")), positionName,
                        " ", errorMsg), Toast.LENGTH_SHORT).show();
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        // Alias for the outer instance; the callbacks use loader.x and bare field names
        // interchangeably, and both reach this loader.
        final InterstitialAdLoader loader = this;


        // Translates SDK callbacks into adListener calls; onADLeftApplication, onADOpened,
        // onRenderSuccess, onRenderFail and onVideoCached forward nothing.
        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {

            /**
             * 广告加载成功，可在此回调后进行广告展示
             */
            @Override
            public void onADReceive() {

                Logger.log(null, StringDecoder.decode(""));

                // Price and extra info are stored before loaded is set and onAdLoaded fires, so
                // they are already in place when the listener is told the ad has loaded.
                setEcpm(interstitialAd.getECPM(), interstitialAd.getECPMLevel());


                setExtraInfo(interstitialAd.getExtraInfo());

                // Same effect as markLoaded(this, true); it is set even when adListener is null,
                // so the load state does not depend on having a listener.
                loaded = true;

                if (adListener != null) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    adListener.onAdLoaded();
                }

                //设置视频监听
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {


                    @Override
                    public void onVideoInit() {
                        Logger.log(null, StringDecoder.decode(""));
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onVideoLoading() {
                        Logger.log(null, StringDecoder.decode(""));
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onVideoReady(long videoDuration) {
                        // Appends the video duration, as received, to the decoded text.
                        Logger.log(null, StringDecoder.decode("") + videoDuration);
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        Logger.log(null, StringDecoder.decode(""));
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                        Logger.log(null, StringDecoder.decode(""));
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        Logger.log(null, StringDecoder.decode(""));
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onVideoPageClose() {
                        if (67108864L > StringHelper.toNumber("", null)) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        Logger.log(null, StringDecoder.decode(""));
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        // listenerForVideo returns the same adListener just checked, so
                        // onVideoFinish is only reached with a non-null listener.
                        if (adListener != null) {
                            listenerForVideo(InterstitialAdLoader.this).onVideoFinish();
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onVideoError(AdError error) {
                        // A null error logs only the first decoded text; otherwise the message and
                        // the code are appended, each after its own decoded text.
                        Logger.log(null, StringDecoder.decode("") + (error == null ? "" :
                                StringDecoder.decode("") + error.getErrorMsg() + StringDecoder.decode("") + error.getErrorCode()));
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                });
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }

            }

            /**
             * 广告曝光回调
             */
            @Override
            public void onADExposure() {
                Logger.log(null, StringDecoder.decode(""));

                // loader.adListener is the same field that the other callbacks read without the
                // alias.
                if (loader.adListener != null) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    loader.adListener.onAdShowed();
                }
                for (int i = 0; i < 10; i++) {}
            }


            @Override
            public void onADLeftApplication() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            /**
             * 广告被点击
             */
            @Override
            public void onADClicked() {
                Logger.log(null, StringDecoder.decode(""));
                for (int i = 0; i < 10; i++) {}
                if (adListener != null) {
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    adListener.onAdClicked();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }


            }

            /**
             * 广告关闭回调
             */
            @Override
            public void onADClosed() {
                Logger.log(null, StringDecoder.decode(""));
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

                // Closing reports onRewardFinish first and then onAdClosed, the latter through
                // listenerForClose, which returns this same non-null adListener; a null listener
                // skips both.
                if (adListener != null) {
                    for (int i = 0; i < 10; i++) {}
                    //激励视频完成 回调
                    adListener.onRewardFinish();

                    //关闭广告
                    listenerForClose(InterstitialAdLoader.this).onAdClosed();
                }

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onADOpened() {
                if (StringHelper.toNumber("", null) < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onRenderSuccess() {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            /**
             * 当广告渲染失败，会触发此回调
             */
            @Override
            public void onRenderFail() {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            // 加载广告失败回调
            @Override
            public void onNoAD(AdError adError) {
                // Records a tracking event, marks the failure and then notifies, in the same order
                // as the missing-Activity path in load(); this path expects a non-null adError.
                loader.trackEvent("", 0, 3);
                Logger.log(null, StringDecoder.decode("") + adError.getErrorMsg());
                markLoadFailed();
                for (int j = 0; j < 10; j++) {}

                // The int code becomes text by concatenation with an empty string, so a code of
                // 100 becomes "100", followed by decoded text and the SDK message.
                notifyLoadFailed(adError.getErrorCode() + "" + StringDecoder.decode("") + adError.getErrorMsg());
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onVideoCached() {
                if (67108864L > StringHelper.toNumber("", null)) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

        };
        // Same lookup as the check at the start of load(); this Activity is what the ad
        // constructor receives.
        Activity context2= getActivity();
        // TextUtils.isEmpty treats null and "" alike, so either gives the plain constructor; any
        // non-empty bidToken selects the constructor that also takes null and the token.
        if (TextUtils.isEmpty(bidToken)){
            this.interstitialAd = new UnifiedInterstitialAD(context2, positionId, listener);
        }else{
            this.interstitialAd = new UnifiedInterstitialAD(context2, positionId, listener, null,bidToken);
        }
        // Starts the load; its outcome arrives later through onADReceive or onNoAD rather than as
        // a return value.
        this.interstitialAd.loadFullScreenAD();
        for (int i = 0; i < 10; i++) {}

    }

    @Override
    public boolean isReady() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }


    @Override
    public boolean isAvailable() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    @Override
    public void show2(Activity activity) {
        if (this.interstitialAd != null) {
            this.interstitialAd.showFullScreenAD(activity);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void destroy() {
        // The base class is torn down before the SDK ad is released.
        super.destroy();
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    @Override
    public Object getRawResponse() throws Throwable {

        // Five reflective field reads: the first on the ad's grandparent class, the next three on
        // the runtime class of the previous value, and the last on the superclass of the fourth
        // value's class. A null at any step makes the following getClass() throw, and every
        // failure propagates through throws Throwable.
        Object outerValue = LazyUtils.getFieldValue(interstitialAd, interstitialAd.getClass().getSuperclass()
        .getSuperclass(), StringDecoder.decode(""));
        Object nestedValue = LazyUtils.getFieldValue(outerValue, outerValue.getClass(), StringDecoder.decode(""));
        Object deeperValue = LazyUtils.getFieldValue(nestedValue, nestedValue.getClass(), StringDecoder.decode(""));
        Object deepestValue = LazyUtils.getFieldValue(deeperValue, deeperValue.getClass(), StringDecoder.decode(""));
        Object response = LazyUtils.getFieldValue(deepestValue,deepestValue.getClass().getSuperclass(),StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // A value that is not a JSONObject throws ClassCastException; null passes the cast and is
        // returned as null.
        return (JSONObject) response;
    }

    @Override
    public void notifyWin() {
        if (interstitialAd != null) {
            // Sends the stored bidPrice with the win notification.
            interstitialAd.sendWinNotification(bidPrice);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void notifyLoss(String winnerAppid, int adnType) {
        // The log line is built in order from decoded text, sourceInfo via StringHelper.appendTo,
        // positionId, decoded text, winnerAppid, decoded text and adnType, then passed to
        // Logger.logAndFlush under tag.
        if (interstitialAd != null) {
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode(""));
            StringHelper.appendTo(sourceInfo, builder, "");
            Logger.logAndFlush(tag, builder.append(positionId).append(StringDecoder.decode("")).append(winnerAppid)
                    .append(StringDecoder.decode("")).append(adnType).toString());
            // Passes adnType first, the fixed value 1 second and winnerAppid last.
            interstitialAd.sendLossNotification(adnType, 1, winnerAppid);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    //得到监听 广告加载
    public static AdListener2 listenerOf(InterstitialAdLoader loader){

        // listenerOf, listenerForClose, listenerForExposure and listenerForVideo all return
        // loader.adListener unchanged, so the result may be null and a null loader throws
        // NullPointerException.
        AdListener2 listener = loader.adListener;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return listener;
    }
    // 监听广告关闭
    public static AdListener2 listenerForClose(InterstitialAdLoader loader){

        // Same field as listenerOf, used by onADClosed.
        AdListener2 listener = loader.adListener;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return listener;
    }
    //监听广告曝光
    public static AdListener2 listenerForExposure(InterstitialAdLoader loader){
        // Same field as listenerOf.
        AdListener2 listener = loader.adListener;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return listener;
    }
    //视频监听
    public static AdListener2 listenerForVideo(InterstitialAdLoader loader){
        // Same field as listenerOf, used by onVideoComplete.
        AdListener2 listener = loader.adListener;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return listener;
    }
    // 标记已加载
    public static boolean markLoaded(InterstitialAdLoader loader,boolean status){

        // Stores status and returns it unchanged, so markLoaded(loader, true) can sit inside an
        // expression.
        loader.loaded = status;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return status;
    }
    public static UnifiedInterstitialAD getInterstitialAd(InterstitialAdLoader loader){

        // Null before load() has built the ad.
        UnifiedInterstitialAD ad = loader.interstitialAd;
        for (int i = 0; i < 10; i++) {}
        return ad;
    }
}
