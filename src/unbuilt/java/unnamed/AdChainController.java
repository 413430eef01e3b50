/*
 * Runs a linked chain of ad loaders (starting at head) for one request and decides when to tell
 * the ad handler an ad is ready. startRequest starts every loader and arms a chain-wide timeout on
 * mainHandler. Loader callbacks go to handleLoaderResult when sdkEnabled is set and to
 * handleLoaded otherwise; both rank usable loaders by bidPrice, move the winner into place and
 * restart loading through startBidding or scheduleRetry. onNoFill weighs the shared flags to
 * decide whether to call notifyReady, and update() sets several of those flags from AdEvent
 * notifications, including the fallbackController. loaderStates and messageHandler together track
 * server-bidding loaders that are waiting for a bid result.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Drives a chain of ad loaders and reports to the ad handler once an ad is ready.
 */
public abstract class AdChainController extends AdWaterfall implements Observer {
    /**
     * When true, both result handlers skip ranking and go straight to onChainDone, and onNoFill
     * treats the primary chain as exhausted.
     */
    public boolean parallelMode;
    /**
     * Read only by onNoFill, where it adds the loadScheduled and hasLoaded checks before
     * notifyReady is called.
     */
    public boolean refreshPending;
    /**
     * In serial mode a result from primaryLoader is only collected into readyLoaders; it does not
     * advance the chain.
     */
    public boolean isSerial;
    /**
     * Consumed once it succeeds: handleLoaded reports it and clears the field, so later callbacks
     * from the same loader no longer match it.
     */
    public AdLoader secondaryLoader;
    /**
     * Set by resetAndLoad; while refreshPending is set, onNoFill does not notify readiness until
     * this is true.
     */
    public boolean hasLoaded;
    public AdLoader primaryLoader;
    /**
     * Set by update when a fallback event arrives; onNoFill requires it, or parallelMode, before
     * notifying on the non-sdk paths.
     */
    public boolean loadRequested;
    /**
     * Released together with this controller; in the sdk path of onNoFill, a null value alone is
     * enough to allow readiness.
     */
    public AdWaterfall parentController;
    /**
     * True when the fallback event carried no controller or that controller had no next loader.
     */
    public boolean noCandidates;
    /**
     * Set after a load has been posted and reset by resetAndLoad; while true, handleLoaderResult
     * no longer moves the best loader and re-dispatches the loaded event to the handler.
     */
    public boolean loadScheduled;
    /**
     * Taken from the fallback controller in update and passed to linkLoaders as the loader to link
     * after a winner.
     */
    public AdLoader pendingCandidate;
    public ChainScheduler scheduler;
    /**
     * Payload of the fallback event; onNoFill checks its validateChain or checked flag.
     */
    public AdLoaderChain fallbackController;
    public boolean isClosed = false;
    /**
     * Holds the chain timeout posted by startRequest; each path that resolves the chain clears all
     * of its callbacks to cancel that timeout.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Receives the delayed message that handleLoaderResult sends when a server-bidding loader
     * starts waiting for its bid; the message fires only if the bid wait times out.
     */
    public final Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Only what == 1 is handled; its obj is the waiting loader.
            if (msg.what == 1) {
                AdLoader loader = (AdLoader) msg.obj;
                // TRUE marks the bid wait as expired, so areAllLoadersDone counts the loader as
                // done and a later success is detached instead of ranked.
                loaderStates.put(loader, Boolean.TRUE);
                String tag = logPrefix;
                String text = LogText.appendAndBuild(new StringBuilder().append(logTag)
                        .append(StringDecoder.decode("")).append(loader.getAdSource().getSourceType())
                        .append(StringDecoder.decode("")), loader.positionId,
                        "");
                Logger.log(tag, text, false);
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
    };
    /**
     * Absent means the loader is not waiting for a bid, FALSE means it is waiting, and TRUE means
     * its wait expired.
     */
    public final Map<AdLoader, Boolean> loaderStates = new HashMap<>();
    public double priceFloor = -1.0D;
    public boolean isStopped = false;

    public AdChainController(AdRequest adRequest) {
        super(adRequest);
    }

    /**
     * sdk-path restart that hands this controller to AdLoadRunnable3 on AdExecutor; the non-sdk
     * paths use scheduleRetry instead.
     */
    public void startBidding() {
        AdExecutor.execute(new AdLoadRunnable3(this), false);
    }

