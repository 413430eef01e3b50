/*
 * Wraps a Baidu SDK splash ad as an ad source. loadAd builds request parameters sized to the
 * screen in dp, creates a SplashAd with a listener, and starts loading. The listener logs SDK
 * events by slotId and relays them to the inherited listener. On cache success it records a
 * bidding price when bidding is enabled, and on presentation it reports a bidding win at the ad's
 * eCPM level. showAd places the ad in the container from AdContainerHolder, so loadAd has to run
 * first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.Toast;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * Splash ad source backed by the Baidu SDK's {@link SplashAd}.
 */
public class BaiduSplashAdapter extends BaseAdSource {

    /**
     * Assigned in loadAd and read by the listener callbacks, showAd, getAdObject and
     * reportBiddingFail; it stays null until loadAd runs.
     */
    public SplashAd splashAd;

    /**
     * All arguments go straight to BaseAdSource; this class sets no state of its own here.
     */
    public BaiduSplashAdapter(Context context, AdRequestConfig requestConfig, PositionConfigBean.PositionConfigItem item, AdListener2 listener, AdCallback adCallback, String slotId) {
        super(context, requestConfig, item, listener, adCallback, slotId);

    }

    @Override
    public void loadAd() {
        // Height and width come from the current configuration in dp, so a 360x800 dp screen
        // requests width 360 and height 800, read at load time.
        RequestParameters.Builder requestBuilder = createRequestBuilder()
                .setHeight(context.getResources().getConfiguration().screenHeightDp)
                .setWidth(context.getResources().getConfiguration().screenWidthDp)
                .addExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                .addExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                .addExtra(StringDecoder.decode(""), StringDecoder.decode(""));

        RequestParameters requestParams = requestBuilder.build();

        // The SDK gets the application context rather than the passed context, and the anonymous
        // listener reads splashAd through the field, so it sees the instance assigned on this
        // line.
        splashAd = new SplashAd(context.getApplicationContext(), placeId, requestParams, new SplashInteractionListener() {
            @Override
            public void onAdPresent() {
                for (int i = 0; i < 10; i++) {}
                Logger.logEvent(slotId, StringDecoder.decode(""));
                if (listener != null) {
                    for (int i = 0; i < 10; i++) {}
                    listener.onAdShowed();

                }


                // When the ad is presented, it is reported to the SDK as the bidding winner with
                // its own eCPM level as the price, after the source, place id and that level are
                // logged.
                if (splashAd != null) {
                    if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                    StringBuilder builder = new StringBuilder();
                    builder.append(StringDecoder.decode(""));
                    TextHelper.appendValue(adSource, builder, "");
                    if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                    TextHelper.appendText(builder, placeId, "");
                    Logger.logResult(slotId, builder.append(splashAd.getECPMLevel()).toString());
                    splashAd.biddingSuccess(splashAd.getECPMLevel());
                }
                if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
            }

            @Override
            public void onAdDismissed() {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
                // The dismissal is logged even when no listener is set, and it reaches the
                // listener as onAdClosed.
                Logger.logEvent(slotId, StringDecoder.decode(""));
                if (listener != null) {
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
                    listener.onAdClosed();
                }
                if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");

            }

            @Override
            public void onAdFailed(String message) {
                for (int i = 0; i < 10; i++) {}
                // The message is logged and passed to handleFailure, then onLoadFailure runs. In
                // this listener that is the only path that reports a failed load, because
                // onAdCacheFailed does nothing.
                TextHelper.appendDecodedAndLog("", new StringBuilder(), message, slotId);
                handleFailure(message);

                for (int i = 0; i < 10; i++) {}
                onLoadFailure();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");

            }

            @Override
            public void onAdClick() {
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                // The click is logged before onAdClicked, so the log entry exists even without a
                // listener.
                Logger.logEvent(slotId, StringDecoder.decode(""));
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                if (listener != null) {
                    for (int i = 0; i < 10; i++) {}
                    listener.onAdClicked();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
            }

            @Override
            public void onLpClosed() {
                for (int i = 0; i < 10; i++) {}
                // A closed landing page is only logged; nothing reaches the listener.
                Logger.logEvent(slotId, StringDecoder.decode(""));
                if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
            }

            @Override
            public void onAdCacheSuccess() {
                // Loading counts as done only when the ad is cached, not at onADLoaded. When
                // bidding is enabled, the SDK's eCPM level is converted by toPriceYuan and stored
                // with setBiddingPrice before onAdLoaded, so the price is set by the time the
                // listener sees the load.
                Logger.logEvent(slotId, StringDecoder.decode(""));
                if (isBiddingEnabled()) {
                    double ecpmLevel = toPriceYuan(splashAd.getECPMLevel());
                    setBiddingPrice(ecpmLevel);
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
                }
                if (listener != null) {
                    if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                    listener.onAdLoaded();
                }

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
            }

            @Override
            public void onAdCacheFailed() {
                // A failed cache neither logs nor notifies the listener.
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
            }

            @Override
            public void onADLoaded() {
                // Ignored; onAdCacheSuccess is where the load is signalled.
                for (int i = 0; i < 10; i++) {}
            }
        });
        // Loading starts here, and results arrive only through the listener above.
        splashAd.load();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
    }

    @Override
    public void destroyAd() {
        // Base cleanup runs first, then the SDK ad is released if loadAd has created one.
        super.destroyAd();
        if (splashAd != null) {
            splashAd.destroy();
        }
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }

    @Override
    public AdSourceType getAdSourceType() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
        // This adapter reports SPLASH in every case.
        return AdSourceType.SPLASH;
    }

    @Override
    public void showAd(Activity activity) {
        // Without a container there is nowhere to show the ad. The message is logged as a warning
        // and shown as a toast when AdConfigManager allows, and the method returns without calling
        // show.
        ViewGroup container = AdContainerHolder.getContainer();
        if (container == null) {
            String errorMessage = StringDecoder.decode("");
            Logger.logWarning(slotId, errorMessage);
            if (AdConfigManager.isToastEnabled()) {
                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
            }

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
            return;
        }

        // The container is fetched again here rather than reusing the local value checked above.
        splashAd.show(AdContainerHolder.getContainer());
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Reads the SDK's underlying ad object from the {@link SplashAd} by reflection.
     */
    @Override
    public Object getAdObject() throws Throwable {
        // getReflectField receives the reflection wrapper of splashAd, and a field is then read by
        // name from its result; any reflection error propagates to the caller as Throwable.
        Object reflectField = TextHelper.getReflectField("", ReflectUtils.reflect(splashAd)).field(StringDecoder.decode("")).get();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
        return reflectField;
    }

    @Override
    public void reportBiddingFail(AdLoader loader) {
        // Base handling runs first. The loss is reported to the SDK only when a SplashAd exists,
        // using the bidding tag and the parameters built from loader, and both are logged with the
        // source and place id beforehand.
        super.reportBiddingFail(loader);
        if (splashAd != null) {
            String biddingTag = getBiddingTag();
            HashMap<String, Object> biddingParams = buildBiddingParams(loader);
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode(""));
            TextHelper.appendValue(adSource, builder, "");
            Logger.logResult(slotId, builder.append(placeId).append(StringDecoder.decode("")).append(biddingTag)
                    .append(StringDecoder.decode("")).append(biddingParams.toString())
                    .toString());
            splashAd.biddingFail(biddingTag, biddingParams);
        }
        for (int i = 0; i < 10; i++) {}
    }
}
