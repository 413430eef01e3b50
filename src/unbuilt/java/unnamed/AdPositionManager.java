/*
 * Picks which high-eCPM ad positions to load and starts their loads. Position config comes from
 * fetchConfig, which always asks the remote service and falls back to the stored copy, or from
 * fetchConfigCached, which asks only when the copy is stale; either way it is applied to
 * AdPoolManager and flattened by collectConfigItems. loadPosition and loadPositionIfEnabled pass
 * the first item matching a position type to loadPositionAd, while refreshPosition and
 * processNextPosition drain the items queue one entry at a time. pendingPoolIds, guarded by lock,
 * blocks a second load of the same position type, and loadAdWithRetry schedules one delayed
 * RetryTask2 per id through scheduledIds.
 */
package unnamed;

import android.os.Build;

import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.major.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告位置管理：负责广告位置的配置拉取与加载
 *
 * 核心职责：
 * 1. fetchConfig - 拉取高ECPM位置配置
 * 2. shouldRequestAd - 位置是否允许出广告
 * 3. loadPosition - 加载指定位置广告
 * 4. loadPositionIfEnabled - 预加载请求进行中时加载指定位置广告
 */
public final class AdPositionManager {

    // 日志标签
    public static final String TAG = StringDecoder.decode("");

    // 高ECPM位置配置项列表
    public List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items = new ArrayList<>();
    // 正在加载的位置（由 lock 保护）
    public final Set<String> pendingPoolIds = new HashSet<>();
    // 每个位置的重试次数计数
    public final Map<String, Integer> retryCounts = new HashMap<>();
    // 已调度的位置集合（防重复调度）
    public final Set<String> scheduledIds = Collections.synchronizedSet(new HashSet<String>());
    // 读写锁（保护 pendingPoolIds）
    public final ReadWriteLock lock = new ReentrantReadWriteLock();
    // 事件监听器列表
    public final List<AdListener<AdEvent>> listeners = new ArrayList<>();
    // 时间戳
    public long requestStartTime;
    /**
     * Set on every remote success or failure and whenever the cached config is used; passed with
     * requestStartTime to each handler's loadAd.
     */
    public long lastFetchTime;
    /**
     * Set only on a remote success, so isConfigStale measures the age of the last good response;
     * starting at 0 makes the first check stale.
     */
    public long lastUpdateTime;

    /**
     * The holder class is initialised on first access, so the JVM's class-initialisation rules
     * create INSTANCE once without explicit locking.
     */
    public static AdPositionManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 拉取广告位置配置（总是请求远端，失败时使用本地缓存配置）
     */
    public void fetchConfig(ErrorReporter<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> callback) {
        // Recorded before the request goes out, so handlers started from this fetch get the time
        // the fetch began.
        requestStartTime = System.currentTimeMillis();
        // Read before the request and captured by both callbacks, so a network failure can still
        // fall back to it.
        HighEcpmPositionConfigBean cachedConfig = AdConfigKeys.getHighEcpmConfig();

        ConfigLoader.getInstance(AdConfigManager.getContext()).requestHighEcpmConfig(new ErrorReporter() {
            @Override
            public void onSuccess(Object result) {
                HighEcpmPositionConfigBean config = (HighEcpmPositionConfigBean) result;
                lastUpdateTime = System.currentTimeMillis();
                lastFetchTime = System.currentTimeMillis();
                // Applied to the pool manager before the callback runs, so any load the callback
                // starts sees the new config; the copy is persisted only after the callback
                // returns.
                AdPoolManager.getInstance().applyConfig(config);
                callback.onSuccess(collectItems(AdPositionManager.this, config));
                AdConfigKeys.saveHighEcpmConfig(config);
            }

            @Override
            public void onError(String errorMsg) {
                // Only lastFetchTime moves on failure; lastUpdateTime keeps its old value, so
                // fetchConfigCached still treats the config as stale.
                lastFetchTime = System.currentTimeMillis();
                ApiErrorResponse error = new ApiErrorResponse();
                error.errorType = StringDecoder.decode("");
                error.resultInfo = errorMsg;
                AdReporter.report(error);
                // With a stored copy the caller still gets onSuccess and cannot tell fallback data
                // from fresh data; without one the remote error message is passed through.
                if (cachedConfig != null) {
                    // 网络失败：使用本地缓存配置
                    Logger.info(StringDecoder.decode(""), StringDecoder.decode(""));
                    AdPoolManager.getInstance().applyConfig(cachedConfig);
                    callback.onSuccess(collectItems(AdPositionManager.this, cachedConfig));
                } else {
                    Logger.info(StringDecoder.decode(""), StringDecoder.decode(""));
                    callback.onError(errorMsg);
                }
            }
        });
    }

