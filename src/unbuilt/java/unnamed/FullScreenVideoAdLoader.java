/*
 * Loads and shows a full-screen video ad from the bytedance openadsdk SDK on top of the bidding
 * adapter base. onLoadTimeout builds the slot with buildAdSlot3 and requests the ad. On success
 * the ad is stored in videoAd and interactionListener is built to pass show, click, close,
 * completion and skip events to eventListener, callback and AdManager. showAd needs videoAd, so it
 * does nothing until a load has succeeded, while getRequestToken builds the same slot to ask for a
 * bidding token.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.global.AdSourceType;

import org.json.JSONObject;

/**
 * 穿山甲全屏视频广告，按激励视频类型上报
 */

public class FullScreenVideoAdLoader extends BiddingAdAdapter {

    /**
     * Null until onFullScreenVideoAdLoad runs; showAd and buildJsonObject both read it.
     */
    public TTFullScreenVideoAd videoAd;
    /**
     * Created in the load callback and attached to the ad there, then attached again in showAd.
     */
    public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public FullScreenVideoAdLoader(Context context, AdRequestConfig config, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 eventListener, AdCallback callback, String sourceTag) {
        super(context, config, positionConfigItem, eventListener, callback, sourceTag);
    }

    /**
     * Shared by the load request and the bidding token, so both describe the same slot. A bid is
     * added only when bidPrice2 is non-empty, so null or "" skips withBid. configureBuilder runs
     * last, so any value it sets replaces the ones set here.
     */
    public final AdSlot buildAdSlot3() {
        AdSlot.Builder slotBuilder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(1);
        if (!TextUtils.isEmpty(bidPrice2)) {
            slotBuilder.withBid(bidPrice2);
        }
        configureBuilder(slotBuilder);
        return slotBuilder.build();
    }

    @Override
    public boolean isReady() {
        // Returns true whether or not an ad has loaded; only showAd checks videoAd for null.
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        // With no loaded ad or no activity the call returns quietly and sends no failure event.
        if (videoAd != null && activity != null) {
            // Listeners are attached again just before showing, so the ad shown uses the current
            // interactionListener.
            videoAd.setDownloadListener(new DownloadListener2());
            videoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            videoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
    }

    @Override
    public String getRequestToken() {
        // Builds a new slot on each call, so the token reflects bidPrice2 as it is at that moment.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot3(), true, 8);
    }

    @Override
    public Object getJsonData() throws Throwable {
        // Before a load has succeeded videoAd is null and the reflection in buildJsonObject
        // throws.
        return buildJsonObject();
    }

    @Override
    public void onLoadTimeout() {
        AdSlot adSlot = buildAdSlot3();
        TTAdNative adNative = createAdNative2();
        // The load result arrives only through this listener; nothing is returned to the caller.
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                String adTag;
                adTag = logTag;
                String msg = toString() + StringDecoder.decode("") + requestId + StringDecoder.decode("") + codeId
                        + StringDecoder.decode("") + code + StringDecoder.decode("") + message;
                AdLogger.error(adTag, msg);
                // Failure is signalled before the error text, built from code and message, is
                // reported.
                notifyLoadFailed();

                adTag = TextHelper.builderOf(code).append(StringDecoder.decode("")).append(message).toString();
                reportError(adTag);
            }

            @Override
            public void onFullScreenVideoCached() {
                // Only logs; the overload below that receives the ad does nothing.
                AdLogger.debug(logTag, toString() + StringDecoder.decode(""));
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                StringBuilder builder = new StringBuilder();
                builder.append(toString());
                builder.append(StringDecoder.decode(""));
                TextHelper.appendPair(builder, requestId, "");
                TextHelper.appendAndLog(builder, codeId, logTag);
                // Stored before applyMediaInfo reads the ad's extra media info.
                videoAd = ad;
                applyMediaInfo(videoAd.getMediaExtraInfo());

                videoAd.setDownloadListener(new DownloadListener2()); // 设置下载监听器
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() { //视频广告交互监听

                    @Override
                    public void onAdShow() {
                        StringBuilder msg = new StringBuilder();
                        msg.append(StringDecoder.decode(""));
                        TextHelper.appendPair(msg, requestId, "");
                        TextHelper.appendAndLog(msg, codeId, logTag);
                        // Each listener and callback is null-checked, so a missing one only skips
                        // its event.
                        if (eventListener != null) {
                            eventListener.onAdShowed();
                        }
                        AdManager adManager = AdManager.getInstance(appContext);
                        if (callback != null) {
                            callback.onAdShow();
                        }

                        // AdManager is told about the show after eventListener and callback have
                        // run.
                        adManager.onAdShown();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        AdLogger.debug(logTag, StringDecoder.decode(""));
                        if (eventListener != null) {
                            eventListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        AdLogger.debug(logTag, StringDecoder.decode(""));
                        if (eventListener != null) {
                            // onRewardFinish is always sent before onAdClosed, also after a skip,
                            // since nothing here records whether the video finished.
                            eventListener.onRewardFinish();
                            eventListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        AdLogger.debug(logTag, StringDecoder.decode(""));
                        if (eventListener != null) {
                            eventListener.onVideoFinish();
                        }
                        AdManager adManager = AdManager.getInstance(appContext);
                        // AdManager is told about completion after eventListener.
                        adManager.onComplete();

                    }

                    @Override
                    public void onSkippedVideo() {
                        AdLogger.debug(logTag, StringDecoder.decode(""));
                        if (eventListener != null) {
                            eventListener.onSkippedVideo();
                        }
                    }
                };

                videoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                // onAdLoaded fires only after interactionListener is set, so a show started from
                // it gets the listener.
                if (eventListener != null) {
                    eventListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    /**
     * The result is cast to JSONObject; a value of any other type throws ClassCastException.
     */
    public JSONObject buildJsonObject() throws Throwable {
        // Reads two nested fields of the loaded ad by reflection, then fetches the JSON from the innermost one
        return (JSONObject) TextHelper.callReflectMethod("",
                TextHelper.getReflectField("",
                        TextHelper.getReflectField("", ReflectUtils.reflect(videoAd))));
    }
}
