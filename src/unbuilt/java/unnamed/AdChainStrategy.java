/*
 * Runs one ad request as a chain of ad loaders that starts with a single loader as both head and
 * tail, and relays load and show outcomes to the listener in callback. The create factory builds
 * the chain and binds the loader to it. startRequest posts the load, and onLoaded or onLoaderReady
 * sends the finished loader to processLoader. processLoader records the result in loadSucceeded
 * and posts either a success runnable or a failure notice. showAd reads loadSucceeded and the
 * chain to pick the loader to show, and may swap in a replacement loader. hasValidResult and
 * fetchNextLoader read the same chain state through takeNextLoader, pollLoader, detachLoader and
 * appendLoader.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/**
 * Keeps its chain in the head, tail and trace fields of AdWaterfall. The flag loadSucceeded links
 * the load phase to the show phase: only processLoader and the abandon branches of showAd change
 * it.
 */
public class AdChainStrategy extends AdWaterfall {

    /**
     * adType and level are read after super(request) returns, so the tag holds whatever values the
     * superclass constructor left in them. The tag also carries request.getAdLevel() and a marker,
     * xyType.
     */
    public AdChainStrategy(AdRequest request) {
        super(request);
        String xyType = StringDecoder.decode("");
        // In debug mode a second decoded value replaces the marker, so debug tags differ from
        // release tags.
        if (AdSettings.isDebugMode()) {
            xyType = StringDecoder.decode("");
        }
        logTag = StringDecoder.decode("") + adType + StringDecoder.decode("") + request.getAdLevel()
                + StringDecoder.decode("") + level + StringDecoder.decode("") + xyType + StringDecoder.decode("");
    }

