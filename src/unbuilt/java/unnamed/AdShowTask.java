/*
 * Shows an ad through a chain of ad loaders. showAd passes the chain to showAdFromChain, which
 * takes the chain's next loader and either shows it or swaps another loader in. A loader that won
 * a bid, or that LoaderChecker flags for replacement, is replaced by the highest-ranked loader in
 * the chain's list, or else by the chain's next pick. With no replacement, the show fails with
 * code 503. Otherwise a cached or SDK-selected substitute may take the loader's place before it is
 * loaded, attached and shown, and an exhausted chain defers to its next node or reports 500 or
 * 509. hasValidResult walks the same chain to tell whether a show can proceed.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/**
 * <pre>
 * 展示广告任务
 * </pre>
 */
public class AdShowTask extends AdLoaderChain {

    /**
     * 构造广告展示任务
     *
     * @param request 将加载的广告请求
     */
    public AdShowTask(AdRequest request) {
        super(request);
        // logTag is the prefix for this task's log lines. It joins decoded fragments with the
        // inherited adType, the request's placement id and adSource, so it is built only after
        // super has run.
        logTag = StringDecoder.decode("") + adType + StringDecoder.decode("")
                + request.getPlacementId() + StringDecoder.decode("") + adSource
                + StringDecoder.decode("");
    }