    public final void refreshChain() {
        // A bidding or preset loader gets pendingCandidate linked after it before it is marked
        // used.
        AdLoader nextLoader = takeNextLoader();
        if (nextLoader != null) {
            if (nextLoader.isBidding() || nextLoader.isPreset()) {
                linkLoaders(nextLoader, pendingCandidate);
            }
            nextLoader.markUsed();
        }

        String empty = "";
        String nextLabel;
        if (nextLoader != null) {
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode(""));
            LogText.appendPair(builder, nextLoader.sourceName, "");
            nextLabel = builder.append(nextLoader.positionId).append(StringDecoder.decode(""))
                    .append(nextLoader.getEcpm()).append(StringDecoder.decode("")).toString();
        } else {
            nextLabel = "";
        }
        Logger.log(logPrefix, logTag + StringDecoder.decode("") + nextLabel, false);
        Logger.log(logPrefix, logTag + StringDecoder.decode(""), false);
        // Readiness is re-evaluated before the next load is tried, and again through
        // dispatchLoaded once the load has been posted.
        onNoFill();
        tryLoadNext(nextLoader);
        AdLoader afterLoader = takeNextLoader();
        String afterLabel;
        if (afterLoader != null) {
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode(""));
            LogText.appendPair(builder, afterLoader.sourceName, "");
            afterLabel = builder.append(afterLoader.positionId).append(StringDecoder.decode(""))
                    .append(afterLoader.getEcpm()).append(StringDecoder.decode("")).toString();
        } else {
            afterLabel = "";
        }
        Logger.log(logPrefix, logTag + StringDecoder.decode("") + afterLabel, false);
        AdExecutor.post(new AdLoadRunnable(this));
        // Set only after AdLoadRunnable has been posted, so later results see a scheduled load and
        // re-dispatch the loaded event instead of reordering the chain.
        loadScheduled = true;
        if (adHandler != null) {
            adHandler.dispatchLoaded(handlerKey);
        }
        AdLoader finalLoader = takeNextLoader();
        Logger.log(logPrefix, logTag + StringDecoder.decode("") + (finalLoader != null ? finalLoader.positionId : empty) + StringDecoder.decode(""), false);
    }

    /**
     * A loader counts if its server bid came back above the floor, or if it finished with success.
     * A server-bidding loader rejected by the floor check in handleLoaderResult has belowFloor set
     * and finished but not succeeded, so neither branch accepts it.
     */
    public boolean isLoaderUsable(AdLoader loader) {
        return (loader.isBidding() && loader.isServerBidding() && loader.isBidReturned() && !loader.belowFloor)
                || (loader.finished && loader.succeeded);
    }

    @Override
    public void startRequest() {
        // readyLoaders is cleared even when the scheduler is inactive and nothing is started.
        readyLoaders.clear();
        // scheduler must be set through setScheduler before this runs; adHandler is also used
        // without a null check below.
        if (!scheduler.isActive()) {
            return;
        }
        AdLoader current = head;
        StringBuilder header = new StringBuilder();
        LogText.appendPair(header, logTag, "");
        Logger.info(logPrefix, header.append(StringDecoder.decode(sdkEnabled ? "" : "")).toString());
        while (current != null) {
            String cpmLabel = StringDecoder.decode(current.isPreset() ? "" : (current.isServerBidding() ? "" : (current.isBidding() ? "" : "")));
            StringBuilder builder = new StringBuilder();
            LogText.appendPair(builder, logTag, "");
            LogText.appendIntPair(builder, current.priority, "");
            Logger.log(logPrefix, builder.append(current.positionId).append(StringDecoder.decode(""))
                    .append(current.getAdSource().getSourceType())
                    .append(StringDecoder.decode("")).append(cpmLabel)
                    .append(StringDecoder.decode("")).toString(), false);
            // Each node is started and counted against slotId in turn, from head to tail.
            current.startLoad();
            adHandler.recordRequest(slotId);
            current = current.next;
        }
        // One timeout covers the whole chain; the result handlers cancel it by clearing
        // mainHandler.
        mainHandler.postDelayed(scheduler.getRunnable(), expireTime);
        XYAdHandler.getTracker(adHandler).onRequestStart();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Returns the usable loader with the highest bidPrice. Loaders with a null price are skipped,
     * and a tie keeps the earlier node. Example: A usable at 3.0, B usable at 5.0, C unusable at
     * 9.0 gives B.
     */
    public final AdLoader findBestLoader() {
        AdLoader current = head;
        AdLoader best = null;
        if (current == null) {
            return null;
        }
        while (current != null) {
            if (isLoaderUsable(current) && ((best == null && current.bidPrice != null) || (current.bidPrice != null && best.bidPrice != null && current.bidPrice > best.bidPrice))) {
                best = current;
            }
            current = current.next;
        }
        return best;
    }

    public void setScheduler(ChainScheduler scheduler) {
        this.scheduler = scheduler;
        // loading is true only for the two scheduler kinds tested here.
        loading = scheduler instanceof TimedScheduler || scheduler instanceof ProgressNotifier;
    }

    @Override
    public void release() {
        super.release();
        if (parentController != null) {
            parentController.release();
        }
        // Clearing both handlers stops a pending chain timeout or bid-expiry message from firing
        // after release.
        mainHandler.removeCallbacksAndMessages(null);
        messageHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Drops the given loader from the chain, clears the scheduled and succeeded flags, marks
     * hasLoaded and then restarts through the path that matches sdkEnabled.
     */
    public final void resetAndLoad(AdLoader loader) {
        if (loader != null) {
            trace.append(StringDecoder.decode(""));
            detachLoader(loader, true);
        }
        loadScheduled = false;
        loadSucceeded = false;
        hasLoaded = true;
        if (sdkEnabled) {
            startBidding();
        } else {
            scheduleRetry();
        }
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void onLoaderReady(AdLoader loader) {
        Logger.log(logPrefix, String.format(StringDecoder.decode(""), logTag, Integer.valueOf(loader.priority), loader.bidPrice, loader.positionId, loader.getAdSource().getSourceType()), false);
        trace.append(StringDecoder.decode("")).append(loader.positionId).append(StringDecoder.decode("")).append(loader.priority).append(StringDecoder.decode(""));
        if (sdkEnabled) {
            handleLoaderResult(loader);
        } else {
            handleLoaded(loader);
        }
        onNoFill();
        loader.setHandled(true);
    }

    /**
     * Non-sdk result handler. Checks run in this order: primary loader, secondary loader, parallel
     * mode, a usable loader, a completed chain, and finally whether every node has failed.
     */
    public void handleLoaded(AdLoader loader) {
        if (isEmpty()) {
            return;
        }

        if (primaryLoader != null && loader == primaryLoader) {
            // In serial mode only a successful server-bid primary is kept, in readyLoaders.
            if (isSerial) {
                Logger.log(logPrefix, logTag + StringDecoder.decode(""), false);
                if (loader.isBidding() && loader.isServerBidding() && loader.succeeded) {
                    readyLoaders.add(loader);
                }
                return;
            }
            // For a non-serial server-bid primary, the timeout is cancelled either way. Success
            // records it, links pendingCandidate, loads the next loader and posts AdLoadRunnable2.
            // Failure removes it and restarts through resetAndLoad.
            if (loader.isBidding() && loader.isServerBidding()) {
                mainHandler.removeCallbacksAndMessages(null);
                if (loader.succeeded) {
                    recordLoaded(loader);
                    linkLoaders(loader, pendingCandidate);
                    AdLoader next = takeNextLoader();
                    String afterLabel = "";
                    String nextLabel;
                    if (next != null) {
                        StringBuilder builder = new StringBuilder();
                        builder.append(StringDecoder.decode(""));
                        LogText.appendPair(builder, next.sourceName, "");
                        nextLabel = builder.append(next.positionId).append(StringDecoder.decode(""))
                                .append(next.getEcpm()).append(StringDecoder.decode("")).toString();
                    } else {
                        nextLabel = "";
                    }
                    Logger.log(logPrefix, logTag + StringDecoder.decode("") + nextLabel, false);
                    Logger.log(logPrefix, logTag + StringDecoder.decode(""), false);
                    tryLoadNext(next);
                    AdLoader after = takeNextLoader();
                    if (after != null) {
                        StringBuilder builder = new StringBuilder();
                        builder.append(StringDecoder.decode(""));
                        LogText.appendPair(builder, after.sourceName, "");
                        afterLabel = builder.append(after.positionId).append(StringDecoder.decode(""))
                                .append(after.getEcpm()).append(StringDecoder.decode("")).toString();
                    }
                    Logger.log(logPrefix, logTag + StringDecoder.decode("") + afterLabel, false);
                    AdExecutor.post(new AdLoadRunnable2(this));
                    loadScheduled = true;
                    if (adHandler != null) {
                        adHandler.dispatchLoaded(handlerKey);
                    }
                    return;
                }
                StringBuilder builder = new StringBuilder();
                LogText.appendPair(builder, logTag, "");
                LogText.appendAndLog(builder, primaryLoader.positionId, logPrefix);
                StringBuilder builder1 = new StringBuilder();
                LogText.appendPair(builder1, logTag, "");
                LogText.appendAndLogWithFlag(builder1, primaryLoader.positionId, logPrefix, false);
                resetAndLoad(primaryLoader);
                return;
            }
        }

        if (secondaryLoader != null && loader == secondaryLoader) {
            // On success the timeout is cancelled and the loader is reported before the field is
            // cleared; a failure only logs. Either way the general ranking below is skipped.
            if (loader.succeeded) {
                mainHandler.removeCallbacksAndMessages(null);
                reportFailure(handlerKey, loader);
                secondaryLoader = null;
                LogText.appendPairAndLogWithFlag(new StringBuilder(), logTag, "", logPrefix, false);
            } else {
                LogText.appendPairAndLogWithFlag(new StringBuilder(), logTag, "", logPrefix, false);
            }
            return;
        }

        if (parallelMode) {
            // A server bid that has returned on a loader that has not finished gets its load and
            // bid end times stamped and event 511 reported. Every parallel-mode result then ends
            // the chain through onChainDone.
            if (loader.isServerBidding() && loader.isBidReturned() && !loader.finished) {
                long now = SystemClock.uptimeMillis();
                loader.getStatisticsAdBean().setLoadEndTime(now);
                if (loader.isServerBidding()) {
                    loader.getStatisticsAdBean().setBidEndTime(now);
                }
                Logger.log(logPrefix, logTag + StringDecoder.decode(""), false);
                AdReporter.report(loader.getStatisticsAdBean(), 511, StringDecoder.decode(""));
            } else {
                LogText.appendPairAndLogWithFlag(new StringBuilder(), logTag, "", logPrefix, false);
            }
            onChainDone();
            return;
        }

        // The current best is detached and appended, which moves it into place. Only a complete
        // chain cancels the timeout and restarts; loadSucceeded is set only if a best was found.
        if (isLoaderUsable(loader)) {
            if (loader.succeeded) {
                recordLoaded(loader);
            }
            AdLoader best = findBestLoader();
            if (best != null) {
                LogText.appendPairAndLogWithFlag(new StringBuilder(), logTag, "", logPrefix, false);
                trace.append(StringDecoder.decode(""));
                detachLoader(best, false);
                appendLoader(best);
            }
            if (validateChain()) {
                mainHandler.removeCallbacksAndMessages(null);
                if (best != null) {
                    loadSucceeded = true;
                    Logger.log(logPrefix, logTag + best.positionId + StringDecoder.decode("") + best.getAdSource().getSourceType(), false);
                }
                scheduleRetry();
            } else {
                LogText.appendPairAndLogWithFlag(new StringBuilder(), logTag, "", logPrefix, false);
            }
            return;
        }

        // Covers a result from an unusable loader that arrives once the chain is complete and an
        // earlier loader is still usable.
        if (validateChain() && findBestLoader() != null) {
            mainHandler.removeCallbacksAndMessages(null);
            loadSucceeded = true;
            scheduleRetry();
            return;
        }

        // The chain fails only if every node has finished without success and no node holds a
        // returned server bid; an empty chain also counts as failed. Example: three nodes all
        // finished and failed clears the loaders and calls notifyAllFailed.
        boolean allExpired = true;
        AdLoader node = head;
        while (node != null) {
            if ((node.isBidding() && node.isServerBidding() && node.isBidReturned())
                    || !node.finished || node.succeeded) {
                allExpired = false;
                break;
            }
            node = node.next;
        }
        if (allExpired) {
            mainHandler.removeCallbacksAndMessages(null);
            Logger.log(logPrefix, logTag + StringDecoder.decode(""), false);
            clearLoaders(true);
            scheduler.notifyAllFailed();
        }
    }

    /**
     * Like findBestLoader, but a loader must also have finished with success, so a returned server
     * bid alone does not qualify; the scan stops after 25 (0x19) nodes.
     */
    public AdLoader findBestFallback() {
        AdLoader current = head;
        AdLoader best = null;
        int count = 0x19;
        if (current == null) {
            return null;
        }
        while (current != null && count > 0) {
            if (isLoaderUsable(current) && current.finished && current.succeeded) {
                if ((best == null && current.bidPrice != null) || (current.bidPrice != null && best.bidPrice != null && current.bidPrice > best.bidPrice)) {
                    best = current;
                }
            }
            current = current.next;
            --count;
        }
        if (count == 0 && Logger.isDebugEnabled()) {
            StringDecoder.decode("");
            new Throwable();
        }
        return best;
    }

    /**
     * True when each of the first 25 nodes has either finished or is a server-bidding loader whose
     * bid wait expired. Nodes past 25 are not checked, and an empty chain returns true.
     */
    public boolean areAllLoadersDone() {
        AdLoader current = head;
        int count = 0x19;
        while (current != null && count > 0) {
            boolean isBidAndDone = current.isServerBidding() && Boolean.TRUE.equals(loaderStates.get(current));
            if (!current.finished && !isBidAndDone) {
                return false;
            }
            current = current.next;
            --count;
        }
        if (count == 0 && Logger.isDebugEnabled()) {
            StringDecoder.decode("");
            new Throwable();
        }
        return true;
    }

    /**
     * sdk-path result handler. A server-bidding result may be parked in loaderStates to wait for
     * its bid; other results are ranked, moved and possibly restart the chain.
     */
    public void handleLoaderResult(AdLoader loader) {
        if (isEmpty()) {
            return;
        }

        Boolean state = loaderStates.get(loader);
        boolean needRemove = false;

        // A success that arrives after its bid wait expired, or a bidding or preset success in
        // parallel mode, is detached and reported instead of ranked. The entry is removed first so
        // the loader is no longer tracked.
        if (loader.succeeded) {
            if (loader.isServerBidding() && Boolean.TRUE.equals(state)) {
                needRemove = true;
                loaderStates.remove(loader);
            } else if ((loader.isBidding() || loader.isPreset()) && parallelMode) {
                needRemove = true;
            }
            if (needRemove) {
                StringBuilder builder = new StringBuilder();
                LogText.appendPair(builder, logPrefix, "");
                Logger.warn(logPrefix, builder.append(loader.positionId).toString());
                trace.append(StringDecoder.decode(""));
                detachLoader(loader, true);
                reportFailure(handlerKey, loader);
                // The loaded event goes out again only if a load was already posted.
                if (loadScheduled && adHandler != null) {
                    adHandler.dispatchLoaded(handlerKey);
                }
                return;
            }
        }

        if (parallelMode) {
            if (loader.isServerBidding() && loader.isBidReturned() && !loaderStates.containsKey(loader)) {
                long now = SystemClock.uptimeMillis();
                loader.getStatisticsAdBean().setLoadEndTime(now);
                if (loader.isServerBidding()) {
                    loader.getStatisticsAdBean().setBidEndTime(now);
                }
                Logger.log(logPrefix, logTag + StringDecoder.decode(""), false);
                AdReporter.report(loader.getStatisticsAdBean(), 511, StringDecoder.decode(""));
            } else {
                LogText.appendPairAndLogWithFlag(new StringBuilder(), logTag, "", logPrefix, false);
            }
            onChainDone();
            return;
        }

        // Example: floor 2.0 and eCPM 1.5 marks the loader finished, failed and belowFloor, which
        // makes isLoaderUsable reject it below.
        if (adHandler.hasPriceFloor() && loader.isBidding()) {
            Double threshold = adHandler.getPriceFloor();
            if (loader.getEcpm() < threshold) {
                loader.finished = true;
                loader.succeeded = false;
                loader.belowFloor = true;
            }
        }

        // A complete chain cancels the timeout and notifies the scheduler before this result is
        // ranked.
        if (validateChain()) {
            mainHandler.removeCallbacksAndMessages(null);
            scheduler.notifyChainValid();
        }

        // The result is processed now unless it comes from an AdBidLoader that is bidding and
        // server-bidding, has not succeeded, is above the floor and is not yet tracked; that case
        // waits in the else branch for its bid.
        if (loaderStates.containsKey(loader) || !(loader instanceof AdBidLoader)
                || !loader.isBidding() || !loader.isServerBidding() || loader.succeeded || loader.belowFloor) {
            StringBuilder resultBuilder = new StringBuilder();
            LogText.appendPair(resultBuilder, logTag, "");
            LogText.appendPair(resultBuilder, loader.sourceName, "");
            LogText.appendPairAndLog(resultBuilder, loader.positionId, "", logPrefix);
            // Cancels this loader's expiry message and tracking entry so a late timeout cannot
            // mark it expired.
            messageHandler.removeMessages(1, loader);
            loaderStates.remove(loader);

            // A success is recorded, reported and moved to the tail through addTailLoader. The
            // best fallback is then given this controller and moved into place, but only while no
            // load is scheduled.
            if (isLoaderUsable(loader)) {
                if (loader.succeeded) {
                    recordLoaded(loader);
                    trace.append(StringDecoder.decode(""));
                    detachLoader(loader, false);
                    reportFailure(handlerKey, loader);
                    trace.append(StringDecoder.decode(""));
                    addTailLoader(loader);
                }
                AdLoader best = findBestFallback();
                if (best != null) {
                    best.setController(this);
                    StringBuilder builder = new StringBuilder();
                    LogText.appendPair(builder, logTag, "");
                    Logger.log(logPrefix, builder.append(best.positionId).append(StringDecoder.decode("")).append(best.getEcpm()).toString(), false);
                    if (!loadScheduled) {
                        trace.append(StringDecoder.decode(""));
                        detachLoader(best, false);
                        appendLoader(best);
                    }
                }
                // The chain restarts only once every tracked node is done; loadSucceeded depends
                // on whether a best fallback exists.
                if (areAllLoadersDone()) {
                    mainHandler.removeCallbacksAndMessages(null);
                    if (best != null) {
                        loadSucceeded = true;
                        Logger.log(logPrefix, logTag + best.positionId + StringDecoder.decode("") + best.getAdSource().getSourceType() + StringDecoder.decode("") + best.extraInfo, false);
                    }
                    startBidding();
                } else {
                    LogText.appendPairAndLogWithFlag(new StringBuilder(), logTag, "", logPrefix, false);
                }
                return;
            }

            if (areAllLoadersDone() && findBestFallback() != null) {
                mainHandler.removeCallbacksAndMessages(null);
                loadSucceeded = true;
                startBidding();
                return;
            }

            // Unlike handleLoaded, a returned server bid does not keep the chain alive here: only
            // the first 25 nodes are checked, and if all of them finished and failed the scheduler
            // is told every bid failed.
            boolean allFallbackDone = true;
            AdLoader node = head;
            int count = 0x19;
            while (node != null && count > 0) {
                if (!node.finished || node.succeeded) {
                    allFallbackDone = false;
                    break;
                }
                node = node.next;
                --count;
            }
            if (count == 0 && Logger.isDebugEnabled()) {
                StringDecoder.decode("");
                new Throwable();
            }
            if (allFallbackDone) {
                mainHandler.removeCallbacksAndMessages(null);
                LogText.appendPairAndLogWithFlag(new StringBuilder(), logTag, "", logPrefix, false);
                scheduler.notifyBidAllFailed();
            }
        } else {
            // Wait for the bid result; the delayed message marks the loader as timed out.
            loaderStates.put(loader, false);
            // The loader travels as the message obj, so removeMessages(1, loader) can cancel this
            // one wait when its result arrives within expireTime.
            Message msg = Message.obtain(messageHandler, 1, loader);
            messageHandler.sendMessageDelayed(msg, expireTime);
            StringBuilder builder = new StringBuilder();
            LogText.appendPair(builder, logTag, "");
            LogText.appendPair(builder, loader.sourceName, "");
            LogText.appendPairAndLog(builder, loader.positionId, "", logPrefix);
            ((AdBidLoader) loader).scheduleDelayedLoad();
            // Records when the delayed load was scheduled on the loader's own scheduler.
            loader.scheduler.setLastLoadTime(SystemClock.uptimeMillis());
        }
    }

    /**
     * Skips exclude and returns at once the first server-bidding node whose returned price beats
     * the finished-success candidate found so far; otherwise it returns the highest
     * finished-success node. Example: A finished at 4.0 becomes the candidate, then B,
     * server-bidding at 6.0, is returned immediately.
     */
    public final AdLoader findNextLoader(AdLoader exclude) {
        AdLoader current = head;
        AdLoader next = null;
        if (current == null) {
            return null;
        }
        while (current != null) {
            if (current != exclude) {
                if (current.isBidding() && current.isServerBidding()) {
                    if (next == null && current.bidPrice != null) {
                        return current;
                    }
                    if (current.bidPrice != null && current.bidPrice > next.bidPrice) {
                        return current;
                    }
                }
                if (current.finished && current.succeeded) {
                    if ((next == null && current.bidPrice != null) || (current.bidPrice != null && next.bidPrice != null && current.bidPrice > next.bidPrice)) {
                        next = current;
                    }
                }
            }
            current = current.next;
        }
        return next;
    }

    public void requestAd() {
        // Readiness is evaluated and the next load tried before looking for a loader to post; with
        // none, AdNoFillRunnable is posted instead.
        onNoFill();
        tryLoadNext(null);
        AdLoader next = takeNextLoader();
        if (next != null) {
            stopped = true;
            Logger.log(logPrefix, logTag + StringDecoder.decode(""), false);
            AdExecutor.post(new AdLoaderRunnable(this, next));
        } else {
            StringBuilder builder = new StringBuilder();
            LogText.appendPair(builder, logTag, "");
            LogText.appendAndLogWithFlag(builder, adType, logPrefix, false);
            Logger.log(logPrefix, logTag + StringDecoder.decode(""), false);
            AdExecutor.post(new AdNoFillRunnable(this));
        }
        // Set on both branches, so the loaded event is dispatched whether or not a loader was
        // found.
        loadScheduled = true;
        if (adHandler != null) {
            adHandler.dispatchLoaded(handlerKey);
        }
    }

    @Override
    public AdLoader fetchNextLoader(boolean skip) {
        if (loadSucceeded) {
            AdLoader next = head;
            if (next != null) {
                return next.takeAvailable();
            }
            if (!skip) {
                return null;
            }
            next = pollLoader(false);
            if (next != null) {
                StringBuilder builder = new StringBuilder();
                LogText.appendPair(builder, logTag, "");
                Logger.log(logPrefix, builder.append(next.positionId).toString(), false);
                appendLoader(next);
                return takeNextLoader();
            }
        }
        return null;
    }

    /**
     * Non-sdk restart that hands this controller to AdLoadRunnable4 on AdExecutor.
     */
    public void scheduleRetry() {
        AdExecutor.execute(new AdLoadRunnable4(this), false);
    }

    /**
     * Read-only counterpart of fetchNextLoader: it peeks at the head and never polls or appends a
     * loader.
     */
    public AdLoader peekAd() {
        AdLoader next = null;
        if (loadSucceeded && head != null) {
            next = head.peekAvailable();
        }
        return next;
    }

    @Override
    public void onLoaded(AdLoader loader) {
        StringBuilder builder = new StringBuilder();
        LogText.appendPair(builder, logTag, "");
        LogText.appendIntPair(builder, loader.priority, "");
        LogText.appendPairAndLogWithFlag(builder, loader.positionId, "", logPrefix, false);
        trace.append(StringDecoder.decode("")).append(loader.positionId).append(StringDecoder.decode("")).append(loader.priority).append(StringDecoder.decode(""));
        if (sdkEnabled) {
            handleLoaderResult(loader);
        } else {
            handleLoaded(loader);
        }
        onNoFill();
    }

    @Override
    public void onNoFill() {
        boolean hasPendingSecondary;
        boolean fallbackActive;
        boolean primaryExhausted;

        if (sdkEnabled) {
            LogText.appendPairAndLog(new StringBuilder(), logTag, "", logPrefix);
            primaryExhausted = parallelMode || areAllLoadersDone();
            hasPendingSecondary = parentController == null;
            boolean fallbackRequested = loadRequested && fallbackController == null;
            fallbackActive = fallbackController != null && (fallbackController.validateChain() || fallbackController.checked);

            Logger.debug(logPrefix, logTag + StringDecoder.decode("") + primaryExhausted + StringDecoder.decode("") + (hasPendingSecondary || fallbackRequested || fallbackActive));

            if (primaryExhausted && (hasPendingSecondary || fallbackRequested || fallbackActive)) {
                adHandler.notifyReady(slotId);
                LogText.appendPairAndLog(new StringBuilder(), logTag, "", logPrefix);
            }
        } else if (fallbackController != null) {
            if (!loadRequested) {
                LogText.appendPairAndLog(new StringBuilder(), logTag, "", logPrefix);
            } else if (!fallbackController.validateChain()) {
                LogText.appendPairAndLog(new StringBuilder(), logTag, "", logPrefix);
            } else if (refreshPending) {
                if (loadScheduled && takeNextLoader() != null) {
                    LogText.appendPairAndLog(new StringBuilder(), logTag, "", logPrefix);
                    adHandler.notifyReady(slotId);
                } else if (!hasLoaded) {
                    LogText.appendPairAndLog(new StringBuilder(), logTag, "", logPrefix);
                } else if (parallelMode || validateChain()) {
                    LogText.appendPairAndLog(new StringBuilder(), logTag, "", logPrefix);
                    adHandler.notifyReady(slotId);
                } else {
                    LogText.appendPairAndLog(new StringBuilder(), logTag, "", logPrefix);
                }
            } else if (parallelMode || validateChain()) {
                LogText.appendPairAndLog(new StringBuilder(), logTag, "", logPrefix);
                adHandler.notifyReady(slotId);
            } else {
                LogText.appendPairAndLog(new StringBuilder(), logTag, "", logPrefix);
            }
        } else if (loadRequested || parallelMode) {
            if (refreshPending) {
                if (loadScheduled && takeNextLoader() != null) {
                    LogText.appendPairAndLog(new StringBuilder(), logTag, "", logPrefix);
                    adHandler.notifyReady(slotId);
                } else if (!hasLoaded) {
                    LogText.appendPairAndLog(new StringBuilder(), logTag, "", logPrefix);
                } else if (parallelMode || validateChain()) {
                    LogText.appendPairAndLog(new StringBuilder(), logTag, "", logPrefix);
                    adHandler.notifyReady(slotId);
                } else {
                    LogText.appendPairAndLog(new StringBuilder(), logTag, "", logPrefix);
                }
            } else if (parallelMode || validateChain()) {
                LogText.appendPairAndLog(new StringBuilder(), logTag, "", logPrefix);
                adHandler.notifyReady(slotId);
            } else {
                LogText.appendPairAndLog(new StringBuilder(), logTag, "", logPrefix);
            }
        } else {
            LogText.appendPairAndLog(new StringBuilder(), logTag, "", logPrefix);
        }
    }

    @Override
    public void update(Observable observable, Object arg) {
        if (!(arg instanceof AdEvent)) {
            return;
        }
        AdEvent event = (AdEvent) arg;
        String type = event.eventType;

        if (StringDecoder.decode("").equals(type)) {
            LogText.appendPairAndLog(new StringBuilder(), logTag, "", logPrefix);
            // The first event type restarts loading on the path that matches sdkEnabled and then
            // re-evaluates readiness.
            if (sdkEnabled) {
                startBidding();
            } else {
                scheduleRetry();
            }
            onNoFill();
        } else if (StringDecoder.decode("").equals(type)) {
            StringBuffer parentTrace = null;
            if (event.payload != null) {
                parentTrace = event.payload.trace;
            }
            // The fallback controller's trace is appended to this one between markers.
            if (parentTrace != null) {
                trace.append(StringDecoder.decode(""));
                trace.append(parentTrace);
                trace.append(StringDecoder.decode(""));
            }

            fallbackController = event.payload;
            // Set even when the payload is null, so onNoFill then sees a requested load with no
            // fallback.
            loadRequested = true;
            if (fallbackController == null) {
                noCandidates = true;
            } else {
                pendingCandidate = fallbackController.takeNextLoader();
                noCandidates = pendingCandidate == null;
            }

            boolean chainValid = validateChain();
            // Restarts only in parallel mode or when this chain is already complete; otherwise the
            // event is just logged.
            if (parallelMode || chainValid) {
                if (sdkEnabled) {
                    startBidding();
                } else {
                    scheduleRetry();
                }
            } else {
                LogText.appendPairAndLogWithFlag(new StringBuilder(), logTag, "", logPrefix, false);
            }
        } else if (StringDecoder.decode("").equals(type)) {
            StringBuilder builder = new StringBuilder();
            LogText.appendPair(builder, logTag, "");
            Logger.debug(logPrefix, builder.append(event.message).toString());
            // Bid results are logged and handed off to a BidResultTask posted on AdExecutor.
            AdExecutor.post(new BidResultTask(this, event));
        }
    }

    /**
     * Called with a winning loader and pendingCandidate, which is null until a fallback event has
     * supplied one.
     */
    public abstract void linkLoaders(AdLoader previousLoader, AdLoader nextLoader);
}
