/*
 * Runs one tier of an ad waterfall. startRequest fires every loader in the chain and arms a
 * timeout, and each loader's result comes back through onLoaded or onLoaderReady into
 * attachLoader. A success is shown as soon as every loader ahead of it is ready; otherwise the
 * best one is kept in currentLoader. When the whole chain fails, startLoad hands off to the next
 * chain or, on the last chain, finishes the slot. Results go to observers through observable when
 * any are registered, and otherwise to adHandler and executor tasks, with the loaded flag and the
 * main-thread handler's pending timeout shared across these paths.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

public abstract class AdLoaderChain extends AdWaterfall {
    /**
     * Holds the candidate loader picked in attachLoader and the fallback used if it does not
     * deliver; resolveSlot prefers a later chain's pair over this one.
     */
    public final AdLoaderPair slot = new AdLoaderPair();
    /**
     * 创建主线程的 Handler 对象
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * When it has observers, results are published as events instead of being handed to adHandler
     * and the executor tasks; see hasObservers.
     */
    public AdStateObservable observable;

    /**
     * Negative means unset; startRequest sets it from the chain's last loader, and startLoad only
     * publishes it when it is zero or more.
     */
    public double expireTime = -1d;


    public volatile boolean busy = false;

    /**
     * Best successful loader not shown yet; among several, the one with the smallest priority
     * number is kept, following isNewer.
     */
    public AdLoader currentLoader;

    /**
     * Set once this chain has shown a loader or the last chain has run its closing path in
     * startLoad, so a later success no longer triggers a show.
     */
    public boolean loaded;


    public AdLoaderChain(AdRequest request) {
        super(request);
    }


    /**
     * Hook run in checkAndLoad just before a fully failed chain clears its loaders; empty here so
     * subclasses may override it.
     */
    public void onPrepare() {
    }

    /**
     * Routes one finished loader: updates candidate and fallback in slot, then shows it, parks it
     * with adHandler, or on failure re-checks the chain. When checked is set, a success is only
     * parked and the chain marked finished, and a failure is just logged.
     */
    public void attachLoader(AdLoader loader) {
        // With no loaders left in the chain, an unshown success is moved to adHandler under
        // handlerKey and any pending request for slotId is served.
        if (isEmpty()) {
            TextHelper.appendTwoAndLog(new StringBuilder(), logTag, "", logPrefix, false);

            if (loader.loadSuccess && !loader.isShown()) {
                detachLoader(loader, true);
                adHandler.addLoader(handlerKey, loader);
                boolean hasNext = adHandler != null && adHandler.hasPending(slotId);
                if (hasNext) {
                    adHandler.processNext(handlerKey);
                }
            }

            return;
        }

        //选出候选广告
        for (AdLoader temp = head; temp != null && temp.loadFinished; temp = temp.nextLoader) {
            if (slot.candidate != null) {
                if (!slot.candidate.loadSuccess && !temp.hasPrice()) {
                    slot.candidate = temp;
                }
            } else {
                slot.candidate = temp;
            }
        }

        //确定兜底广告：当前广告，其次候选广告的下一个，最后下一条链的第一个
        if (slot.candidate != null) {
            if (currentLoader != null) {
                slot.fallback = currentLoader;
            } else if (slot.candidate.nextLoader != null) {
                slot.fallback = slot.candidate.nextLoader;
            } else if (next != null && next.head != null) {
                slot.fallback = next.head;
            }
        }


        trace.append(StringDecoder.decode(""));
        trace.append(loader.positionId);
        trace.append(StringDecoder.decode(""));
        trace.append(loader.priority);
        trace.append(StringDecoder.decode(""));

        // For a success, exactly one of three outcomes follows, chosen first by checked, then by
        // loaded together with isPrecedingReady.
        if (loader.loadSuccess) {
            onLoadStart(loader);

            // Chain already checked: the loader is detached, given to adHandler, appended at the
            // tail and recorded in loaders, and the chain is marked finished and closed through
            // onChainDone without showing anything.
            if (checked) {
                StringBuilder builder = new StringBuilder();
                TextHelper.appendTwo(builder, logTag, "");
                TextHelper.appendNumber(builder, loader.priority, "");
                TextHelper.appendTwo(builder, loader.positionId, "");
                TextHelper.appendAndLog(builder, loader.positionId, logPrefix, false);
                trace.append(StringDecoder.decode(""));

                detachLoader(loader, true);
                adHandler.addLoader(handlerKey, loader);

                trace.append(StringDecoder.decode(""));
                addTailLoader(loader);
                finished = true;
                loaders.add(loader);

                boolean hasNext = adHandler != null && adHandler.hasPending(slotId);
                if (hasNext) {
                    adHandler.processNext(handlerKey);
                }

                onChainDone();
                return;
            }

            boolean preceding = isPrecedingReady(loader);
            // Shown at once only if nothing has been shown yet and every loader ahead of it is
            // ready; clearing the main handler first stops the delayed check from firing after the
            // show.
            if (!loaded && preceding) {
                mainHandler.removeCallbacksAndMessages(null);

                loadSucceeded = true;
                trace.append(StringDecoder.decode(""));

                detachLoader(loader, true);
                adHandler.addLoader(handlerKey, loader);

                appendLoader(loader);
                StringBuilder builder = new StringBuilder();
                TextHelper.appendTwo(builder, logTag, "");
                TextHelper.appendNumber(builder, loader.priority, "");
                TextHelper.appendTwo(builder, loader.positionId, "");
                TextHelper.appendAndLog(builder, loader.positionId, logPrefix, false);
                currentLoader = loader;
                showLoader(loader);
                loaded = true;

            } else {
                //保留优先的广告
                if (currentLoader == null || isNewer(currentLoader, loader)) {
                    // Replaces when nothing is kept or isNewer finds the kept one's priority
                    // number larger: kept 3, new 1 gives 3 > 1, so the new one is kept; a new 5
                    // leaves 3 in place.
                    currentLoader = loader;
                }
                StringBuilder builder = new StringBuilder();
                TextHelper.appendTwo(builder, logTag, "");
                TextHelper.appendNumber(builder, loader.priority, "");
                TextHelper.appendTwo(builder, loader.positionId, "");
                TextHelper.appendAndLog(builder, loader.positionId, logPrefix, false);

                trace.append(StringDecoder.decode(""));

                // Even when not shown, the success is detached from the chain and handed to
                // adHandler.
                detachLoader(loader, true);
                adHandler.addLoader(handlerKey, loader);
            }
            return;
        }

        // Failure path: after logging, a checked chain stops here; otherwise checkAndLoad decides
        // whether a kept loader can now be shown or the chain has failed as a whole.
        StringBuilder builder = new StringBuilder();
        TextHelper.appendTwo(builder, logTag, "");
        TextHelper.appendNumber(builder, loader.priority, "");
        TextHelper.appendTwo(builder, loader.positionId, "");
        TextHelper.appendAndLog(builder, loader.positionId, logPrefix, false);
        if (checked) {
            TextHelper.appendTwoAndLog(new StringBuilder(), logTag, "", logPrefix, false);
            return;
        }

        checkAndLoad();
    }


    /**
     * Leaves this chain: publishes the expire time to observers when it is set, then either starts
     * the next chain or, on the last chain, closes out the slot.
     */
    public void startLoad() {
        if (hasObservers()) {
            if (expireTime >= 0) {
                AdEvent event = new AdEvent(StringDecoder.decode(""));
                event.expireTime = expireTime;
                observable.notifyObservers(event);
            }
        }

        // The trace is cleared before the next chain runs its own request, and loaded stays false
        // because of the early return.
        if (next != null) {
            //跳转到下一个广告请求链
            TextHelper.appendTwoAndLog(new StringBuilder(), logTag, "", logPrefix, false);
            trace.setLength(0);
            next.startRequest();
            return;


        }

        AdLogger.log(logPrefix, logTag + StringDecoder.decode(""), false);
        // Last chain: observers get a final event; without them, a loader from takeNextLoader runs
        // through LoadAdTask with bidding set, else AdResultRunnable reports the result, and
        // adHandler moves to its next pending request.
        if (hasObservers()) {
            AdEvent event = new AdEvent(StringDecoder.decode(""));
            observable.notifyObservers(event);
        } else {
            if (tryLoadNext(null)) {
                loadSucceeded = true;
            }

            //尝试从已经有广告的加载请求中，取出一个
            AdLoader successLoader = takeNextLoader();
            if (successLoader != null) {
                bidding = true;
                loadSucceeded = true;
                AdLogger.log(logPrefix, logTag + StringDecoder.decode(""), false);
                AdExecutor.execute(new LoadAdTask(this, successLoader));
            } else {
                AdLogger.log(logPrefix, logTag + StringDecoder.decode(""), false);
                AdExecutor.execute(new AdResultRunnable(this));
            }
            if (adHandler != null) {
                adHandler.processNext(handlerKey);
            }
        }
        // Reached only on the last chain, so a success arriving later in attachLoader is not
        // shown.
        loaded = true;
    }

    /**
     * True when loader1's priority number is larger, which makes callers swap in loader2, so a
     * smaller number is preferred; equal priorities return false and keep loader1.
     */
    public boolean isNewer(AdLoader loader1, AdLoader loader2) {
        return loader1.priority > loader2.priority;
    }

    /**
     * Called after a failure: first shows the kept currentLoader once every loader ahead of it is
     * ready, otherwise checks whether the chain has failed as a whole.
     */
    public void checkAndLoad() {
        if (currentLoader != null && !loaded && isPrecedingReady(currentLoader)) {
            mainHandler.removeCallbacksAndMessages(null);

            loadSucceeded = true;
            StringBuilder builder = new StringBuilder();
            TextHelper.appendTwo(builder, logTag, "");
            TextHelper.appendNumber(builder, currentLoader.priority, "");
            TextHelper.appendTwo(builder, currentLoader.positionId, "");
            TextHelper.appendAndLog(builder, currentLoader.positionId, logPrefix, false);
            appendLoader(currentLoader);
            showLoader(currentLoader);
            loaded = true;
            return;
        }

        //判断当前广告请求链中的请求是否都失败了
        boolean validated = validateChain();
        // A failed chain with nothing kept cancels the delayed check, resets loadSucceeded, clears
        // its loaders and moves on through startLoad unless checked is already set.
        if (validated && currentLoader == null) {
            mainHandler.removeCallbacksAndMessages(null);

            loadSucceeded = false;
            onPrepare();

            clearLoaders(true);
            if (!checked) {
                AdLogger.log(logPrefix, logTag + StringDecoder.decode(""), false);
                startLoad();
            }
        }

        // Runs only on the fall-through path; the show above returns before reaching it.
        onChainDone();
    }

    /**
     * Publishes a show event carrying this chain to observers; otherwise marks the next ready
     * loader shown, lets tryLoadNext continue from it, runs ShowAdRunnable on the executor and
     * advances adHandler.
     */
    public void showLoader(AdLoader loader) {
        if (hasObservers()) {
            AdEvent event = new AdEvent(StringDecoder.decode(""));
            event.source = this;
            observable.notifyObservers(event);
        } else {
            AdLoader readyLoader = takeNextLoader();
            if (readyLoader != null) {
                readyLoader.markShown();
            }
            tryLoadNext(readyLoader);
            AdLogger.log(logPrefix, logTag + StringDecoder.decode(""), false);
            AdExecutor.execute(new ShowAdRunnable(this));
            if (adHandler != null) {
                adHandler.processNext(handlerKey);
            }
        }
    }

    /**
     * Arms the chain timeout: DelayedAdTask runs on the main thread after startTime milliseconds
     * unless a show, a full failure or release removes it first.
     */
    public void delayCheck() {
        mainHandler.postDelayed(new DelayedAdTask(this), startTime);
    }


    /**
     * Observer mode needs a non-null observable with at least one observer; each publishing path
     * branches on this.
     */
    public boolean hasObservers() {
        return observable != null && observable.countObservers() > 0;
    }

    /**
     * Recurses to the end of the chain list and returns the last pair that has a candidate,
     * falling back to this chain's slot. E.g. A, B, C with candidates only in A and B returns B's
     * pair. A next tier that is not an AdLoaderChain ends the walk.
     */
    public AdLoaderPair resolveSlot() {
        if (next != null && next instanceof AdLoaderChain) {
            AdLoaderChain chain = (AdLoaderChain) next;
            AdLoaderPair pair = chain.resolveSlot();
            if (pair.candidate != null) {
                return pair;
            }
        }

        return slot;
    }

    @Override
    public AdLoaderPair getBidResult() {
        return resolveSlot();
    }

    /**
     * Logs and traces the loader, routes it through attachLoader, then calls onNoFill to decide
     * whether adHandler should be told about the slot.
     */
    @Override
    public void onLoaderReady(AdLoader loaderBid) {
        StringBuilder builder = new StringBuilder();
        TextHelper.appendTwo(builder, logTag, "");
        TextHelper.appendNumber(builder, loaderBid.priority, "");
        AdLogger.log(logPrefix, builder.append(loaderBid.positionId).append(StringDecoder.decode(""))
                .append(loaderBid.getExpireTime()).toString(), false);

        trace.append(StringDecoder.decode(""));
        trace.append(loaderBid.sourceId);
        trace.append(StringDecoder.decode(""));
        trace.append(StringDecoder.decode(""));
        trace.append(loaderBid.positionId);
        trace.append(StringDecoder.decode(""));
        trace.append(loaderBid.priority);
        trace.append(StringDecoder.decode(""));

        attachLoader(loaderBid);
        onNoFill();
    }


    /**
     * Returns null until loadSucceeded is set. With a head, asks it for a ready loader; with an
     * empty chain and poll set, pulls one loader through pollLoader(false), appends it and
     * retries.
     */
    public AdLoader getNextLoader(boolean poll) {
        if (loadSucceeded) {
            AdLoader loader;
            if (head != null) {
                loader = head;
                return loader.getReadyLoader();
            }
            if (poll) {
                loader = pollLoader(false);
                if (loader != null) {
                    StringBuilder builder = new StringBuilder();
                    TextHelper.appendTwo(builder, logTag, "");
                    TextHelper.appendAndLog(builder, loader.positionId, logPrefix, false);
                    loadSucceeded = true;
                    appendLoader(loader);
                    return getNextLoader(poll);
                }
            }
        }
        return null;
    }

    /**
     * 返回可用的广告，当前链没有时从下一条链中获取
     */
    @Override
    public AdLoader fetchNextLoader(boolean poll) {
        AdLoader nextLoader = getNextLoader(poll);
        if (nextLoader != null) {
            return nextLoader;
        } else if (next != null) {
            // Recursion continues down the next chains until one returns a loader or the list
            // ends.
            return next.fetchNextLoader(poll);
        }
        return null;
    }

    @Override
    public void onLoaded(AdLoader loader) {
        StringBuilder builder = new StringBuilder();
        TextHelper.appendTwo(builder, logTag, "");
        TextHelper.appendNumber(builder, loader.priority, "");
        TextHelper.appendTwoAndLog(builder, loader.positionId, "", logPrefix, false);
        trace.append(StringDecoder.decode(""));
        trace.append(loader.sourceId);
        trace.append(StringDecoder.decode(""));
        trace.append(StringDecoder.decode(""));
        trace.append(loader.positionId);
        trace.append(StringDecoder.decode(""));
        trace.append(loader.priority);
        trace.append(StringDecoder.decode(""));
        attachLoader(loader);
        onNoFill();
    }

    @Override
    public void onNoFill() {
        if (hasObservers()) {
            AdEvent event = new AdEvent(StringDecoder.decode(""));
            observable.notifyObservers(event);
            return;
        }

        if (validateChain()) {
            if (next == null) {
                adHandler.notifyResult(slotId);
            }

        } else if (hasValidResult() && !loadSucceeded) {
            if (next == null) {
                adHandler.notifyResult(slotId);
            }
            return;
        } else {
            if (checked) {
                if (takeNextLoader() != null) {
                    adHandler.notifyResult(slotId);
                    return;
                }
                if (next == null) {
                    adHandler.notifyResult(slotId);
                    return;
                }
            }
            if (hasValidResult()) {
                adHandler.notifyResult(slotId);
            }
        }
    }

    @Override
    public void startRequest() {
        loaders.clear();
        if (isEmpty()) {
            startLoad();
        } else {
            AdLoader nextLoader;
            for (AdLoader loader = head; loader != null; loader = nextLoader) {
                StringBuilder builder = new StringBuilder();
                TextHelper.appendTwo(builder, logTag, "");
                TextHelper.appendNumber(builder, loader.priority, "");
                AdLogger.log(logPrefix, builder.append(loader.positionId).append(StringDecoder.decode(""))
                        .append(loader.getSource().getSourceType()).append(StringDecoder.decode(""))
                        .toString(), false);
                trace.append(StringDecoder.decode(""));
                trace.append(level);
                trace.append(StringDecoder.decode(""));

                // Each load is counted against slotId on adHandler; nextLoader is read after
                // load() and drives the loop.
                loader.load();
                adHandler.countRequest(slotId);
                nextLoader = loader.nextLoader;

                //最后一个广告决定过期时间
                if (nextLoader == null) {
                    expireTime = loader.getExpireTime();
                }
            }

            // The timeout is armed only after every load has started, and the fallback starts as
            // the head until attachLoader refines it.
            delayCheck();
            slot.fallback = head;
        }
    }

    @Override
    public void release() {
        mainHandler.removeCallbacksAndMessages(null);
        if (observable != null) {
            observable.deleteObservers();
        }

        super.release();
    }
}
