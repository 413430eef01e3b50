/*
 * Runs one scheduling pass for an AdChainController and picks the AdLoader it should use next. If
 * a load is already scheduled, it only passes the controller's result to the ad handler.
 * Otherwise, when parallel mode is on or the chain is valid, it compares three things: the best
 * loader, the best fallback and pendingCandidate, ranked by their o00OO0o() and o0OoOO0o() values
 * and by priceFloor. It then calls selectLoader, calls requestAd, or returns to wait. Every path
 * that makes a selection may update refreshPending, loadSucceeded and primaryLoader, and ends with
 * refreshChain. All state it reads and writes lives on the controller.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;

/**
 * 广告加载调度任务。
 * <p>
 * 根据各加载器的价格、底价和候选加载器，决定使用哪个广告加载器，
 * 或继续请求新的广告。
 */
public final class AdLoadRunnable3 implements Runnable {
    /**
     * All decisions read and write fields on this controller, so the outcome depends on their
     * values when run() starts.
     */
    public final AdChainController controller;

    public AdLoadRunnable3(AdChainController adChainController) { this.controller = adChainController; }

    @Override
    public final void run() {
        // A scheduled load takes priority. No loader is selected and refreshChain is not called;
        // the existing result goes to adHandler.o00ooooO only when a handler is set.
        if (this.controller.loadScheduled) {
            LogHelper.logWarn(new StringBuilder(), this.controller.logPrefix,
                    "",
                    this.controller.logTag);
            XYAdHandler adHandler = this.controller.adHandler;
            if (adHandler != null) {
                adHandler.o00ooooO(this.controller.result);
            }
        } else if (this.controller.parallelMode || this.controller.isChainValid()) {
            // 正常调度流程：链验证通过或并行模式
            Logger.debug(this.controller.logTag,
                new StringBuilder().append(this.controller.logPrefix)
                    .append(StringDecoder.decode("")).toString());

            // Both lookups run up front. bestLoader is used only when a load was requested, while
            // bestFallbackLoader is used on every later path.
            AdLoader bestLoader = this.controller.findBestLoader();
            AdLoader bestFallbackLoader = this.controller.findBestFallback();

            if (bestFallbackLoader != null) {
                StringBuilder builder = new StringBuilder();
                LogHelper.appendAll(builder, this.controller.logPrefix, "");
                Logger.debug(this.controller.logTag,
                    builder.append(bestFallbackLoader.oO0OoO)
                        .append(StringDecoder.decode("")).append(bestFallbackLoader.o00OO0o()).toString());
            } else {
                LogHelper.logWarn(new StringBuilder(), this.controller.logPrefix,
                        "", this.controller.logTag);
            }

            boolean useFallback;
            boolean useCandidate;
            // With no load requested, the fallback is the only possible choice. It needs a
            // priceFloor of at least zero and an o00OO0o() value at or above it. For example, a
            // floor of 2.0 with a value of 2.5 selects the fallback. A value of 1.5, a missing
            // fallback or a floor of -1 returns at the next check without selecting or refreshing.
            if (!this.controller.loadRequested) {
                LogHelper.logDebug(new StringBuilder(), this.controller.logPrefix,
                        "",
                        this.controller.logTag);
                double price;
                if (this.controller.priceFloor >= 0.0
                    && bestFallbackLoader != null
                    && (price = bestFallbackLoader.o00OO0o()) >= this.controller.priceFloor) {
                    Logger.debug(this.controller.logTag,
                        new StringBuilder().append(this.controller.logPrefix)
                            .append(StringDecoder.decode("")).append(price)
                            .append(StringDecoder.decode("")).append(this.controller.priceFloor)
                            .append(StringDecoder.decode("")).toString());
                    useFallback = true;
                } else {
                    useFallback = false;
                }
                if (!useFallback) {
                    LogHelper.logDebug(new StringBuilder(), this.controller.logPrefix,
                            "",
                            this.controller.logTag);
                    return;
                }
                useCandidate = false;
            } else {
                boolean hasBestLoader = bestLoader != null;
                // The candidate wins only if three things hold: bestLoader exists, noCandidates is
                // false, and the candidate's o0OoOO0o() is strictly greater than bestLoader's
                // o00OO0o(). With 3.0 against 3.0 this is false and control falls through to the
                // waiting and fallback logic. The code reads pendingCandidate whenever
                // noCandidates is false, so it relies on a candidate being set in that case.
                useCandidate = hasBestLoader && !this.controller.noCandidates
                    && this.controller.pendingCandidate.o0OoOO0o() > bestLoader.o00OO0o();
                if (useCandidate) {
                    StringBuilder builder = new StringBuilder();
                    LogHelper.appendAll(builder, this.controller.logPrefix, "");
                    Logger.logWithFlag(this.controller.logTag,
                        builder.append(this.controller.pendingCandidate.o0OoOO0o())
                            .append(StringDecoder.decode("")).append(bestLoader.o00OO0o())
                            .append(StringDecoder.decode("")).toString(), false);
                } else if (!hasBestLoader) {
                    LogHelper.logDebug(new StringBuilder(), this.controller.logPrefix,
                            "",
                            this.controller.logTag);
                }
                useFallback = false;
            }
            // Three outcomes follow: take the candidate, take the fallback, or fall back to the
            // wait-or-compare logic below.
            if (useCandidate) {
                // 候选加载器价格更高，使用候选加载器
                StringBuilder builder = new StringBuilder();
                LogHelper.appendAll(builder, this.controller.logPrefix, "");
                Logger.logWithFlag(this.controller.logTag,
                    builder.append(this.controller.pendingCandidate.o0OoOO0o())
                        .append(StringDecoder.decode("")).append(bestLoader.o00OO0o())
                        .append(StringDecoder.decode("")).toString(), false);
                // loadSucceeded is set before the candidate is detached from its owner, if it has
                // one, and then selected. The trace builder gets an entry just before the detach.
                this.controller.loadSucceeded = true;
                AdLoaderOwner owner = this.controller.pendingCandidate.o0o0OOo0;
                if (owner != null) {
                    this.controller.traceBuilder.append(StringDecoder.decode(""));
                    owner.detachLoader(this.controller.pendingCandidate, false);
                }
                this.controller.selectLoader(this.controller.pendingCandidate);
            } else if (useFallback) {
                // refreshPending is raised only when both o0oo0oo0() and o0O00o() are true on the
                // fallback. The same check comes before each later fallback selection.
                if (bestFallbackLoader.o0oo0oo0() && bestFallbackLoader.o0O00o()) {
                    this.controller.refreshPending = true;
                }
                this.controller.selectLoader(bestFallbackLoader);
            } else {
                // 并非所有加载器都已完成且不是并行模式时，继续等待
                if (!this.controller.areAllLoadersDone() && !this.controller.parallelMode) {
                    LogHelper.logWithFlag(new StringBuilder(), this.controller.logPrefix,
                            "",
                            this.controller.logTag, false);
                    return;
                }
                if (bestFallbackLoader != null) {
                    LogHelper.logWithFlag(new StringBuilder(), this.controller.logPrefix,
                            "", this.controller.logTag, false);
                    // With a load requested but no candidates, the fallback is taken without any
                    // comparison.
                    if (this.controller.loadRequested && this.controller.noCandidates) {
                        Logger.logWithFlag(this.controller.logTag,
                            new StringBuilder().append(this.controller.logPrefix)
                                .append(StringDecoder.decode("")).toString(), false);
                        if (bestFallbackLoader.o0oo0oo0() && bestFallbackLoader.o0O00o()) {
                            this.controller.refreshPending = true;
                        }
                        this.controller.selectLoader(bestFallbackLoader);
                    } else {
                        Logger.logWithFlag(this.controller.logTag,
                            new StringBuilder().append(this.controller.logPrefix)
                                .append(StringDecoder.decode("")).append(bestFallbackLoader.o00OO0o())
                                .append(StringDecoder.decode("")).append(this.controller.pendingCandidate.o00OO0o())
                                .toString(), false);
                        // This compares o00OO0o() on both sides, not the o0OoOO0o() value used
                        // earlier for the candidate. A tie goes to the fallback: 2.0 against 2.0
                        // selects the fallback, and 1.5 against 2.0 selects the candidate.
                        if (bestFallbackLoader.o00OO0o() >= this.controller.pendingCandidate.o00OO0o()) {
                            Logger.logWithFlag(this.controller.logTag,
                                new StringBuilder().append(this.controller.logPrefix)
                                    .append(StringDecoder.decode("")).toString(), false);
                            if (bestFallbackLoader.o0oo0oo0() && bestFallbackLoader.o0O00o()) {
                                this.controller.refreshPending = true;
                            }
                            this.controller.selectLoader(bestFallbackLoader);
                        } else {
                            LogHelper.logWithFlag(new StringBuilder(), this.controller.logPrefix,
                                    "",
                                    this.controller.logTag, false);
                            this.controller.loadSucceeded = true;
                            AdLoader candidate = this.controller.pendingCandidate;
                            if (candidate != null) {
                                AdLoaderOwner owner = candidate.o0o0OOo0;
                                if (owner != null) {
                                    this.controller.traceBuilder.append(StringDecoder.decode(""));
                                    owner.detachLoader(this.controller.pendingCandidate, false);
                                }
                            }
                            this.controller.selectLoader(this.controller.pendingCandidate);
                        }
                    }
                } else {
                    LogHelper.logWithFlag(new StringBuilder(), this.controller.logPrefix,
                            "", this.controller.logTag, false);
                    // With no fallback and no candidates, a new ad is requested. The method
                    // returns before the refresh step and refreshChain.
                    if (this.controller.noCandidates) {
                        this.controller.requestAd();
                        return;
                    }
                    StringBuilder builder = new StringBuilder();
                    LogHelper.appendAll(builder, this.controller.logPrefix, "");
                    LogHelper.appendAndLogWithFlag(builder, this.controller.statusInfo, this.controller.logTag, false);
                    // Without a fallback, an existing candidate is taken directly, following the
                    // same detach-then-select order as the other candidate paths.
                    this.controller.loadSucceeded = true;
                    AdLoader candidate2 = this.controller.pendingCandidate;
                    if (candidate2 != null) {
                        AdLoaderOwner owner = candidate2.o0o0OOo0;
                        if (owner != null) {
                            this.controller.traceBuilder.append(StringDecoder.decode(""));
                            owner.detachLoader(this.controller.pendingCandidate, false);
                        }
                    }
                    this.controller.selectLoader(this.controller.pendingCandidate);
                }
            }

            // refreshPending is never cleared in this method, so a value from an earlier pass also
            // triggers this block. loadSucceeded is recomputed as whether a fallback still exists
            // after the selection. primaryLoader is replaced only when peekAd() returns an
            // AdBidLoader that passes both checks.
            if (this.controller.refreshPending) {
                this.controller.loadSucceeded = this.controller.findBestFallback() != null;
                AdLoader rootAd = this.controller.peekAd();
                if ((rootAd instanceof AdBidLoader) && rootAd.o0oo0oo0() && rootAd.o0O00o()) {
                    this.controller.primaryLoader = rootAd;
                }
            }

            this.controller.refreshChain();
        } else {
            // When the chain is invalid and parallel mode is off, this pass only logs and changes
            // nothing.
            LogHelper.logWithFlag(new StringBuilder(), this.controller.logPrefix,
                    "",
                    this.controller.logTag, false);
        }
    }
}
