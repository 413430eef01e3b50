/*
 * Preloads ads one configuration at a time and allows at most one load in flight per slot key.
 * preload asks AdPositionManager for cached position configuration through a PreloadCallback, and
 * only while adConfigs is empty. loadNext takes the head of a work list, and loadAdConfig either
 * skips it and recurses (when a loader is cached or the key is pending) or starts an XYAdHandler
 * load. That load's callbacks clear the key, continue the list and call preload again. loadAd is a
 * separate waterfall path that shares the same pending-key set, which is always read and written
 * under the read-write lock.
 */
package unnamed;

import android.text.TextUtils;

import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.data.PreLoadBean;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告预加载：按配置依次加载广告位，同一广告位同一时间只允许一个请求。
 */
public class AdPreloader {

    public static final String TAG = StringDecoder.decode("");
    /**
     * 请求广告位配置时传入的数量
     */
    public int maxCount = 3;

    /**
     * 当前请求中的广告位ID集合——同一ID同一时间只允许一个请求
     */
    public final Set<String> pendingIds = new HashSet<>();
    /**
     * Configs whose load has started and whose callback has not fired yet. loadAdConfig adds to it
     * and the listeners remove from it. CopyOnWriteArrayList lets callbacks remove entries while
     * other threads read the size or call toString.
     */
    public final List<PreLoadBean.AdConfigBean> adConfigs = new CopyOnWriteArrayList<>();

    /**
     * Guards pendingIds, which is a plain HashSet. isPending takes the read lock, and addPendingId
     * and removePendingId take the write lock.
     */
    public final ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * 是否已请求过配置
     */
    public final AtomicBoolean requesting = new AtomicBoolean(false);
    public final AtomicBoolean started = new AtomicBoolean(false);
    /**
     * 是否已经初始化
     */
    public final AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * The JVM creates INSTANCE lazily, the first time the holder class is used, and creates it
     * only once.
     */
    public static class SingletonHolder {
        public static final AdPreloader INSTANCE = new AdPreloader();

        public static AdPreloader getInstance() {
            return INSTANCE;
        }
    }

    public static AdPreloader getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * 初始化，只执行一次。
     */
    public void initialize() {
        // compareAndSet lets exactly one caller refill the pool, even when several threads call
        // initialize at once.
        if (initialized.compareAndSet(false, true)) {
            Logger.d(TAG, StringDecoder.decode(""));
            AdPoolManager.getInstance().refillPool();
        }
    }

    /**
     * Static forwarder so the anonymous listeners in loadAdConfig can re-enter preload on the
     * outer instance.
     */
    public static void refreshAds(AdPreloader adPreloader, boolean forceRefresh) {
        adPreloader.preload(forceRefresh);
    }

    /**
     * A fetch happens only when isSucc is true and no tracked load remains. compareAndSet on
     * requesting lets a single caller issue it. In every other case the method just logs.
     */
    public final void preload(boolean isSucc) {
        // 队列为空时请求一次广告位配置
        if (isSucc && adConfigs.isEmpty()) {
            if (requesting.compareAndSet(false, true)) {
                Logger.d(TAG, StringDecoder.decode(""));
                AdPositionManager positionManager = AdPositionManager.getInstance();
                int count = this.maxCount;
                Objects.requireNonNull(positionManager);
                Logger.d(AdPositionManager.TAG, StringDecoder.decode(""));
                // count is maxCount (3 unless changed), handed to the callback together with the
                // manager instance.
                positionManager.fetchConfigCached(new PreloadCallback(positionManager, count));
            }
        } else if (!isSucc) {
            Logger.i(TAG, StringDecoder.decode(""));
        } else {
            Logger.i(TAG, StringDecoder.decode(""));
        }
    }

