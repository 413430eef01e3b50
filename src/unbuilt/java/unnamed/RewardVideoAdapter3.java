/*
 * Adapts a bytedance reward video ad to the bidding loader. onLoadTimeout requests an ad, the load
 * callback stores it in rewardVideoAd and wires an interaction listener, and showAd later plays it
 * on an Activity. Playback events from the SDK are forwarded to adListener and adCallback and
 * counted through AdManager. Show-time state is shared with AdCacheManager under adKey, which
 * showAd registers before playing so the show callback can look it up. callbackGuard, which
 * nothing here resets, lets a reward success through only once per adapter, and the static
 * accessors give the nested listeners the adapter's fields.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class RewardVideoAdapter3 extends BiddingAdAdapter {

    /**
     * Cache key for this adapter, built from a decoded prefix, the position type and this
     * instance's hashCode, so separate adapters for the same position type normally get separate
     * keys.
     */
    public String adKey;
    /**
     * Tags stored in AdCacheManager under adKey each time showAd runs; the constructor fills it
     * with a single decoded tag.
     */
    public ArrayList<String> tagList;
    /**
     * Starts false and is flipped to true by the first compareAndSet in onRewardArrived. Later
     * valid rewards then fail the compareAndSet and send no second success to the listener.
     */
    public final AtomicBoolean callbackGuard = new AtomicBoolean(false);

    /**
     * Takes all collaborators through the superclass. It then derives adKey and tagList, which
     * showAd and the show callback use to find this adapter's entry in AdCacheManager.
     */
    public RewardVideoAdapter3(Context context, AdRequestConfig adRequestConfig, PositionConfigBean.PositionConfigItem configItem, AdListener2 adListener, AdCallback adCallback, String pkgName) {
        super(context, adRequestConfig, configItem, adListener, adCallback, pkgName);
        // The hashCode suffix keeps two adapters with equal position types apart, for example type
        // 3 on two instances yields keys ending in 3 followed by each instance's own hash.
        adKey =  StringDecoder.decode("") + configItem.getAdPositionType() + hashCode();
        tagList =new ArrayList<>();
        tagList.add(StringDecoder.decode(""));

    }

    /**
     * Reports readiness as true on every call, whether or not rewardVideoAd has been loaded.
     * Callers that show must still rely on showAd's own null check.
     */
    @Override
    public boolean isReady() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return true;

    }

    /**
     * Plays the loaded ad only when both rewardVideoAd and activity are non-null; otherwise it
     * returns without showing or reporting anything.
     */
    @Override
    public void showAd(Activity activity) {
        if (rewardVideoAd != null && activity != null) {
            // Re-attaches the listener built in onRewardVideoAdLoad so playback callbacks reach
            // this adapter before the video starts.
            rewardVideoAd.setRewardAdInteractionListener(rewardListener);
            // Registers adKey with tagList before the video is shown, so that onAdShow's
            // isCachedAd(adKey) lookup finds an entry for this adapter.
            AdCacheManager.getInstance().put(adKey, tagList);
            rewardVideoAd.showRewardVideoAd(activity);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    /**
     * Holds the ad handed over by onRewardVideoAdLoad. It stays null until a load succeeds, and
     * showAd skips playing while it is null.
     */
    public TTRewardVideoAd rewardVideoAd;

    /**
     * Asks the SDK ad manager for a bidding token for the slot from buildAdSlot, passing true and
     * 7 through unchanged. The token string is returned as the SDK gives it.
     */
    @Override
    public String getRequestToken() {
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 7);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return biddingToken;
    }

    /**
     * Walks two reflected fields down from rewardVideoAd, whose names come from TextHelper, and
     * calls a reflected method on the inner object to get a JSONObject. Any reflection failure or
     * a result that is not a JSONObject propagates as the declared Throwable.
     */
    @Override
    public Object getAdInfo() throws Throwable {
        ReflectUtils reflect = ReflectUtils.reflect(rewardVideoAd);
        ReflectUtils outerField = TextHelper.getReflectField("", reflect);
        ReflectUtils innerField = TextHelper.getReflectField("", outerField);
        JSONObject info = (JSONObject) TextHelper.callReflectMethod("", innerField);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return info;
    }

    /**
     * Starts a reward video load with the loader from createAdNative2 and the slot from
     * buildAdSlot. The result arrives later, on either onError or onRewardVideoAdLoad of the
     * anonymous listener below.
     */
    @Override
    public void onLoadTimeout() {
        createAdNative2().loadRewardVideoAd(buildAdSlot(), new TTAdNative.RewardVideoAdListener() {
            // Load failure path: logs the class name, position, ad name, code and message, then
            // resets load state and reports the error.
            @Override
            public void onError(int code, String message) {
                String tag = logTag;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                StringBuilder builder = new StringBuilder();
                builder.append(RewardVideoAdapter3.this.getClass().getSimpleName());
                builder.append(StringDecoder.decode(""));
                TextHelper.appendText(builder, positionName, "");
                Logger.debug(tag, builder.append(adName).append(StringDecoder.decode("")).append(code).append(StringDecoder.decode("")).append(message).toString());
                // clearLoadState runs before reportError, so whatever reportError triggers already
                // sees the load as no longer in progress.
                clearLoadState();
                // The reported text is the numeric code, a decoded separator and the SDK message,
                // for example code 20001 with message "no fill" gives 20001, the separator, then
                // "no fill".
                reportError(TextHelper.newBuilder(code).append(StringDecoder.decode("")).append(message).toString());
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            // Load success path: stores the ad, applies its media extra info, sets a download
            // listener and builds the interaction listener. Only after all of that does it notify
            // adListener, so a listener that shows right away finds a fully wired ad.
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                String tag = logTag;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                StringBuilder builder = new StringBuilder();
                builder.append(RewardVideoAdapter3.this.getClass().getSimpleName());
                builder.append(StringDecoder.decode(""));
                TextHelper.appendText(builder, positionName, "");
                TextHelper.appendAndLog(builder, adName, tag);
                rewardVideoAd = ad;
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                // Reads media extra info from the stored ad, which is why rewardVideoAd is
                // assigned first.
                applyMediaInfo(rewardVideoAd.getMediaExtraInfo());
                rewardVideoAd.setDownloadListener(new DownloadListener2());
                setRewardListener(RewardVideoAdapter3.this, new TTRewardVideoAd.RewardAdInteractionListener() {
                    // Runs when the video appears: logs, then sets the response's cached flag from
                    // AdCacheManager for adKey and its shown flag from a tag match on the
                    // response's ad type.
                    @Override
                    public void onAdShow() {
                        String showTag = getLogTagShow(RewardVideoAdapter3.this);
                        StringBuilder showBuilder = new StringBuilder();
                        showBuilder.append(StringDecoder.decode(""));
                        TextHelper.appendText(showBuilder, positionName, "");
                        Logger.info(showTag, showBuilder.append(getAdName(RewardVideoAdapter3.this)).toString());
                        adResponse.setCached(AdCacheManager.getInstance().isCachedAd(adKey));
                    if(Build.BRAND .equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                                System.out.println("code to eat roast chicken");
                            }
                       adResponse.setShown(AdCacheManager.getInstance().matchTag(StringDecoder.decode(""),adResponse.getAdType()));
                        // The listener and callback are each null-checked, so a missing one is
                        // skipped. recordShow on AdManager is always counted, however.
                        if (adListener != null) {
                            if(Build.BRAND .equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                                System.out.println("code to eat roast chicken");
                            }
                            adListener.onAdShowed();
                        }
                        AdManager adManager = AdManager.getInstance(application);
                        if (adCallback != null) {
                            adCallback.onShow();
                        }
                        adManager.recordShow();
                        if(Build.BRAND .equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                                System.out.println("code to eat roast chicken");
                            }
                         }

                    // Forwards a click only when adListener is set, first loading the cached
                    // response into adResponse so the listener sees it.
                    @Override
                    public void onAdVideoBarClick() {
                        String clickTag = logTag;
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        Logger.info(clickTag, StringDecoder.decode(""));
                        if (getListenerOnClick(RewardVideoAdapter3.this) != null) {
                            adResponse.setResponse(AdCacheManager.getInstance().getCachedResponse());
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("i am a java");
                            }
                                                        // This runs only under the non-null check on the
                                                        // same adListener field made through
                                                        // getListenerOnClick.
                                                        adListener.onAdClicked();
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    // On close, the listener gets onRewardFinish before onAdClosed, and adResponse
                    // is refreshed from the cache between the two calls.
                    @Override
                    public void onAdClose() {
                        String closeTag = logTag;
                         if(Build.BRAND .equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                                System.out.println("code to eat roast chicken");
                            }
                        Logger.info(closeTag, RewardVideoAdapter3.this.getClass().getSimpleName() + StringDecoder.decode(""));
                        if (getListenerOnFinish(RewardVideoAdapter3.this) != null) {
                            adListener.onRewardFinish();
                            adResponse.setResponse(AdCacheManager.getInstance().getCachedResponse());
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                            adListener.onAdClosed();
                           
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    // Notifies the listener of video completion when adListener is set, then
                    // counts the completion in AdManager for the application taken from the
                    // adapter.
                    @Override
                    public void onVideoComplete() {
                        Logger.info(getLogTag(RewardVideoAdapter3.this), RewardVideoAdapter3.this.getClass().getSimpleName() + StringDecoder.decode(""));
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        if (adListener != null) {
                            getListenerOnVideoFinish(RewardVideoAdapter3.this).onVideoFinish();
                        }
                        AdManager.getInstance(getApplication(RewardVideoAdapter3.this)).recordVideoComplete();
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    // Playback error path: logs the class, position and ad name, counts it in
                    // AdManager, records an error message and tells the listener the show failed.
                    @Override
                    public void onVideoError() {
                        AdCacheManager.getInstance().isCachedAd(adKey);
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        String errorTag = logTag;
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        StringBuilder errorBuilder = new StringBuilder().append(RewardVideoAdapter3.this.getClass().getSimpleName())
                                .append(StringDecoder.decode(""))
                                .append(getPositionName(RewardVideoAdapter3.this)).append(StringDecoder.decode(""));
                        TextHelper.appendAndLog(errorBuilder, adName, errorTag);
                        AdManager.getInstance(application).recordVideoComplete();
                        // The error message is a decoded prefix plus a decoded suffix added only
                        // when rewardVideoAd exists and the current time is past its expiration
                        // timestamp. If the ad is null or still valid, the suffix is the empty
                        // literal.
                        setErrorMessage(new StringBuilder().append(StringDecoder.decode("")).append((rewardVideoAd != null && System.currentTimeMillis() > rewardVideoAd.getExpirationTimestamp()) ? StringDecoder.decode("") : "").toString());
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        AdLoader loader = RewardVideoAdapter3.this;
                        String failReason = StringDecoder.decode("");
                        AdListener2 listener = loader.adListener;
                        // An AdListener gets onAdShowFailed with an AdError2 carrying code -500
                        // and failReason. Any other AdListener2 gets the parameterless
                        // onAdShowFailed, and a null listener gets nothing.
                        if (listener != null) {
                            if (listener instanceof AdListener) {
                                ((AdListener) listener).onAdShowFailed(new AdError2(-500, failReason));
                            } else {
                                listener.onAdShowFailed();
                            }
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        if(Build.BRAND .equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                                System.out.println("code to eat roast chicken");
                            }
                      if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    // Reads error code, error message, reward name, amount and ratio from extras
                    // under decoded keys. extras is used without a null check, so the SDK must
                    // pass a non-null Bundle.
                    @Override
                    public void onRewardArrived(boolean rewardValid, int rewardType, Bundle extras) {

                        int errorCode = extras.getInt(StringDecoder.decode(""));

                        String errorMessage = extras.getString(StringDecoder.decode(""));

                        String rewardName = extras.getString(StringDecoder.decode(""));

                        int rewardAmount = extras.getInt(StringDecoder.decode(""));

                        float rewardRatio = extras.getFloat(StringDecoder.decode(""));
                        String rewardTag = logTag;
                        if(Build.BRAND .equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                                System.out.println("code to eat roast chicken");
                            }
                        StringBuilder rewardBuilder = new StringBuilder();
                        rewardBuilder.append(StringDecoder.decode(""));
                        rewardBuilder.append(rewardValid);
                        rewardBuilder.append(StringDecoder.decode(""));
                        rewardBuilder.append(rewardType);
                        rewardBuilder.append(StringDecoder.decode(""));
                        TextHelper.appendText(rewardBuilder, rewardName, "");
                        // Logs every reward arrival with its validity, type, name, amount and
                        // ratio before any branch decides what to report.
                        Logger.info(rewardTag, rewardBuilder.append(rewardAmount).append(StringDecoder.decode("")).append(rewardRatio).toString());
                        // An invalid reward is logged as an error and reported as onStimulateFail
                        // only to an AdListener; a plain AdListener2 hears nothing, and
                        // callbackGuard is left untouched.
                        if (!rewardValid) {
                            String failTag = logTag;
                            if(Build.BRAND .equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                                System.out.println("code to eat roast chicken");
                            }
                            StringBuilder failBuilder = new StringBuilder();
                            failBuilder.append(StringDecoder.decode(""));
                            TextHelper.appendNumber(failBuilder, errorCode, "");
                            Logger.error(failTag, failBuilder.append(errorMessage).toString());
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                            if (adListener instanceof AdListener) {
                                 if(Build.BRAND .equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                                System.out.println("code to eat roast chicken");
                            }
                                ((AdListener) adListener).onStimulateFail(new AdError2(errorCode, errorMessage));
                            }
                        } else if (rewardType == 0) {
                            String successTag = logTag;
                               if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                                }
                            StringBuilder successBuilder = new StringBuilder();
                            successBuilder.append(StringDecoder.decode(""));
                            TextHelper.appendText(successBuilder, rewardName, "");
                            Logger.warn(successTag, successBuilder.append(rewardAmount).toString());
                             if(Build.BRAND .equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                                System.out.println("code to eat roast chicken");
                                }
                       // The compareAndSet is evaluated only when adListener is non-null, so a
                       // valid reward arriving with no listener leaves the guard false. A later
                       // reward can still succeed once a listener is present.
                       if (adListener != null && getCallbackGuard(RewardVideoAdapter3.this).compareAndSet(false, true)) {
                                if(Build.BRAND .equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                                System.out.println("code to eat roast chicken");
                            }
                                getListenerOnShow(RewardVideoAdapter3.this).onStimulateSuccess();
                            }
                        } else if (adListener != null && getCallbackGuard(RewardVideoAdapter3.this).compareAndSet(false, true)) {
                             if(Build.BRAND .equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                                System.out.println("code to eat roast chicken");
                             }
                            adListener.onStimulateSuccess();
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }

                    }

                    // Only logs the verify flag; rewards are reported from onRewardArrived, not
                    // from here.
                    @Override
                    @Deprecated
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        Logger.warn(getLogTagVerify(RewardVideoAdapter3.this), StringDecoder.decode("") + rewardVerify);
                          if(Build.BRAND .equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                                System.out.println("code to eat roast chicken");
                        }
                    }

                    // Forwards a skip to adListener when one is set; nothing else changes.
                    @Override
                    public void onSkippedVideo() {
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        if(Build.BRAND .equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                                System.out.println("code to eat roast chicken");
                            }
                        }
                    });
                  // Attaches the listener just stored. showAd attaches the same field again before
                  // playing.
                  rewardVideoAd.setRewardAdInteractionListener(getRewardListener(RewardVideoAdapter3.this));
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                // onAdLoaded is the last step of the success path, after the ad, listeners and
                // media info are all in place.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            // Caching notices change no state; the ad counts as loaded once onRewardVideoAdLoad
            // has stored it.
            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Null until onRewardVideoAdLoad builds it. showAd passes this field to the ad, so showing
     * before a successful load attaches null.
     */
    public TTRewardVideoAd.RewardAdInteractionListener rewardListener;

    /**
     * Returns the adapter's stored interaction listener; used when the success path attaches it to
     * the freshly loaded ad.
     */
    public static TTRewardVideoAd.RewardAdInteractionListener getRewardListener(RewardVideoAdapter3 rewardVideoAdapter3) {
        TTRewardVideoAd.RewardAdInteractionListener listener = rewardVideoAdapter3.rewardListener;
     if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");

       }
        return listener;
    }

        /**
         * Returns the position name for the playback error log.
         */
        public static String getPositionName(RewardVideoAdapter3 rewardVideoAdapter3) {
        String name = rewardVideoAdapter3.positionName;
     if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");

       }
        return name;
    }

    /**
     * Returns adListener for the close callback's null check. The callback then calls the field
     * directly, so both read the same reference.
     */
    public static AdListener2 getListenerOnFinish(RewardVideoAdapter3 rewardVideoAdapter3) {
        AdListener2 listener = rewardVideoAdapter3.adListener;
  if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");

       }
        return listener;
    }

        public static AdListener2 getListenerOnVideoFinish(RewardVideoAdapter3 rewardVideoAdapter3) {
        AdListener2 listener = rewardVideoAdapter3.adListener;
     if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");

       }
        return listener;
    }
    
    
        /**
         * Returns adListener for the type 0 reward success call, which runs only after the caller
         * has checked the field for null.
         */
        public static AdListener2 getListenerOnShow(RewardVideoAdapter3 adapter) {
        AdListener2 listener = adapter.adListener;
     if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");

       }
        return listener;
    }


    /**
     * Returns the adapter's application, used to get the AdManager that counts video completions.
     */
    public static Application getApplication(RewardVideoAdapter3 adapter) {
        Application app = adapter.application;
     if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");

       }
        return app;
    }


    public static AdListener2 getListenerOnClick(RewardVideoAdapter3 insulateDex) {
        AdListener2 listener = insulateDex.adListener;
     if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");

       }
        return listener;
    }

    /**
     * Returns the shared guard itself, not a copy, so the compareAndSet in onRewardArrived changes
     * the adapter's own state.
     */
    public static AtomicBoolean getCallbackGuard(RewardVideoAdapter3 adapter) {
        AtomicBoolean guard = adapter.callbackGuard;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return guard;
    }



    public static String getLogTag(RewardVideoAdapter3 rewardVideoAdapter3) {
        String tag = rewardVideoAdapter3.logTag;
     if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");

       }
        return tag;
    }


    /**
     * Returns the loaded ad or null when no load has succeeded yet.
     */
    public static TTRewardVideoAd getRewardVideoAd(RewardVideoAdapter3 code) {
        TTRewardVideoAd ad = code.rewardVideoAd;
     if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return ad;
    }


    /**
     * Returns the log tag used by the show callback.
     */
    public static String getLogTagShow(RewardVideoAdapter3 rewardVideoAdapter3) {
        String tag = rewardVideoAdapter3.logTag;
             if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");

       }
        return tag;
    }

    /**
     * Returns the ad name appended to the show log line.
     */
    public static String getAdName(RewardVideoAdapter3 rewardVideoAdapter3) {
        String name = rewardVideoAdapter3.adName;
    if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");

       }
        return name;
    }

        /**
         * Stores the given listener in the adapter's rewardListener field and hands the same
         * object back, so a caller can store and use it in one expression.
         */
        public static TTRewardVideoAd.RewardAdInteractionListener setRewardListener(RewardVideoAdapter3 code, TTRewardVideoAd.RewardAdInteractionListener rewardVideoAdapter3) {
        TTRewardVideoAd.RewardAdInteractionListener listener = rewardVideoAdapter3;
        code.rewardListener = rewardVideoAdapter3;
            if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");

       }
        return listener;
    }
 
    /**
     * Returns the log tag used for the verify warning.
     */
    public static String getLogTagVerify(RewardVideoAdapter3 rewardVideoAdapter3) {
        String tag = rewardVideoAdapter3.logTag;
     if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");

       }
        return tag;
    }
}
