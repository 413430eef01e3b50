/*
 * Wraps the SDK's unified full-screen interstitial ad behind the BaseAdLoader contract. loadAd
 * needs an activity. It builds a listener that turns SDK callbacks into AdListener2 calls, creates
 * the ad with or without a bid token, applies the video sound option and starts the load. When the
 * ad arrives, the listener records eCPM and extra info and sets loaded; only then does it attach a
 * media listener for video events. showAd, reportWin, reportLoss and destroy act on the created ad
 * and do nothing while it is null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.global.AdSourceType;

import org.json.JSONObject;

/**
 * Loads and shows GDT full-screen interstitial ads.
 */
public class GdtFullScreenAdLoader extends BaseAdLoader {
    // Interstitial 广告
    public UnifiedInterstitialAD interstitialAd;


    /**
     * All arguments go to the base loader; placementId is later passed to the SDK ad constructor.
     */
    public GdtFullScreenAdLoader(Context context, AdRequestConfig requestConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 listener, AdCallback adCallback, String placementId) {
        super(context, requestConfig, positionConfigItem, listener, adCallback, placementId);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void loadAd() {
        final Activity activity = getActivity();

        // Without an activity the load fails early: the failure is logged, the loader is marked
        // failed and the message is recorded before the method returns. No SDK ad is created on
        // this path.
        if (activity == null) {
            String errorMessage = StringDecoder.decode("");
            Logger.logDebug(tag, errorMessage);
            onLoadFailed();
            setErrorMessage(errorMessage);
            // The toast is shown only when the global ad config enables toasts; it combines a
            // decoded prefix, adName and the error message.
            if (AdConfigManager.getInstance().isToastEnabled()) {
                Toast.makeText(context, StringHelper.concat(new StringBuilder().append(StringDecoder.decode("")), adName, " ", errorMessage), Toast.LENGTH_SHORT).show();
            }
            return;
        }

        UnifiedInterstitialADListener adListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                // 广告数据加载成功回调
                Logger.logDebug(null, StringDecoder.decode(""));
                // Price data is captured before listener.onAdLoaded, so the listener can already
                // read the eCPM and level when it is notified.
                setEcpm(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                setExtraInfo(interstitialAd.getExtraInfo());
                // The qualified this is needed because the anonymous listener has no field of its
                // own named loaded.
                GdtFullScreenAdLoader.this.loaded = true;

                if (listener != null) {
                    listener.onAdLoaded();
                }

                // video ad callback
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        Logger.logDebug(null, StringDecoder.decode(""));
                    }

                    @Override
                    public void onVideoLoading() {
                    }

                    @Override
                    public void onVideoReady(long l) {
                        Logger.logDebug(null, StringDecoder.decode("") + l);
                    }

                    @Override
                    public void onVideoStart() {
                        Logger.logDebug(null, StringDecoder.decode(""));
                    }

                    @Override
                    public void onVideoPause() {
                        // 视频播放暂停
                    }

                    @Override
                    public void onVideoComplete() {
                        Logger.logDebug(null, StringDecoder.decode(""));
                        if (listener != null) {
                            // Video completion is reported to the listener as onVideoFinish.
                            listener.onVideoFinish();
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        // A null AdError yields only the decoded prefix; otherwise the SDK message
                        // and code are appended.
                        Logger.logDebug(null, StringDecoder.decode("") + (adError == null ? "" : (StringDecoder.decode("") + adError.getErrorMsg() + StringDecoder.decode("") + adError.getErrorCode())));
                    }

                    @Override
                    public void onVideoPageOpen() {
                        Logger.logDebug(null, StringDecoder.decode(""));
                    }

                    @Override
                    public void onVideoPageClose() {
                    }
                });
            }

            @Override
            public void onADExposure() {
                // 广告曝光的回调
                Logger.logDebug(null, StringDecoder.decode(""));
                if (listener != null) {
                    // An SDK exposure is reported as the ad being shown.
                    listener.onAdShowed();
                }
            }