    /**
     * Reads callback once into a local, so the null check and the call use the same reference even
     * if the field changes. It is run only through AdExecutor, posted from processLoader when a
     * load fails.
     */
    private void notifyAdFailed() {
        BaseAdListener adListener2 = callback;
        if (adListener2 != null) {
            adListener2.onAdFailed(StringDecoder.decode(""));
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    /**
     * Head and tail start as the same loader, so a new strategy holds a one-element chain. When
     * the loader's current waterfall is missing or of another type, the loader is detached and
     * bound to this strategy. When it already belongs to an AdChainStrategy, the new strategy
     * points at it but the loader keeps reporting to its old waterfall.
     */
    public static AdChainStrategy create(AdRequest adRequest, AdLoader head) {
        AdChainStrategy strategy = new AdChainStrategy(adRequest);
        strategy.head = head;
        strategy.tail = head;
        AdWaterfall waterfall = head.waterfall;
        if (waterfall == null || !(waterfall instanceof AdChainStrategy)) {
            strategy.trace.append(StringDecoder.decode(""));
            // head and tail are assigned again after detachLoader, so the chain starts and ends at
            // this loader whatever detachLoader did to them. setWaterfall then routes the loader's
            // events to the new strategy.
            strategy.detachLoader(head, true);
            strategy.head = head;
            strategy.tail = head;
            head.setWaterfall(strategy);
        }
        for (int i = 0; i < 10; i++) {
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return strategy;
    }

    /**
     * Does nothing on an empty chain. Otherwise it sets loadSucceeded before posting either
     * outcome, so code run later on the executor, such as showAd, sees the final value. Both the
     * success runnable and the failure notice reach the listener after this method returns, not
     * during it.
     */
    public final void processLoader(AdLoader adLoader2) {
        if (isEmpty()) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        String targetMsg = "";
        int i = 0;
        if (adLoader2.loaded) {
            loadSucceeded = true;
            // The next loader is taken only to describe the show target in the log. If it is null,
            // targetMsg stays empty and the success path continues unchanged.
            AdLoader nextAdLoader = takeNextLoader();
            if (nextAdLoader != null) {
                StringBuilder sb = new StringBuilder();
                sb.append(StringDecoder.decode(""));
                TextHelper.appendDecoded(sb, nextAdLoader.sourceName, "");
                sb.append(nextAdLoader.positionId).append(StringDecoder.decode(""))
                        .append(nextAdLoader.getLoaderId())
                        .append(StringDecoder.decode(""));
                targetMsg = sb.toString();
            }

            // This log records the sortIndex and positionId of the loader that just finished, not
            // of the next loader.
            String cacheFrom = logPrefix;
            StringBuilder sb = new StringBuilder();
            TextHelper.appendDecoded(sb, logTag, "");
            TextHelper.appendNumber(sb, adLoader2.sortIndex, "");
            TextHelper.appendDecoded(sb, adLoader2.positionId, "");
            TextHelper.appendAndLogFlagTwo(sb, adLoader2.positionId, cacheFrom, false);

            String text = logPrefix;
            StringBuilder sb1 = new StringBuilder();
            sb1.append(this.logTag).append(StringDecoder.decode("")).append(targetMsg);
            Logger.log(text, sb1.toString(), false);
            AdExecutor.post(new AdLoadedRunnable(this));
        } else {
            loadSucceeded = false;
            AdExecutor.post(() -> notifyAdFailed());
        }

        for (; i < 10; i++) {
        }
    }

    /**
     * An empty chain returns without posting anything. Otherwise head is read directly, so a
     * non-empty chain must have a head. The actual load is done by StartLoadRunnable on the
     * executor, with the flag false.
     */
    @Override
    public void startRequest() {
        if (isEmpty()) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        String tag = this.logPrefix;
        StringBuilder sb = new StringBuilder();
        TextHelper.appendDecoded(sb, logTag, "");
        sb.append(head.positionId);
        Logger.logInfo(tag, sb.toString());
        AdExecutor.postWithFlag(new StartLoadRunnable(this), false);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Picks a loader and shows it, or reports a show failure with a code. The codes are -500 when
     * loading did not succeed, 509 when there is no loader, 506 in strict mode and 503 when a
     * dropped loader has no replacement. Example: loadSucceeded is true, and the taken loader is
     * unshown and fails isValid. In the non-experiment path, requestLoader then returns null and
     * isCacheValid is false, so that same loader is set up and shown.
     */
    @Override
    public void showAd(Activity activity, int i) {


        String tag = logPrefix;
        StringBuilder startLog = new StringBuilder();
        TextHelper.appendAndLogFlag(startLog, logTag, "", tag, false);


        int counter = 0;
        if (this.loadSucceeded) {
            AdLoader adLoader2 = takeNextLoader();


            String prefix;
            if (adLoader2 == null) {
                // If strict mode is on but no callback is set, control falls through to the 509
                // branch, which then sends nothing either.
                if (this.adHandler != null && this.adHandler.isStrictMode()) {
                    if (this.callback != null) {
                        this.callback.onAdShowFailed(new AdError2(506, StringDecoder.decode("")));
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                        return;
                    }
                }

                prefix = this.logPrefix;
                Logger.log(prefix, new StringBuilder().append(this.logTag).append(StringDecoder.decode("")).toString(), false);
                String message = StringDecoder.decode("");
                AdError2 error = new AdError2(509, message);
                if (this.callback != null) {
                    this.callback.onAdShowFailed(error);
                }

                for (; counter < 10; counter++) {
                }

            } else {
                adLoader2.setWaterfall(this);
                prefix = this.logPrefix;
                TextHelper.appendAndLogFlag(new StringBuilder(), logTag, "", prefix, false);
                // A loader is dropped when it was already shown or when AdLoaderUtil.isValid
                // returns true. suffix depends on which of the two held and is reused below as the
                // 503 error text.
                boolean shown = adLoader2.shown;
                boolean valid = AdLoaderUtil.isValid(adLoader2);

                if (shown || valid) {
                    String suffix = StringDecoder.decode(shown ? "" : "");
                    Logger.log(this.logPrefix, new StringBuilder().append(this.logTag).append(suffix).append(StringDecoder.decode("")).append(adLoader2.positionId).toString(), false);
                    this.detachLoader(adLoader2, true);
                    // The replacement is peeked with the same bidding flag as the dropped loader,
                    // so bidding and non-bidding loaders are not mixed.
                    AdLoader adLoader = this.peekLoader(adLoader2.isBidding(), true);
                    // 取到的仍是当前 loader 时不再递归展示
                    adLoader = adLoader == adLoader2 ? null : adLoader;

                    if (adLoader != null) {

                        prefix = this.logPrefix;
                        StringBuilder retryLog = new StringBuilder();
                        TextHelper.appendDecoded(retryLog, logTag, "");
                        TextHelper.appendAndLogFlagTwo(retryLog, adLoader.positionId, prefix, false);

                        // The replacement is moved onto the chain, and showAd runs again with the
                        // same activity and argument. The recursion stops once a peek returns
                        // nothing or a loader passes the shown and isValid checks. Its depth is
                        // bounded by how many loaders peekLoader keeps yielding.
                        trace.append(StringDecoder.decode(""));
                        detachLoader(adLoader2, false);
                        appendLoader(adLoader);
                        showAd(activity, i);
                    } else {
                        prefix = this.logPrefix;
                        TextHelper.appendAndLogFlag(new StringBuilder(), logTag, "", prefix, false);

                        // In strict mode with a callback, the loader is marked as failed and 506
                        // is sent. Otherwise the reason is built from suffix and 503 is sent.
                        if (this.adHandler != null && this.adHandler.isStrictMode() && this.callback != null) {
                            adLoader2.markShowFailed(StringDecoder.decode(""));
                            this.callback.onAdShowFailed(new AdError2(506, StringDecoder.decode("")));
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                            return;
                        }

                        String reason = new StringBuilder().append(StringDecoder.decode("")).append(suffix).toString();
                        adLoader2.markShowFailed(reason);
                        AdError2 error = new AdError2(503, suffix);
                        if (this.callback != null) {
                            this.callback.onAdShowFailed(error);
                        }
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }


                String debugPrefix = this.logPrefix;
                StringBuilder debugLog = new StringBuilder();
                TextHelper.appendDecoded(debugLog, logTag, "");
                Logger.logDebug(debugPrefix, debugLog.append(adLoader2.positionId).toString());
                // hasCache is passed on, so both selection paths below can take the cached state
                // into account when offering another loader.
                boolean hasCache = AdLoadCache.hasCachedAd(adLoader2);
                if (!experimentMode) {
                    // requestLoader may offer a loader to show instead of the current one. The
                    // current one is detached but, if not already cached, is stored in adHandler
                    // under handlerKey, and the cache is refreshed, so it stays available.
                    AdLoader otherLoader = this.requestLoader(adLoader2, hasCache);
                    if (otherLoader != null) {
                        this.trace.append(StringDecoder.decode(""));
                        this.detachLoader(adLoader2, true);
                        this.appendLoader(otherLoader);
                        if (!adLoader2.isCached()) {
                            String handlerKey = this.handlerKey;
                            this.adHandler.putCache(handlerKey, adLoader2);
                            this.adHandler.refreshCache(this.handlerKey);
                        }

                        String switchPrefix = this.logPrefix;
                        StringBuilder switchLog = new StringBuilder();
                        switchLog.append(logTag).append(StringDecoder.decode(""));
                        switchLog.append(otherLoader.getInfo());
                        switchLog.append(StringDecoder.decode(""));
                        switchLog.append(adLoader2.getInfo());
                        switchLog.append(StringDecoder.decode(""));
                        Logger.logDebug(switchPrefix, switchLog.toString());
                        adLoader2 = otherLoader;
                    } else if (AdLoadCache.isCacheValid(adLoader2)) {
                        StringDecoder.decode("");
                        Logger.logWarn(this.logPrefix, new StringBuilder().append(this.logTag).append(StringDecoder.decode("")).toString());
                        if (adLoader2.isCached()) {
                            Logger.logDebug(this.logPrefix, new StringBuilder().append(this.logTag).append(StringDecoder.decode("")).toString());
                            adLoader2.clearCache();
                        }

                        AdReporter.report(adLoader2.getStatisticsAdBean(), 1);
                        this.loadSucceeded = false;
                        AdListener2 listener = this.callback;
                        if (listener != null) {
                            String message = StringDecoder.decode("");
                            listener.onAdShowFailed(new AdError2(-500, message));
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return;
                    } else {
                        // With no replacement and isCacheValid false, only a log line is written
                        // and the current loader goes on to be shown.
                        String fallbackPrefix = this.logPrefix;
                        TextHelper.appendAndLogPlain(new StringBuilder(), logTag, "", fallbackPrefix);
                    }
                } else {

                    // In experiment mode selection is left to selectLoader. Index 0 of the
                    // returned pair is the loader to show, or null; index 1 is a fallback that is
                    // only passed to the logging call below.
                    AdLoader[] pair = AdLoaderHelper.Helper.selectLoader(adType, adHandler, adLoader2, hasCache, false);
                    AdLoader adLoader = pair[0];
                    AdLoader finalBackLoader = pair[1];

                    if (adLoader != null) {
                        // The cache is cleared before the swap. isCached is read again on the next
                        // lines, so the decision to store the loader in adHandler sees its state
                        // after clearing.
                        if (adLoader2.isCached()) {
                            adLoader2.clearCache();
                        }
                        trace.append(StringDecoder.decode(""));
                        detachLoader(adLoader2, true);
                        appendLoader(adLoader);
                        if (!adLoader2.isCached()) {
                            String handlerKey = this.handlerKey;
                            this.adHandler.putCache(handlerKey, adLoader2);
                            this.adHandler.refreshCache(this.handlerKey);
                        }

                        // The statistic is reported only when isCacheValid still holds for the
                        // loader after the swap.
                        if (AdLoadCache.isCacheValid(adLoader2)) {
                            AdReporter.report(adLoader2.getStatisticsAdBean(), 1);
                        }

                        String switchPrefix = this.logPrefix;
                        StringBuilder switchLog = (new StringBuilder())
                                .append(this.logTag)
                                .append(StringDecoder.decode(""));
                        switchLog.append(adLoader.getInfo());
                        switchLog.append(StringDecoder.decode(""));
                        switchLog.append(adLoader2.getInfo());
                        switchLog.append(StringDecoder.decode(""));
                        Logger.logDebug(switchPrefix, switchLog.toString());
                    } else if (AdLoadCache.isCacheValid(adLoader2)) {

                        StringDecoder.decode("");
                        Logger.logWarn(this.logPrefix, new StringBuilder().append(this.logTag).append(StringDecoder.decode("")).toString());
                        if (adLoader2.isCached()) {
                            Logger.logDebug(this.logPrefix, new StringBuilder().append(this.logTag).append(StringDecoder.decode("")).toString());
                            adLoader2.clearCache();
                        }

                        AdReporter.report(adLoader2.getStatisticsAdBean(), 1);
                        this.loadSucceeded = false;
                        AdListener2 listener = this.callback;
                        if (listener != null) {

                            String message = StringDecoder.decode("");
                            listener.onAdShowFailed(new AdError2(-500, message));
                        }

                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        return;
                    } else {
                        String fallbackPrefix = this.logPrefix;
                        TextHelper.appendAndLogPlain(new StringBuilder(), logTag, "", fallbackPrefix);
                        // With no replacement and no valid cache, the current loader itself
                        // becomes the one shown.
                        adLoader = adLoader2;
                    }

                    AdLoaderLogUtils.logLoaderWithFallback(adLoader, adLoader2, finalBackLoader);
                    adLoader2 = adLoader;
                }

                // Both selection paths reach here with the chosen loader, which may not be the one
                // taken from the chain. It is given this strategy's context, handler, config, slot
                // id and callback, and bound to this strategy, before show is called.
                adLoader2.setupForShow(this.context, this.adHandler, this.adConfig, this.slotId, this.callback);

                adLoader2.setWaterfall(this);
                adLoader2.show(activity, i);

            }

        } else {

            // Reached when loadSucceeded is false, whether loading failed, has not finished or was
            // reset by an abandoned show. No loader is touched in this case.
            String prefix = this.logPrefix;
            Logger.log(prefix, new StringBuilder().append(this.logTag).append(StringDecoder.decode("")).toString(), false);

            String message = StringDecoder.decode("");
            AdError2 error = new AdError2(-500, message);
            if (this.callback != null) {
                this.callback.onAdShowFailed(error);
            }

        }

        for (; counter < 10; counter++) {
        }
    }


    /**
     * A null loader is ignored. Any other loader is logged with its sortIndex and positionId and
     * handed to processLoader, which does the same work as onLoaded.
     */
    @Override
    public void onLoaderReady(AdLoader adLoader2) {
        int i = 0;
        if (adLoader2 == null) {
            for (; i < 10; i++) {
            }
        } else {
            String prefix = logPrefix;
            StringBuilder readyLog = new StringBuilder();
            TextHelper.appendDecoded(readyLog, logTag, "");
            TextHelper.appendNumber(readyLog, adLoader2.sortIndex, "");
            Logger.log(prefix, readyLog.append(adLoader2.positionId).append(StringDecoder.decode("")).toString(), false);

            processLoader(adLoader2);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

    }


    /**
     * The condition reads as (not cached, not expired and not bidding) or not shown. So any
     * unshown loader counts as valid, and a shown loader counts only if it is fresh, uncached and
     * non-bidding. Otherwise a replacement with the same bidding flag is polled, swapped in, and
     * checked by recursion. An empty chain or a missing replacement gives false.
     */
    @Override
    public boolean hasValidResult() {
        AdLoader adLoader2 = takeNextLoader();
        if (adLoader2 != null) {
            if (!adLoader2.isCached() && !adLoader2.isExpired() && !adLoader2.isBidding() || !adLoader2.shown) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return true;
            } else {
                AdLoader nextLoader = pollLoader(adLoader2.isBidding());
                if (nextLoader != null) {
                    String pollPrefix = logPrefix;
                    StringBuilder pollLog = new StringBuilder();
                    TextHelper.appendDecoded(pollLog, logTag, "");
                    TextHelper.appendAndLogFlagTwo(pollLog, nextLoader.positionId, pollPrefix, false);
                    trace.append(StringDecoder.decode(""));
                    detachLoader(adLoader2, true);
                    appendLoader(nextLoader);
                    boolean result = hasValidResult();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return result;
                } else {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return false;
                }
            }
        } else {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return false;
        }
    }

    /**
     * Returns null unless loading succeeded. With a head, it returns head.nextLoader() whatever
     * forcePoll is. Only when there is no head and forcePoll is true does it poll a non-bidding
     * loader and append it. It then returns whatever takeNextLoader yields, which need not be the
     * polled loader.
     */
    @Override
    public AdLoader fetchNextLoader(boolean forcePoll) {
        if (loadSucceeded) {
            if (head != null) {
                AdLoader otherLoader = head.nextLoader();
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return otherLoader;
            }
            if (!forcePoll) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return null;
            }

            AdLoader newLoader = pollLoader(false);
            if (newLoader != null) {
                String prefix = logPrefix;
                StringBuilder pollLog = new StringBuilder();
                TextHelper.appendDecoded(pollLog, logTag, "");
                Logger.log(prefix, pollLog.append(newLoader.positionId).toString(), false);
                appendLoader(newLoader);
                newLoader = takeNextLoader();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return newLoader;
            }
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return null;
    }

    /**
     * Unlike onLoaderReady, there is no null guard here: loader.sortIndex is read at once, so
     * callers must pass a non-null loader.
     */
    @Override
    public void onLoaded(AdLoader loader) {
        String prefix = this.logPrefix;
        StringBuilder builder = new StringBuilder();
        TextHelper.appendDecoded(builder, logTag, "");
        TextHelper.appendNumber(builder, loader.sortIndex, "");
        Logger.log(prefix, builder.append(loader.positionId).append(StringDecoder.decode("")).toString(), false);
        this.processLoader(loader);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * No-fill events change neither loadSucceeded nor the chain, and nothing is sent to the
     * callback. A failure reaches the listener only through processLoader when a loader's loaded
     * flag is false.
     */
    @Override
    public void onNoFill() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
