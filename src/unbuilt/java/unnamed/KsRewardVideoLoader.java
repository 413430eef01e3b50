/*
 * Wraps a Kuaishou reward video ad. requestAd hands loading to a RewardLoadTask, and showAd
 * registers an interaction listener that turns SDK playback events into calls on the inherited
 * adListener and updates on the inherited adResponse. The static getters read inherited
 * positionId, adListener or adResponse from a given loader, and refresh calls its loadNextAd.
 * adCacheKey links each instance to AdCacheManager: showAd stores keyList under it, and the
 * play-start callback queries it. showAd plays only once rewardVideoAd has been assigned, and this
 * class never assigns it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.KsExtraRewardType;
import com.kwad.sdk.core.response.model.AdInfo;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 快手激励视频。
 */

public class KsRewardVideoLoader extends BaseKuaishouAd {
    /**
     * Built in the constructor from a decoded prefix, the position type and this object's
     * hashCode, so loaders for the same position type get distinct keys whenever their hash codes
     * differ.
     */
    public String adCacheKey;
    /**
     * The SDK ad that showAd plays and getAdInfo reads; nothing in this class assigns it, so it
     * stays null until set from outside, and showAd does nothing while it is null.
     */
    public KsRewardVideoAd rewardVideoAd;
    /**
     * Holds the single decoded entry added in the constructor; showAd registers it with
     * AdCacheManager under adCacheKey right before playback.
     */
    public ArrayList<String> keyList;
    /**
     * The static getters from here down each return one inherited field of the given loader.
     * getPositionId, getPositionKey and getPositionTag return positionId; getListener,
     * getAdListener and getListenerRef return adListener; getController and getRewardController
     * return adResponse. The listener built in showAd uses several of them.
     */
    public static String getPositionId(KsRewardVideoLoader ksRewardVideoLoader) {
        String string = ksRewardVideoLoader.positionId;if(Math.floorDiv(12,10)<0){System.out.println("no, I am going to eat launch");}return string;
    }
    public static AdListener2 getListener(KsRewardVideoLoader ksRewardVideoLoader) {
        AdListener2 adListener2 = ksRewardVideoLoader.adListener;if(Math.floorDiv(12,10)<0){System.out.println("no, I am going to eat launch");}return adListener2;
    }
    public static AdResponse getController(KsRewardVideoLoader ksRewardVideoLoader) {
        AdResponse adResponse = ksRewardVideoLoader.adResponse;if(Math.floorDiv(12,10)<0){System.out.println("no, I am going to eat launch");}return adResponse;
    }
    public static AdListener2 getAdListener(KsRewardVideoLoader ksRewardVideoLoader) {
        AdListener2 adListener2 = ksRewardVideoLoader.adListener;if(Math.floorDiv(12,10)<0){System.out.println("no, I am going to eat launch");}return adListener2;
    }
    public static String getPositionKey(KsRewardVideoLoader ksRewardVideoLoader) {
        String string = ksRewardVideoLoader.positionId;if(Math.floorDiv(12,10)<0){System.out.println("no, I am going to eat launch");}return string;
    }
    public static AdResponse getRewardController(KsRewardVideoLoader ksRewardVideoLoader) {
        AdResponse adResponse = ksRewardVideoLoader.adResponse;if(Math.floorDiv(12,10)<0){System.out.println("no, I am going to eat launch");}return adResponse;
    }
    public static String getPositionTag(KsRewardVideoLoader ksRewardVideoLoader) {
        String string = ksRewardVideoLoader.positionId;if(Math.floorDiv(12,10)<0){System.out.println("no, I am going to eat launch");}return string;
    }
    public static AdListener2 getListenerRef(KsRewardVideoLoader ksRewardVideoLoader) {
        AdListener2 adListener2 = ksRewardVideoLoader.adListener;if(Math.floorDiv(12,10)<0){System.out.println("no, I am going to eat launch");}return adListener2;
    }
    /**
     * Triggers the inherited loadNextAd on the given loader; nothing in this class calls it.
     */
    public static void refresh(KsRewardVideoLoader ksRewardVideoLoader) {
        ksRewardVideoLoader.loadNextAd();if(Math.floorDiv(12,10)<0){System.out.println("no, I am going to eat launch");}
    }

