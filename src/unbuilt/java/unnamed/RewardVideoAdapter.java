/*
 * Adapts the SDK's RewardVideoAd to the BaseAdSource contract, turning SDK callbacks into
 * AdListener2 calls, log lines and error or price reports. loadAd builds the ad around an
 * anonymous callback listener, configures it and starts loading. showAd needs loadAd to have run
 * first, because rewardVideoAd stays null until then. The rewardVideoAd field is shared by the
 * callbacks, showAd, reportBiddingFailure and getRawAd. The static getters hand the callbacks this
 * adapter's listener, tag and ad object. The source always declares itself bidding: it reports its
 * ECPM level as a bidding success when shown, and sends a bidding failure through
 * reportBiddingFailure.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * A reward-video ad source that always allows loading, always bids and reports itself as
 * AdSourceType.REWARD_VIDEO.
 */
public class RewardVideoAdapter extends BaseAdSource {

    /**
     * Assigned only in loadAd. showAd dereferences it without a check, while reportBiddingFailure
     * and the onAdShow callback test it for null first.
     */
    public RewardVideoAd rewardVideoAd;

    /**
     * Only passes every argument to BaseAdSource; nothing is requested from the SDK until loadAd
     * is called.
     */
    public RewardVideoAdapter(Context context, AdRequestConfig requestConfig,
                              PositionConfigBean.PositionConfigItem positionConfigItem,
                              AdListener2 listener, AdCallback adCallback, String appSid) {
        super(context, requestConfig, positionConfigItem, listener, adCallback, appSid);
    }

    /**
     * Returns the adapter's listener field unchanged, possibly null; the callbacks null-check the
     * result before calling it. getLoadListener, getPlayListener, getRewardListener and
     * getStimulateListener return the same field.
     */
    public static AdListener2 getListener(RewardVideoAdapter adapter) {
        AdListener2 adListener2 = adapter.listener;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adListener2;
    }

    /**
     * Returns the adapter's tag for logging; getErrorTag and getShowTag return this same field, so
     * every log line from this adapter shares one tag.
     */
    public static String getTag(RewardVideoAdapter adapter) {
        String logTag = adapter.tag;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return logTag;
    }

    /**
     * Returns the current ad object, which is null before loadAd has assigned it.
     */
    public static RewardVideoAd getRewardVideoAd(RewardVideoAdapter adapter) {
        RewardVideoAd ad = adapter.rewardVideoAd;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return ad;
    }

    public static String getErrorTag(RewardVideoAdapter adapter) {
        String logTag = adapter.tag;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return logTag;
    }

    public static String getShowTag(RewardVideoAdapter adapter) {
        String logTag = adapter.tag;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return logTag;
    }

    public static AdListener2 getLoadListener(RewardVideoAdapter adapter) {
        AdListener2 adListener2 = adapter.listener;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adListener2;
    }

    public static AdListener2 getPlayListener(RewardVideoAdapter adapter) {
        AdListener2 adListener2 = adapter.listener;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adListener2;
    }

    public static AdListener2 getRewardListener(RewardVideoAdapter adapter) {
        AdListener2 adListener2 = adapter.listener;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adListener2;
    }

    public static AdListener2 getStimulateListener(RewardVideoAdapter adapter) {
        AdListener2 adListener2 = adapter.listener;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adListener2;
    }