    /**
     * 判断配置是否过期（12小时）
     */
    public boolean isConfigStale(HighEcpmPositionConfigBean cachedConfig) {
        // 12 * 60 * 60 * 1000L is 43,200,000 ms, and the L suffix keeps the product in long
        // arithmetic. With lastUpdateTime still 0 the difference is the full current time, so the
        // result is true even when a cached copy exists.
        return (System.currentTimeMillis() - lastUpdateTime) > (12 * 60 * 60 * 1000L)
                || cachedConfig == null;
    }

    /**
     * 判断该位置是否允许出广告
     * 无配置/位置类型不在控制列表/禁止列表为空 → true；在禁止列表中 → false
     */
    public boolean shouldRequestAd(String poolId, PositionConfigBean adPoolConfig) {
        AdConfigSnapshot currentConfig = AdConfigKeys.getConfigSnapshot();
        // Missing rules or a missing pool config fail open: the position is allowed rather than
        // blocked.
        if (adPoolConfig == null || currentConfig == null || currentConfig.positionRules == null
                || currentConfig.positionRules.size() == 0) {
            Logger.warn(TAG, StringDecoder.decode(""));
            return true;
        }

        // The dump of all rules and their blocked ids is built only in debug mode, so release
        // builds skip the string work.
        if (AdConfigManager.isDebug()) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(""));
            for (AdConfigSnapshot.AdPositionRule item : currentConfig.positionRules) {
                sb.append(StringDecoder.decode(""))
                        .append(item.positionType)
                        .append("");
                List<String> list = item.blockedIds;
                if (list != null) {
                    for (String ab : list) {
                        sb.append(ab).append("");
                    }
                }
                sb.append(StringDecoder.decode(""));
            }
            Logger.debug(TAG, sb.toString());
        }

        int positionType = adPoolConfig.getAdPositionType();
        // The first rule whose type matches decides the answer, so later rules with the same type
        // are never consulted.
        for (AdConfigSnapshot.AdPositionRule posAdControlItem : currentConfig.positionRules) {
            if (positionType == posAdControlItem.positionType) {
                List<String> positionIds = posAdControlItem.blockedIds;
                if (positionIds == null || positionIds.isEmpty()) {
                    // 禁止列表为空 → 全部放行
                    Logger.debug(TAG, StringDecoder.decode("") + positionType + StringDecoder.decode(""));
                    return true;
                }
                // The check uses the poolId argument, not data from adPoolConfig. Example:
                // blockedIds ["a","b"] with poolId "b" gives false; with poolId "c" it gives true.
                boolean result = !posAdControlItem.blockedIds.contains(poolId);
                Logger.debug(TAG, StringDecoder.decode("") + poolId + StringDecoder.decode("") + 
                         positionType + StringDecoder.decode("") + result);
                return result;
            }
        }

        // 位置类型不在控制列表中 → 全部放行
        Logger.debug(TAG, StringDecoder.decode("") + positionType + StringDecoder.decode(""));
        return true;
    }

    /**
     * 加载指定位置广告
     * 拉取配置 → 遍历匹配 → 加载该位置广告
     */
    public void loadPosition(final String positionType) {
        Logger.info(TAG, StringDecoder.decode("") + positionType);

        // Uses fetchConfig, so every call makes a network request even when the stored config is
        // fresh.
        fetchConfig(new ErrorReporter() {
            @Override
            public void onSuccess(Object result) {
                List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> configList =
                        (List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>) result;
                if (configList == null || configList.isEmpty()) {
                    Logger.info(StringDecoder.decode(""), StringDecoder.decode("") + positionType + StringDecoder.decode(""));
                    return;
                }

                for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem configItem : configList) {
                    // The string argument is compared with the decimal text of the int type, so
                    // "3" matches type 3 but "03" or " 3" does not.
                    if (positionType.equals(String.valueOf(configItem.getAdPositionType()))) {
                        // 找到匹配配置，加载该位置广告
                        loadPositionAd(AdPositionManager.this, configItem);
                        // Only the first matching item is loaded; any other item with the same
                        // type in the list is ignored.
                        return;
                    }
                }

                Logger.info(StringDecoder.decode(""), StringDecoder.decode("") + positionType + StringDecoder.decode(""));
            }

            @Override
            public void onError(String errorMsg) {
                Logger.info(StringDecoder.decode(""), StringDecoder.decode("") + errorMsg);
            }
        });
    }

    /**
     * 加载指定位置广告（使用未过期的缓存配置）
     * 仅在预加载器请求进行中时执行
     */
    public void loadPositionIfEnabled(final String positionType) {
        // Gate on the preloader's requesting flag: when it is false the call only logs and
        // returns, with no fetch.
        boolean shouldLoadPosition = AdPreloader.getInstance().requesting.get();
        if (!shouldLoadPosition) {
            Logger.warn(TAG, StringDecoder.decode("") + positionType + StringDecoder.decode(""));
            return;
        }
        Logger.info(TAG, StringDecoder.decode("") + positionType);

        // Unlike loadPosition, this goes through the 12-hour cache, so a fresh stored config is
        // used without touching the network.
        fetchConfigCached(new ErrorReporter() {
            @Override
            public void onSuccess(Object result) {
                List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> configList =
                        (List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>) result;
                if (configList == null || configList.isEmpty()) {
                    Logger.info(StringDecoder.decode(""), StringDecoder.decode("") + positionType + StringDecoder.decode(""));
                    return;
                }

                for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem posAdControlItem : configList) {
                    if (positionType.equals(String.valueOf(posAdControlItem.getAdPositionType()))) {
                        loadPositionAd(AdPositionManager.this, posAdControlItem);
                        return;
                    }
                }

                Logger.info(StringDecoder.decode(""), StringDecoder.decode("") + positionType + StringDecoder.decode(""));
            }

            @Override
            public void onError(String errorMsg) {
                Logger.info(StringDecoder.decode(""), StringDecoder.decode("") + errorMsg);
            }
        });
    }

    /**
     * 加载单个位置广告
     * 位置已在加载中则跳过；否则创建 handler 加载并加入 pending 跟踪
     */
    public static void loadPositionAd(AdPositionManager rt, HighEcpmPositionConfigBean.HighEcpmPositionConfigItem configItem) {
        // Fails fast with a NullPointerException when no manager is passed, before any field is
        // read.
        Objects.requireNonNull(rt);
        // Pending tracking is keyed by position type, not pool id, so two items with the same type
        // but different pools block each other.
        String posId = String.valueOf(configItem.getAdPositionType());
        String poolId = configItem.getAdPoolId();

        XYAdRequest request = new XYAdRequest(poolId);

        // 位置已在加载中 → 跳过
        if (rt.isPending(posId)) {
            Logger.info(TAG, StringDecoder.decode("") + posId + StringDecoder.decode("") + poolId);
            return;
        }

        // 创建 handler 加载该位置，并跟踪
        XYAdHandler handler = new XYAdHandler(
                AdConfigManager.getContext(),
                request,
                null,
                null
        );
        // The listener receives the manager, both ids, the handler and the item, so it can act on
        // this load once it finishes.
        handler.setAdListener(new AdPositionListener(rt, poolId, posId, handler, configItem));
        Logger.info(TAG, "" + poolId);
        handler.loadAd(configItem, rt.requestStartTime, rt.lastFetchTime);
        // Marked pending only after loadAd has been issued; the key stays in pendingPoolIds until
        // removePendingId is called for it.
        rt.markPending(posId);
    }

    /**
     * 通知事件监听器
     */
    public static void notifyListeners(AdPositionManager rt, AdSource2 source, int positionType) {
        // Each listener gets its own new AdEvent carrying the source, the code 2 and the position
        // type; the list is a plain ArrayList iterated without locking.
        for (AdListener<AdEvent> listener : rt.listeners) {
            listener.onEvent(new AdEvent(source, 2, positionType));
        }
    }

    /**
     * 安排加载（带重试任务）
     */
    public final void loadAdWithRetry(String posId) {
        AdConfigService aw = (AdConfigService) AdLoaderCache.getInstance();
        // The ad loader cache can veto scheduling for this id, in which case nothing is posted or
        // recorded.
        if (aw.shouldSkip(posId)) {
            return;
        }

        // An id already in scheduledIds is not scheduled again; nothing in this method removes it.
        if (scheduledIds.contains(posId)) {
            Logger.warn(TAG, StringDecoder.decode("") + posId + StringDecoder.decode(""));
            return;
        }

        // 初始化重试计数
        if (retryCounts.containsKey(posId)) {
            if (retryCounts.get(posId) == null) {
                retryCounts.put(posId, 0);
            }
        } else {
            retryCounts.put(posId, 0);
        }

        int count = retryCounts.get(posId);
        // With count 0 the delay is about 30,730 ms; the count is also passed to RetryTask2 so the
        // task knows which attempt it is.
        int delay = computeRetryDelay(count);

        Logger.info(TAG, StringDecoder.decode("") + posId + StringDecoder.decode("") + delay);
        AdExecutor.postDelayed(new RetryTask2(
                this, posId, count), (long) delay);

        // Recorded after posting, which closes the duplicate check above for later calls with this
        // id.
        scheduledIds.add(posId);
    }

    public static class SingletonHolder {
        public static final AdPositionManager INSTANCE = new AdPositionManager();
    }

    /**
     * 根据重试次数计算延迟（毫秒）
     */
    public static int computeRetryDelay(int count) {
        // Delay grows with the logarithm of the count. For count 0: 34 × 0.56155 ≈ 19.093, ln ≈
        // 2.9493, × 71.45 ≈ 210.73, minus 180.00 ≈ 30.73, so about 30,730 ms. Count 1 gives about
        // 32,800 ms. The int cast truncates toward zero.
        return (int) ((Math.log((count + 34) * 0.5615468709932208) * 71.45003445257866 - 179.9974132387273) * 1000.0);
    }

    public static long setLastFetchTime(AdPositionManager rt, long fetchTime) {
        // The assignment expression yields the stored value, so callers get fetchTime back.
        return rt.lastFetchTime = fetchTime;
    }

    /**
     * 添加到 pending 跟踪
     */
    public final void markPending(String posId) {
        // The write lock excludes readers in isPending while the set changes; HashSet itself is
        // not thread-safe.
        lock.writeLock().lock();
        try {
            pendingPoolIds.add(posId);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * 检查是否已 pending（防重复加载）
     */
    public final boolean isPending(String posId) {
        // Readers share the read lock, so concurrent pending checks do not block each other.
        lock.readLock().lock();
        try {
            return pendingPoolIds.contains(posId);
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * 从 pending 移除
     */
    public static void removePendingId(AdPositionManager rt, String posId) {
        // Same write-lock discipline as markPending; removing an id that is absent is a no-op.
        rt.lock.writeLock().lock();
        try {
            rt.pendingPoolIds.remove(posId);
        } finally {
            rt.lock.writeLock().unlock();
        }
    }

    /**
     * Static bridge so the anonymous callbacks can reach collectConfigItems; the list is returned
     * as a raw type.
     */
    public static List collectItems(AdPositionManager rt, HighEcpmPositionConfigBean config) {
        return rt.collectConfigItems(config);
    }

    /**
     * 拉取广告位置配置（缓存未过期时直接使用缓存）
     */
    public final void fetchConfigCached(ErrorReporter<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> callback) {
        requestStartTime = System.currentTimeMillis();
        HighEcpmPositionConfigBean cachedConfig = AdConfigKeys.getHighEcpmConfig();

        // A stale or missing cache takes the same remote path as fetchConfig, without its log
        // lines.
        if (isConfigStale(cachedConfig)) {
            ConfigLoader.getInstance(AdConfigManager.getContext()).requestHighEcpmConfig(new ErrorReporter() {
                @Override
                public void onSuccess(Object result) {
                    HighEcpmPositionConfigBean config = (HighEcpmPositionConfigBean) result;
                    lastUpdateTime = System.currentTimeMillis();
                    lastFetchTime = System.currentTimeMillis();
                    AdPoolManager.getInstance().applyConfig(config);
                    callback.onSuccess(collectItems(AdPositionManager.this, config));
                    AdConfigKeys.saveHighEcpmConfig(config);
                }

                @Override
                public void onError(String errorMsg) {
                    lastFetchTime = System.currentTimeMillis();
                    ApiErrorResponse error = new ApiErrorResponse();
                    error.errorType = StringDecoder.decode("");
                    error.resultInfo = errorMsg;
                    AdReporter.report(error);
                    if (cachedConfig != null) {
                        AdPoolManager.getInstance().applyConfig(cachedConfig);
                        callback.onSuccess(collectItems(AdPositionManager.this, cachedConfig));
                    } else {
                        callback.onError(errorMsg);
                    }
                }
            });
        } else {
            // A fresh cache is served synchronously: callback.onSuccess runs on the caller's
            // thread before this method returns, and lastUpdateTime is left alone so the copy
            // still expires 12 hours after the last remote success.
            lastFetchTime = System.currentTimeMillis();
            AdPoolManager.getInstance().applyConfig(cachedConfig);
            callback.onSuccess(collectConfigItems(cachedConfig));
        }
    }

    /**
     * 加载队列中的配置项，完成后继续处理下一个
     */
    public final void refreshPosition(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem configItem) {
        final String posId = String.valueOf(configItem.getAdPositionType());
        final String poolId = configItem.getAdPoolId();

        // A position already loading is dropped from the queue and the next entry is tried, so the
        // queue keeps draining instead of stalling.
        if (isPending(posId)) {
            Logger.info(TAG, StringDecoder.decode("") + posId + StringDecoder.decode("") + poolId);
            items.remove(configItem);
            processNextPosition();
            return;
        }

        XYAdRequest request = new XYAdRequest(poolId);
        XYAdHandler handler = new XYAdHandler(
                AdConfigManager.getContext(),
                request,
                new AdCallback(),
                null
        );
        handler.setAdListener(new AdEventLogger() {
            @Override
            public void onAdLoaded() {
                final String lpC = StringDecoder.decode("");
                Logger.info(lpC, StringDecoder.decode("") + posId + "" + poolId);

                // The next entry starts before this posId leaves pendingPoolIds, so a following
                // item with the same position type is seen as pending and dropped.
                processNextPosition();
                removePendingId(AdPositionManager.this, posId);
                notifyListeners(AdPositionManager.this, handler.getAdSource(), configItem.getAdPositionType());
                // Each successful load asks loadAdWithRetry to schedule another delayed load for
                // this position.
                scheduleLoad(AdPositionManager.this, posId);
            }

            @Override
            public void onAdFailed(String errorMsg) {
                Logger.warn(StringDecoder.decode(""), StringDecoder.decode("") + posId + "" + poolId);

                processNextPosition();
                removePendingId(AdPositionManager.this, posId);

                List<PositionConfigBean.PositionConfigItem> s = configItem.getAdConfig();
                List<PositionConfigBean.PositionConfigItem> t = configItem.getBidConfigs();
                // After a failure a later load is scheduled only when the item has at least one ad
                // config or bid config entry; otherwise the position is not scheduled again.
                boolean hasSplashPool = (s != null && !s.isEmpty()) || (t != null && !t.isEmpty());
                if (hasSplashPool) {
                    scheduleLoad(AdPositionManager.this, posId);
                }
            }
        });

        Logger.info(TAG, StringDecoder.decode("") + posId + StringDecoder.decode("") + poolId);
        handler.setRequestTag(StringDecoder.decode("") + poolId);
        // The item is taken off the queue and marked pending only after loadAd has been called.
        handler.loadAd(configItem, requestStartTime, lastFetchTime);
        items.remove(configItem);
        markPending(posId);
    }

    /**
     * 收集配置项：成功配置 + 错误配置合并
     */
    public final List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> collectConfigItems(HighEcpmPositionConfigBean config) {
        // Entries from poolConfigs come first, then those from errorPoolConfigs, each in their
        // original order; null or empty lists add nothing, and config itself must be non-null.
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> result = new ArrayList<>();
        List<HighEcpmPositionConfigBean.SuccessPositionConfigItem> successList = config.poolConfigs;
        if (successList != null && !successList.isEmpty()) {
            result.addAll(successList);
        }
        List<HighEcpmPositionConfigBean.ErrorPositionConfigItem> errorList = config.errorPoolConfigs;
        if (errorList != null && !errorList.isEmpty()) {
            result.addAll(errorList);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    /**
     * 处理队列中的下一个位置；队列为空时交给预加载器
     */
    public final void processNextPosition() {
        // Always takes the head without removing it; refreshPosition is what removes the item, in
        // both of its paths.
        if (!items.isEmpty()) {
            HighEcpmPositionConfigBean.HighEcpmPositionConfigItem nextItem = items.get(0);
            refreshPosition(nextItem);
        } else {
            Logger.debug(TAG, StringDecoder.decode(""));
            // With an empty queue control passes to the preloader, which ends this chain of
            // sequential loads.
            AdPreloader.getInstance().initialize();
        }
    }

    /**
     * 调度重试加载
     */
    public static void scheduleLoad(AdPositionManager rt, String posId) {
        // Static bridge so the anonymous listeners in refreshPosition can call loadAdWithRetry on
        // the given manager.
        rt.loadAdWithRetry(posId);
    }
}
