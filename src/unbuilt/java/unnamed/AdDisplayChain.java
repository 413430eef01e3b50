/*
 * Chooses and shows one ad loader from a chain, falling back to other loaders when the chosen one
 * has failed. showAd takes the best loader and replaces it when it timed out or is unavailable.
 * Otherwise it either ranks it against the first waiting loader (normal mode) or hands selection
 * to a helper (bidding mode), then binds and shows the winner. Losing loaders that are not
 * consumed go back into cachePool under cacheKey. hasValidResult walks a similar fallback path
 * without showing, and linkLoaders moves loaders between chains and the cache; every failure path
 * in showAd reports an AdError to listener when one is set.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

public class AdDisplayChain extends AdChainController {

    public AdDisplayChain(AdRequest AdRequest) {
        super(AdRequest);
        // placementKey is built after super(...), so the inherited positionId and groupName are
        // read once the superclass constructor has run; the key is then used in the log messages
        // below.
        placementKey = StringDecoder.decode("") + positionId + StringDecoder.decode("") + AdRequest.getName() + StringDecoder.decode("")
                + groupName + StringDecoder.decode("");
    }

    @Override
    public void showAd(Activity activity, int screenType) {
        String TAG = this.tag;
        Logger.info(TAG, placementKey + StringDecoder.decode(""), false);

        // nextLoader is only the head of waitingLoaders and stays null when that list is empty; it
        // is both the rival in the ranking below and the first choice of replacement when
        // bestLoader has failed.
        AdLoader bestLoader = getBestLoader();
        AdLoader nextLoader = null;

        int loaderSize = waitingLoaders.size();
        if (loaderSize > 0) {
            nextLoader = waitingLoaders.get(0);
        }

        if (bestLoader != null) {
            // Attaching happens before the failure checks, so even a loader that is about to be
            // rejected is linked to this controller.
            bestLoader.attachController(this);
            String TAG2 = this.tag;
            LogHelper.logAppended(new StringBuilder(), placementKey, "", TAG2, false);
            boolean isTimeOut = bestLoader.timedOut;
            boolean isInvalid = AdLoaderUtil.isUnavailable(bestLoader);
            // A loader counts as failed when it timed out or AdLoaderUtil reports it unavailable;
            // only then does the fallback branch run, and the method always returns from that
            // branch.
            boolean isLoadFail = isTimeOut || isInvalid;
            if (isLoadFail) {
                String reason = StringDecoder.decode(isTimeOut ? "" : "");

                String TAG3 = this.tag;
                LogHelper.logWithName(new StringBuilder().append(placementKey).append(reason)
                        .append(StringDecoder.decode("")), bestLoader.sourceName, TAG3, false);
                AdLoader backupLoader;
                // A waiting loader is preferred as the replacement whenever one exists, before any
                // backup search.
                if (nextLoader != null) {
                    backupLoader = nextLoader;
                    String TAG4 = this.tag;
                    StringBuilder sb = new StringBuilder();
                    LogHelper.appendPair(sb, placementKey, "");
                    LogHelper.logWithName(sb, nextLoader.sourceName, TAG4, false);
                } else {
                    // With no waiting loader, bestLoader is removed before searching for a backup
                    // using its isBackup flag; if the search still returns bestLoader it is
                    // discarded, since retrying it would hit the same failed loader again.
                    removeLoader(bestLoader, true);
                    backupLoader = findBackupLoader(bestLoader.isBackup(), true);
                    if (backupLoader == bestLoader) {
                        backupLoader = null;
                    }
                    if (backupLoader != null) {
                        String TAG5 = this.tag;
                        StringBuilder sb = new StringBuilder();
                        LogHelper.appendPair(sb, placementKey, "");
                        LogHelper.logWithName(sb, backupLoader.sourceName, TAG5, false);
                    }
                }
                if (backupLoader != null) {
                    trace.append(StringDecoder.decode(""));
                    removeLoader(bestLoader, false);
                    setCurrentLoader(backupLoader);
                    // After the replacement is installed as the current loader, the method
                    // recurses so the whole selection, including these failure checks, runs again
                    // for the new loader.
                    showAd(activity, screenType);
                } else {
                    // No replacement exists, so the loader is marked as failed with the reason,
                    // and listener receives error code 503 carrying that same reason.
                    String TAG5 = this.tag;
                    Logger.info(TAG5, placementKey + StringDecoder.decode(""), false);
                    bestLoader.markShowFailed(StringDecoder.decode("") + reason);
                    AdError showError = new AdError(503, reason);
                    if (listener != null) {
                        listener.onAdShowFailed(showError);
                    }
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return;
            }
            String TAG6 = this.tag;
            StringBuilder sb = new StringBuilder();
            LogHelper.appendPair(sb, placementKey, "");
            Logger.debug(TAG6, sb.append(bestLoader.sourceName).toString());
            // Cache origin is taken from the first chosen loader, before any swap, and that value
            // is what both modes pass to their replacement search.
            boolean loaderFromCache = AdLoadCache.isFromCache(bestLoader);
            // Without bidding, bestLoader is ranked against nextLoader by priority, then weight,
            // then sequence, with the higher value winning at each step; -1 means nextLoader wins.
            // Example: priorities 2 vs 3 give -1 and nextLoader takes over. Equal priority and
            // weight with sequences 4 vs 4 also give -1, because only a strictly greater sequence
            // keeps bestLoader.
            if (!bidding) {
                int compareValue;
                if (nextLoader != null) {
                    if (bestLoader.getPriority() == nextLoader.getPriority()) {
                        boolean samePriority = bestLoader.weight == nextLoader.weight;
                        if (samePriority) {
                            boolean bestGreater = bestLoader.sequence > nextLoader.sequence;
                            compareValue = bestGreater ? 1 : -1;
                        } else {
                            samePriority = bestLoader.weight > nextLoader.weight;
                            compareValue = samePriority ? 1 : -1;
                        }
                    } else {
                        boolean lIsGreater = bestLoader.getPriority() > nextLoader.getPriority();
                        compareValue = lIsGreater ? 1 : -1;
                    }
                } else {
                    // In this branch nextLoader is always null, so compareValue is always 1 and no
                    // swap happens.
                    compareValue = nextLoader == null ? 1 : 0;
                }

                boolean betterThanOther = compareValue < 0;
                if (betterThanOther) {
                    trace.append(StringDecoder.decode(""));
                    // nextLoader is removed from this chain and made current, and from here on
                    // bestLoader refers to it.
                    removeLoader(nextLoader, true);
                    setCurrentLoader(nextLoader);
                    bestLoader = nextLoader;
                }
                // If findReplacement offers another loader, that loader becomes current and the
                // winner is removed from the chain; an unconsumed winner is returned to cachePool
                // and notifyChanged signals the change for cacheKey.
                AdLoader backupLoader = findReplacement(bestLoader, loaderFromCache);
                if (backupLoader != null) {
                    trace.append(StringDecoder.decode(""));
                    removeLoader(bestLoader, true);
                    setCurrentLoader(backupLoader);
                    if (!bestLoader.isConsumed()) {
                        cachePool.put(cacheKey, bestLoader);
                        cachePool.notifyChanged(cacheKey);
                    }
                    String TAG8 = this.tag;
                    String result3 = placementKey + StringDecoder.decode("")
                            + backupLoader.getPriority() + StringDecoder.decode("")
                            + bestLoader.getPriority() + StringDecoder.decode("");
                    Logger.debug(TAG8, result3);
                    bestLoader = backupLoader;
                } else {
                    // No replacement: a loader that is not a cache hit is shown as is. A cache hit
                    // instead aborts the show, clears showing, reports state 1, returns the loader
                    // to the pool (or destroys it if consumed) and sends error -500.
                    if (!AdLoadCache.isCacheHit(bestLoader)) {
                        String TAG10 = this.tag;
                        LogHelper.logDebugAppended(new StringBuilder(), placementKey, "", TAG10);
                    } else {
                        StringDecoder.decode("");
                        Logger.warn(this.tag, placementKey + StringDecoder.decode(""));
                        showing = false;
                        AdReporter.reportState(bestLoader.getStatisticsAdBean(), 1);
                        if (!bestLoader.isConsumed()) {
                            cachePool.put(cacheKey, bestLoader);
                            cachePool.notifyChanged(cacheKey);
                        } else {
                            Logger.debug(this.tag, placementKey + StringDecoder.decode(""));
                            bestLoader.destroy();
                        }
                        if (listener != null) {
                            AdError showError = new AdError(-500,
                                    StringDecoder.decode(""));
                            listener.onAdShowFailed(showError);
                        }
                        for (int i = 0; i < 10; i++);
                        return;
                    }
                }
            } else {
                // In bidding mode selectLoader returns two loaders. Index 0 is the one to show
                // instead of bestLoader, or null to keep it; index 1 is used only by the fallback
                // log.
                AdLoader[] loaderArray =
                        AdLoaderHelper.Helper.selectLoader(positionId, cachePool, bestLoader, loaderFromCache, false);
                AdLoader bestResultLoader = loaderArray[0];
                AdLoader bestPriorityLoader = loaderArray[1];

                if (bestResultLoader != null) {
                    // The displaced loader is destroyed if consumed, and cached under cacheKey if
                    // it is still unconsumed after that check.
                    if (bestLoader.isConsumed()) {
                        bestLoader.destroy();
                    }
                    trace.append(StringDecoder.decode(""));
                    removeLoader(bestLoader, true);
                    setCurrentLoader(bestResultLoader);
                    if (!bestLoader.isConsumed()) {
                        cachePool.put(cacheKey, bestLoader);
                        cachePool.notifyChanged(cacheKey);
                    }
                    // A cache-hit loader that lost the bid still has state 1 reported for it.
                    if (AdLoadCache.isCacheHit(bestLoader)) {
                        AdReporter.reportState(bestLoader.getStatisticsAdBean(), 1);
                    }
                    String TAG12 = this.tag;
                    String result6 = placementKey + StringDecoder.decode("")
                            + bestResultLoader.getPriority() + StringDecoder.decode("")
                            + bestLoader.getPriority();
                    result6 += StringDecoder.decode("");
                    Logger.debug(TAG12, result6);
                } else {
                    if (!AdLoadCache.isCacheHit(bestLoader)) {
                        String TAG13 = this.tag;
                        LogHelper.logDebugAppended(new StringBuilder(), placementKey, "", TAG13);
                    } else {
                        StringDecoder.decode("");
                        Logger.warn(this.tag, placementKey + StringDecoder.decode(""));
                        showing = false;
                        AdReporter.reportState(bestLoader.getStatisticsAdBean(), 1);
                        if (!bestLoader.isConsumed()) {
                            cachePool.put(cacheKey, bestLoader);
                            cachePool.notifyChanged(cacheKey);
                        } else {
                            Logger.debug(this.tag, placementKey + StringDecoder.decode(""));
                            bestLoader.destroy();
                        }
                        if (listener != null) {
                            AdError showError = new AdError(-500,
                                    StringDecoder.decode(""));
                            listener.onAdShowFailed(showError);
                        }
                        if ((50331648l + 16777216l) > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return;
                    }
                    // With neither a bid winner nor a cache hit, bestLoader itself is shown, so
                    // the fallback log receives the same loader as both result and original.
                    bestResultLoader = bestLoader;
                }
                AdLoaderLogUtils.logLoaderWithFallback(bestResultLoader, bestLoader, bestPriorityLoader);
                bestLoader = bestResultLoader;
            }

            // Whichever loader won is bound to the request parameters, pool, container, config and
            // listener before show. It is attached again because it may differ from the loader
            // attached at the top.
            bestLoader.bind(requestParams, cachePool, adContainer, adConfig, listener);
            bestLoader.attachController(this);
            bestLoader.show(activity, screenType);
        } else {
            // No loader at all: showing is cleared, and the error code separates a locked pool for
            // adConfig (509) from every other missing-ad case (500).
            String TAG15 = this.tag;
            LogHelper.logAppended(new StringBuilder(), placementKey, "", TAG15, false);
            showing = false;

            int errorCode;
            String errorMessage;
            if (cachePool.isLocked(adConfig)) {
                errorCode = 509;
                errorMessage = StringDecoder.decode("");
            } else {
                errorCode = 500;
                errorMessage = StringDecoder.decode("");
            }
            AdError showError = new AdError(errorCode, errorMessage);
            if (listener != null) {
                listener.onAdShowFailed(showError);
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    /**
     * Reports whether the chain holds a usable loader without showing anything; a null best loader
     * gives false.
     */
    @Override
    public boolean hasValidResult() {
        AdLoader bestLoader = getBestLoader();
        if (bestLoader != null) {
            // only a timed-out loader that is consumed, invalidated or a backup needs a fallback
            if (!bestLoader.isConsumed() && !bestLoader.isInvalidated() && !bestLoader.isBackup() || !bestLoader.timedOut) {
                if (Build.BRAND.equals("")) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
                return true;
            }
            // A failed loader is swapped for the one pickFallbackLoader returns for its isBackup
            // flag and removed from the chain. The check then recurses on the new current loader
            // until one passes or no fallback is left.
            AdLoader bestLoader2 = pickFallbackLoader(bestLoader.isBackup());
            if (bestLoader2 != null) {
                String TAG = this.tag;
                StringBuilder builder = new StringBuilder();
                LogHelper.appendPair(builder, placementKey, "");
                LogHelper.logWithName(builder, bestLoader2.sourceName, TAG, false);
                trace.append(StringDecoder.decode(""));
                removeLoader(bestLoader, true);
                setCurrentLoader(bestLoader2);
                boolean result = hasValidResult();
                for (int i = 0; i < 10; i++);
                return result;
            } else {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return false;
            }
        } else {
            if (Build.BRAND.equals("")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return false;
        }
    }

    /**
     * bestLoader must be non-null because it is dereferenced unconditionally; backupLoader may be
     * null.
     */
    @Override
    public void linkLoaders(AdLoader bestLoader, AdLoader backupLoader) {
        boolean floorValue = Math.floorDiv(12, 10) < 0;
        if (backupLoader != null) {
            // A backup owned by another chain is first removed from that owner, then cached under
            // this chain's cacheKey if unconsumed; unlike showAd, no notifyChanged is sent here.
            if (backupLoader.owner != null) {
                String infix = StringDecoder.decode("");
                trace.append(infix);
                backupLoader.owner.removeLoader(backupLoader, true);
            }
            if (!backupLoader.isConsumed()) {
                cachePool.put(cacheKey, backupLoader);
            }
        }
        // An unconsumed bestLoader leaves this chain, is cached and becomes the current loader; a
        // consumed one is left untouched.
        if (!bestLoader.isConsumed()) {
            String infix2 = StringDecoder.decode("");
            trace.append(infix2);
            removeLoader(bestLoader, true);
            cachePool.put(cacheKey, bestLoader);
            setCurrentLoader(bestLoader);
        }
        if (floorValue) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
