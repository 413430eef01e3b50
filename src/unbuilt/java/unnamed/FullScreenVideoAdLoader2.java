/*
 * Wraps the SDK's FullScreenVideoAd as an ad source. loadAd builds the ad with a callback object,
 * applies the request parameters and starts loading. The callbacks pass show, click, completion,
 * close, skip and failure events to the shared listener and to the base class's error handlers.
 * Loading counts as finished only when the video download succeeds, which is also when a bidding
 * price may be recorded. Bidding results go back to the SDK: a win is reported when the ad is
 * shown, and a loss through reportBiddingFail. show and getAdObject rely on loadAd having assigned
 * fullScreenAd.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.global.AdSourceType;

import java.util.HashMap;

public class FullScreenVideoAdLoader2 extends BaseAdSource {



    /**
     * Null until loadAd runs, and each loadAd call replaces it with a new SDK ad instance.
     */
    public FullScreenVideoAd fullScreenAd;



    public FullScreenVideoAdLoader2(Context context, AdRequestConfig adRequestConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 listener, AdCallback adCallback,
                                    String codeId) {
        super(context, adRequestConfig, positionConfigItem, listener, adCallback, codeId);
    }


    @Override
    public void loadAd() {
        fullScreenAd = new FullScreenVideoAd(context, codeId,
                new FullScreenVideoAd.FullScreenVideoAdListener() {

                    @Override
                    public void onAdShow() {
                        // 广告展示
                        Logger.debug(tag, StringDecoder.decode(""));
                        // listener may be null, so each callback checks it before forwarding an
                        // event.
                        if (listener != null) {
                            listener.onAdShowed();
                        }
                        // 上报竞价成功
                        if (fullScreenAd != null) {
                            StringBuilder builder = new StringBuilder();
                            builder.append(StringDecoder.decode(""));
                            TextHelper.appendSourceType(sourceConfig, builder, "");
                            Logger.info(tag, builder.append(codeId).append(StringDecoder.decode("")).append(fullScreenAd.getECPMLevel()).toString());
                            fullScreenAd.biddingSuccess(fullScreenAd.getECPMLevel());
                        }

                    }

                    @Override
                    public void onAdClick() {
                        Logger.debug(tag, StringDecoder.decode(""));
                        if (listener != null) {
                            listener.onAdClicked();
                        }
                    }

                    @Override
                    public void playCompletion() {
                        // 视频播放结束
                        Logger.debug(tag, StringDecoder.decode(""));
                        if (listener != null) {
                            listener.onVideoFinish();
                        }
                    }

                    @Override
                    public void onAdClose(float v) {
                        // 广告关闭
                        Logger.debug(tag, StringDecoder.decode(""));
                        if (listener != null) {
                            listener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoDownloadSuccess() {
                        // 视频下载成功
                        Logger.debug(tag, StringDecoder.decode(""));
                        // When bidding is on, the ECPM level is converted by convertPrice and
                        // stored with setWinPrice, so the price is already set before
                        // listener.onAdLoaded fires below.
                        if (isBiddingEnabled()) {
                            double price = convertPrice(fullScreenAd.getECPMLevel());
                            setWinPrice(price);
                        }

                        // The loaded event comes from here and not from onAdLoaded further down,
                        // which only logs. A listener therefore hears that the ad is ready only
                        // after its video has downloaded.
                        if (listener != null) {
                            listener.onAdLoaded();
                        }
                    }

                    @Override
                    public void onVideoDownloadFailed() {
                        // 视频下载失败
                        Logger.error(tag, StringDecoder.decode(""));
                        // Both failure paths record the message with onLoadError before they call
                        // onLoadFailed.
                        onLoadError(StringDecoder.decode(""));
                        onLoadFailed();
                    }

                    @Override
                    public void onAdFailed(String s) {
                        TextHelper.appendAndLog("", new StringBuilder(), s, tag);
                        onLoadError(s);
                        onLoadFailed();
                    }

                    @Override
                    public void onAdSkip(float v) {
                        // 用户点击了跳过
                        Logger.debug(tag, StringDecoder.decode(""));
                        if (listener != null) {
                            listener.onSkippedVideo();
                        }
                    }


                    @Override
                    public void onAdLoaded() {
                        // 广告数据加载成功
                        Logger.debug(tag, StringDecoder.decode(""));
                    }
                }, false);

        // The parameters have to be set before load() so that they apply to this request.
        fullScreenAd.setRequestParameters(createRequestBuilder().build());
        fullScreenAd.load();
    }


    @Override
    public void show(Activity activity) {
        // Needs a prior loadAd, because fullScreenAd is assigned there; the activity argument is
        // not passed on.
        fullScreenAd.show();
    }

    @Override
    public void reportBiddingFail(AdLoader adLoader) {
        // The base bookkeeping runs first. The SDK is told of the loss only if an ad was created,
        // and it receives the bid price and the per-loader info map from getBiddingInfo.
        super.reportBiddingFail(adLoader);
        if (fullScreenAd != null) {
            String bidPrice = getBidPrice();
            HashMap<String, Object> info = getBiddingInfo(adLoader);
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode(""));
            TextHelper.appendSourceType(sourceConfig, builder, "");
            Logger.info(tag, builder.append(codeId).append(StringDecoder.decode("")).append(bidPrice)
                    .append(StringDecoder.decode("")).append(info.toString()).toString());
            fullScreenAd.biddingFail(bidPrice, info);
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    public Object getAdObject() throws Throwable {
        // Makes two reflective lookups starting from fullScreenAd and returns the final field
        // value; any reflection failure propagates as a Throwable.
        return TextHelper.getReflectField("", ReflectUtils.reflect(fullScreenAd))
                .field(StringDecoder.decode("")).get();
    }
}