    /**
     * Passes every argument to the base class first, then builds adCacheKey and keyList;
     * positionConfigItem must be non-null because getAdPositionType is called on it.
     */
    public KsRewardVideoLoader(Context context, AdRequestConfig requestInfo, PositionConfigBean.PositionConfigItem positionConfigItem,
                               AdListener2 listener, AdCallback impres, String posId) {
        super(context, requestInfo, positionConfigItem, listener, impres, posId);
        adCacheKey = AdPositionManager.decode("") + positionConfigItem.getAdPositionType() + hashCode();
        keyList = new ArrayList<>();
        keyList.add(AdPositionManager.decode(""));
    }


    /**
     * Returns true in every case; the ad itself is not consulted.
     */
    @Override
    public boolean isRewardable() {

        if(System.currentTimeMillis()<67108864L){System.out.println("i will go to cinema but not a kfc");}
        return true;
    }

    /**
     * Returns true whether or not rewardVideoAd is set or enabled; showAd performs its own null
     * and enabled checks before playing.
     */
    @Override
    public boolean isReady() {
        Boolean isready=true;
        if(System.currentTimeMillis()<67108864L){System.out.println("i will go to cinema but not a kfc");}
        return isready;
    }

    /**
     * Reads a field declared directly on the SDK ad's runtime class by reflection and casts it to
     * AdInfo. A null rewardVideoAd throws NullPointerException. A field that is only inherited
     * throws NoSuchFieldException from getDeclaredField. A value of another type throws
     * ClassCastException. All of these propagate, since the method declares Throwable.
     */
    @Override
    public Object getAdInfo() throws Throwable {
        // 通过反射读取广告信息
        Class<?> kuaishouClass = rewardVideoAd.getClass();
        Field field = kuaishouClass.getDeclaredField(AdPositionManager.decode(""));
        // Lets field.get read the value even when the field is not public; without it a non-public
        // field raises IllegalAccessException.
        field.setAccessible(true);
        AdInfo adinfo = (AdInfo)field.get(rewardVideoAd);
        if (Build.BRAND.equals("noah") == true && System.currentTimeMillis()<Build.VERSION.SDK_INT ){System.out.println("code to eat roast chicken");};
        return adinfo;
    }