    /**
     * The key used for both deduplication and the cache lookup is vAdPosId when it is non-empty,
     * otherwise adPosId. For example, adPosId "A" with an empty vAdPosId gives key "A". The
     * adConfigs parameter is the work list being drained, not necessarily the field of the same
     * name.
     */
    public final void loadAdConfig(List<PreLoadBean.AdConfigBean> adConfigs, PreLoadBean.AdConfigBean adConfig, boolean isSucc) {
        String adPosId = adConfig.adPosId;
        String vAdPosId = adConfig.vAdPosId;
        String pendingId = TextUtils.isEmpty(vAdPosId) ? adPosId : vAdPosId;


        FwAdLoaderFactory fwFactory = (FwAdLoaderFactoryImpl) FwAdLoaderFactory.getFwFactory();
        // Asks the factory whether a loader is already available for the key. The last argument is
        // the negation of isConfigEnabled.
        boolean hasCache =
                fwFactory.hasAvailableLoader(pendingId, null, null, !fwFactory.isConfigEnabled());

        if (!hasCache) {
            // The same key is already loading, so the entry is dropped and the next one is tried.
            // This keeps each key to one request at a time.
            if (isPending(pendingId)) {
                Logger.d(AdPreloader.TAG, StringDecoder.decode("") + adPosId + StringDecoder.decode("") + vAdPosId);
                adConfigs.remove(adConfig);
                loadNext(adConfigs, isSucc);
            } else {
                // The key is marked pending before the handler is built or loaded, so a call that
                // arrives during the load sees it as busy.
                addPendingId(pendingId);
                XYAdRequest request = new XYAdRequest(adPosId);
                XYAdHandler adHandler =
                        new XYAdHandler(AdConfigManager.getConfig(), request,  new AdCallback(), new AdEventLogger() {
                            // Both callbacks clean up the same way. They free the key so it can be
                            // requested again, untrack the config, and continue the work list.
                            // Then preload fetches new configuration, but only if the tracked list
                            // has become empty.
                            @Override
                            public void onAdFailed(String errorMsg) {
                                super.onAdFailed(errorMsg);
                                removePendingId(AdPreloader.this, pendingId);
                                getAdConfigs(AdPreloader.this).remove(adConfig);
                                String tag = StringDecoder.decode("");
                                StringBuilder builder = new StringBuilder();
                                builder.append(StringDecoder.decode(""));
                                Utils.appendAll(builder, adPosId, "");
                                Logger.d(tag, builder.append(vAdPosId).toString());
                                Logger.d(StringDecoder.decode(""), StringDecoder.decode("") + getAdConfigs(AdPreloader.this).size() + StringDecoder.decode("") + getAdConfigs(AdPreloader.this).toString());
                                AdPreloader.this.loadNext(adConfigs, isSucc);
                                refreshAds(AdPreloader.this, isSucc);
                            }

                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                                removePendingId(AdPreloader.this, pendingId);
                                getAdConfigs(AdPreloader.this).remove(adConfig);
                                String tag = StringDecoder.decode("");
                                StringBuilder builder = new StringBuilder();
                                builder.append(StringDecoder.decode(""));
                                Utils.appendAll(builder, adPosId, "");
                                Logger.d(tag, builder.append(vAdPosId).toString());
                                Logger.d(StringDecoder.decode(""), StringDecoder.decode("") + getAdConfigs(AdPreloader.this).size() + StringDecoder.decode("") + getAdConfigs(AdPreloader.this).toString());
                                AdPreloader.this.loadNext(adConfigs, isSucc);
                                refreshAds(AdPreloader.this, isSucc);
                            }
                        });

                // 有虚拟广告位ID时使用加载标志 32，否则使用 2
                if (!TextUtils.isEmpty(vAdPosId)) {
                    // Resetting first leaves exactly two flags set: 256 plus the one chosen by
                    // vAdPosId.
                    adHandler.resetLoadFlags();
                    adHandler.addLoadFlag(256);
                    adHandler.addLoadFlag(32);
                    adHandler.load();
                } else {
                    adHandler.resetLoadFlags();
                    adHandler.addLoadFlag(256);
                    adHandler.addLoadFlag(2);
                    adHandler.load();
                }

                // The started entry moves from the work list to the tracked list. No loadNext call
                // follows here, so the next queued entry starts only from this load's callback,
                // which keeps loading sequential.
                adConfigs.remove(adConfig);
                this.adConfigs.add(adConfig);
                Logger.d(TAG, StringDecoder.decode("") + adPosId + StringDecoder.decode("") + vAdPosId);
                Logger.d(TAG, StringDecoder.decode("") + this.adConfigs.size() + StringDecoder.decode("") + this.adConfigs.toString());
            }
        } else {
            // 已有可用缓存，跳过当前广告位
            Logger.d(AdPreloader.TAG, StringDecoder.decode("") + adPosId + StringDecoder.decode("") + vAdPosId);
            // Each branch removes the head before recursing, so the recursion depth is bounded by
            // the length of the work list.
            adConfigs.remove(adConfig);
            loadNext(adConfigs, isSucc);
        }
    }

    /**
     * With isSucc true and a position config for adType, loading continues only if auto-push on
     * empty cache is enabled and validateChain passes. With no config, or with isSucc false, those
     * checks are skipped. Deduplication uses handlerKey rather than the slot key.
     */
    public void loadAd(AdWaterfall waterfall, boolean isSucc) {

        if (waterfall == null) {
            Logger.e(TAG, StringDecoder.decode(""));
            return ;
        }
        String adType = waterfall.adType;
        String handlerKey = waterfall.handlerKey;

        if (isSucc) {
            Logger.d(Utils.concat("", new StringBuilder(), handlerKey), waterfall.logTag + StringDecoder.decode(""));
            PositionConfigBean positionConfig = AdConfigKeys.getPositionConfig(adType);

            if (null != positionConfig) {
                // 只有配置了缓存为空时自动补充才继续加载
                if (positionConfig.isCacheEmptyAutoPush()) {
                    Logger.d(Utils.concat("", new StringBuilder(), handlerKey), waterfall.logTag + StringDecoder.decode(""));
                    if (!waterfall.validateChain()) {
                        Logger.d(Utils.concat("", new StringBuilder(), handlerKey), waterfall.logTag + StringDecoder.decode(""));
                        return ;
                    }
                } else {
                    Logger.d(Utils.concat("", new StringBuilder(), handlerKey), waterfall.logTag + StringDecoder.decode(""));
                    return ;
                }
            } else {
                String tag = Utils.concat("", new StringBuilder(), handlerKey);
                Utils.logConcat(new StringBuilder(), waterfall.logTag, "", tag);
            }
        } else {
            String tag = Utils.concat("", new StringBuilder(), handlerKey);
            Utils.logConcat(new StringBuilder(), waterfall.logTag, "", tag);
        }

        if (isPending(handlerKey)) {
            String tag = Utils.concat("", new StringBuilder(), handlerKey);
            Utils.logConcat(new StringBuilder(), waterfall.logTag, "", tag);
            return ;
        } else {
            addPendingId(handlerKey);
            String tag = Utils.concat("", new StringBuilder(), handlerKey);
            Utils.logConcat(new StringBuilder(), waterfall.logTag, "", tag);
            XYAdHandler adHandler = waterfall.adHandler;
            // Works on a copy so the new listener and flags do not alter the waterfall's own
            // handler.
            XYAdHandler handler = XYAdHandler.copyOf(adHandler);
            // This listener only frees handlerKey. Unlike loadAdConfig, it neither continues a
            // list nor calls preload.
            handler.setAdListener(new AdEventLogger() {
                @Override
                public void onAdFailed(String errorMsg) {
                    super.onAdFailed(errorMsg);
                    removePendingId(AdPreloader.this, handlerKey);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    removePendingId(AdPreloader.this, handlerKey);
                }
            });
            // Flag 32 is used for virtual positions and 2 otherwise, and isSucc adds 512. For
            // example, a virtual position with isSucc true loads with 512 and 32.
            if (adHandler.isVirtualPosition()) {
                if (isSucc) {
                    handler.resetLoadFlags();
                    handler.addLoadFlag(512);
                    handler.addLoadFlag(32);
                    handler.load();
                } else {
                    handler.resetLoadFlags();
                    handler.addLoadFlag(32);
                    handler.load();
                }
            } else {
                if (isSucc) {
                    handler.resetLoadFlags();
                    handler.addLoadFlag(512);
                    handler.addLoadFlag(2);
                    handler.load();
                }
                else {
                    handler.resetLoadFlags();
                    handler.addLoadFlag(2);
                    handler.load();
                }
            }

        }
    }

    /**
     * 加载列表中的下一个广告位
     */
    public final void loadNext(List<PreLoadBean.AdConfigBean> adConfigs, boolean isSucc) {
        // An empty list ends the chain. Otherwise the head is handed over, and loadAdConfig
        // removes it in every branch.
        if (!adConfigs.isEmpty()) {
            PreLoadBean.AdConfigBean adConfig = adConfigs.get(0);
            loadAdConfig(adConfigs, adConfig, isSucc);
        }
    }


    /**
     * The read lock lets several threads check membership at the same time, while a writer holds
     * them off.
     */
    public final boolean isPending(String pendingId) {
        lock.readLock().lock();
        try {
            return pendingIds.contains(pendingId);
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * Static so the anonymous listeners can pass the outer instance. The unlock goes through
     * Utils.releaseWriteLock.
     */
    public static void removePendingId(AdPreloader adPreloader, String ad) {
        adPreloader.lock.writeLock().lock();
        try {
            adPreloader.pendingIds.remove(ad);
        } finally {
            Utils.releaseWriteLock(adPreloader.lock);
        }
    }

    public final void addPendingId(String ad) {
        lock.writeLock().lock();
        try {
            pendingIds.add(ad);
        } finally {
            Utils.releaseWriteLock(lock);
        }
    }

    /**
     * Returns the field itself, so removals through it change the tracked list that preload
     * checks.
     */
    public static List<PreLoadBean.AdConfigBean> getAdConfigs(AdPreloader adPreloader) {
        return adPreloader.adConfigs;
    }
}