    @Override
    public void showAd(Activity activity, int mediationID) {
        // Starts the static routine with this chain as the first node, so the same steps can run
        // for any AdLoaderChain.
        showAdFromChain(this, activity, mediationID);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static void showAdFromChain(AdLoaderChain waterfall, Activity activity, int mediationID) {
        Logger.info(waterfall.tag, waterfall.logTag + StringDecoder.decode(""));
        // The loader the chain would use next. When it is null, control goes to the next node or
        // to the failure report at the end.
        AdLoader current = waterfall.getNextLoader(true);
        AdLoader fallback = null;
        AdLoader best = null;
        // Ranks the chain's loaders by priority, then subPriority, then weight, keeping the higher
        // value at each level. For example, two loaders at priority 3 with subPriority 1 and 2
        // give the second. With equal subPriority and weights 5 and 5 the earlier loader stays,
        // because only a strictly larger weight replaces it.
        for (AdLoader loader : waterfall.loaders) {
            if (best == null) {
                best = loader;
            } else if (best.getPriority() == loader.getPriority()) {
                if (best.subPriority == loader.subPriority) {
                    if (best.weight < loader.weight) {
                        best = loader;
                    }
                } else if (best.subPriority < loader.subPriority) {
                    best = loader;
                }
            } else if (best.getPriority() < loader.getPriority()) {
                best = loader;
            }
        }
        for (int i = 0; i < 10; i++) {}
        // When the chain still has loaders, the handler's entry under handlerKey is removed before
        // a show is attempted.
        if (waterfall.loaders.size() > 0) {
            waterfall.adHandler.removeLoader(waterfall.handlerKey);
        }
        if (current != null) {
            current.attachChain(waterfall);
            String tag = waterfall.tag;
            LogAppender.appendAndLogInfo(new StringBuilder(), waterfall.logTag, "", tag);
            boolean bidWon = current.bidWon;
            boolean shouldReplace = LoaderChecker.shouldReplace(current);
            // A loader that already won a bid, or that LoaderChecker says to replace, is not shown
            // itself; this branch looks for another loader and always returns afterwards.
            if (bidWon || shouldReplace) {
                String reason = StringDecoder.decode(bidWon ? "" : "");
                String reasonTag = waterfall.tag;
                LogAppender.appendAndLog(new StringBuilder().append(waterfall.logTag).append(reason)
                        .append(StringDecoder.decode("")), current.adName, reasonTag);
                if (best != null) {
                    // The best loader is removed from the list, so the call to showAd below cannot
                    // pick it a second time.
                    waterfall.loaders.remove(best);
                    String removeTag = waterfall.tag;
                    StringBuilder sb = new StringBuilder();
                    LogAppender.appendTwo(sb, waterfall.logTag, "");
                    LogAppender.appendAndLogFlagged(sb, best.adName, removeTag, false);
                } else {
                    // With an empty list, current is detached and the chain picks again. A pick
                    // that returns current itself is ignored, so the chain never retries the
                    // loader it is replacing.
                    waterfall.detachLoader(current, true);
                    AdLoader picked = waterfall.pickNextLoader(current.isBidding(), true);
                    if (picked != current) {
                        fallback = picked;
                    }
                    if (fallback != null) {
                        String fallbackTag = waterfall.tag;
                        StringBuilder sb = new StringBuilder();
                        LogAppender.appendTwo(sb, waterfall.logTag, "");
                        LogAppender.appendAndLogFlagged(sb, fallback.adName, fallbackTag, false);
                    }
                    best = fallback;
                }
                if (best != null) {
                    String switchTag = waterfall.tag;
                    StringBuilder sb = new StringBuilder();
                    LogAppender.appendTwo(sb, waterfall.logTag, "");
                    LogAppender.appendAndLog(sb, best.adName, switchTag);
                    waterfall.trace.append(StringDecoder.decode(""));
                    waterfall.detachLoader(current, false);
                    // The replacement becomes the chain's loader, and showAd runs again so that it
                    // passes through the same checks as the first one.
                    waterfall.switchLoader(best);
                    waterfall.showAd(activity, mediationID);
                } else {
                    Logger.info(waterfall.tag, waterfall.logTag + StringDecoder.decode(""));
                    // No replacement exists, so the loader is marked failed and the caller gets
                    // code 503 with the same reason text that was logged.
                    current.markShowFailed(StringDecoder.decode("") + reason);
                    AdCallback callback = waterfall.callback;
                    if (callback != null) {
                        callback.onAdShowFailed(new AdError2(503, reason));
                    }
                }
                for (int i = 0; i < 10; i++) {}
                return;
            }
            String debugTag = waterfall.tag;
            StringBuilder builder = new StringBuilder();
            LogAppender.appendTwo(builder, waterfall.logTag, "");
            Logger.debug(debugTag, builder.append(current.adName).toString());
            // Records whether a cached ad exists for current. Both lookups below receive this flag
            // when choosing a substitute.
            boolean loadCache = AdLoadCache.hasCachedAd(current);
            AdLoader loaderUsed;
            // Without the SDK flag, the chain itself is asked for a substitute loader.
            if (!waterfall.sdkEnabled) {
                loaderUsed = waterfall.requestLoader(current, loadCache);
                if (loaderUsed == null) {
                    // No substitute was found but current's cache is valid. The stats are
                    // reported, and the loader is parked in the handler if idle or released if
                    // busy. The show then fails with -500 instead of loading current.
                    if (AdLoadCache.isCacheValid(current)) {
                        StringDecoder.decode("");
                        Logger.warn(waterfall.tag, waterfall.logTag + StringDecoder.decode(""));
                        AdReporter.report(current.getStatisticsAdBean(), 1);
                        if (!current.isBusy()) {
                            waterfall.trace.append(StringDecoder.decode(""));
                            waterfall.detachLoader(current, true);
                            String handlerKey = waterfall.handlerKey;
                            waterfall.adHandler.putLoader(handlerKey, current);
                            waterfall.adHandler.removeLoader(waterfall.handlerKey);
                        } else {
                            Logger.debug(waterfall.tag, waterfall.logTag + StringDecoder.decode(""));
                            current.release();
                        }
                        waterfall.loadSucceeded = false;
                        AdCallback callback = waterfall.callback;
                        if (callback != null) {
                            callback.onAdShowFailed(new AdError2(-500, StringDecoder.decode("")));
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return;
                    }
                    String errorTag = waterfall.tag;
                    // No substitute and no valid cache: an error is logged and current falls
                    // through to be loaded and shown itself.
                    LogAppender.appendAndLogError(new StringBuilder(), waterfall.logTag, "", errorTag);
                } else {
                    // The substitute takes current's place in the chain. An idle current is handed
                    // to the handler under handlerKey, and the substitute becomes the loader that
                    // is loaded below.
                    waterfall.trace.append(StringDecoder.decode(""));
                    waterfall.detachLoader(current, true);
                    waterfall.switchLoader(loaderUsed);
                    if (!current.isBusy()) {
                        String handlerKey = waterfall.handlerKey;
                        waterfall.adHandler.putLoader(handlerKey, current);
                        waterfall.adHandler.removeLoader(waterfall.handlerKey);
                    }
                    Logger.debug(waterfall.tag, waterfall.logTag + StringDecoder.decode("")
                            + loaderUsed.getPriority() + StringDecoder.decode("")
                            + current.getPriority() + StringDecoder.decode(""));
                    current = loaderUsed;
                }
            } else {
                // With the SDK flag set, AdLoaderHelper returns two loaders. Index 0 is the one to
                // use, and index 1 is passed only to the fallback log call.
                AdLoader[] loaders = AdLoaderHelper.Helper.selectLoader(waterfall.adType, waterfall.adHandler,
                        current, loadCache, false);
                loaderUsed = loaders[0];
                AdLoader loaderInvisible = loaders[1];
                if (loaderUsed != null) {
                    // A busy current is released before the swap, unlike in the branch above,
                    // where a busy current is left as is.
                    if (current.isBusy()) {
                        current.release();
                    }
                    waterfall.trace.append(StringDecoder.decode(""));
                    waterfall.detachLoader(current, true);
                    waterfall.switchLoader(loaderUsed);
                    if (!current.isBusy()) {
                        String handlerKey = waterfall.handlerKey;
                        waterfall.adHandler.putLoader(handlerKey, current);
                        waterfall.adHandler.removeLoader(waterfall.handlerKey);
                    }
                    // A valid cache on the replaced loader is still reported to statistics, with
                    // the same code 1 as the failure paths.
                    if (AdLoadCache.isCacheValid(current)) {
                        AdReporter.report(current.getStatisticsAdBean(), 1);
                    }
                    Logger.debug(waterfall.tag, waterfall.logTag + StringDecoder.decode("")
                            + loaderUsed.getPriority() + StringDecoder.decode("")
                            + current.getPriority() + StringDecoder.decode(""));
                } else {
                    // Same handling as the branch above: with no substitute, a valid cache on
                    // current ends the show with -500.
                    if (AdLoadCache.isCacheValid(current)) {
                        StringDecoder.decode("");
                        Logger.warn(waterfall.tag, waterfall.logTag + StringDecoder.decode(""));
                        AdReporter.report(current.getStatisticsAdBean(), 1);
                        if (!current.isBusy()) {
                            waterfall.trace.append(StringDecoder.decode(""));
                            waterfall.detachLoader(current, true);
                            String handlerKey = waterfall.handlerKey;
                            waterfall.adHandler.putLoader(handlerKey, current);
                            waterfall.adHandler.removeLoader(waterfall.handlerKey);
                        } else {
                            Logger.debug(waterfall.tag, waterfall.logTag + StringDecoder.decode(""));
                            current.release();
                        }
                        waterfall.loadSucceeded = false;
                        AdCallback callback = waterfall.callback;
                        if (callback != null) {
                            callback.onAdShowFailed(new AdError2(-500, StringDecoder.decode("")));
                        }
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        return;
                    }
                    String errorTag = waterfall.tag;
                    LogAppender.appendAndLogError(new StringBuilder(), waterfall.logTag, "", errorTag);
                    // With no substitute and no valid cache, current stays in use, so the steps
                    // below load and show it.
                    loaderUsed = current;
                }
                AdLoaderLogUtils.logLoaderWithFallback(loaderUsed, current, loaderInvisible);
                current = loaderUsed;
            }
            // The chosen loader is loaded with the chain's context, handler, config, slot and
            // callback, attached to this chain, and only then asked to show.
            current.load(waterfall.context, waterfall.adHandler, waterfall.adConfig,
                    waterfall.slotId, waterfall.callback);
            current.attachChain(waterfall);
            current.show(activity, mediationID);
        } else if (waterfall.next != null) {
            String tag = waterfall.tag;
            LogAppender.appendAndLogInfo(new StringBuilder(), waterfall.logTag, "", tag);
            waterfall.next.showAd(activity, mediationID);
        } else {
            String tag = waterfall.tag;
            LogAppender.appendAndLogInfo(new StringBuilder(), waterfall.logTag, "", tag);
            waterfall.loadSucceeded = false;
            int code;
            String message;
            // At the end of the chain, 509 means the handler still holds a loader for this slot;
            // otherwise the code is 500.
            if (waterfall.adHandler.hasLoaderFor(waterfall.slotId)) {
                code = 509;
                message = StringDecoder.decode("");
            } else {
                code = 500;
                message = StringDecoder.decode("");
            }
            AdCallback callback = waterfall.callback;
            if (callback != null) {
                callback.onAdShowFailed(new AdError2(code, message));
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public boolean hasValidResult() {
        // True when this node or any later node has a loader to show. A loader that has won a bid
        // while busy, failed or bidding is skipped. The chain moves to the peeked loader and
        // checks itself again, and the recursion stops once no loader can be peeked or the loader
        // no longer meets that condition.
        AdLoader loader = getNextLoader(true);
        if (loader != null) {
            if ((loader.isBusy() || loader.isFailed() || loader.isBidding()) && loader.bidWon) {
                AdLoader peek = peekNextLoader(loader.isBidding());
                if (peek != null) {
                    String tag = this.tag;
                    StringBuilder sb2 = new StringBuilder();
                    LogAppender.appendTwo(sb2, logTag, "");
                    LogAppender.appendAndLogFlagged(sb2, peek.adName, tag, false);
                    trace.append(StringDecoder.decode(""));
                    detachLoader(loader, true);
                    switchLoader(peek);
                    boolean result = hasValidResult();
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return result;
                }
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return true;
        }
        // This node has no loader, so the answer comes from the next node, or is false at the end
        // of the chain.
        AdChainNode next = this.next;
        if (next != null) {
            boolean result = next.hasValidResult();
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return result;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }
}
