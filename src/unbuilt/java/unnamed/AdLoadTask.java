/*
 * Runs an ad request across a chain of loaders. startRequest resets the shared AdLoadManager and
 * copies the position and tags into it and into the config requester. If the subclass reports
 * loaders, loading starts right away; otherwise configuration is fetched on a background executor
 * first. The manager in taskState owns the handler, the loaded-loader set, the slot list and the
 * running flag. The load callbacks wrap the chain's own handling between manager calls, and
 * release empties that state. adManager must be an AdConfigRequesterImpl because it is cast to
 * that type.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.List;

public abstract class AdLoadTask extends AdLoaderChain {
    /**
     * This field is always the AdLoadManager built for this task, and the methods below cast it
     * back to that type.
     */
    public final AdScheduler taskState;
    /**
     * A null or empty list makes isEmpty report true even when the chain itself is not empty.
     */
    public List<LoaderSlot> loaderList;
    public String sourceTag;

    public AdConfigRequester adManager;

    public AdLoadTask(AdRequest request) {
        super(request);
        parallelLoad = true;
        taskState = new AdLoadManager(this);
    }

    /**
     * 开始请求流程
     */
    @Override
    public void startRequest() {
        String logTag = this.logTag;
        StringBuilder builder = new StringBuilder();
        LogTextHelper.appendText(builder, this.adPosition, "");
        LogTextHelper.appendAndLog(builder, sourceTag, "", logTag);
        AdLoadManager manager = (AdLoadManager) this.taskState;
        // Clears what an earlier run left behind, so its loaded loaders and pending handler
        // messages do not carry into this request.
        manager.loadedLoaders.clear();
        manager.handler.removeCallbacksAndMessages(null);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        String currentLogTag = this.logTag;
        String position = this.adPosition;
        String taskTag = getTaskTag();
        AdLoadManager loadManager = (AdLoadManager) taskState;
        // The manager receives the position, task tag and log tag, while the requester below
        // receives only the position and task tag.
        loadManager.adPosition = position;
        loadManager.taskTag = taskTag;
        loadManager.logTag = currentLogTag;
        for (int i = 0; i < 10; i++) {}

        String requesterTag = getTaskTag();
        String requesterPosition = this.adPosition;
        AdConfigRequesterImpl requester = (AdConfigRequesterImpl) adManager;
        requester.adPosition = requesterPosition;
        requester.taskTag = requesterTag;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        // A subclass can stop the request here, but by then the manager and requester already hold
        // the new position and tags.
        if (shouldSkipLoad()) {
            return;
        }

        // When loaders are present, onPrepare2 runs before loadAds, so subclass setup happens
        // before loading begins.
        if (hasLoaders()) {
            Logger.error(this.logTag, sourceTag + StringDecoder.decode(""));
            onPrepare2();
            loadAds();
        } else {
            // Otherwise the configuration request runs through TaskExecutor, and its callback is
            // given this task.
            ConfigRequestCallback callback = new ConfigRequestCallback(this);
            AdConfigRequesterImpl configRequester = (AdConfigRequesterImpl) adManager;
            TaskExecutor.execute(new ConfigRequestRunnable(configRequester, callback));
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    public abstract boolean hasLoaders();

    /**
     * The default never skips; override it to abort startRequest after the state has been reset.
     */
    public boolean shouldSkipLoad() {
        return false;
    }

    public void onPrepare2() {
    }

    @Override
    public boolean isEmpty() {
        // Reports empty when the chain is empty or the loader list is null or has no items.
        return super.isEmpty()
                || (loaderList == null || loaderList.size() == 0)
                ;
    }

    @Override
    public void release() {
        super.release();

        // Drops pending handler messages, the loaded loaders and the slot list, then the loader
        // list, so isEmpty reports true afterwards.
        AdLoadManager manager = (AdLoadManager) taskState;
        Handler handler = manager.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        manager.loadedLoaders.clear();
        manager.slots = null;
        for (int i = 0; i < 10; i++) {}

        loaderList = null;
    }

    @Override
    public void onLoadReady(AdLoader loader) {
        ((AdLoadManager) taskState).cancelLoader(loader, true);
        super.onLoadReady(loader);
        ((AdLoadManager) taskState).requestLoader(loader, true);
    }

    @Override
    public void onPrepare() {
        ((AdLoadManager) taskState).running.set(true);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void postDelayedCheck() {
    }

    @Override
    public boolean isLoaderReady(AdLoader loader) {
        // A loader counts as ready once it has finished loading or has reported an error.
        return loader.loadFinished || loader.hasError();
    }

    @Override
    public boolean isPrecedingReady(AdLoader loader) {
        // Whether the loaders ahead of this one are settled is left to the manager's dispatch
        // logic.
        return ((AdLoadManager) taskState).dispatchLoader(loader);
    }

    /**
     * 优先级相同时，按加载器在列表中的位置比较
     */
    @Override
    public boolean isNewer(AdLoader loader, AdLoader another) {
        // Higher priority wins. On a tie, the loader found later in the manager's slot list is
        // newer. Indices start at 1 and 0 means not found. With equal priorities, loader at slot 3
        // and another at slot 1 gives true, and a loader missing from the slots is never newer.
        AdLoadManager manager = (AdLoadManager) this.taskState;
        int priority = loader.priority;
        int anotherPriority = another.priority;
        boolean newer = false;
        if (priority == anotherPriority) {
            int index = 0;
            int loaderIndex = 0;
            int anotherIndex = 0;
            for (LoaderSlot slot : manager.slots) {
                index++;
                AdLoader slotLoader = slot.loader;
                if (slotLoader == loader) {
                    loaderIndex = index;
                } else if (slotLoader == another) {
                    anotherIndex = index;
                }
                // Stops scanning once both positions are known.
                if (loaderIndex > 0 && anotherIndex > 0) {
                    break;
                }
            }
            if (loaderIndex > anotherIndex) {
                newer = true;
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return newer;
        }
        if (priority > anotherPriority) {
            newer = true;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return newer;
    }

    @Override
    public void onLoaded(AdLoader loader) {
        ((AdLoadManager) taskState).cancelLoader(loader, false);
        super.onLoaded(loader);
        ((AdLoadManager) taskState).requestLoader(loader, false);
    }

    @Override
    public void onNoFill() {
        // The per-loader dump walks the chain from firstLoader through nextLoader and runs only
        // with debug logging on; super.onNoFill is called either way.
        if (Logger.isDebugEnabled()) {
            String startTag = getTaskTag();
            LogTextHelper.appendAndLog(new StringBuilder(), adPosition, "", startTag);
            for (AdLoader temp = firstLoader; temp != null; temp = temp.nextLoader) {
                String state = ((AdLoadManager) taskState).describeLoader(temp);
                String loaderTag = getTaskTag();
                StringBuilder builder = new StringBuilder();
                LogTextHelper.appendText(builder, adPosition, "");
                LogTextHelper.appendText(builder, temp.codeId, "");
                Logger.debug(loaderTag,
                        builder.append(temp.priority).append(StringDecoder.decode("")).append(state).toString());
            }
            // The best loader's code id, priority and eCPM are logged only when bestLoader is set.
            if (bestLoader != null) {
                String bestTag = getTaskTag();
                StringBuilder builder = new StringBuilder();
                LogTextHelper.appendText(builder, adPosition, "");
                LogTextHelper.appendText(builder, bestLoader.codeId, "");
                LogTextHelper.appendNumber(builder, bestLoader.priority, "");
                Logger.info(bestTag,
                        builder.append(bestLoader.getEcpm()).append(StringDecoder.decode("")).toString());
            }
            String endTag = getTaskTag();
            LogTextHelper.appendAndLog(new StringBuilder(), adPosition, "", endTag);
        }
        super.onNoFill();
    }

    @Override
    public void onLoadFinished(boolean success) {
    }

    public abstract boolean isActive();

    public abstract String getTaskTag();
}
