/*
 * Loads a full-screen video ad through the TTAdNative SDK, keeps the loaded ad and its interaction
 * listener in fields, and shows the ad later. onLoadTimeout sends the load request. On success it
 * stores the ad, attaches download and interaction listeners and reports onAdLoaded. On error it
 * resets the load state and reports the code and message. showAd and the bidding info both need a
 * loaded ad, so they only work after a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

public class FullScreenVideoAdapter3 extends BiddingAdAdapter {
    /**
     * Null until onFullScreenVideoAdLoad assigns it, and it is replaced on each later successful
     * load.
     */
    public TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built in the load callback and set on the ad again in showAd.
     */
    public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public FullScreenVideoAdapter3(Context context, AdRequestConfig config, PositionConfigBean.PositionConfigItem configItem, AdListener2 adListener2, AdCallback adCallback, String providerType) {
        super(context, config, configItem, adListener2, adCallback, providerType);
    }

    @Override
    public boolean supportsBidding() {
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        // Does nothing when no ad has loaded yet or no activity is given.
        if (fullScreenVideoAd != null && activity != null) {
            // Reattaches the same listener instance that was set when the ad loaded, right before
            // display.
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            //弹出全屏视频广告，传入页面
            fullScreenVideoAd.showFullScreenVideoAd(activity);
        }
    }

    @Override
    public String getRequestToken() {
        // The token comes from the same slot settings that buildAdSlot supplies for the load, and
        // the true and 8 arguments go to the SDK unchanged.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(),true,8);

    }

    @Override
    public Object getBiddingInfo() throws Throwable {
        return reflectAdInfo();
    }

    public JSONObject reflectAdInfo() throws Throwable{
        // Reads two nested fields of the loaded ad object by reflection, calls a method on the
        // innermost value, and casts the result to JSONObject; any reflection failure propagates
        // as Throwable.
        return (JSONObject) TextHelper.callReflectMethod("",
                TextHelper.getReflectField("",
                        TextHelper.getReflectField("",
                                ReflectUtils.reflect(fullScreenVideoAd))));
    }

    @Override
    public void onLoadTimeout() {
        //step3:创建广告请求参数AdSlot
        //step4:请求广告，调用cp广告请求接口，重写回调方法
        createAdNative2().loadFullScreenVideoAd(buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            //该方法在获取广告失败时回调
            //onError中的code是错误码，message是错误信息
            @Override
            public void onError(int code, String message) {
                StringBuilder builder = new StringBuilder();
                builder.append(toString());
                builder.append(StringDecoder.decode(""));
                TextHelper.appendPair(builder, slotId, "");
                Logger.d(tag, builder.append(extra).append(StringDecoder.decode("")).append(code)
                        .append(StringDecoder.decode("")).append(message).toString());
                // resetLoadState runs before notifyError, so the reset is done before anyone hears
                // about the error.
                resetLoadState();
                // The error text starts with the numeric SDK code, then a separator, then the SDK
                // message.
                notifyError(TextHelper.newBuilderInt(code)
                        .append(StringDecoder.decode(""))
                        .append(message)
                        .toString());
            }

            //视频缓存回调
            @Override
            public void onFullScreenVideoCached() {
                Logger.i(tag,toString()+StringDecoder.decode(""));
            }

            // The overload that receives the ad does nothing; only the no-argument variant logs
            // caching.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd cpFullScreenVideoAd) {
            }

            //广告数据加载成功回调
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd cpFullScreenVideoAd) {
                StringBuilder builder = new StringBuilder();
                builder.append(toString());
                builder.append(StringDecoder.decode(""));
                TextHelper.appendPair(builder, slotId, "");
                TextHelper.appendAndLog(builder, extra, tag);
                //获取到广告实例，可以开始展示
                fullScreenVideoAd = cpFullScreenVideoAd;

                // The SDK's media extra info is passed on as soon as the ad is stored, before any
                // listener is attached.
                applyMediaInfo(fullScreenVideoAd.getMediaExtraInfo());

                fullScreenVideoAd.setDownloadListener(new DownloadListener2());

                //step5:设置全屏视频广告交互回调
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    //广告展示回调
                    @Override
                    public void onAdShow() {
                        StringBuilder showBuilder = new StringBuilder();
                        showBuilder.append(StringDecoder.decode(""));
                        TextHelper.appendPair(showBuilder, slotId, "");
                        TextHelper.appendAndLog(showBuilder, extra, tag);
                        // adListener may be null, so each interaction callback checks it before
                        // forwarding.
                        if (null != adListener) {
                            adListener.onAdShowed();
                        }
                        CacheManager cacheManager = CacheManager.getInstance(application);
                        // adCallback.onShow runs before the cache manager records the show.
                        if(adCallback!=null){
                            adCallback.onShow();
                        }
                        cacheManager.onAdShown();
                    }

                    //广告点击回调
                    @Override
                    public void onAdVideoBarClick() {
                        Logger.i(tag,StringDecoder.decode(""));
                        if (null != adListener) {
                            adListener.onAdClicked();
                        }
                    }

                    //广告关闭回调
                    @Override
                    public void onAdClose() {
                        Logger.i(tag,StringDecoder.decode(""));
                        if (null != adListener) {
                            // On close, onRewardFinish is reported before onAdClosed, so listeners
                            // see the reward end first.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }

                    //视频播放完毕回调
                    @Override
                    public void onVideoComplete() {
                        Logger.i(tag,StringDecoder.decode(""));
                        if (null != adListener) {
                            adListener.onVideoFinish();
                        }
                        // The cache manager records completion even when no adListener is set.
                        CacheManager.getInstance(application).onAdComplete();
                    }

                    //跳过视频回调
                    @Override
                    public void onSkippedVideo() {
                        Logger.i(tag,StringDecoder.decode(""));
                        if (null != adListener) {
                            adListener.onSkippedVideo();
                        }
                    }
                };
                //设置广告互动监听回调
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);

                // onAdLoaded fires only after the interaction listener is attached, so a caller
                // that shows the ad at once still gets interaction callbacks.
                if (null != adListener) {
                    adListener.onAdLoaded();
                }
            }
        });
    }
}