    @Override
    public void loadAd() {
        // The callback listener is attached at construction, so every SDK event for this request
        // reaches this adapter's listener field; the trailing false is passed straight to the SDK
        // constructor.
        this.rewardVideoAd = new RewardVideoAd(this.context,
                this.codeId, new RewardVideoAd.RewardVideoAdListener() {
            /**
             * 视频素材缓存成功
             */
            @Override
            public void onVideoDownloadSuccess() {
                // Caching success is only logged; the loader learns about a successful load from
                // onAdLoaded instead.
                Logger.logMessage(RewardVideoAdapter.getTag(RewardVideoAdapter.this),
                        StringDecoder.decode(""));
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            /**
             * 视频素材缓存失败
             */
            @Override
            public void onVideoDownloadFailed() {
                String logTag = RewardVideoAdapter.this.tag;
                for (int i = 0; i < 10; i++) {
                }
                // A caching failure is logged, reported as an error and then signalled as a failed
                // load, the same route that onAdFailed takes.
                Logger.logError(logTag, StringDecoder.decode(""));
                RewardVideoAdapter.this.reportError(StringDecoder.decode(""));
                if (Build.BRAND.equals("noah")) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
                RewardVideoAdapter.this.notifyLoadFailed();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            /**
             * 视频播放完成
             */
            @Override
            public void playCompletion() {
                String logTag = RewardVideoAdapter.this.tag;
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                Logger.logMessage(logTag, StringDecoder.decode(""));
                // onVideoFinish is forwarded only when a listener is attached; playback completion
                // raises no other event here.
                if (RewardVideoAdapter.getPlayListener(RewardVideoAdapter.this) != null) {
                    AdListener2 adListener2 = RewardVideoAdapter.this.listener;
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    adListener2.onVideoFinish();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            /**
             * 视频播放页关闭事件
             */
            @Override
            public void onAdClose(float percent) {
                String logTag = RewardVideoAdapter.this.tag;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                // The percent argument is ignored; closing always sends onRewardFinish and then
                // onAdClosed, in that order, and only when a listener exists.
                Logger.logMessage(logTag, StringDecoder.decode(""));
                AdListener2 adListener2 = RewardVideoAdapter.this.listener;
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                if (adListener2 != null) {
                    AdListener2 finishListener = RewardVideoAdapter.this.listener;
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    finishListener.onRewardFinish();
                    adListener2 = RewardVideoAdapter.this.listener;
                    if (Build.BRAND.equals("noah")) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                    adListener2.onAdClosed();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdFailed(String reason) {
                // The SDK's failure reason is logged, passed to reportError and followed by
                // notifyLoadFailed, so the loader sees this load as failed.
                String logTag = RewardVideoAdapter.getErrorTag(RewardVideoAdapter.this);
                Utils.logFailure("", new StringBuilder(), reason, logTag);
                RewardVideoAdapter.this.reportError(reason);
                for (int i = 0; i < 10; i++) {
                }
                RewardVideoAdapter.this.notifyLoadFailed();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdShow() {
                // The show is logged first, then forwarded as onAdShowed, and after that the
                // bidding price is confirmed to the SDK.
                Logger.logMessage(RewardVideoAdapter.getShowTag(RewardVideoAdapter.this),
                        StringDecoder.decode(""));
                AdListener2 adListener2 = RewardVideoAdapter.this.listener;
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                if (adListener2 != null) {
                    AdListener2 showListener = RewardVideoAdapter.this.listener;
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    showListener.onAdShowed();
                }
                // Only when an ad object exists does it log the source type, code id and ECPM
                // level, then call biddingSuccess with that same level, telling the SDK that this
                // bid won.
                if (RewardVideoAdapter.getRewardVideoAd(RewardVideoAdapter.this) != null) {
                    String logTag = RewardVideoAdapter.this.tag;
                    for (int i = 0; i < 10; i++) {
                    }
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(StringDecoder.decode(""));
                    Utils.appendSourceType(requestConfig, stringBuilder, "");
                    String adCodeId = RewardVideoAdapter.this.codeId;
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    Utils.appendCodeId(stringBuilder, adCodeId, "");
                    stringBuilder.append(RewardVideoAdapter.getRewardVideoAd(RewardVideoAdapter.this).getECPMLevel());
                    Logger.logInfo(logTag, stringBuilder.toString());
                    RewardVideoAdapter.getRewardVideoAd(RewardVideoAdapter.this).biddingSuccess(RewardVideoAdapter.getRewardVideoAd(RewardVideoAdapter.this).getECPMLevel());
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdSkip(float f) {
                String logTag = RewardVideoAdapter.this.tag;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                // The skip position argument is ignored; only onSkippedVideo is forwarded, and
                // only when a listener is attached.
                Logger.logMessage(logTag, StringDecoder.decode(""));
                AdListener2 adListener2 = RewardVideoAdapter.this.listener;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (adListener2 != null) {
                    AdListener2 skipListener = RewardVideoAdapter.this.listener;
                    for (int i = 0; i < 10; i++) {
                    }
                    skipListener.onSkippedVideo();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onRewardVerify(boolean z) {
                String logTag = RewardVideoAdapter.this.tag;
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                // The log line carries the verification flag, so both outcomes stay visible in the
                // logs.
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(StringDecoder.decode(""));
                stringBuilder.append(z);
                Logger.logMessage(logTag, stringBuilder.toString());
                AdListener2 adListener2 = RewardVideoAdapter.this.listener;
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                if (adListener2 != null) {
                    // A true result calls onStimulateSuccess on any listener. A false result
                    // reaches the listener only if it is an AdListener, as onStimulateFail with
                    // AdError2 code -500; a plain AdListener2 hears nothing when verification
                    // fails.
                    if (z) {
                        String successLogTag = RewardVideoAdapter.this.tag;
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        Logger.logMessage(successLogTag,
                                StringDecoder.decode(""));
                        RewardVideoAdapter.getStimulateListener(RewardVideoAdapter.this).onStimulateSuccess();
                    } else if (adListener2 instanceof AdListener) {
                        ((AdListener) RewardVideoAdapter.getRewardListener(RewardVideoAdapter.this))
                                .onStimulateFail(new AdError2(-500,
                                        StringDecoder.decode("")));
                    }
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdClick() {
                // A click is logged and forwarded as onAdClicked when a listener is attached.
                String logTag = RewardVideoAdapter.this.tag;
                for (int i = 0; i < 10; i++) {
                }
                Logger.logMessage(logTag, StringDecoder.decode(""));
                if (RewardVideoAdapter.getListener(RewardVideoAdapter.this) != null) {
                    AdListener2 adListener2 = RewardVideoAdapter.this.listener;
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    adListener2.onAdClicked();
                }
                for (int i2 = 0; i2 < 10; i2++) {
                }
            }

            @Override
            public void onAdLoaded() {
                String logTag = RewardVideoAdapter.this.tag;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                Logger.logMessage(logTag, StringDecoder.decode(""));
                // When shouldReportEcpm allows it, the SDK's ECPM level string goes through
                // convertEcpm and is reported before onAdLoaded fires, so the price is already
                // recorded when the loader hears about the load.
                if (RewardVideoAdapter.this.shouldReportEcpm()) {
                    RewardVideoAdapter rewardVideoAdapter = RewardVideoAdapter.this;
                    double safeDouble = rewardVideoAdapter.convertEcpm(RewardVideoAdapter.getRewardVideoAd(rewardVideoAdapter).getECPMLevel());
                    RewardVideoAdapter.this.reportEcpm(safeDouble);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
                if (RewardVideoAdapter.getLoadListener(RewardVideoAdapter.this) != null) {
                    AdListener2 adListener2 = RewardVideoAdapter.this.listener;
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    adListener2.onAdLoaded();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }, false);
        // The app sid is read from AdConfigManager's singleton. These setters run before load() so
        // that the request carries them; moving them after load() would send the request without
        // them.
        this.rewardVideoAd.setAppSid(AdConfigManager.getInstance().getAppSid());
        // The value 3 is handed to the SDK as its download-confirmation policy.
        this.rewardVideoAd.setDownloadAppConfirmPolicy(3);
        this.rewardVideoAd.setUserId(getUserId());
        this.rewardVideoAd.setExtraInfo(getExtraInfo());
        this.rewardVideoAd.setRequestParameters(createRequestBuilder().build());
        // Loading is asynchronous: results arrive later through the callbacks above, not as a
        // return value.
        this.rewardVideoAd.load();
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * No precondition is checked; this source is always allowed to load.
     */
    @Override
    public boolean canLoad() {
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    /**
     * The activity argument is unused; the SDK object shows itself, so a call before loadAd throws
     * NullPointerException on the null field.
     */
    @Override
    public void showAd(Activity activity) {
        this.rewardVideoAd.show();
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void reportBiddingFailure(AdLoader adLoader) {
        // The base class records the failure first. The SDK is told only when an ad object exists,
        // so calling this before loadAd reaches just the base class.
        super.reportBiddingFailure(adLoader);
        if (this.rewardVideoAd != null) {
            // The bidding code and loader parameters are computed once and used for both the log
            // line and biddingFail, so the log shows exactly what the SDK received.
            String biddingCode = getBiddingCode();
            HashMap<String, Object> loaderParams = buildLoaderParams(adLoader);
            String logTag = this.tag;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(StringDecoder.decode(""));
            Utils.appendSourceType(this.requestConfig, stringBuilder, "");
            stringBuilder.append(this.codeId);
            stringBuilder.append(StringDecoder.decode(""));
            stringBuilder.append(biddingCode);
            stringBuilder.append(StringDecoder.decode(""));
            stringBuilder.append(loaderParams.toString());
            Logger.logInfo(logTag, stringBuilder.toString());
            this.rewardVideoAd.biddingFail(biddingCode, loaderParams);
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Always true: this source takes part in bidding and receives biddingSuccess or biddingFail.
     */
    @Override
    public boolean isBidding() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return true;
    }

    /**
     * Fixed type, used to identify this source as a reward video.
     */
    @Override
    public AdSourceType getAdSourceType() {
        AdSourceType adSourceType = AdSourceType.REWARD_VIDEO;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return adSourceType;
    }

    /**
     * Uses ReflectUtils on the SDK ad object to read one field, whose name comes from
     * StringDecoder. Any reflection failure, including a null rewardVideoAd, propagates to the
     * caller as a Throwable.
     */
    @Override
    public Object getRawAd() throws Throwable {
        Object implementAndGet = Utils.getReflectField("",
                ReflectUtils.reflect(this.rewardVideoAd)).field(StringDecoder.decode("")).get();
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return implementAndGet;
    }
}
