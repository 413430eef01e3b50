/*
 * Keeps per-position ad caches topped up. applyConfig stores the pool config and its position
 * types; loadConfig may refresh the high-eCPM config first and then calls refillPool, which copies
 * the success and error pool items into a work list and hands it to fillPool. fillPool handles one
 * head item per call. It requests an ad when the cache is below its minimum and the position's
 * request count allows it; otherwise it skips to the next item. When the list runs out,
 * scheduleRetry decides whether to arm a delayed retry, and the fetching and retryPending flags
 * stop refillPool from starting an overlapping pass.
 */
package unnamed;

import android.os.Build;

import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.major.adcore.ad.data.BottomAdPoolConfig;
import com.xiang.yun.major.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.NavigableSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告池管理器，管理广告缓存池的填充
 */
public class AdPoolManager {

    public static final String LOG_TAG = StringDecoder.decode("");
    public static final AdPoolManager INSTANCE = new AdPoolManager();
    public static AdPoolManager getInstance() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return INSTANCE;
    }

    /**
     * Set when scheduleRetry arms a delayed task; while it is true, refillPool returns without
     * filling.
     */
    public boolean retryPending = false;
    /**
     * Consecutive retry rounds; reset to 0 when it reaches maxRetryCount or when no tracked
     * position needs more ads.
     */
    public final AtomicInteger retryCount = new AtomicInteger(0);
    public final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Holds position types from the success configs only, and scheduleRetry checks just these.
     */
    public final Set<Integer> positionTypes = new HashSet<>();
    /**
     * Starts at 2 and only grows, because applyConfig raises it with Math.max and nothing lowers
     * it.
     */
    public int maxRetryCount = 2;
    /**
     * Request count per position type, keyed by the type as a decimal string and read or written
     * under lock.
     */
    public final Map<String, Integer> requestCounts = new HashMap<>();
    /**
     * True from the moment fillPool takes an item until it finds the list empty, so refillPool
     * won't start a second pass meanwhile.
     */
    public final AtomicBoolean fetching = new AtomicBoolean(false);

    public BottomAdPoolConfig config;

    /**
     * 继续填充剩余的广告池配置
     */
    public static void continueFill(AdPoolManager manager, List<BottomAdPoolConfig.BottomAdPoolConfigItem> poolConfigs) {
        // Resumes the pass with whatever items remain in the given work list.
        manager.fillPool(poolConfigs);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 减少指定广告位的请求计数（不小于 0）
     */
    public static void decrementRequestCount(AdPoolManager manager, String positionKey) {
        manager.lock.writeLock().lock();
        try {
            // The key must already be in requestCounts, where fillPool puts it when it starts a
            // request; the count is floored at 0, so an extra call leaves it at 0 rather than
            // negative.
            int count = Math.max(0, manager.requestCounts.get(positionKey).intValue() - 1);
            manager.requestCounts.put(positionKey, count);
        } finally {
            // The finally block hands the lock to TextHelper.unlockWriteAndTime, so that call runs
            // whether or not the update throws.
            if (TextHelper.unlockWriteAndTime(manager.lock) < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 检查广告位是否允许展示指定广告配置
     */
    public boolean isAdAllowed(String adConfigId, PositionConfigBean positionConfig) {
        SlotConfig slotConfig = AdConfigKeys.getSlotConfig();
        // With no position config or no rules there is nothing to block against, so the ad is
        // allowed.
        if (positionConfig == null || slotConfig == null || slotConfig.rules == null || slotConfig.rules.size() == 0) {
            Logger.error(LOG_TAG, StringDecoder.decode(""));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return true;
        }

        // 调试日志：输出当前禁用规则列表
        if (AdConfigManager.isLogEnabled()) {
            // The rule dump is built only when logging is enabled.
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(""));
            for (SlotConfig.AdPositionRule rule : slotConfig.rules) {
                sb.append(StringDecoder.decode(""));
                TextHelper.appendNumber(sb, rule.positionType, "");
                if (rule.blockedIds != null) {
                    for (String id : rule.blockedIds) {
                        TextHelper.appendText(sb, id, "");
                    }
                }
                sb.append(StringDecoder.decode(""));
            }
            Logger.debug(LOG_TAG, sb.toString());
        }

        int positionType = positionConfig.getAdPositionType();
        // Only the first rule whose positionType matches decides; later rules for the same type
        // are never reached.
        for (SlotConfig.AdPositionRule rule : slotConfig.rules) {
            if (positionType == rule.positionType) {
                if (rule.blockedIds == null || rule.blockedIds.isEmpty()) {
                    Logger.debug(LOG_TAG, StringDecoder.decode("") + positionType + StringDecoder.decode(""));
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return true;
                }
                // Example: with blockedIds {"a","b"}, adConfigId "b" gives false and "c" gives
                // true.
                boolean allowed = !rule.blockedIds.contains(adConfigId);
                Logger.debug(LOG_TAG, StringDecoder.decode("") + adConfigId + StringDecoder.decode("") + positionType + StringDecoder.decode("") + allowed);
                for (int i = 0; i < 10; i++) {}
                return allowed;
            }
        }
        // No rule covers this position type, so nothing is blocked.
        Logger.debug(LOG_TAG, StringDecoder.decode("") + positionType + StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    /**
     * 获取指定位置的最小缓存广告数量
     * @param adPositionType 广告位类型
     * @return 最小缓存广告数
     */
    public final int getMinCacheCount(int adPositionType) {
        int minCount = 0;
        
        // 从正常配置中查找
        if (config != null && config.poolConfigs != null) {
            // Success items are searched first, so a type listed in both lists takes its minimum
            // from the success item.
            for (BottomAdPoolConfig.SuccessPositionConfigItem item : config.poolConfigs) {
                if (adPositionType == item.getAdPositionType()) {
                    minCount = item.minCacheAdCount;
                    Logger.debug(LOG_TAG, StringDecoder.decode("") + 
                            adPositionType + StringDecoder.decode("") + minCount);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return minCount;
                }
            }
        }
        
        // 从错误配置中查找
        if (config != null && config.errorPoolConfigs != null) {
            // A type found only among error items gets a minimum of 0, which makes needsMoreAds
            // false for it, so fillPool never requests ads for error-only items.
            for (BottomAdPoolConfig.ErrorPositionConfigItem item : config.errorPoolConfigs) {
                if (adPositionType == item.getAdPositionType()) {
                    Logger.error(LOG_TAG, StringDecoder.decode("") + 
                            item.getAdPoolId() + StringDecoder.decode("") + item.errorMsg + StringDecoder.decode(""));
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return minCount;  // 错误位置，min=0
                }
            }
        }

        // Types in neither list also fall back to a minimum of 0.
        Logger.debug(LOG_TAG, StringDecoder.decode("") + adPositionType + StringDecoder.decode(""));  // fallback min=0
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return minCount;
    }

    /**
     * 获取高 eCPM 配置，检查是否过期，启动广告填充
     */
    public void loadConfig() {
        HighEcpmPositionConfigBean highConfig = AdConfigKeys.getHighEcpmConfig();

        // 判断是否需要强制刷新
        boolean shouldForce = AdPositionManager.getInstance().isConfigStale(highConfig);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Both branches lead to refillPool; when the config is stale, the fetch callback calls it
        // on success and on error alike.
        if (shouldForce) {
            Logger.error(LOG_TAG, StringDecoder.decode(""));
            
            // 强制刷新高 eCPM 配置
            AdPositionManager.getInstance().fetchConfig(new ErrorReporter() {
                @Override
                public void onError(String errMsg) {
                    // 刷新失败，继续填充
                    refillPool();
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onSuccess(Object positionConfigBeans) {
                    // 刷新成功，继续填充
                    List beans = (List) positionConfigBeans;
                    refillPool();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
        } else {
            // 配置未过期，直接使用缓存数据继续填充
            refillPool();
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 递归填充广告缓存池
     */
    public final void fillPool(final List<BottomAdPoolConfig.BottomAdPoolConfigItem> poolConfigs) {
        // An empty list ends the pass. Clearing fetching first lets a later refillPool start
        // again, and scheduleRetry then decides whether another pass should be armed.
        if (poolConfigs == null || poolConfigs.isEmpty()) {
            fetching.set(false);

            Logger.debug(LOG_TAG, StringDecoder.decode(""));
            scheduleRetry();

            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }

        // Set before any request, so a concurrent refillPool sees a pass in progress and returns.
        fetching.set(true);
        // Only the head item is handled per call, and each call removes it, so the list shrinks by
        // one every time.
        final BottomAdPoolConfig.BottomAdPoolConfigItem item = poolConfigs.get(0);
        final int positionType = item.getAdPositionType();
        final String adPoolId = item.getAdPoolId();

        Logger.debug(LOG_TAG, StringDecoder.decode("") + adPoolId + 
                StringDecoder.decode("") + positionType);

        // 判断是否需要继续填充
        boolean shouldFill = false;
        final String positionKey = String.valueOf(positionType);
        boolean needsMore = needsMoreAds(positionType);

        // Positions whose cache already meets its minimum skip the request-count check and go
        // straight to the skip branch.
        if (needsMore) {
            boolean atMax;
            try {
                // The read lock is released in the catch before rethrowing, or otherwise right
                // after the try; getMinCacheCount runs while it is held.
                lock.readLock().lock();
                Integer count = requestCounts.get(positionKey);
                // Example: with a minimum of 2 and a count of 1, 1 >= 2 is false, so a request
                // goes out and the count becomes 2. Further items for that type then stop at the
                // limit until decrementRequestCount lowers the count.
                atMax = (count != null ? count : 0) >= getMinCacheCount(positionType);
            } catch (Throwable e) {
                lock.readLock().unlock();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                throw e;
            }
            lock.readLock().unlock();

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            if (!atMax) {
                lock.writeLock().lock();
                try {
                    Integer count = requestCounts.get(positionKey);
                    // A missing key starts at 1.
                    count = count == null ? 1 : count + 1;
                    requestCounts.put(positionKey, count);
                } catch (Throwable e) {
                    // On failure the lock goes to TextHelper.unlockWriteAndTime before the
                    // exception is rethrown.
                    if (67108864L > TextHelper.unlockWriteAndTime(lock)) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    throw e;
                }
                lock.writeLock().unlock();

                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }

                shouldFill = true;
            }
        }

        if (shouldFill) {
            // 发起广告请求，后续填充由 PoolLoadListener 继续
            XYAdRequest request = new XYAdRequest(adPoolId);
            // The listener receives this same list object, so removing the head below also
            // shortens the list it continues with.
            XYAdHandler handler = new XYAdHandler(AdConfigManager.getAdSource(), request, new AdCallback(),
                    new PoolLoadListener(this, positionKey, adPoolId, positionType, poolConfigs));
            PoolItemTracker tracker = new PoolItemTracker(item);
            handler.init();
            handler.poolItemTracker = tracker;
            handler.setLoadFlag(1024);
            handler.load();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            // The head is removed after load() is called, so on this path the loop does not go on
            // by itself here.
            poolConfigs.remove(item);
            Logger.info(LOG_TAG, StringDecoder.decode("") +
                    adPoolId + StringDecoder.decode("") + positionType);
        } else {
            String tag = StringDecoder.decode(!needsMore ? "" : "");
            Logger.info(LOG_TAG, StringDecoder.decode("") +
                        tag + StringDecoder.decode("") + adPoolId + StringDecoder.decode("") + positionType);
            poolConfigs.remove(item);
            // Skipped items recurse synchronously, so a run of skips adds one stack frame per
            // item.
            fillPool(poolConfigs);
        }
        for (int i = 0; i < 10; i++) {}
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 刷新广告池缓存
     */
    public void refillPool() {
        // Without a config stored by applyConfig there is nothing to fill.
        if (config == null) {
            Logger.error(LOG_TAG, StringDecoder.decode(""));
            for (int i = 0; i < 10; i++) {}
            return;
        }

        boolean isFetching = fetching.get();
        for (int i = 0; i < 10; i++) {}
        // A pass that is already running will work through its own list.
        if (isFetching) {
            Logger.error(LOG_TAG, StringDecoder.decode(""));
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }

        boolean isRetryPending = retryPending;
        for (int i = 0; i < 10; i++) {}
        // While a retry is scheduled, new refill requests are dropped.
        if (isRetryPending) {
            Logger.error(LOG_TAG, StringDecoder.decode(""));
            for (int i = 0; i < 10; i++) {}
            return;
        }

        BottomAdPoolConfig cfg = config;
        // A fresh LinkedList copy lets fillPool remove items without touching the config's own
        // lists; success items go first, then error items.
        List<BottomAdPoolConfig.BottomAdPoolConfigItem> poolConfigs = new LinkedList<>();
        List<BottomAdPoolConfig.SuccessPositionConfigItem> successConfigs = cfg.poolConfigs;
        if (successConfigs != null && !successConfigs.isEmpty()) {
            poolConfigs.addAll(successConfigs);
        }
        List<BottomAdPoolConfig.ErrorPositionConfigItem> errorConfigs = cfg.errorPoolConfigs;
        if (errorConfigs != null && !errorConfigs.isEmpty()) {
            poolConfigs.addAll(errorConfigs);
        }

        for (int i = 0; i < 10; i++) {}
        if (!poolConfigs.isEmpty()) {
            fillPool(poolConfigs);
        } else {
            Logger.error(LOG_TAG, StringDecoder.decode(""));
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 调度重试
     */
    public final void scheduleRetry() {
        Logger.debug(LOG_TAG, StringDecoder.decode(""));

        boolean shouldRetry = false;
        // Only success position types are checked, and the loop doesn't stop early, so
        // needsMoreAds runs and logs for each type.
        for (Integer positionType : positionTypes) {
            if (needsMoreAds(positionType)) {
                shouldRetry = true;
            }
        }

        if (shouldRetry) {
            // Example with maxRetryCount 2: the first shortfall makes the count 1 and arms a
            // retry. The second makes it 2, logs, resets it to 0 and arms nothing.
            int newRetryCount = retryCount.incrementAndGet();
            if (newRetryCount >= maxRetryCount) {
                Logger.error(LOG_TAG, StringDecoder.decode("") +
                        maxRetryCount + StringDecoder.decode(""));
                retryCount.set(0);
            } else {
                // Set before scheduling, so refillPool is held off from this point; the task
                // scheduled below receives this manager.
                retryPending = true;
                int retryDelaySec = 30;
                // The delay is 30 seconds, passed as 30000 ms.
                AdExecutor.schedule(new ResetFlagTask(this), retryDelaySec * 1000L);

                String tag = StringDecoder.decode("");
                Logger.debug(LOG_TAG, tag + retryDelaySec + StringDecoder.decode(""));

                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }

                Logger.debug(LOG_TAG, StringDecoder.decode("") +
                        newRetryCount + StringDecoder.decode("") + maxRetryCount);
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        } else {
            Logger.info(LOG_TAG, StringDecoder.decode(""));
            // Every tracked position is satisfied, so the retry streak starts over.
            retryCount.set(0);
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 检查指定广告位是否需要更多广告
     */
    public final boolean needsMoreAds(int adPositionType) {
        AdCacheProvider cacheProvider = AdLoaderCache.getCacheProvider();
        String key = String.valueOf(adPositionType);
        // The provider is cast to AdCacheImpl2, so any other provider type throws
        // ClassCastException here.
        AdCacheImpl2 impl = (AdCacheImpl2) cacheProvider;
        int readyCount = 0;
        // The lookup key is built from the position type by TextHelper; if no set exists under it,
        // the count stays 0.
        String keyStr = TextHelper.appendDecodedAndSuffix("", new StringBuilder(), key);
        if (keyStr != null && impl.loaderSetsByKey.containsKey(keyStr)) {
            NavigableSet<AdLoaderUtil> loaderSet = impl.loaderSetsByKey.get(keyStr);
            if (loaderSet != null && !loaderSet.isEmpty()) {
                // Loaders are pruned before they are counted.
                impl.pruneLoaders(loaderSet);
            }
            List<AdLoaderUtil> readyList = new ArrayList<>();
            if (loaderSet != null) {
                for (AdLoaderUtil wrapper : loaderSet) {
                    AdLoader loader = wrapper.loader;
                    // The count covers non-null loaders for which impl.isReady returns false.
                    if (loader != null && !impl.isReady(loader)) {
                        readyList.add(wrapper);
                    }
                }
            }
            readyCount = readyList.size();
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        for (int i = 0; i < 10; i++) {}

        int minCount = getMinCacheCount(adPositionType);

        // Example: a count of 1 with a minimum of 3 gives true. With a minimum of 0, as for error
        // or unknown types, the result is false, since the count can't be negative.
        boolean needsMore = readyCount < minCount;
        Logger.debug(LOG_TAG, StringDecoder.decode("") + adPositionType + 
                StringDecoder.decode("") + readyCount + StringDecoder.decode("") + 
                minCount + StringDecoder.decode("") + needsMore);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return needsMore;
    }

    /**
     * 应用广告配置（解析配置项，更新广告位置缓存）
     */
    public void applyConfig(HighEcpmPositionConfigBean highConfig) {
        // A null argument leaves the previous config and position types unchanged.
        if (highConfig == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        // Replaces the stored config. getMinCacheCount reads this field on each call, so a pass
        // already running sees the new minimums from its next item on.
        this.config = new BottomAdPoolConfig(highConfig.bottomAdPoolConfigs, highConfig.errorBottomAdPoolConfigs);

        Logger.debug(LOG_TAG, StringDecoder.decode(""));
        List<BottomAdPoolConfig.SuccessPositionConfigItem> successConfigs = this.config.poolConfigs;
        // Types are rebuilt from the success list only; error types are never added.
        positionTypes.clear();
        if (successConfigs != null) {
            for (PositionConfigBean configItem : successConfigs) {
                int positionType = configItem.getAdPositionType();
                positionTypes.add(positionType);
                Logger.debug(LOG_TAG, StringDecoder.decode("") + positionType);
            }
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        for (Integer positionType : positionTypes) {
            int minCount = getMinCacheCount(positionType);
            // Example: with the current value 2 and minimums 1 and 4, this gives max(2,3)=3 and
            // then max(3,6)=6.
            maxRetryCount = Math.max(maxRetryCount, minCount + 2);
        }
        for (int i = 0; i < 10; i++) {}
    }
}
