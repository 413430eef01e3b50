/*
 * Wraps a TTAdSdk full-screen video ad behind the BiddingAdAdapter contract. onLoadTimeout issues
 * the load. On success the ad is stored, its media info applied, and an interaction listener built
 * that forwards show, click, skip, completion and close events to adListener, adCallback and the
 * AdManager singleton. show later attaches the stored listeners and displays the ad, while release
 * drops the ad so further show calls do nothing. The ad and interactionListener fields are the
 * state shared between the load callback and show.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.global.AdSourceType;

import org.json.JSONObject;

// Full screen video ad adapter.

public class FullScreenVideoAdapter2 extends BiddingAdAdapter {

    /**
     * Null until a load succeeds and again after release; show and getMediaInfo both work on this
     * field.
     */
    public TTFullScreenVideoAd ad;
    /**
     * Built in the load-success callback and set on the ad there; show sets it on the ad again
     * before displaying.
     */
    public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    @Override
    public boolean isSupported() {
        // Always false, whatever the state of the loaded ad.
        return false;
    }

    public FullScreenVideoAdapter2(Context context, AdRequestConfig adRequestConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener, AdCallback callback, String thirdPartyPlacementId) {
        super(context, adRequestConfig, positionConfigItem, adListener, callback, thirdPartyPlacementId);
    }

    @Override
    public void show(Activity activity) {
        // Without a loaded ad or without an activity the call does nothing, and no listener is
        // notified.
        if (this.ad != null && activity != null) {
            // A new DownloadListener2 is set on every show, replacing the one set when the ad
            // loaded.
            this.ad.setDownloadListener(new DownloadListener2());
            this.ad.setFullScreenVideoAdInteractionListener(this.interactionListener);
            this.ad.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }

    }

    @Override
    public String getRequestToken() {
        // The token is requested for a slot built by the same buildAdSlot that the load uses.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(this.buildAdSlot(), true, 8);

        return biddingToken;
    }

    @Override
    public Object getMediaInfo() throws Throwable {
        // Reads a field of the ad by reflection, then a field of that value, then invokes a method
        // on the result and casts it to JSONObject; a result of another type throws
        // ClassCastException.
        JSONObject object = (JSONObject) TextHelper.callReflectMethod("",
                TextHelper.getReflectField("",
                        TextHelper.getReflectField("", ReflectUtils.reflect(this.ad))));

        return object;
    }

    @Override
    public void onLoadTimeout() {
        // Issues the full-screen ad load for the slot from buildAdSlot; all results arrive through
        // the anonymous listener below.
        this.createAdNative2().loadFullScreenVideoAd(this.buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                String logTag = FullScreenVideoAdapter2.this.logTag;
                StringBuilder builder = new StringBuilder();
                builder.append(this.toString());
                builder.append(StringDecoder.decode(""));
                TextHelper.appendTwo(builder, FullScreenVideoAdapter2.this.slotId, "");
                builder.append(FullScreenVideoAdapter2.this.adName);
                builder.append(StringDecoder.decode(""));
                builder.append(code);
                builder.append(StringDecoder.decode(""));
                builder.append(message);
                Logger.debug(logTag, builder.toString());
                // Failure is reported twice: first as a plain failure, then with the SDK error
                // code and message joined into one string.
                FullScreenVideoAdapter2.this.reportFailure();

                FullScreenVideoAdapter2.this.reportErrorMessage(TextHelper.newBuilderInt(code).append(StringDecoder.decode("")).append(message).toString());
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                String logTag = FullScreenVideoAdapter2.this.logTag;
                StringBuilder builder = new StringBuilder().append(this.toString())
                        .append(StringDecoder.decode(""))
                        .append(FullScreenVideoAdapter2.this.slotId).append(StringDecoder.decode(""));
                TextHelper.appendAndLogTwo(builder, FullScreenVideoAdapter2.this.adName, logTag);
                // Stored first because the following lines read the ad through the field, not
                // through the parameter.
                FullScreenVideoAdapter2.this.ad = ad;

                FullScreenVideoAdapter2.this.applyMediaInfo(FullScreenVideoAdapter2.this.ad.getMediaExtraInfo());

                FullScreenVideoAdapter2.this.ad.setDownloadListener(new DownloadListener2());
                // Created once per loaded ad and kept in the field so that show can attach it
                // again.
                FullScreenVideoAdapter2.this.interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        String logTag = FullScreenVideoAdapter2.this.logTag;
                        StringBuilder builder = new StringBuilder()
                                .append(StringDecoder.decode(""))
                                .append(FullScreenVideoAdapter2.this.slotId).append(StringDecoder.decode(""));
                        TextHelper.appendAndLogTwo(builder, FullScreenVideoAdapter2.this.adName, logTag);
                        // adListener and adCallback are each null-checked on their own, while
                        // AdManager is notified unconditionally and last.
                        if (FullScreenVideoAdapter2.this.adListener != null) {
                            FullScreenVideoAdapter2.this.adListener.onAdShowed();
                        }
                        AdManager adManager = AdManager.getInstance(FullScreenVideoAdapter2.this.appContext);
                        if (FullScreenVideoAdapter2.this.adCallback != null) {
                            FullScreenVideoAdapter2.this.adCallback.onShow();
                        }

                        adManager.onShown();
                    }



                    @Override
                    public void onAdVideoBarClick() {
                        String heart = FullScreenVideoAdapter2.this.logTag;
                        Logger.info(heart, StringDecoder.decode(""));
                        if (FullScreenVideoAdapter2.this.adListener != null) {
                            FullScreenVideoAdapter2.this.adListener.onAdClicked();
                        }

                    }

                    @Override
                    public void onAdClose() {
                        String cat = FullScreenVideoAdapter2.this.logTag;
                        Logger.info(cat, StringDecoder.decode(""));
                        if (FullScreenVideoAdapter2.this.adListener != null) {
                            // Reward completion is signalled on every close, before onAdClosed,
                            // with no check on whether the video was completed or skipped.
                            FullScreenVideoAdapter2.this.adListener.onRewardFinish();
                            FullScreenVideoAdapter2.this.adListener.onAdClosed();
                        }

                    }

                    @Override
                    public void onSkippedVideo() {
                        String cat = FullScreenVideoAdapter2.this.logTag;
                        Logger.info(cat, StringDecoder.decode(""));
                        if (FullScreenVideoAdapter2.this.adListener != null) {
                            FullScreenVideoAdapter2.this.adListener.onSkippedVideo();
                        }

                    }

                    @Override
                    public void onVideoComplete() {
                        String cat = FullScreenVideoAdapter2.this.logTag;
                        Logger.info(cat, StringDecoder.decode(""));
                        if (FullScreenVideoAdapter2.this.adListener != null) {
                            FullScreenVideoAdapter2.this.adListener.onVideoFinish();
                        }
                        // Like onAdShow, completion is also reported to AdManager whether or not
                        // adListener is set.
                        AdManager.getInstance(FullScreenVideoAdapter2.this.appContext).onVideoFinished();
                    }
                };
                FullScreenVideoAdapter2.this.ad.setFullScreenVideoAdInteractionListener(FullScreenVideoAdapter2.this.interactionListener);
                // onAdLoaded fires only after the listener is attached, so a listener that calls
                // show from here finds both fields set.
                if (FullScreenVideoAdapter2.this.adListener != null) {
                    FullScreenVideoAdapter2.this.adListener.onAdLoaded();
                }

            }

            @Override
            public void onFullScreenVideoCached() {
                String dog = FullScreenVideoAdapter2.this.logTag;
                Logger.info(dog, this.toString() + StringDecoder.decode(""));
            }

            // This overload, which carries the ad, does nothing; only the no-argument version
            // logs.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd p0) {
            }
        });
    }

    @Override
    public void release() {
        super.release();
        // Clearing the ad turns later show calls into no-ops; interactionListener is left as it
        // is.
        if (this.ad != null) {
            this.ad = null;
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        AdSourceType sourceType = AdSourceType.INTERACTION;
        return sourceType;
    }
}
