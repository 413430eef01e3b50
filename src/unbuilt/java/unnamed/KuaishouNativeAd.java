/*
 * Bidding-capable loader for a self-rendered native feed ad from the bundled ad SDK. loadAd only
 * installs a KuaishouNativeLoadListener, and both static helpers route a message to onLoadFailed.
 * Showing delegates to renderAd, and getRawAdData reads a private field of the SDK ad object by
 * reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;

/**
 * 快手自渲染信息流广告
 */
public class KuaishouNativeAd extends BaseKuaishouAd {

    /**
     * SDK ad object; getRawAdData throws NullPointerException while it is null.
     */
    public KsNativeAd ksAd;

    public KuaishouNativeAd(Context context, AdRequestConfig requestConfig,
                            PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 listener,
                            AdCallback callback, String appId) {
        super(context, requestConfig, positionConfigItem, listener, callback, appId);
    }

    @Override
    public boolean supportsBidding() {
        return true;
    }

    @Override
    public void loadAd() {
        setAdListener(new KuaishouNativeLoadListener(this));
    }

    public static void notifyError(KuaishouNativeAd ad, String message) {
        ad.onLoadFailed(message);
    }

    public static void notifyFailure(KuaishouNativeAd ad, String message) {
        ad.onLoadFailed(message);
    }

    @Override
    public void attachAndShow(Activity activity) {
        renderAd();
    }

    @Override
    public Object getRawAdData() throws Throwable{
        Class clazz = ksAd.getClass();
        // getDeclaredField sees only fields declared on the runtime class itself, not inherited
        // ones; a missing field throws NoSuchFieldException.
        Field field = clazz.getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        return (AdInfo)field.get(ksAd);
    }
}
