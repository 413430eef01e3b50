/*
 * Loads one feed ad through the TTAdNative API and wraps it for display. doLoad requests an ad
 * with the slot from buildAdSlot4. On success it keeps the first ad, wraps it in a NativeAdHolder,
 * applies its media info and notifies adListener. On error it logs, marks the load failed and
 * reports the code and message. getRequestToken builds the same kind of slot to get a bidding
 * token, and getAdInfo reads a JSONObject out of the loaded ad by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class FeedAdLoader extends BiddingAdAdapter {

    public TTFeedAd feedAd;

    public FeedAdLoader(Context context, AdRequestConfig adPlatformConfig, PositionConfigBean.PositionConfigItem positionConfigItem,
                        AdListener2 AdListener2, AdCallback callback, String posId) {
        super(context, adPlatformConfig, positionConfigItem, AdListener2, callback, posId);
        // Set before any slot is built, so buildAdSlot4 adds supportRenderControl to every slot,
        // the bidding-token slot included.
        renderControlEnabled = true;
    }

    @Override
    public String getRequestToken() {
        // Builds a fresh slot the same way doLoad does, so the token and the load share code id
        // and settings.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot4(), false, 5);
    }

    @Override
    public void doShow(Activity activity) {
        // The activity is not used; showing is left entirely to handleShow.
        handleShow();
    }

    @Override
    public void doLoad() {
        createAdNative2().loadFeedAd(buildAdSlot4(), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                StringBuilder builder = new StringBuilder();
                builder.append(TextDecoder.decode(""));
                TextHelper.appendWithSuffix(builder, adPositionId, "");
                Logger.log(logTag, builder.append(codeId).append(TextDecoder.decode("")).append(code)
                        .append(TextDecoder.decode("")).append(message).toString());
                loadFailed();
                // The reported text is the numeric code followed by the message, unlike the log
                // line, which also names the position and code id.
                reportError(TextHelper.builderOf(code).append(TextDecoder.decode("")).append(message).toString());

            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                Logger.log(logTag, TextDecoder.decode("") + adPositionId + TextDecoder.decode("") + codeId);
                // An empty result is treated like an error, so adListener is told of a load only
                // when an ad exists.
                if (ads.isEmpty()) {
                    loadFailed();
                    return;
                }
                // Only the first ad is used; the slot also asks for just one.
                feedAd = ads.get(0);
                nativeAd = new NativeAdHolder(feedAd, adListener, FeedAdLoader.this);
                applyMediaInfo(ads.get(0).getMediaExtraInfo());

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    public final AdSlot buildAdSlot4() {
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(640, 320)
                .setUserID(getUserId())
                .setMediaExtra(getMediaExtra())
                .setOrientation(1);
        // The hook runs before the render-control and bid settings, so those two are applied after
        // whatever it sets.
        configureBuilder(builder);
        if (renderControlEnabled) {
            builder.supportRenderControl();
        }
        // The bid is attached only when bidPrice2 holds text; otherwise the slot is a plain
        // request.
        if (!TextUtils.isEmpty(bidPrice2)) {
            builder.withBid(bidPrice2);
        }
        return builder.build();
    }

    @Override
    public Object getAdInfo() throws Throwable {
        // Follows three nested fields of feedAd by reflection and calls a method on the last one,
        // casting the result to JSONObject. If feedAd is null or any step fails, the error
        // propagates as a Throwable.
        JSONObject bidData = (JSONObject) TextHelper.callReflectMethod("",
                TextHelper.getReflectField("",
                        TextHelper.getReflectField("",
                                TextHelper.getReflectField("",
                                        ReflectUtils.reflect(feedAd)))));
        return bidData;
    }

    @Override
    public void destroy() {
        super.destroy();
        // Guarded so destroy can run before a load or twice; clearing the field drops the
        // reference to the destroyed ad.
        if (feedAd != null) {
            feedAd.destroy();
            feedAd = null;
        }
    }
}
