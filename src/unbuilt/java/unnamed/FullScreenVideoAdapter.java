/*
 * Loads, shows and reports on a full-screen video ad from the TTAdSdk ad library. Loading starts
 * in onLoadTimeout, which builds a slot through buildAdSlot2 and requests the ad. On success, the
 * ad and a newly built interaction listener are kept in fields, and adListener is told the ad is
 * loaded. showAd later reattaches those listeners and displays the ad, so it needs a successful
 * load first. getRequestToken builds its bidding token from the same slot settings.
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

public class FullScreenVideoAdapter extends BiddingAdAdapter {

    /**
     * Set only when a load succeeds and null until then; showAd and getExtraInfo read it.
     */
    public TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Kept so that showAd can attach it to the ad again before it is displayed.
     */
    public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public FullScreenVideoAdapter(Context context, AdRequestConfig adRequestConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 listener, AdCallback adController, String adPositionId) {
        super(context, adRequestConfig, positionConfigItem, listener, adController, adPositionId);
    }

    @Override
    public void showAd(Activity activity) {
        // Before any successful load, or with no activity, the call does nothing.
        if (fullScreenVideoAd != null && activity != null) {
            // The listeners are set again on every show, each time with a new DownloadListener2.
            fullScreenVideoAd.setDownloadListener(new DownloadListener2());
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
    }

    @Override
    public boolean supportsPreload() {
        return true;
    }

    @Override
    public String getRequestToken() {
        // Uses buildAdSlot2, so the token carries the same code id, bid price and builder settings
        // as a real load.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot2(), true, 8);
    }

    @Override
    public Object getExtraInfo() throws Throwable {
        // Reads the extra info out of the loaded ad's internals by reflection
        JSONObject extraInfo = (JSONObject) Outline.reflectGet("",
                Outline.reflectField("",
                Outline.reflectField("", ReflectUtils.reflect(fullScreenVideoAd))));
        return extraInfo;
    }

    @Override
    public void onLoadTimeout() {
        // Each call starts a new request, and its result arrives later in the listener below.
        AdSlot slot = buildAdSlot2();
        createAdNative2().loadFullScreenVideoAd(slot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                StringBuilder builder = new StringBuilder();
                builder.append(toString());
                builder.append(StringDecoder.decode(""));
                Outline.appendAll(builder, adSourceName, "");
                Logger.logError(logTag, builder.append(codeId).append(StringDecoder.decode("")).append(i)
                        .append(StringDecoder.decode("")).append(s).toString());
                // The adapter is marked as failed first, and then the error code and message are
                // passed to reportError.
                markLoadFailed();
                reportError(Outline.newCodeBuilder(i).append(StringDecoder.decode("")).append(s).toString());
            }

            @Override
            public void onFullScreenVideoCached() {
                Logger.logInfo(logTag, toString() + StringDecoder.decode(""));
            }

            @Override
            public void onFullScreenVideoAdLoad(final TTFullScreenVideoAd ad) {
                StringBuilder builder = new StringBuilder();
                builder.append(toString());
                builder.append(StringDecoder.decode(""));
                Outline.appendAll(builder, adSourceName, "");
                Logger.logInfo(logTag, builder.append(codeId).toString());
                // Storing the ad here is what makes a later showAd and getExtraInfo work.
                fullScreenVideoAd = ad;
                applyMediaInfo(fullScreenVideoAd.getMediaExtraInfo());
                fullScreenVideoAd.setDownloadListener(new DownloadListener2());
                // Every successful load replaces the previous listener with a new one.
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    //广告展示
                    @Override
                    public void onAdShow() {
                        String tag = logTag;
                        StringBuilder showBuilder = new StringBuilder();
                        showBuilder.append(StringDecoder.decode(""));
                        Outline.appendAll(showBuilder, adSourceName, "");
                        Outline.appendAndLog(showBuilder, codeId, tag);
                        // With no adListener, only the forwarding is skipped; the cache manager
                        // still records the show.
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        AdCacheManager cacheManager = AdCacheManager.getInstance(application);
                        if (adCallback != null) {
                            adCallback.notifyShown();
                        }
                        // Recorded whether or not adCallback is present.
                        cacheManager.recordShow();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Logger.logInfo(logTag, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    //广告关闭
                    @Override
                    public void onAdClose() {
                        Logger.logInfo(logTag, StringDecoder.decode(""));
                        if (adListener != null) {
                            // The reward-finish event is always sent before the close event.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        Logger.logInfo(logTag, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // Recorded even when adListener is null.
                        AdCacheManager.getInstance(application).recordVideoComplete();
                    }

                    @Override
                    public void onSkippedVideo() {
                        Logger.logInfo(logTag, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }
                };
                // The listener is attached before onAdLoaded, so a caller that shows the ad right
                // away already has the events wired.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }


            @Override
            public void onFullScreenVideoCached(com.bytedance.sdk.openadsdk.TTFullScreenVideoAd ad) {

            }
        });
    }

    /**
     * Builds the request slot with a 500 by 500 accepted express size, deep links enabled and
     * orientation 1. The slot is then passed to configureBuilder before it is built.
     */
    public final AdSlot buildAdSlot2() {
        AdSlot.Builder mAdSlotBuilder = new AdSlot.Builder().setCodeId(codeId).setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true).setOrientation(1);
        // TextUtils.isEmpty is true for both null and "", so in either case no bid is attached.
        if (!TextUtils.isEmpty(bidPrice2)) {
            mAdSlotBuilder.withBid(bidPrice2);
        }
        configureBuilder(mAdSlotBuilder);
        return mAdSlotBuilder.build();
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }
}
