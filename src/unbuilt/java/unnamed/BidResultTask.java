/*
 * Applies a bid price to an ad chain controller on whatever thread runs it. The price always
 * becomes the controller's price floor. A fallback loader is then considered only when no load is
 * scheduled, parallel mode is off and all loaders are done. Every other case only logs.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.Objects;

public final class BidResultTask implements Runnable {
    public final AdChainController adSource;
    public final AdEvent bidResult;

    public BidResultTask(AdChainController adSource, AdEvent bidResult) {
        this.adSource = adSource;
        this.bidResult = bidResult;
    }

    @Override
    public final void run() {
        AdChainController controller = this.adSource;
        AdEvent event = this.bidResult;
        Objects.requireNonNull(controller);
        // The floor is set before any check, so it takes effect even on the branches that only
        // log.
        double price = event.price;
        controller.priceFloor = price;
        if (controller.loadScheduled) {
            Logger.log(controller.logPrefix, controller.logTag + StringDecoder.decode("") + price + StringDecoder.decode(""));
        } else if (controller.parallelMode) {
            Logger.log(controller.logPrefix, controller.logTag + StringDecoder.decode("") + price + StringDecoder.decode(""));
        } else if (!controller.areAllLoadersDone()) {
            Logger.log(controller.logPrefix, controller.logTag + StringDecoder.decode("") + price + StringDecoder.decode(""));
        } else {
            AdLoader loader = controller.findBestFallback();
            if (loader != null) {
                // A fallback is accepted only if its eCPM is at least the bid and the bid is
                // non-negative. For example, a bid of 2.5 keeps a loader at 3.0 but rejects one at
                // 2.0, and a bid of -1 rejects all. refreshChain runs after appendLoader.
                if (loader.getEcpm() >= price && price >= 0.0) {
                    Logger.log(controller.logPrefix, controller.logTag + StringDecoder.decode("") + price + StringDecoder.decode("") + loader.getEcpm() + StringDecoder.decode(""));
                    controller.appendLoader(loader);
                    controller.refreshChain();
                } else {
                    Logger.log(controller.logPrefix, controller.logTag + StringDecoder.decode("") + price + StringDecoder.decode("") + loader.getEcpm() + StringDecoder.decode(""));
                }
            } else {
                Logger.log(controller.logPrefix, controller.logTag + StringDecoder.decode("") + price + StringDecoder.decode(""));
            }
        }

    }
}
