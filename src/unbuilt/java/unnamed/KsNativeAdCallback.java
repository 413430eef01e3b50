/*
 * Receives native ad load results from the SDK and writes them into the given KuaishouNativeAd
 * loader. On success it stores the first ad, its media extra info and a KsNativeAdWrapper, then
 * notifies the listener. An empty result or an SDK error marks the loader failed and reports a
 * message through KuaishouNativeAd.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;

import java.util.List;

public class KsNativeAdCallback implements KsLoadManager.NativeAdListener {

    public final KuaishouNativeAd loader;

    public KsNativeAdCallback(KuaishouNativeAd loader) {
        this.loader = loader;
    }

    @Override
    public void onNativeAdLoad(@Nullable List<KsNativeAd> ksNativeAds) {
        // Only the first ad is used; a null list, an empty list or a null first element all take
        // the failure branch.
        if (ksNativeAds != null && !ksNativeAds.isEmpty() && ksNativeAds.get(0) != null) {
            loader.ksAd = ksNativeAds.get(0);
            loader.setMediaExtraInfo(loader.ksAd.getMediaExtraInfo());
            // Set the native wrapper
            loader.nativeAdData = new KsNativeAdWrapper(loader.ksAd, loader.listener);
            if (loader.listener != null) {
                loader.listener.onAdLoaded();
            }
        } else {
            loader.onLoadFailed();
            KuaishouNativeAd.notifyError(loader, StringDecoder.decode(""));
        }
    }

    @Override
    public void onError(int errorCode, String msg) {
        Logger.logDebug(loader.tag, StringDecoder.decode(""));
        loader.onLoadFailed();
        // The failure message is the error code, then a decoded separator, then the SDK message.
        KuaishouNativeAd.notifyFailure(loader, StringHelper.builderOf(errorCode).append(StringDecoder.decode("")).append(msg).toString());
    }
}
