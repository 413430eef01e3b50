/*
 * Runs against its owner's ad waterfall to report the loader currently selected there and then
 * signal the load callback. When both the handler and a current loader exist, it appends several
 * debug entries to the handler: the source type, priority, weight, the handler's existing debug
 * text and the position id. It then logs the position id and calls onAdLoaded on the waterfall's
 * callback if one is set.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;

public final class AdLoadRunnable implements Runnable {
    public final AdChainController owner;

    public AdLoadRunnable(AdChainController adChainController) {
        this.owner = adChainController;
    }

    @Override
    public final void run() {
        AdWaterfall waterfall = this.owner;
        AdLoader takeNextLoader = waterfall.getCurrentLoader();
        XYAdHandler adHandler = waterfall.adHandler;
        // Both checks are needed: the handler receives the entries and the loader supplies every
        // value written, so the debug trail is skipped when either is absent.
        if (adHandler != null && takeNextLoader != null) {
            adHandler.appendDebugInfo(StringDecoder.decode("") + takeNextLoader.getAdSource().getSourceType());
            XYAdHandler adHandler1 = waterfall.adHandler;
            TextHelper.appendAndReport(new StringBuilder().append(StringDecoder.decode("")),
                    takeNextLoader.priority, adHandler1);
            XYAdHandler adHandler2 = waterfall.adHandler;
            TextHelper.appendAndReport(new StringBuilder().append(StringDecoder.decode("")),
                    takeNextLoader.weight, adHandler2);
            waterfall.adHandler.appendDebugInfo(StringDecoder.decode("") + waterfall.adHandler.getDebugInfo());
            waterfall.adHandler.appendDebugInfo(StringDecoder.decode("") + takeNextLoader.positionId);
        }
        // With no loader, an empty id is logged; string concatenation of a null would otherwise
        // print the text "null".
        String str = takeNextLoader != null ? takeNextLoader.positionId : "";
        Logger.log(waterfall.logTag,
                waterfall.logPrefix + StringDecoder.decode("") + str + StringDecoder.decode(""), false);
        // The callback fires whether or not a loader was found, so listeners must not assume a
        // loader is present.
        AdLoadCallback callback = waterfall.callback;
        if (callback != null) {
            callback.onAdLoaded();
        }
    }
}
