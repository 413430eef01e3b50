/*
 * Loads a single native ad through TTAdNative for a bidding flow. The slot built by buildAdSlot6
 * is used both to fetch a bidding token and to load the ad. The first loaded ad is wrapped in a
 * NativeAdHolder, and destroy releases it before the base class cleans up.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class NativeAdLoader extends BiddingAdAdapter {
    public TTNativeAd nativeAd;


    public NativeAdLoader(Context context, AdRequestConfig adRequestConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 listener, AdCallback adCallback,
                          String codeId) {
        super(context, adRequestConfig, positionConfigItem, listener, adCallback, codeId);
    }


    /**
     * The slot asks for one native ad with an accepted image size of 600x257. A non-empty
     * bidPrice2 adds a bid value, and configureBuilder lets the base class apply its own settings
     * last.
     */
    public final AdSlot buildAdSlot6() {
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(1)
                .setAdCount(1);

        if (!TextUtils.isEmpty(bidPrice2)) {
            builder.withBid(bidPrice2);
        }
        configureBuilder(builder);

        AdSlot adSlot = builder.build();

        return adSlot;
    }

    @Override
    public void doLoadAd() {
        AdSlot adSlot = buildAdSlot6();
        TTAdNative ttAdNative = createAdNative2();
        ttAdNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                // The error text joins the numeric code and the SDK's message.
                onLoadFailed();
                onLoadError(TextHelper.newBuilderInt(code).append(StringDecoder.decode("")).append(message).toString());
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                // An empty result is reported as a failure instead of leaving nativeAd null.
                if (list.isEmpty()) {
                    onLoadFailed();
                    onLoadError(StringDecoder.decode(""));
                    return;
                }
                // Only the first ad is used, which matches the slot's ad count of 1. Media info is
                // applied and nativeAdData is set before listeners are told that the ad has
                // loaded.
                nativeAd = list.get(0);
                applyMediaInfo(nativeAd.getMediaExtraInfo());
                nativeAdData = new NativeAdHolder(nativeAd, listener, NativeAdLoader.this);
                Logger.debug(tag, StringDecoder.decode(""));
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    @Override
    public void show(Activity activity) {
        showBidAd();
    }

    @Override
    public String getRequestToken() {
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        AdSlot adSlot = buildAdSlot6();
        // Built from a fresh slot, so the token reflects the current bidPrice2 and the
        // configureBuilder settings.
        String biddingToken = ttAdManager.getBiddingToken(adSlot, false, 1);
        return biddingToken;
    }

    @Override
    public Object getExtraInfo() throws Throwable {
        return getNativeAdJson();
    }

    public JSONObject getNativeAdJson() throws Throwable {
        // Makes two reflective field reads from nativeAd, then a reflective method call; its
        // result must be a JSONObject, or the cast throws.
        return (JSONObject) TextHelper.callReflectMethod("",
                TextHelper.getReflectField("",
                        TextHelper.getReflectField("", ReflectUtils.reflect(nativeAd))));
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
    }
}
