/*
 * Wraps the SDK's RewardVideoAD as a loader that takes part in bidding. loadAd builds the ad with
 * mute and user options, attaches a listener and starts the load, and the listener's callbacks
 * then drive the rest. The first onADLoad records eCPM and extra info and tells adListener the ad
 * has loaded. After that, show displays the ad at most once and caches reportParams under
 * positionKey, so that onADShow can copy the cache state into statsTracker. reportWin and
 * reportLoss pass bidding results to the SDK ad, and the static accessors give the anonymous
 * listener access to instance fields.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.util.AdError;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class RewardVideoAdapter2 extends BaseAdLoader {

    /**
     * Null until loadAd sets it, so show, reportWin and reportLoss do nothing before then.
     */
    public RewardVideoAD rewardVideoAd;
    /**
     * Set by the first onADLoad so that repeated load callbacks report eCPM and onAdLoaded only
     * once. onError uses it to tell a load failure from a later failure.
     */
    public boolean adLoaded = false;
    /**
     * Set by the first show call that reaches an ad not yet shown; every later show call only logs
     * an error.
     */
    public boolean showRequested = false;
    /**
     * Four entries built in the constructor and handed to AdCacheManager under positionKey when
     * the ad is shown.
     */
    public ArrayList<String> reportParams;
    /**
     * Built from the position type plus this object's hashCode, so two adapters for the same
     * position type normally get different keys.
     */
    public String positionKey;

    public RewardVideoAdapter2(Context context, AdRequestConfig requestConfig, PositionConfigBean.PositionConfigItem ad,
                               AdListener2 adListener, AdCallback preloadAdCallback, String posId) {
        super(context, requestConfig, ad, adListener, preloadAdCallback, posId);

        positionKey = StringDecoder.decode("") + ad.getAdPositionType() + hashCode();
        reportParams = new ArrayList<>();
        reportParams.add(StringDecoder.decode(""));
        reportParams.add(StringDecoder.decode(""));
        reportParams.add(StringDecoder.decode(""));
        reportParams.add(StringDecoder.decode(""));
    }


    /**
     * Logs the second price and reason, then passes both to the SDK's loss notification, with the
     * constant 1 as the middle argument.
     */
    @Override
    public void reportLoss(String secPrices, int reason) {
        if (rewardVideoAd != null) {
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode(""));
            TextHelper.appendSourceType(requestConfig, builder, "");
            Logger.log(logTag, builder.append(posId).append(StringDecoder.decode(""))
                    .append(secPrices).append(StringDecoder.decode("")).append(reason).toString());
            rewardVideoAd.sendLossNotification(reason, 1, secPrices);
        }
    }

    /**
     * Returns true whether or not an ad has loaded.
     */
    @Override
    public boolean isAvailable() {
        return true;
    }

    /**
     * The cache entry is written before showAD so that it is already in place when onADShow looks
     * it up by positionKey.
     */
    @Override
    public void show(Activity activity) {
        if (showRequested) {
            Logger.logError(null, StringDecoder.decode(""));
            return;
        }

        if (rewardVideoAd != null) {
            if (!rewardVideoAd.hasShown()) {
                showRequested = true;
                AdCacheManager.getInstance().cache(positionKey, reportParams);
                rewardVideoAd.showAD();
            } else {
                Logger.logError(null, StringDecoder.decode(""));
            }

        }
    }

    /**
     * Returns true without checking whether the ad has loaded.
     */
    @Override
    public boolean isReady() {
        return true;
    }

    /**
     * Sends winPrice, which comes from BaseAdLoader, as the SDK win notification.
     */
    @Override
    public void reportWin() {
        if (rewardVideoAd != null) {
            rewardVideoAd.sendWinNotification(winPrice);
        }

    }

    @Override
    public boolean isBiddingEnabled() {
        return true;
    }

    /**
     * Starts from the class two levels above the ad's runtime class, follows three private fields
     * down to a fourth and returns that one cast to JSONObject. It throws if loadAd has not run,
     * because rewardVideoAd is then null, or if any field in the chain is missing.
     */
    @Override
    public Object getNativeAdObject() throws Throwable {
        // Reads nested private fields of the SDK object by reflection.
        Class<?> rewardVideoUnifiedAdObject = rewardVideoAd.getClass().getSuperclass().getSuperclass();
        final Object rewardVideoUnifiedAd = LazyUtils.getFieldValue(
                rewardVideoAd,
                rewardVideoUnifiedAdObject,
                StringDecoder.decode(""));

        final Object request = LazyUtils.getFieldValue(
                rewardVideoUnifiedAd,
                rewardVideoUnifiedAd.getClass(),
                StringDecoder.decode(""));

        final Object parameters = LazyUtils.getFieldValue(
                request,
                request.getClass(),
                StringDecoder.decode(""));

        // This field is looked up on the superclass of the parameters object's class, not on its
        // own class.
        final JSONObject pos = (JSONObject) LazyUtils.getFieldValue(
                parameters,
                parameters.getClass().getSuperclass(),
                StringDecoder.decode(""));
        return pos;
    }

    @Override
    public void loadAd() {
        // The listener is built first because every RewardVideoAD constructor below takes it.
        final RewardVideoADListener listener = new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                StringBuilder builder = new StringBuilder();
                builder.append(RewardVideoAdapter2.this.toString());
                builder.append(StringDecoder.decode(""));
                TextHelper.appendParts(builder, adSource, "");
                TextHelper.appendAndLog(builder, posId, logTag);
                if (!adLoaded) {
                    adLoaded = true;
                    // eCPM, its level and the extra info are stored, and ecpmReported is set,
                    // before the listener hears of the load.
                    setEcpm(getRewardVideoAd(RewardVideoAdapter2.this).getECPM(),
                            getRewardVideoAd(RewardVideoAdapter2.this).getECPMLevel());
                    setExtraInfo(getRewardVideoAd(RewardVideoAdapter2.this).getExtraInfo());
                    ecpmReported = true;
                    if (getAdListener(RewardVideoAdapter2.this) != null) {
                        getAdListener(RewardVideoAdapter2.this).onAdLoaded();
                    }
                }
            }

            @Override
            public void onVideoCached() {
                Logger.log(logTag, RewardVideoAdapter2.this.toString() + StringDecoder.decode(""));
            }

            @Override
            public void onADShow() {
                StringBuilder builder = new StringBuilder();
                builder.append(RewardVideoAdapter2.this.toString());
                builder.append(StringDecoder.decode(""));
                TextHelper.appendParts(builder, adSource, "");
                Logger.log(getLogTag(RewardVideoAdapter2.this),
                        builder.append(getPosId(RewardVideoAdapter2.this)).toString());

                // Records on statsTracker whether show cached reportParams under this adapter's
                // key, along with the result of consuming the cache entry, before the show
                // listener is told.
                boolean cached = AdCacheManager.getInstance().isCached(getPositionKey(RewardVideoAdapter2.this));
                statsTracker.setCached(cached);
                boolean shown = AdCacheManager.getInstance().consume(StringDecoder.decode(""), statsTracker.getCacheKey());
                statsTracker.setShown(shown);

                if (getShowListener(RewardVideoAdapter2.this) != null) {
                    getShowListener(RewardVideoAdapter2.this).onAdShowed();
                }


            }

            @Override
            public void onADExpose() {
                StringBuilder builder = new StringBuilder();
                builder.append(RewardVideoAdapter2.this.toString());
                builder.append(StringDecoder.decode(""));
                TextHelper.appendParts(builder, adSource, "");
                TextHelper.appendAndLog(builder, posId, logTag);
            }

            @Override
            public void onReward(Map<String, Object> map) {
                Logger.log(logTag, RewardVideoAdapter2.this.toString() + StringDecoder.decode(""));
                // The value taken from the reward map is only logged; adListener is told of the
                // reward without it.
                Object obj = map.get(StringDecoder.decode(""));
                Logger.log(logTag, RewardVideoAdapter2.this.toString() + obj);
                if (adListener != null) {
                    adListener.onStimulateSuccess();
                }

            }

            @Override
            public void onADClick() {
                Logger.log(logTag, StringDecoder.decode(""));
                // getAdListener and getRewardListener both return adListener, so this check covers
                // the call below. The last cache id is stored on statsTracker before the click is
                // reported.
                if (getAdListener(RewardVideoAdapter2.this) != null) {
                    getStatsTracker(RewardVideoAdapter2.this).setCacheId(AdCacheManager.getInstance().getLastCacheId());
                    getRewardListener(RewardVideoAdapter2.this).onAdClicked();
                }

            }

            @Override
            public void onVideoComplete() {
                Logger.log(logTag, RewardVideoAdapter2.this.toString() + StringDecoder.decode(""));
                // getFinishListener returns the same adListener that is checked here.
                if (adListener != null) {
                    getFinishListener(RewardVideoAdapter2.this).onVideoFinish();
                }
            }

            @Override
            public void onADClose() {
                Logger.log(logTag, RewardVideoAdapter2.this.toString() + StringDecoder.decode(""));
                if (adListener != null) {
                    // onRewardFinish is reported before onAdClosed, and the cache id is updated
                    // between the two calls.
                    adListener.onRewardFinish();
                    statsTracker.setCacheId(AdCacheManager.getInstance().getLastCacheId());
                    adListener.onAdClosed();
                }

            }

            @Override
            public void onError(AdError adError) {
                // 500 and an empty message are fallbacks for the log line only; a null adError is
                // logged and triggers no callback.
                int errorCode = 500;
                String errorMessage = "";
                if (adError != null) {
                    errorCode = adError.getErrorCode();
                    errorMessage = adError.getErrorMsg();
                }

                StringBuilder builder = new StringBuilder();
                builder.append(RewardVideoAdapter2.this.toString());
                builder.append(StringDecoder.decode(""));
                TextHelper.appendParts(builder, adSource, "");
                Logger.log(logTag, builder.append(posId).append(StringDecoder.decode(""))
                        .append(errorMessage).toString());

                if (adError != null) {
                    // Before the first onADLoad the error counts as a load failure. After it, the
                    // error goes through reportErrorMessage and onLoadFailed instead.
                    if (!adLoaded) {
                        recordLoadResult("", 0, 3);
                        setLoadErrorInfo(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                        notifyLoadFailed();
                    } else {
                        AdCacheManager.getInstance().isCached(getPositionKey(RewardVideoAdapter2.this));
                        reportErrorMessage(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                        onLoadFailed(errorCode, errorMessage);
                    }
                }

            }
        };

        final Application application = this.application;
        final String appId = posId;
        final String userId = this.userId;
        Boolean mute = null;
        // volumeState 0 leaves mute null so that a constructor without a mute argument can be
        // picked, 1 unmutes, and any other value, such as 2 or -1, mutes.
        switch (volumeState) {
            case 0: {
                mute = null;
                break;
            }
            case 1: {
                mute = false;
                break;
            }
            default: {
                mute = true;
                break;
            }
        }
        RewardVideoAD rewardVideoAd;
        // With no userId, a null mute selects the constructor without a mute argument. With a
        // userId, a null mute is passed as true, so volumeState 0 together with a userId gives a
        // muted ad.
        if (TextUtils.isEmpty(userId)) {
            if (mute == null) {
                rewardVideoAd = new RewardVideoAD(application, appId, listener);
            } else {
                rewardVideoAd = new RewardVideoAD(application, appId, listener, mute);
            }
        } else {
            if (mute != null) {
                rewardVideoAd = new RewardVideoAD(application, appId, listener, mute, userId);
            } else {
                rewardVideoAd = new RewardVideoAD(application, appId, listener, true, userId);
            }
        }

        // Server-side verification options carry the server user id and custom data from
        // BaseAdLoader and are attached before loadAD starts the request.
        final String serverUserId = getServerUserId();
        final String customData = getCustomData();
        final ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder().setUserId(serverUserId).setCustomData(customData).build();
        rewardVideoAd.setServerSideVerificationOptions(options);
        // Stored in the field before loadAD, so callbacks that read it through getRewardVideoAd
        // see this ad.
        this.rewardVideoAd = rewardVideoAd;

        rewardVideoAd.loadAD();
    }

    /**
     * Static accessors let the anonymous listener reach instance fields; all four listener getters
     * return the same adListener.
     */
    public static AdListener2 getShowListener(RewardVideoAdapter2 rewardVideoAdapter2) {
        return rewardVideoAdapter2.adListener;
    }

    public static AdListener2 getFinishListener(RewardVideoAdapter2 rewardVideoAdapter2) {
        return rewardVideoAdapter2.adListener;
    }

    public static AdListener2 getAdListener(RewardVideoAdapter2 rewardVideoAdapter2) {
        return rewardVideoAdapter2.adListener;
    }

    public static String getPositionKey(RewardVideoAdapter2 rewardVideoAdapter2) {
        return rewardVideoAdapter2.positionKey;
    }


    public static AdListener2 getRewardListener(RewardVideoAdapter2 rewardVideoAdapter2) {
        return rewardVideoAdapter2.adListener;
    }

    public static RewardVideoAD getRewardVideoAd(RewardVideoAdapter2 rewardVideoAdapter2) {
        return rewardVideoAdapter2.rewardVideoAd;
    }

    public static String getPosId(RewardVideoAdapter2 rewardVideoAdapter2) {
        return rewardVideoAdapter2.posId;
    }

    public static String getLogTag(RewardVideoAdapter2 rewardVideoAdapter2) {
        return rewardVideoAdapter2.logTag;
    }

    public static AdResponse getStatsTracker(RewardVideoAdapter2 rewardVideoAdapter2) {
        return rewardVideoAdapter2.statsTracker;
    }
}
