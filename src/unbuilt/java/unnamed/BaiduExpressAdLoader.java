/*
 * Loads one express feed ad through the ad SDK's native manager, renders it, and later attaches
 * its view to a shared container. startLoad sends the request. On success it keeps the first
 * response in expressResponse, records a price when bidding, wires the interaction listener and
 * calls render. Loaded is reported only after render succeeds. Every failure path (empty list,
 * load failure, no ad, render failure) records the error and calls loadNext so the next source can
 * try. showAd needs a stored ad that the SDK still reports as available, and reportBiddingFail
 * tells the SDK about a lost auction.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduExpressAdLoader extends BaseAdSource {

    /**
     * Built once in the constructor from codeId, so codeId must already be set by the superclass
     * constructor.
     */
    public final BaiduNativeManager nativeManager;

    /**
     * Holds the ad chosen in onNativeLoad and stays null until a load returns at least one ad;
     * showAd, reportBiddingFail and the interaction callbacks check it for null.
     */
    public ExpressResponse expressResponse;

    public BaiduExpressAdLoader(Context context, AdRequestConfig config, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener, AdCallback listener, String positionId) {
        super(context, config, positionConfigItem, adListener, listener, positionId);
        nativeManager = new BaiduNativeManager(context, this.codeId);
    }

    /**
     * 开始加载驱动方法
     */
    @Override
    public void startLoad() {

        // Request parameters come from the base-class builder; the listener below drives the rest
        // of the load asynchronously.
        RequestParameters requestParameters = createRequestBuilder().build();
        nativeManager.loadExpressAd(requestParameters, new BaiduNativeManager.ExpressAdListener() {

            @Override
            public void onNativeLoad(List<ExpressResponse> list) {
                Logger.info(logTag, StringDecoder.decode(""));
                // An empty result counts as a failure, so control passes to the next source
                // instead of reading index 0 of an empty list.
                if (list.size() == 0) {
                    String errorMsg = StringDecoder.decode("");
                    recordLoadFailure(errorMsg);
                    loadNext();
                    return;
                }

                // Only the first ad is kept; any others in the list are ignored.
                expressResponse = list.get(0);
                // In bidding mode the SDK's eCPM level string is turned into a number by parseEcpm
                // and stored as this source's bid.
                if (isBiddingMode()) {
                    double price = parseEcpm(expressResponse.getECPMLevel());
                    setBiddingEcpm(price);
                }
                expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                    @Override
                    public void onAdClick() {
                        Logger.debug(logTag, StringDecoder.decode(""));

                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdExposed() {
                        Logger.debug(logTag, StringDecoder.decode(""));

                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // On exposure the ad's own eCPM level is logged and reported back to the
                        // SDK as the winning price through biddingSuccess.
                        if (expressResponse != null) {
                            StringBuilder builder = new StringBuilder();
                            builder.append(StringDecoder.decode(""));
                            StringHelper.appendField(sourceName, builder, "");
                            StringHelper.appendText(builder, codeId, "");
                            Logger.trace(logTag, builder.append(expressResponse.getECPMLevel()).toString());
                            expressResponse.biddingSuccess(expressResponse.getECPMLevel());
                        }
                    }

                    @Override
                    public void onAdUnionClick() {
                        Logger.debug(logTag, StringDecoder.decode(""));
                    }

                    @Override
                    public void onAdRenderFail(View view, String reason, int errorCode) {
                        // A render failure is handled like a load failure: the code text and
                        // reason are joined into one message, recorded, and the next source is
                        // tried.
                        String errorMsg = StringHelper.concat("", StringHelper.codeText(errorCode), reason);
                        StringHelper.appendAndLog("", new StringBuilder(), errorMsg, logTag);
                        recordLoadFailure(errorMsg);
                        loadNext();
                    }

                    @Override
                    public void onAdRenderSuccess(View view, float width, float height) {
                        Logger.debug(logTag, StringDecoder.decode("") + width + StringDecoder.decode("") + height);

                        // Loaded is signalled here rather than in onNativeLoad, so listeners hear
                        // of it only once a rendered view exists.
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }
                });
                expressResponse.render();
            }

            @Override
            public void onNativeFail(int errorCode, String reason) {
                // A failed request joins the code text and reason, records them and moves on to
                // the next source.
                String errorMsg = StringHelper.concat("", StringHelper.codeText(errorCode), reason);
                StringHelper.appendAndLog("", new StringBuilder(), errorMsg, logTag);
                recordLoadFailure(errorMsg);
                loadNext();
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringHelper.logAndTime("", logTag);
            }

            @Override
            public void onVideoDownloadFailed() {
                Logger.info(logTag, StringDecoder.decode(""));
            }

            @Override
            public void onNoAd(int errorCode, String reason) {
                // No fill is handled the same way as a failed request.
                String errorMsg = StringHelper.concat("", StringHelper.codeText(errorCode), reason);
                StringHelper.appendAndLog("", new StringBuilder(), errorMsg, logTag);
                recordLoadFailure(errorMsg);
                loadNext();
            }

            @Override
            public void onLpClosed() {
                Logger.info(logTag, StringDecoder.decode(""));
            }
        });
    }

    @Override
    public void showAd(Activity activity) {
        // Shows only when an ad was stored and the SDK still reports it available; otherwise, or
        // when the container or ad view is null, the show fails with code -100.
        if ((null != expressResponse) && expressResponse.isAdAvailable()) {
            View adView = expressResponse.getExpressAdView();
            if (null != AdContainerHolder.getContainer() && null != adView) {
                ViewGroup.LayoutParams params;
                // Style type 41 gets three quarters of the screen width, for example 810 px on a
                // 1080 px wide screen, while every other style fills the parent width; height
                // always wraps content.
                if (expressResponse.getStyleType() == 41) {
                    params = new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth() * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                // The activity is bound before the view is added, so the ad's interactions run
                // against the activity passed to showAd.
                expressResponse.bindInteractionActivity(activity);
                AdContainerHolder.getContainer().addView(adView, params);
            } else {
                notifyShowFailed(-100, StringDecoder.decode(""));
            }
        } else {
            notifyShowFailed(-100, StringDecoder.decode(""));
        }
    }

    @Override
    public void reportBiddingFail(AdLoader otherAdResponse) {
        // The superclass runs first; the winning price and the extra data built from the other
        // response are then passed to the SDK's biddingFail, which is skipped when no ad was
        // loaded.
        super.reportBiddingFail(otherAdResponse);
        if (expressResponse != null) {
            String winBiddingPrice = getWinningPrice();
            HashMap<String, Object> biddingExtra = buildBiddingFailExtra(otherAdResponse);
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode(""));
            StringHelper.appendField(sourceName, builder, "");
            Logger.trace(logTag, builder.append(codeId).append(StringDecoder.decode("")).append(winBiddingPrice)
                    .append(StringDecoder.decode("")).append(biddingExtra.toString()).toString());

            expressResponse.biddingFail(winBiddingPrice, biddingExtra);
        }
    }

    @Override
    public boolean supportsBidding() {
        return true;
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    public Object getRawExpressAd() throws Throwable {
        // Reads a field of the response by reflection; any failure, including a null
        // expressResponse, propagates as the declared Throwable.
        Object ob = ReflectUtils.reflect(expressResponse).field(StringDecoder.decode("")).get();
        return ob;
    }
}
