/*
 * Runs one decision pass over a shared AdChainController, reading and changing its flags and its
 * chain of AdLoader objects. If a load is already scheduled, it only dispatches the pending
 * candidate's result. Otherwise, when the controller is ready or is in parallel or serial mode, it
 * finds the best loader and checks its price against the parent's bid result and the handler's
 * floor. It then attaches either that loader or the pending candidate, and may post a delayed task
 * and stop early. Otherwise it hands the next loader to tryLoadNext, queues an AdRefreshTask,
 * marks the controller scheduled and notifies the handler.
 */
package unnamed;

import android.os.SystemClock;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;

public final class AdLoadRunnable4 implements Runnable {
    public final AdChainController controller;

    public AdLoadRunnable4(AdChainController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        AdChainController controller = this.controller;
        // With a load already scheduled, nothing new is chosen. The run only settles the pending
        // candidate, and only when there is one.
        if (controller.loadScheduled) {
            if (controller.pendingCandidate != null) {
                AdLoader next = controller.takeNextLoader();
                // This is a reference comparison. If the pending candidate is already the next
                // loader in line, nothing is dispatched. Dispatch happens when the next loader is
                // absent or is a different object.
                if (next == null || next != controller.pendingCandidate) {
                    AdLoader candidate = controller.pendingCandidate;
                    AdWaterfall waterfall = candidate.o0o0OOo0;
                    // A candidate with no waterfall gets neither a result dispatch nor a handler
                    // notification.
                    if (waterfall != null) {
                        waterfall.dispatchResult(controller.handlerKey, candidate);
                        // The handler is read through controller.pendingCandidate again rather
                        // than through the local candidate. The two are the same object unless
                        // dispatchResult replaced the field.
                        XYAdHandler handler = controller.pendingCandidate.o0oo0oo0;
                        if (handler != null) {
                            handler.o00ooooO(controller.handlerKey);
                        }
                    }
                }
            }
        } else if (!controller.parallelMode && !controller.isSerial && !controller.isReady()) {
            String prefix = controller.logPrefix;
            TextHelper.appendAndLog(new StringBuilder(), controller.logTag, "", prefix, false);
        } else {
            String prefix = controller.logPrefix;
            TextHelper.appendAndTrace(new StringBuilder(), controller.logTag, "", prefix);
            AdLoader best;
            // When hasLoaded is set, the search is skipped and best stays null. That sends the run
            // to the no-best branch further down.
            if (controller.hasLoaded) {
                best = null;
            } else {
                best = controller.findBestLoader();
            }
            if (best == null) {
                String bestPrefix = controller.logPrefix;
                TextHelper.appendAndTrace(new StringBuilder(), controller.logTag, "", bestPrefix);
            } else {
                String bestPrefix = controller.logPrefix;
                StringBuilder builder = new StringBuilder();
                TextHelper.appendTwo(builder, controller.logTag, "");
                Logger.debug(bestPrefix,
                        builder.append(best.oO0OoO).append(StringDecoder.decode(""))
                        .append(best.o00OO0o()).toString());
            }

            // Compare the chosen loader's price against the bidding results
            AdLoader bidLoader;
            boolean bidPassed;
            if (!controller.loadRequested) {
                String bidPrefix = controller.logPrefix;
                TextHelper.appendAndLog(new StringBuilder(), controller.logTag, "", bidPrefix, false);
                if (best != null) {
                    AdWaterfall parent = controller.parentController;
                    if (parent != null) {
                        // The pair holds up to two bid results. The outcome decides bidPassed and
                        // which bid loader may later become best's successor.
                        AdLoaderPair result = parent.getBidResult();
                        AdLoader first = result.first;
                        bidLoader = result.second;
                        // Example: best 12.0 against first 10.0 passes, and first becomes
                        // bidLoader. Best 8.0 against first 10.0 fails if first.o00OO0o is set.
                        // Otherwise it passes with no second result, or is compared against the
                        // second one.
                        double ecpm = best.o0OoOO0o();
                        if (first != null) {
                            double firstEcpm = first.o0OoOO0o();
                            String firstPrefix = controller.logPrefix;
                            StringBuilder builder = new StringBuilder();
                            TextHelper.appendTwo(builder, controller.logTag, "");
                            Logger.debug(firstPrefix,
                                    builder.append(first.oO0OoO).append(StringDecoder.decode(""))
                                    .append(firstEcpm).toString());
                            // A tie passes, because the test is greater-or-equal.
                            if (ecpm >= firstEcpm) {
                                String passPrefix = controller.logPrefix;
                                TextHelper.appendAndTrace(new StringBuilder(), controller.logTag, "", passPrefix);
                                bidLoader = first;
                                bidPassed = true;
                            } else if (first.o00OO0o) {
                                bidPassed = false;
                                bidLoader = null;
                            } else if (bidLoader == null) {
                                String passPrefix = controller.logPrefix;
                                TextHelper.appendAndTrace(new StringBuilder(), controller.logTag, "", passPrefix);
                                bidPassed = true;
                            } else {
                                double secondEcpm = bidLoader.o0OoOO0o();
                                String secondPrefix = controller.logPrefix;
                                StringBuilder secondBuilder = new StringBuilder();
                                TextHelper.appendTwo(secondBuilder, controller.logTag, "");
                                Logger.debug(secondPrefix,
                                        secondBuilder.append(bidLoader.oO0OoO).append(StringDecoder.decode(""))
                                        .append(secondEcpm).toString());
                                // Negating >= makes a NaN price fail, because any comparison with
                                // NaN is false.
                                if (!(ecpm >= secondEcpm)) {
                                    bidPassed = false;
                                    bidLoader = null;
                                } else {
                                    String passPrefix = controller.logPrefix;
                                    TextHelper.appendAndTrace(new StringBuilder(), controller.logTag, "", passPrefix);
                                    bidPassed = true;
                                }
                            }
                        } else if (bidLoader == null) {
                            bidPassed = false;
                        } else {
                            double secondEcpm = bidLoader.o0OoOO0o();
                            String secondPrefix = controller.logPrefix;
                            StringBuilder builder = new StringBuilder();
                            TextHelper.appendTwo(builder, controller.logTag, "");
                            Logger.debug(secondPrefix,
                                    builder.append(bidLoader.oO0OoO).append(StringDecoder.decode(""))
                                    .append(secondEcpm).toString());
                            if (!(ecpm >= secondEcpm)) {
                                bidPassed = false;
                                bidLoader = null;
                            } else {
                                String passPrefix = controller.logPrefix;
                                TextHelper.appendAndTrace(new StringBuilder(), controller.logTag, "", passPrefix);
                                bidPassed = true;
                            }
                        }
                    } else {
                        bidPassed = false;
                        bidLoader = null;
                    }
                } else {
                    bidPassed = false;
                    bidLoader = null;
                }
                // A failed bid check ends the run here. Nothing is attached, no refresh task is
                // queued and loadScheduled is unchanged.
                if (!bidPassed) {
                    return;
                }
            } else {
                bidPassed = false;
                bidLoader = null;
            }

            if (best != null) {
                String loadPrefix = controller.logPrefix;
                TextHelper.appendAndLog(new StringBuilder(), controller.logTag, "", loadPrefix, false);
                // proceed starts true only when oO0oOoo() returns false. The next line calls the
                // same method again to decide whether the floor check runs.
                boolean proceed = !controller.adHandler.oO0oOoo();
                boolean floorEnabled = controller.adHandler.oO0oOoo();
                // The floor may be null. With the floor check on and a null floor, the else branch
                // runs and proceed becomes true.
                Double floor = controller.adHandler.o0();
                if (floorEnabled) {
                    // The best loader does not reach the price floor
                    if (floor != null && best.o00OO0o() < floor) {
                        String floorPrefix = controller.logPrefix;
                        StringBuilder builder = new StringBuilder();
                        TextHelper.appendTwo(builder, controller.logTag, "");
                        TextHelper.appendTwo(builder, best.oO0OoO, "");
                        Logger.info(floorPrefix,
                                builder.append(controller.adHandler.o0())
                                .append(StringDecoder.decode("")).toString(), false);
                        // Walks the chain from best along the ooOoOOO links, best included. It
                        // calls oO0OoO(best) on each node that passes o0oo0oo0() and also passes
                        // either o0O00o() or both O00000O0 and o00OO0o.
                        for (AdLoader node = best; node != null; node = node.ooOoOOO) {
                            if (node.o0oo0oo0()) {
                                if (node.o0O00o()) {
                                    node.oO0OoO(best);
                                } else if (node.O00000O0 && node.o00OO0o) {
                                    node.oO0OoO(best);
                                }
                            }
                        }
                        controller.clearLoaders(false);
                        controller.loadSucceeded = true;
                        controller.refreshPending = false;
                        AdLoader candidate = controller.pendingCandidate;
                        if (candidate != null) {
                            AdWaterfall waterfall = candidate.o0o0OOo0;
                            if (waterfall != null) {
                                controller.trace.append(StringDecoder.decode(""));
                                waterfall.removeLoader(controller.pendingCandidate, false);
                            }
                            controller.attachLoader(controller.pendingCandidate);
                        }
                    } else {
                        String floorPrefix = controller.logPrefix;
                        StringBuilder builder = new StringBuilder();
                        TextHelper.appendTwo(builder, controller.logTag, "");
                        Logger.info(floorPrefix, builder.append(controller.adHandler.o0()).toString(), false);
                        // The floor is met, or there is none, so best goes on to the comparison
                        // below.
                        proceed = true;
                    }
                }
                if (proceed) {
                    // Reaching here with bidPassed false means loadRequested is true, because a
                    // false loadRequested with a failed bid check already returned. So this branch
                    // needs loadRequested true and noCandidates false.
                    if (!bidPassed && (!controller.loadRequested || !controller.noCandidates)) {
                        Logger.info(controller.logPrefix,
                                controller.logTag
                                + StringDecoder.decode("")
                                + best.o00OO0o() + StringDecoder.decode("")
                                + controller.pendingCandidate.o00OO0o(), false);
                        // Compares best with the pending candidate using o00OO0o(), and a tie
                        // favours best. This path reads the pending candidate directly, so it must
                        // be non-null here.
                        if (best.o00OO0o() >= controller.pendingCandidate.o00OO0o()) {
                            Logger.info(controller.logPrefix,
                                    controller.logTag
                                    + StringDecoder.decode(""),
                                    false);
                            AdLoader next = controller.findNextLoader(best);
                            AdLoader candidate = controller.pendingCandidate;
                            // Best's successor is the loader after best if its value is strictly
                            // above the candidate's, and the candidate otherwise. Example: best
                            // 15, candidate 10, next 12 gives next. A next of 9, or no next, gives
                            // the candidate.
                            best.oO0o0oO0(next == null || !(next.o00OO0o() > controller.pendingCandidate.o00OO0o())
                                    ? candidate : next);
                            if (best.o0oo0oo0() && best.o0O00o()) {
                                controller.refreshPending = true;
                            }
                            controller.attachLoader(best);
                        } else {
                            // Best is below the candidate, so the candidate wins and loadSucceeded
                            // is set.
                            String lowerPrefix = controller.logPrefix;
                            TextHelper.appendAndLog(new StringBuilder(), controller.logTag,
                                    "",
                                    lowerPrefix, false);
                            controller.loadSucceeded = true;
                            // Even when it loses, best is split off if its o0OoOO0o() value
                            // reaches the floor. It is detached, given a null successor, and then
                            // either scheduled for a delayed load or reported as failed.
                            if (controller.adHandler.oO0oOoo() && controller.adHandler.o0() != null
                                    && best.o0OoOO0o() >= controller.adHandler.o0()) {
                                String floorPrefix = controller.logPrefix;
                                StringBuilder builder = new StringBuilder();
                                TextHelper.appendTwo(builder, controller.logTag,
                                        "");
                                Logger.info(floorPrefix, builder.append(controller.adHandler.o0()).toString(), false);
                                controller.trace.append(StringDecoder.decode(""));
                                controller.detachLoader(best, false);
                                best.oO0o0oO0(null);
                                if (best.o0O00o()) {
                                    if (!best.o00OO0o) {
                                        controller.loadScheduled = true;
                                        controller.secondaryLoader = best;
                                        // The delayed task runs on mainHandler after delayMillis.
                                        // The cast requires best to be an AdBidLoader whenever
                                        // o0O00o() returns true.
                                        controller.mainHandler.postDelayed(new AdLoadDelayTask(controller, best), controller.delayMillis);
                                        ((AdBidLoader) best).scheduleDelayedLoad();
                                    }
                                } else if (best.o00OO0o) {
                                    String failPrefix = controller.logPrefix;
                                    TextHelper.appendAndLog(new StringBuilder(), controller.logTag,
                                            "",
                                            failPrefix, false);
                                    controller.reportFailure(controller.handlerKey, best);
                                    controller.onLoadStart(best);
                                }
                            }
                            AdLoader candidate = controller.pendingCandidate;
                            if (candidate != null) {
                                AdWaterfall waterfall = candidate.o0o0OOo0;
                                if (waterfall != null) {
                                    controller.trace.append(StringDecoder.decode(""));
                                    waterfall.removeLoader(controller.pendingCandidate, false);
                                }
                            }
                            controller.attachLoader(controller.pendingCandidate);
                        }
                    } else {
                        // Reached when the bid check passed, or when loadRequested and
                        // noCandidates are both set. The two logs mark which case applied.
                        if (bidPassed) {
                            String passPrefix = controller.logPrefix;
                            TextHelper.appendAndLog(new StringBuilder(), controller.logTag,
                                    "", passPrefix, false);
                        }
                        if (controller.loadRequested && controller.noCandidates) {
                            String emptyPrefix = controller.logPrefix;
                            TextHelper.appendAndLog(new StringBuilder(), controller.logTag,
                                    "", emptyPrefix, false);
                        }
                        AdLoader next = controller.findNextLoader(best);
                        // bidLoader becomes the successor only when it is non-null, has O00000O0
                        // set, and there is no next loader or its o00OO0o() is strictly above
                        // next's. Example: bidLoader 20 and next 18 gives bidLoader, while 18
                        // against 18 gives next.
                        best.oO0o0oO0(bidLoader == null || !bidLoader.O00000O0
                                || next != null && !(bidLoader.o00OO0o() > next.o00OO0o()) ? next : bidLoader);
                        if (best.o0oo0oo0() && best.o0O00o()) {
                            controller.refreshPending = true;
                        }
                        controller.attachLoader(best);
                    }
                }
            } else {
                // No best loader was found.
                String emptyPrefix = controller.logPrefix;
                TextHelper.appendAndLog(new StringBuilder(), controller.logTag,
                        "", emptyPrefix, false);
                // With no candidates, a fresh request is made and the run returns. This skips the
                // close, refresh and final steps.
                if (controller.noCandidates) {
                    controller.requestAd();
                    return;
                }
                String typePrefix = controller.logPrefix;
                StringBuilder builder = new StringBuilder();
                TextHelper.appendTwo(builder, controller.logTag, "");
                TextHelper.appendValueAndLog(builder, controller.adType, typePrefix, false);
                // Otherwise the pending candidate is treated as the result: it is removed from its
                // waterfall and attached.
                controller.loadSucceeded = true;
                AdLoader candidate = controller.pendingCandidate;
                if (candidate != null) {
                    AdWaterfall waterfall = candidate.o0o0OOo0;
                    if (waterfall != null) {
                        controller.trace.append(StringDecoder.decode(""));
                        waterfall.removeLoader(controller.pendingCandidate, false);
                    }
                }
                controller.attachLoader(controller.pendingCandidate);
            }

            // Collapses the chain down to one loader. isClosed is set only when head and peekAd()
            // are both non-null, so the attempt repeats on later runs until that holds.
            if (!controller.isClosed) {
                String closePrefix = controller.logPrefix;
                TextHelper.appendAndTrace(new StringBuilder(), controller.logTag,
                        "", closePrefix);
                if (controller.head != null) {
                    AdLoader top = controller.peekAd();
                    if (top != null) {
                        for (AdLoader node = controller.head; node != null; node = node.ooOoOOO) {
                            if (node != top && node.o0oo0oo0()) {
                                if (node.o0O00o()) {
                                    node.oO0OoO(top);
                                } else if (node.O00000O0 && node.o00OO0o) {
                                    node.oO0OoO(top);
                                }
                            }
                        }
                        controller.clearLoaders(false);
                        controller.attachLoader(top);
                        String closedPrefix = controller.logPrefix;
                        TextHelper.appendAndTrace(new StringBuilder(), controller.logTag,
                                "", closedPrefix);
                        controller.isClosed = true;
                    }
                }
            }

            if (controller.refreshPending) {
                Logger.info(controller.logPrefix,
                        controller.logTag
                        + StringDecoder.decode(""), false);
                AdLoader top = controller.peekAd();
                if (top == null) {
                    // The warning is logged only when there is no top loader and nothing succeeded
                    // during this pass.
                    if (!controller.loadSucceeded) {
                        Logger.warn(controller.logPrefix,
                                controller.logTag
                                + StringDecoder.decode(""));
                    }
                } else {
                    top.ooOOoo0O();
                }
                // When this matches, the run stops early: primaryLoader is set, an AdTimeoutTask
                // is posted after delayMillis, and the start time is recorded with
                // SystemClock.uptimeMillis(), which is measured since boot and not by wall clock.
                // tryLoadNext, the refresh task and the handler notification are all skipped.
                if (top instanceof AdBidLoader && top.o0oo0oo0() && top.o0O00o() && !top.o00OO0o) {
                    String bidPrefix = controller.logPrefix;
                    TextHelper.appendAndLog(new StringBuilder(), controller.logTag,
                            "", bidPrefix, false);
                    controller.primaryLoader = top;
                    controller.loadScheduled = true;
                    controller.mainHandler.postDelayed(new AdTimeoutTask(controller), controller.delayMillis);
                    ((AdBidLoader) controller.primaryLoader).scheduleDelayedLoad();
                    controller.primaryLoader.ooO00o0o.o0ooooO0(SystemClock.uptimeMillis());
                    return;
                }
            }

            // takeNextLoader is called here and again after tryLoadNext. Both results are logged,
            // so the log shows the loader before and after the attempt.
            AdLoader next = controller.takeNextLoader();
            if (next != null) {
                // handleLoaderSwitch runs against the pending candidate only when the next loader
                // passes o0oo0oo0() or o0OO0oO0().
                if (next.o0oo0oo0() || next.o0OO0oO0()) {
                    controller.handleLoaderSwitch(next, controller.pendingCandidate);
                }
                next.ooOOoo0O();
            }
            // onNoFill is called whether or not a next loader exists.
            controller.onNoFill();
            String after = "";
            String before;
            if (next != null) {
                StringBuilder builder = new StringBuilder();
                builder.append(StringDecoder.decode(""));
                TextHelper.appendTwo(builder, next.oo00O0oO, "");
                before = builder.append(next.oO0OoO).append(StringDecoder.decode(""))
                        .append(next.o00OO0o()).append(StringDecoder.decode("")).toString();
            } else {
                before = "";
            }
            Logger.info(controller.logPrefix,
                    controller.logTag + StringDecoder.decode("") + before, false);
            Logger.info(controller.logPrefix,
                    controller.logTag
                    + StringDecoder.decode(""),
                    false);
            controller.tryLoadNext(next);
            AdLoader current = controller.takeNextLoader();
            if (current != null) {
                StringBuilder builder = new StringBuilder();
                builder.append(StringDecoder.decode(""));
                TextHelper.appendTwo(builder, current.oo00O0oO, "");
                after = builder.append(current.oO0OoO).append(StringDecoder.decode(""))
                        .append(current.o00OO0o()).append(StringDecoder.decode("")).toString();
            }
            Logger.info(controller.logPrefix,
                    controller.logTag + StringDecoder.decode("") + after, false);
            // The refresh task goes to AdExecutor. Setting loadScheduled afterwards makes the next
            // run on this controller take only the first branch.
            AdExecutor.execute(new AdRefreshTask(controller));
            controller.loadScheduled = true;
            // The handler is null-checked here before the controller's handler key is passed to
            // it.
            XYAdHandler handler = controller.adHandler;
            if (handler != null) {
                handler.o00ooooO(controller.handlerKey);
            }
        }
    }
}
