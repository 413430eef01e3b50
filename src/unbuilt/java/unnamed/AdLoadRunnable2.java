/*
 * Loads every ad source slot of one load task and reports which slots ended up with a loader. The
 * task creates the slots, they are sorted with SlotComparator and prepared, and then each one is
 * loaded in turn with the same policy, parameters and optional extra config. A slot that gets a
 * loader is bound to it, tracked and added to the waterfall. The loaded slots are stored on the
 * task as one read-only list, and the same list goes to the callback through a runnable posted
 * with AdExecutor. If any load reported being filtered, one short toast is shown.
 */
package unnamed;

import android.os.Build;
import android.widget.Toast;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AdLoadRunnable2 implements Runnable {
    /**
     * Task that supplies the slots, the load step and the logging tag and prefix; set once by the
     * constructor.
     */
    public final AdLoadTask2 loadTask;
    /**
     * Receives the final list of loaded slots, by way of SlotsLoadedRunnable.
     */
    public final AdLoadCallback loadCallback;

    @Override
    public final void run() {
        AdLoadTask2 tpAdRequest = this.loadTask;

        AdLoadCallback tpAdLoadTaskListener = this.loadCallback;

        Logger.log(tpAdRequest.logTag,
                tpAdRequest.logPrefix + StringDecoder.decode(""));

        List<LoaderSlot> poolItems = tpAdRequest.createSlots();
        // Sorting comes before prepareSlots and the load loop, so slots are prepared and loaded in
        // SlotComparator order.
        Collections.sort(poolItems, new AdLoadTask2.SlotComparator());
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        tpAdRequest.prepareSlots(poolItems);

        Logger.log(tpAdRequest.logTag,
                tpAdRequest.logPrefix + StringDecoder.decode("") + poolItems.size()
        );

        Logger.log(tpAdRequest.logTag,
                tpAdRequest.logPrefix + StringDecoder.decode(""));

        ArrayList<LoaderSlot> lastAdSourceList = new ArrayList<LoaderSlot>();
        // The policy is looked up once from the waterfall's policy id and shared by every slot's
        // load call.
        final SlotConfig.PolicyItem policyItem = StrategyManager.getInstance().getPolicyById(
                tpAdRequest.waterfall.policyId);

        // Stays null unless extra config is enabled, and is passed to loadSlot as it is.
        AdConfigExtra extraConfig = null;
        if (AdConfig3.isExtraConfigEnabled()) {
            extraConfig = new AdConfigExtra();
        }
        AdRequestTracker adTracing = new AdRequestTracker(tpAdRequest.waterfall.tracingId);
        // One LoadParams object is filled once and reused for every slot, so all loads share the
        // same page tag, bid mode, context, handler and request stats.
        AdDispatcher.LoadParams loadParams = new AdDispatcher.LoadParams();
        loadParams.pageTag = tpAdRequest.waterfall.slotId;
        loadParams.bidMode = tpAdRequest.bidMode;
        loadParams.context = tpAdRequest.waterfall.context;
        loadParams.positionConfig = tpAdRequest.positionConfig;
        loadParams.adHandler = tpAdRequest.waterfall.adHandler;
        loadParams.adRequest = tpAdRequest.waterfall.statsConfig.getAdRequest();
        loadParams.requestTime = tpAdRequest.waterfall.statsConfig.getRequestTime();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        // The flags are OR-ed together, so a single filtered result among many slots is enough to
        // show the toast.
        boolean filteredByDowngrade = false;
        for (LoaderSlot loaderSlot : poolItems) {
            AdDispatcher.LoadResult result =
                    tpAdRequest.loadSlot(loaderSlot.sourceInfo,
                            policyItem, loadParams, extraConfig);
            filteredByDowngrade |= result.filtered;

            final AdLoader loader = result.loader;
            // A slot with no loader is skipped: it is not bound, traced, added to the waterfall or
            // passed to the callback.
            if (loader == null) {
                continue;
            }
            tpAdRequest.bindLoader(loaderSlot, loader);

            lastAdSourceList.add(loaderSlot);

            adTracing.attachLoader(loader);
            tpAdRequest.waterfall.addLoader(loader);
        }

        if (filteredByDowngrade) {
            Toast.makeText(AdConfig3.getContext(),
                    StringDecoder.decode(""),
                    Toast.LENGTH_SHORT).show();
        }

        // The per-slot trace lines are built only when logging is on and at least one slot got a
        // loader.
        if (Logger.isEnabled() && lastAdSourceList.size() > 0) {
            for (LoaderSlot loaderSlot : lastAdSourceList) {
                StringBuilder builder = new StringBuilder();
                TextHelper.appendPair(builder, tpAdRequest.logPrefix, "");
                Logger.trace(tpAdRequest.logTag,
                        builder
                                .append(loaderSlot.sourceInfo.getAdId())
                                .append(StringDecoder.decode(""))
                                .append(loaderSlot.config.getLabel())
                                .append(StringDecoder.decode(""))
                                .append(loaderSlot.config.detail)
                                .append(StringDecoder.decode(""))
                                .toString());
            }
        }

        // A single unmodifiable view is made, so the task and the callback see the same list and
        // neither can change it.
        final List<LoaderSlot> readOnlyList =
                Collections.unmodifiableList(lastAdSourceList);

        tpAdRequest.setLoadedSlots(readOnlyList);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        // The callback is not called directly here but from a runnable posted to AdExecutor.
        AdExecutor.post(new SlotsLoadedRunnable(tpAdLoadTaskListener, readOnlyList
        ));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Stores the task and the callback that run() uses.
     */
    public AdLoadRunnable2(AdLoadTask2 tpAdRequest,
                           AdLoadCallback tpAdLoadTaskListener) {
        this.loadTask = tpAdRequest;
        this.loadCallback = tpAdLoadTaskListener;
    }
}
