/*
 * Reports a failed ad load for one chain: it tells the chain's ad handler first and then its
 * listener, and skips either one when it is null.
 */
package unnamed;

import com.xiang.yun.major.adcore.core.XYAdHandler;

public final class AdResultRunnable implements Runnable {
    public final AdLoaderChain adSession;

    @Override
    public final void run() {
        AdWaterfall tpInstance = this.adSession;
        XYAdHandler adHandler = tpInstance.adHandler;
        // Handler and listener are optional, and each is notified only if set.
        if (adHandler != null) {
            adHandler.notifyLoadFailed(StringDecoder.decode(""));
        }

        TextHelper.appendParts(new StringBuilder(),
                tpInstance.logTag, "", tpInstance.logPrefix, false);

        AdListener tpAdListener = tpInstance.callback;
        if (tpAdListener != null) {
            tpAdListener.onAdFailed(StringDecoder.decode(""));
        }
    }

    public AdResultRunnable(AdLoaderChain adLoaderChain) {
        this.adSession = adLoaderChain;
    }
}