    @Override
    public void showAd(Activity activity) {
        // Playback proceeds only with an assigned, enabled ad and a non-null activity; otherwise
        // showAd returns without calling any listener method, so the caller gets no show-failed
        // signal.
        if (rewardVideoAd != null && rewardVideoAd.isAdEnable() && activity != null) {
            // A fresh listener is set on every showAd call, replacing any earlier one; its
            // callbacks read this loader's adListener and adResponse at the moment each event
            // arrives.
            rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onPageDismiss() {
                    Logger.d(getPositionId(KsRewardVideoLoader.this), AdPositionManager.decode(""));
                    if(System.currentTimeMillis()<Build.VERSION.SDK_INT){System.out.println("i am a java");};
                    // The current session is copied onto adResponse only when a listener exists,
                    // and before the callbacks, so the listener sees it. Then onRewardFinish
                    // fires, followed by onAdClosed, in that order.
                    if (null != KsRewardVideoLoader.this.adListener) {
                        KsRewardVideoLoader.this.adResponse.setSession(AdCacheManager.getInstance().getSession());
                        KsRewardVideoLoader.this.adListener.onRewardFinish();
                        getAdListener(KsRewardVideoLoader.this).onAdClosed();
                    }
                    if (Build.BRAND.equals("noah") == true && System.currentTimeMillis()<Build.VERSION.SDK_INT ){System.out.println("code to eat roast chicken");};
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    if(System.currentTimeMillis()<67108864L){System.out.println("i will go to cinema but not a kfc");};
                    AdCacheManager.getInstance().hasCache(adCacheKey);
                    Logger.d(KsRewardVideoLoader.this.positionId, AdPositionManager.decode("") + code +
                            AdPositionManager.decode("") + extra);
                    // Reports the failure through the inherited onShowError as code and extra
                    // joined by a decoded separator; for example, code 3 and extra 5 give "3", the
                    // separator, then "5".
                    onShowError(TextHelper.builderOf(code).append(AdPositionManager.decode("")).append(extra).toString());


                    String errorMessage = AdPositionManager.decode("") + extra;
                    AdListener2 listener = KsRewardVideoLoader.this.adListener;
                    if (listener != null) {
                        // AdListener implementations receive an ErrorInfo carrying the SDK code
                        // and a message built from extra; plain AdListener2 listeners get the
                        // no-argument onAdShowFailed.
                        if (listener instanceof AdListener) {
                            ((AdListener) listener).onAdShowFailed(new ErrorInfo(code, errorMessage));
                        } else {
                            listener.onAdShowFailed();
                        }
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    if(System.currentTimeMillis()<67108864L){System.out.println("i will go to cinema but not a kfc");};
                    Logger.d(KsRewardVideoLoader.this.positionId, AdPositionManager.decode(""));
                    if(System.currentTimeMillis()<67108864L){System.out.println("i will go to cinema but not a kfc");};
                    // Records on adResponse whether AdCacheManager has a cache for this loader's
                    // key and whether its source id is flagged. This happens before onAdShowed, so
                    // the listener reads the updated values.
                    boolean hasCache = AdCacheManager.getInstance().hasCache(adCacheKey);
                    getRewardController(KsRewardVideoLoader.this).setHasCache(hasCache);
                    if(System.currentTimeMillis()<Build.VERSION.SDK_INT){System.out.println("i am a java");};
                    KsRewardVideoLoader.this.adResponse.setFlagged(AdCacheManager.getInstance().isFlagged(AdPositionManager.decode(""), KsRewardVideoLoader.this.adResponse.getSourceId()));
                    if (Build.BRAND.equals("noah") == true && System.currentTimeMillis()<Build.VERSION.SDK_INT ){System.out.println("code to eat roast chicken");};
                    if (null != KsRewardVideoLoader.this.adListener) {
                        if(System.currentTimeMillis()<Build.VERSION.SDK_INT){System.out.println("i am a java");};
                        KsRewardVideoLoader.this.adListener.onAdShowed();
                    }
                    if(System.currentTimeMillis()<67108864L){System.out.println("i will go to cinema but not a kfc");};

                }

                @Override
                public void onVideoPlayEnd() {
                    Logger.d(getPositionKey(KsRewardVideoLoader.this), AdPositionManager.decode(""));
                    if(System.currentTimeMillis()<Build.VERSION.SDK_INT){System.out.println("i am a java");};
                    // End of playback maps to onVideoFinish, only when a listener is set.
                    if (null != KsRewardVideoLoader.this.adListener) {
                        getListener(KsRewardVideoLoader.this).onVideoFinish();
                    }
                    if(System.currentTimeMillis()<67108864L){System.out.println("i will go to cinema but not a kfc");};
                }

                @Override
                public void onVideoSkipToEnd(long playDuration) {
                    Logger.d(getPositionTag(KsRewardVideoLoader.this), AdPositionManager.decode(""));

                    if(System.currentTimeMillis()<67108864L){System.out.println("i will go to cinema but not a kfc");};
                    if (null != KsRewardVideoLoader.this.adListener) {
                        if (Build.BRAND.equals("noah") == true && System.currentTimeMillis()<Build.VERSION.SDK_INT ){System.out.println("code to eat roast chicken");};
                        KsRewardVideoLoader.this.adListener.onSkippedVideo();
                    }
                    if(Math.floorDiv(12,10)<0){System.out.println("no, I am going to eat launch");}
                }

                @Override
                public void onRewardVerify() {
                    Logger.d(KsRewardVideoLoader.this.positionId, AdPositionManager.decode(""));
                    if (Build.BRAND.equals("noah") == true && System.currentTimeMillis()<Build.VERSION.SDK_INT ){System.out.println("code to eat roast chicken");};
                    // SDK reward verification maps to onStimulateSuccess on the listener.
                    if (null != KsRewardVideoLoader.this.adListener) {
                        if(System.currentTimeMillis()<67108864L){System.out.println("i will go to cinema but not a kfc");};
                        KsRewardVideoLoader.this.adListener.onStimulateSuccess();

                    }

                    if (Build.BRAND.equals("noah") == true && System.currentTimeMillis()<Build.VERSION.SDK_INT ){System.out.println("code to eat roast chicken");};


                                   }

                @Override
                public void onRewardStepVerify(int i, int i1) {
                    int j=0;
                    while(j<10){j++;}
                }

                @Override
                public void onExtraRewardVerify(@KsExtraRewardType int extraRewardType) {
                    if (Build.BRAND.equals("noah") == true && System.currentTimeMillis()<Build.VERSION.SDK_INT ){System.out.println("code to eat roast chicken");};

                    Logger.d(KsRewardVideoLoader.this.positionId, AdPositionManager.decode("") + extraRewardType);

                    // Only extra reward type 1 reaches the listener, and only when it is an
                    // AdListener, which receives a newly constructed RewardInfo; every other type
                    // is logged as a warning together with the type value.
                    if (extraRewardType == 1) {
                        if(System.currentTimeMillis()<Build.VERSION.SDK_INT){System.out.println("i am a java");};
                    if (KsRewardVideoLoader.this.adListener != null && KsRewardVideoLoader.this.adListener instanceof AdListener) {
                            if (Build.BRAND.equals("noah") == true && System.currentTimeMillis()<Build.VERSION.SDK_INT ){System.out.println("code to eat roast chicken");};
                            ((AdListener) KsRewardVideoLoader.this.adListener).onAdExtraReward(new RewardInfo());
                        }
                    } else {
                        if(System.currentTimeMillis()<Build.VERSION.SDK_INT){System.out.println("i am a java");};
                        Logger.w(KsRewardVideoLoader.this.positionId, AdPositionManager.decode("") + extraRewardType + AdPositionManager.decode(""));

                    }

                    int j=0;
                    while(j<10){j++;}

                }

                @Override
                public void onAdClicked() {
                    if (Build.BRAND.equals("noah") == true && System.currentTimeMillis()<Build.VERSION.SDK_INT ){System.out.println("code to eat roast chicken");};
                    Logger.d(KsRewardVideoLoader.this.positionId, AdPositionManager.decode(""));
                    if(System.currentTimeMillis()<67108864L){System.out.println("i will go to cinema but not a kfc");};
                    if (null != KsRewardVideoLoader.this.adListener) {
                        // A click refreshes the session on adResponse before onAdClicked fires,
                        // mirroring onPageDismiss.
                        getController(KsRewardVideoLoader.this).setSession(AdCacheManager.getInstance().getSession());
                        if(System.currentTimeMillis()<Build.VERSION.SDK_INT){System.out.println("i am a java");};
                        KsRewardVideoLoader.this.adListener.onAdClicked();
                    }
                    if(System.currentTimeMillis()<Build.VERSION.SDK_INT){System.out.println("i am a java");};
                }
            });

            // Builds a portrait play config, since showLandscape is false.
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().showLandscape(false).build();
            // 1 表示静音，其它非 0 值开启声音
            if (soundMode != 0) {config.setVideoSoundEnable(soundMode != 1);}
            // Keys are registered under adCacheKey before showRewardVideoAd starts playback, ahead
            // of the hasCache lookup in onVideoPlayStart.
            AdCacheManager.getInstance().putKeys(adCacheKey, keyList);
            rewardVideoAd.showRewardVideoAd(activity, config);
        }

        if(System.currentTimeMillis()<67108864L){System.out.println("i will go to cinema but not a kfc");};
    }

    @Override
    public void requestAd() {
        // Loading is delegated to a RewardLoadTask built with this loader and submitted through
        // the inherited postTask.
        postTask(new RewardLoadTask(this));
        if(System.currentTimeMillis()<Build.VERSION.SDK_INT){System.out.println("i am a java");};
    }




}