            @Override
            public void onADClicked() {
                // 广告点击的回调
                Logger.logDebug(null, StringDecoder.decode(""));
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onADLeftApplication() {
                // 广告点击离开应用时的回调
            }

            @Override
            public void onADOpened() {
                // 广告打开弹出页的回调
            }

            @Override
            public void onADClosed() {
                Logger.logDebug(null, StringDecoder.decode(""));
                if (listener != null) {
                    // Closing sends onRewardFinish before onAdClosed, so the listener sees the
                    // finish before the close.
                    listener.onRewardFinish();
                    listener.onAdClosed();
                }
            }

            @Override
            public void onNoAD(AdError error) {
                // 广告加载失败的回调
                reportFailure("", 0, 3);
                Logger.logDebug(null, StringDecoder.decode("") + error.getErrorMsg());
                onLoadFailed();
                setErrorMessage(error.getErrorCode() + StringDecoder.decode("") + error.getErrorMsg());
            }

            @Override
            public void onRenderSuccess() {
                // 广告渲染成功回调
            }

            @Override
            public void onRenderFail() {
                // 广告渲染失败回调
            }

            @Override
            public void onVideoCached() {
                // 视频素材下载完成
                Logger.logDebug(null, StringDecoder.decode(""));
            }
        };

        Activity hostActivity = getActivity();
        // An empty or null bidToken uses the plain constructor; otherwise the bidding constructor
        // receives the token, with null in its fourth argument.
        if (TextUtils.isEmpty(bidToken)) {
            interstitialAd = new UnifiedInterstitialAD(hostActivity, placementId, adListener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(hostActivity, placementId, adListener, null, bidToken);
        }

        // Mode 0 keeps the SDK defaults; mode 1 mutes playback
        if (interstitialAd != null && videoMode != 0) {
            // One flag drives both the autoplay and the detail-page mute settings, so they always
            // match.
            boolean autoPlayMuted = videoMode == 1;
            VideoOption videoOption = new VideoOption.Builder()
                // 设置视频播放前是否有声音
                .setAutoPlayMuted(autoPlayMuted)
                .setDetailPageMuted(autoPlayMuted)
                .build();

            interstitialAd.setVideoOption(videoOption);
        }

        // The load only starts here. Success arrives in onADReceive and failure in onNoAD.
        interstitialAd.loadFullScreenAD();
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        if (interstitialAd != null) {
            interstitialAd.showFullScreenAD(activity);
        }
    }

    @Override
    public void destroy() {
        // Base cleanup runs first, then the SDK ad is released if one was created.
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    public void reportLoss(String winInfo, int price) {
        if (interstitialAd != null) {
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode(""));
            StringHelper.appendTo(sourceInfo, builder, "");
            // The log line joins the source info, placementId, winInfo and price. The same price
            // and winInfo are then passed to the SDK's loss notification.
            Logger.logInfo(tag, builder.append(placementId)
                    .append(StringDecoder.decode("")).append(winInfo)
                    .append(StringDecoder.decode("")).append(price).toString());
            interstitialAd.sendLossNotification(price, 1, winInfo);
        }
    }

    @Override
    public void reportWin() {
        if (interstitialAd != null) {
            // The win notification sends this loader's own price field.
            interstitialAd.sendWinNotification(price);
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        // The source type is fixed and does not depend on the loaded ad.
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    public Object getRawJson() throws Throwable {
        // Reads the ad's JSON data through the SDK's private fields
        Object o = ReflectionUtils.getFieldValue(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
        o = ReflectionUtils.getFieldValue(o, o.getClass(), StringDecoder.decode(""));
        o = ReflectionUtils.getFieldValue(o, o.getClass(), StringDecoder.decode(""));
        o = ReflectionUtils.getFieldValue(o, o.getClass(), StringDecoder.decode(""));
        return (JSONObject) ReflectionUtils.getFieldValue(o, o.getClass().getSuperclass(), StringDecoder.decode(""));
    }
}
