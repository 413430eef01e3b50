/*
 * Builds a loading strategy whose behaviour depends on which price mode AdSettings reports, and
 * composes a log prefix once in the constructor for reuse in every later log line. Price checks in
 * isPriceAcceptable drive three paths: whether onLoadStart and reportFailure step aside for a
 * ready, well-priced loader; whether linkLoaders finishes a loader quietly; or whether it reports
 * failure and moves on to the next loader. Showing ads, validity of results and loading the next
 * loader on demand are switched off by empty or constant-false overrides.
 */
package unnamed;

import android.app.Activity;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

public class AdLoadStrategy extends AdDisplayBase {
    public AdLoadStrategy(AdConfig config) {
        super(config);
        String str;
        // The prefix is normally fixed, but the price-limit branch replaces it, so only that mode
        // gets a different leading tag.
        String prefix = StringDecoder.decode("");
        // Modes are tested in this order, so if AdSettings reports several at once, the first true
        // flag picks the label; with none set the label stays empty.
        if (AdSettings.isDirectMode()) {
            str = StringDecoder.decode("");
        } else if (AdSettings.isPriceCapMode()) {
            str = StringDecoder.decode("");
        } else if (AdSettings.isMixedMode()) {
            str = StringDecoder.decode("");
        } else if (AdSettings.isPriceLimitMode()) {
            str = StringDecoder.decode("");
            prefix = StringDecoder.decode("");
        } else {
            str = "";
        }
        // Built once here, so the label reflects the mode at construction time, not a mode that
        // changes later.
        this.message = StringBuilderUtils.newBuilderWith(prefix).append(StringDecoder.decode("")).append(this.adType).append(StringDecoder.decode("")).append(config.getLabel()).append(StringDecoder.decode("")).append(this.placementId).append(StringDecoder.decode("")).append(str).append(StringDecoder.decode("")).toString();
    }

    @Override
    public void onLoadStart(AdLoader loader) {
        Logger.info(this.tag, this.message + StringDecoder.decode(""));
        // A loader that is non-null, ready or cached, and within the price rule short-circuits the
        // base start handling; only otherwise does super.onLoadStart run.
        if (isLoaderValid(loader) && isPriceAcceptable(loader)) {
            String str = this.tag;
            StringBuilder sb = new StringBuilder();
            StringBuilderUtils.appendDecoded(sb, this.message, "");
            StringBuilderUtils.appendDecoded(sb, loader.sourceName, "");
            Logger.warn(str, sb.append(loader.positionId).append(StringDecoder.decode("")).append(loader.getPrice()).append(StringDecoder.decode("")).toString());
            return;
        }
        super.onLoadStart(loader);
    }

    public final boolean isPriceAcceptable(AdLoader loader) {
        double price = loader.getPrice();
        Logger.debug(this.tag, this.message + StringDecoder.decode("") + price);
        boolean z = true;
        // Cap mode is checked before limit mode, so it wins when both flags are set; any other
        // mode rejects every price.
        if (!AdSettings.isPriceCapMode()) {
            if (!AdSettings.isPriceLimitMode()) {
                return false;
            }
            Double priceLimit = AdSettings.getPriceLimit();
            Logger.debug(this.tag, this.message + StringDecoder.decode("") + priceLimit);
            // Limit mode needs a strictly lower price and a non-null limit: with limit 3.0, a
            // price of 2.9 passes, while 3.0 or a missing limit fails.
            if (priceLimit == null || !(price < priceLimit.doubleValue())) {
                z = false;
            }
            return z;
        }
        // A missing cap becomes 0.0, so only prices at or below zero pass. With a cap of 5.0,
        // prices of 4.2 and 5.0 both pass, but 5.1 fails.
        double priceCap = AdSettings.getPriceCap() != null ? AdSettings.getPriceCap().doubleValue() : 0.0d;
        Logger.debug(this.tag, this.message + StringDecoder.decode("") + priceCap);
        if (!(price <= priceCap)) {
            z = false;
        }
        return z;
    }

    public final boolean isLoaderValid(AdLoader loader) {
        // Null-safe, so callers can pass a loader that may not exist; either readiness or a cache
        // counts.
        return loader != null && (loader.isReady() || loader.hasCache());
    }

    @Override
    public boolean hasValidResult() {
        return false;
    }

    @Override
    public void linkLoaders(AdLoader finishLoader, AdLoader nextLoader) {
        double price = finishLoader.getPrice();
        Logger.debug(this.tag, this.message + StringDecoder.decode(""));
        // Both branches mark the finished loader done with true. Only a price outside the rule
        // goes on to report failure and start the loader after it.
        if (isPriceAcceptable(finishLoader)) {
            if (AdSettings.isPriceCapMode()) {
                this.trace.append(StringDecoder.decode(""));
                StringBuilderUtils.appendAndLog(new StringBuilder(), this.message, "", this.tag);
            } else if (AdSettings.isPriceLimitMode()) {
                this.trace.append(StringDecoder.decode(""));
                String str = this.tag;
                StringBuilder sb = new StringBuilder();
                StringBuilderUtils.appendDecoded(sb, this.message, "");
                Logger.debug(str, sb.append(finishLoader.positionId).append(StringDecoder.decode("")).append(price).append(StringDecoder.decode("")).toString());
            }
            markLoaderDone(finishLoader, true);
            return;
        }
        this.trace.append(StringDecoder.decode(""));
        markLoaderDone(finishLoader, true);
        // On this path isPriceAcceptable was just false, so reportFailure always falls through to
        // AdSettings.handleFailure.
        reportFailure(this.slotKey, finishLoader);
        loadNextAfter(finishLoader);
    }

    @Override
    public void showAd(Activity activity, int showType) {
    }

    @Override
    public boolean tryLoadNext(AdLoader finishLoader) {
        return false;
    }

    @Override
    public void reportFailure(String slotKey, AdLoader loader) {
        Logger.info(this.tag, this.message + StringDecoder.decode(""));
        // Mirrors onLoadStart: a valid, well-priced loader is only logged, and the settings
        // failure handler is skipped.
        if (isLoaderValid(loader) && isPriceAcceptable(loader)) {
            String str = this.tag;
            StringBuilder sb = new StringBuilder();
            StringBuilderUtils.appendDecoded(sb, this.message, "");
            StringBuilderUtils.appendDecoded(sb, loader.sourceName, "");
            Logger.warn(str, sb.append(loader.positionId).append(StringDecoder.decode("")).append(loader.getPrice()).append(StringDecoder.decode("")).toString());
            return;
        }
        AdSettings.handleFailure(slotKey, loader);
    }
}
