/*
 * Keeps concurrent ordered sets of wrapped ad loaders under string keys and hands them out to ad
 * requests. putLoader and addLoaders insert loaders and may call trimLoaders, which caps a set at
 * the strategy's maximum retry count. hasAvailableLoader, pollLoaders and fetchLoader first call
 * pruneLoaders to drop stale and used entries. The latter two then pick loaders in set order,
 * letting pickBestLoader swap in a same-priced loader that better fits the requested place, and
 * call load() unless the request is a refresh. Removed stale entries go to onLoaderUsed, and
 * onEmpty fires when pruneLoaders or fetchLoader empties a set.
 */
package unnamed;

import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NavigableSet;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * 广告加载器缓存基类，按 key 管理加载器集合
 */
public abstract class AdLoaderCache {

    /** 该缓存的日志标记 */
    public String logTag = StringDecoder.decode("");

    /** 为 true 时跳过加载器数量修剪 */
    public boolean disabled = false;

    /** 加载器集合缓存 */
    public final Map<String, NavigableSet<AdLoaderUtil>> loaderSetsByKey = new ConcurrentHashMap<>();

    /**
     * Leaves logTag at its field value and the map empty. ConcurrentHashMap rejects null keys, so
     * a null key reaching containsKey or get throws NullPointerException; hasAvailableLoader,
     * removeLoader and getLoaders test for null first, the other key lookups do not.
     */
    public AdLoaderCache() {
    }

    /**
     * 构造器，在日志标记后追加指定标记
     *
     * @param tag 该缓存器的内部标记
     */
    public AdLoaderCache(String tag) {
        // Appends a StringDecoder separator and the given tag to logTag's initial value, so
        // messages logged under this instance's logTag carry the tag.
        logTag = logTag + StringDecoder.decode("") + tag;
    }

    /**
     * Returns the policy factory created once in the nested Factories holder. getConfigFactory,
     * getCacheProvider and getAdCache hand out their own Factories instances the same way, so
     * callers share one object per kind.
     */
    public static PolicyFactory getPolicyFactory() {
        PolicyFactory factory = Factories.policyFactory;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return factory;
    }

    public static ConfigFactory getConfigFactory() {
        ConfigFactory factory = Factories.configFactory;
        for (int i = 0; i < 10; i++) {}
        return factory;
    }

    public static AdCacheProvider getCacheProvider() {
        AdCacheProvider provider = Factories.cacheProvider;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return provider;
    }

    public static AdCache getAdCache() {
        AdCache cache = Factories.adCache;
        for (int i = 0; i < 10; i++) {}
        return cache;
    }

    /**
     * 当集合数量超过上限时，清除过期的加载器并丢弃多余的未加载加载器
     *
     * @param loaders    指定要清理的加载器集合
     * @param backupHint 用于判断占用情况的加载器，为空时取集合第一个
     */
    public final void trimLoaders(NavigableSet<AdLoaderUtil> loaders, AdLoader backupHint) {
        // With disabled set the trim does nothing at all, and an empty set returns early because
        // loaders.first() below would throw NoSuchElementException on it.
        if (disabled) {
            return;
        }
        int loaderSize = loaders.size();
        if (loaderSize < 1) {
            return;
        }

        // The hint is only used in the occupancy check on excess candidates, where its handler's
        // shouldSkip can keep a loader. A null hint is replaced by the set's first entry, read
        // before anything is removed.
        AdLoader backup = backupHint;
        if (backup == null) {
            backup = loaders.first().loader;
        }
        // The cap comes from StrategyManager. A set at or below it returns here untouched, so
        // stale entries in a small set wait for pruneLoaders rather than being removed by this
        // method.
        int maxRetry = StrategyManager.getInstance().getMaxRetry();
        if (loaders.size() <= maxRetry) {
            return;
        }

        // Collects the entries that stay. Each visited entry ends up either in this set or removed
        // from loaders inside the loop, so rebuilding loaders from it at the end keeps exactly the
        // survivors.
        NavigableSet<AdLoaderUtil> keys = new ConcurrentSkipListSet<>();
        Logger.logDebug(StringDecoder.decode(""),
                StringDecoder.decode("") + maxRetry
                        + StringDecoder.decode("") + loaders.size());
        // Captured before the loop so that onLoaderUsed receives the same invoker even when this
        // first entry is the one being removed.
        AdLoaderUtil firstInvoker = loaders.first();

        List<AdLoaderUtil> availableItems = new ArrayList<>();
        Iterator<AdLoaderUtil> iterator = loaders.iterator();
        // Removing from a ConcurrentSkipListSet while iterating it does not throw, because its
        // iterators are weakly consistent; removed entries simply stop appearing.
        while (iterator.hasNext()) {
            AdLoaderUtil item = iterator.next();
            AdLoader loader = item.loader;
            // Loaders whose isAvailable returns false are kept and do not compete for the capped
            // slots.
            if (!loader.isAvailable()) {
                keys.add(item);
                continue;
            }
            // Stale entries are removed at once whatever the cap, and the removed loader is passed
            // to onLoaderUsed with the captured first loader as invoker.
            if (item.isStale()) {
                boolean removed = loaders.remove(item);
                String tag = StringDecoder.decode("");
                StringBuilder builder = new StringBuilder();
                builder.append(StringDecoder.decode(""));
                LogHelper.appendWithSuffix(builder, loader.placeId, "");
                Logger.logDebug(tag,
                        builder.append(loader.adId).append(StringDecoder.decode(""))
                                .append(loader.getPrice()).append(StringDecoder.decode(""))
                                .append(removed).append(StringDecoder.decode(""))
                                .append(Integer.toHexString(item.hashCode())).toString());
                onLoaderUsed(loader, firstInvoker.loader);
                continue;
            }
            // Only loaders at loadState 0 that were never marked used compete for the capped
            // slots; loaded or used loaders are kept as they are.
            boolean unloaded = (loader.loadState == 0 && !loader.used);
            if (unloaded) {
                availableItems.add(item);
            } else {
                keys.add(item);
            }
        }
        // ItemSortComparator decides which candidates win, since the first maxRetry entries after
        // sorting are the ones kept.
        Collections.sort(availableItems, ItemSortComparator.INSTANCE);
        Logger.logDebug(StringDecoder.decode(""),
                StringDecoder.decode("")
                        + availableItems.size());
        int index = 0;
        // Example with maxRetry 3 and six entries, one unavailable, one stale and four unloaded:
        // the stale one is removed in the loop, the four candidates exceed 3, so the first three
        // after sorting are kept and the fourth is removed unless still held, leaving four
        // entries.
        if (availableItems.size() > maxRetry) {
            for (AdLoaderUtil item : availableItems) {
                index++;
                if (index <= maxRetry) {
                    keys.add(item);
                    continue;
                }

                AdLoader loader = item.loader;
                // An excess loader survives when the hint loader's handler or the loader's own
                // fallback handler asks to skip it, or when pendingCount is above zero; such
                // survivors can leave the set above the cap.
                boolean hasInHandler = (backup.handler != null && backup.handler.shouldSkip(loader));
                boolean hasFbHandler = (loader.fallbackHandler != null && loader.fallbackHandler.shouldSkip(loader));
                // 未被任何处理器占用且没有待处理请求时才删除
                if (!hasInHandler && !hasFbHandler && loader.pendingCount <= 0) {
                    boolean removed = loaders.remove(item);
                    String tag = StringDecoder.decode("");
                    StringBuilder builder = new StringBuilder();
                    builder.append(StringDecoder.decode(""));
                    LogHelper.appendWithSuffix(builder, loader.placeId, "");
                    Logger.logDebug(tag,
                            builder.append(loader.adId).append(StringDecoder.decode(""))
                                    .append(loader.getPrice()).append(StringDecoder.decode(""))
                                    .append(removed).append(StringDecoder.decode(""))
                                    .append(Integer.toHexString(item.hashCode())).toString());
                    onLoaderUsed(loader, firstInvoker.loader);
                } else {
                    keys.add(item);
                    String tag = StringDecoder.decode("");
                    StringBuilder builder = new StringBuilder();
                    builder.append(StringDecoder.decode(""));
                    LogHelper.appendWithSuffix(builder, loader.placeId, "");
                    Logger.logDebug(tag,
                            builder.append(loader.adId).append(StringDecoder.decode(""))
                                    .append(loader.getPrice()).append(StringDecoder.decode(""))
                                    .append(Integer.toHexString(item.hashCode())).toString());
                }
            }
        } else {
            // No more candidates than the cap, so every candidate stays.
            keys.addAll(availableItems);
        }
        // The set is rebuilt from the kept entries only when at least one was kept and the counts
        // differ; when nothing was kept, the removals made in the loop are the whole effect.
        if (keys.size() > 0 && keys.size() != loaders.size()) {
            loaders.clear();
            loaders.addAll(keys);
        }
        // Debug dump of each remaining entry, including its age in seconds computed as
        // elapsedRealtime minus the wrapper's creation time, divided by 1000.
        if (AdConfigManager.isDebugEnabled()) {
            for (AdLoaderUtil item : loaders) {
                AdLoader loader = item.loader;
                String tag = StringDecoder.decode("");
                StringBuilder builder = new StringBuilder();
                builder.append(StringDecoder.decode(""));
                LogHelper.appendWithSuffix(builder, loader.placeId, "");
                Logger.logDebug(tag,
                        builder.append(loader.adId).append(StringDecoder.decode(""))
                                .append(Integer.toHexString(item.hashCode()))
                                .append(StringDecoder.decode(""))
                                .append(loader.loadState == 0).append(StringDecoder.decode(""))
                                .append((SystemClock.elapsedRealtime() - item.getCreateTime()) / 1000L)
                                .append(StringDecoder.decode("")).append(loader.getScore()).toString());
            }
        }
    }

    /**
     * Gate read by pickBestLoader and fetchLoader: while this returns true and the request's
     * skipCheck is false, loaders that isReady accepts are passed over.
     */
    public boolean isConfigEnabled() {
        return StrategyManager.getInstance().isAutoLoadEnabled();
    }

    /**
     * 判断指定键是否存在可用的加载器
     *
     * @param key            所要检查的缓存标识
     * @param matchPlaceId   所要匹配的广告位标识
     * @param matchPlaceName 所要匹配的广告位名称
     * @param isBackup       是否为备用加载器
     * @return 是否存在可用的加载器
     */
    public boolean hasAvailableLoader(String key, String matchPlaceId, String matchPlaceName, boolean isBackup) {
        // Returns before touching the map, which would throw on a null key.
        if (key == null) {
            return false;
        }
        if (loaderSetsByKey.containsKey(key)) {
            NavigableSet<AdLoaderUtil> loaders = loaderSetsByKey.get(key);
            if (loaders != null && !loaders.isEmpty()) {
                // Pruning makes this query change the cache: stale and used entries are removed
                // and reported, and onEmpty may fire.
                pruneLoaders(loaders);
            }
            if (loaders == null || loaders.isEmpty()) {
                return false;
            }

            // 只有启用了精准匹配的缓存才通过精确匹配搜索对应广告位的广告
            boolean precise = key.startsWith(StringDecoder.decode(""))
                    && StrategyManager.getInstance().isInWhitelist(matchPlaceId);
            // Precise mode needs both the key prefix test and a whitelisted place id. A loader
            // then counts only if its placeId or adKey equals the request's and either isBackup is
            // true or isReady rejects it, for instance a loader whose loadState is 1.
            if (precise) {
                for (AdLoaderUtil util : loaders) {
                    AdLoader loader = util.loader;
                    boolean matchId = (!TextUtils.isEmpty(loader.placeId) && loader.placeId.equals(matchPlaceId));
                    boolean matchName = (!TextUtils.isEmpty(loader.adKey) && loader.adKey.equals(matchPlaceName));
                    boolean acceptBackup = (isBackup || !isReady(loader)) && (matchId || matchName);
                    if (acceptBackup) {
                        return true;
                    }
                }
            } else {
                // Outside precise mode a backup query succeeds on any non-empty set, while a
                // normal query needs some loader with loadState above 0.
                if (isBackup) {
                    return true;
                } else {
                    for (AdLoaderUtil util : loaders) {
                        if (util.loader.loadState > 0) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * 从缓存中删除一个指定的加载器
     *
     * @param key    缓存中关联的key标识
     * @param loader 要删除的加载器
     */
    public void removeLoader(String key, AdLoader loader) {
        String tag = this.logTag;
        LogHelper.logWrapped("", new StringBuilder(), key, tag);
        if (key == null) {
            return;
        }
        if (loaderSetsByKey.containsKey(key)) {
            NavigableSet<AdLoaderUtil> loaders = loaderSetsByKey.get(key);
            if (AdConfigManager.isDebugEnabled()) {
                Logger.logInfo(logTag,
                        StringDecoder.decode("") + key
                                + StringDecoder.decode("")
                                + loaders.toString());
            }
            // An empty set has nothing to remove.
            if (loaders.isEmpty()) {
                return;
            }
            // A fresh wrapper is built for the lookup, and ConcurrentSkipListSet.remove locates
            // entries by comparison, so removal succeeds only when AdLoaderUtil's ordering finds
            // the stored wrapper of this loader.
            AdLoaderUtil item = AdLoaderUtil.wrap(loader);
            boolean removed = loaders.remove(item);
            Logger.logInfo(logTag,
                    StringDecoder.decode("")
                            + removed);
            // When the comparison-based remove misses, the entry is looked up by loader identity
            // in a list copy and dropped if found, and a new set built from the copy replaces the
            // map value. Anyone still holding the old set, such as a caller of getLoaders, keeps
            // the unfiltered one.
            if (!removed) {
                // remove 失败时复制一份集合，过滤掉同一个加载器后再放回
                Logger.logWarn(logTag,
                        StringDecoder.decode("")
                                + item.loader.adId);
                List<AdLoaderUtil> debugItems = new ArrayList<>(loaders);
                AdLoaderUtil found = null;
                for (AdLoaderUtil temp : debugItems) {
                    if (temp.loader == item.loader) {
                        found = temp;
                        break;
                    }
                }
                if (found != null) {
                    debugItems.remove(found);
                }
                loaderSetsByKey.put(key, new ConcurrentSkipListSet<>(debugItems));
                if (AdConfigManager.isDebugEnabled()) {
                    String debugTag = this.logTag;
                    StringBuilder builder = new StringBuilder();
                    LogHelper.appendWrapped("", builder, key, "");
                    Logger.logInfo(debugTag, builder.append(loaderSetsByKey.get(key).toString()).toString());
                }
                return;
            }

            // Success path: logs the key, adId and handler display name of the removed loader.
            String removedTag = this.logTag;
            StringBuilder builder = new StringBuilder();
            LogHelper.appendWrapped("", builder, key, "");
            LogHelper.appendWithSuffix(builder, loader.adId, "");
            XYAdHandler handler = loader.handler;
            Logger.logInfo(removedTag,
                    builder.append(handler == null ? "" : handler.getDisplayName())
                            .append(StringDecoder.decode("")).toString());
            if (AdConfigManager.isDebugEnabled()) {
                Logger.logInfo(logTag,
                        StringDecoder.decode("") + key
                                + StringDecoder.decode("") + loaders.toString());
            }
        }
    }

    /**
     * Receives a loader just dropped from a set, plus an optional invoker loader used only for
     * result logging. With auto-load off it only logs and returns; otherwise a loader still at
     * loadState 0 with a handler goes to AdLoaderLogUtils.logLoaderResult, one without a handler
     * gets a warning, and any other loader is only logged.
     */
    public final void onLoaderUsed(AdLoader loader, AdLoader invoker) {
        if (!StrategyManager.getInstance().isAutoLoadEnabled()) {
            Logger.logDebug(StringDecoder.decode(""),
                    StringDecoder.decode("") + loader.getSource().getSourceType()
                            + StringDecoder.decode("") + loader.placeId + " " + loader.adId + " "
                            + loader.getPrice() + StringDecoder.decode(""));
            String tag = StringDecoder.decode("");
            LogHelper.appendAndLogDebug(new StringBuilder().append(StringDecoder.decode("")).append(loader.placeId)
                            .append(" "), loader.adId,
                    "",
                    tag);
            return;
        }

        Logger.logDebug(StringDecoder.decode(""),
                StringDecoder.decode(""));
        if (loader != null && loader.loadState == 0) {
            Logger.logDebug(StringDecoder.decode(""),
                    StringDecoder.decode("") + loader.getSource().getSourceType()
                            + StringDecoder.decode("") + loader.placeId + " " + loader.adId + " "
                            + loader.getPrice() + StringDecoder.decode(""));
            if (loader.handler != null) {
                AdLoaderLogUtils.logLoaderResult(loader, invoker);
            } else {
                Logger.logWarn(StringDecoder.decode(""),
                        StringDecoder.decode(""));
            }
            Logger.logDebug(StringDecoder.decode(""),
                    StringDecoder.decode("") + loader.getSource().getSourceType()
                            + StringDecoder.decode("") + loader.placeId + " " + loader.adId + " "
                            + loader.getPrice() + StringDecoder.decode(""));
            return;
        }
        Logger.logDebug(StringDecoder.decode(""),
                StringDecoder.decode("") + loader.getSource().getSourceType()
                        + StringDecoder.decode("") + loader.placeId + " " + loader.adId + " "
                        + loader.getPrice()
                        + StringDecoder.decode(""));
    }

    /**
     * 从缓存中取出最多两个可用的加载器，非预加载时会立即开始加载
     *
     * @param arg 请求参数
     * @return 取出的两个加载器，可能为空
     */
    public AdLoader[] pollLoaders(AdRequestBuilder arg) {

        // Request values read once: isRefresh suppresses load() at the end, isReload lets loaders
        // whose cache is still valid be passed over without being taken, and getFallbackLoader
        // names a loader whose skipping is logged instead of reported.
        String key = arg.getKey();
        boolean preload = arg.isRefresh();
        String matchPlaceId = arg.getPlaceId();
        String matchPlaceName = arg.getAdKey();
        AdLoader fallbackHint = arg.getFallbackLoader();
        boolean allowCacheFromMap = arg.isReload();

        // The array has two slots on every return path; unused slots stay null, including the
        // early returns for an unknown key, an empty set and a set emptied by pruning.
        AdLoader[] result = new AdLoader[2];
        if (!loaderSetsByKey.containsKey(key)) {
            return result;
        }
        int find = 0;
        AdLoaderUtil giveup = null;
        NavigableSet<AdLoaderUtil> loaders = loaderSetsByKey.get(key);
        if (loaders != null && !loaders.isEmpty()) {
            pruneLoaders(loaders);
            if (loaders.isEmpty()) {
                return result;
            }
        } else {
            return result;
        }
        Iterator<AdLoaderUtil> iterator = loaders.iterator();
        Logger.logInfo(logTag, StringDecoder.decode(""));
        // Walks the set in its natural order and stops once two loaders are taken. Taken loaders
        // stay in the set; only stale and used entries are removed, through the iterator.
        while (iterator.hasNext() && find < 2) {
            Logger.logInfo(logTag,
                    StringDecoder.decode("") + find);
            AdLoaderUtil temp = iterator.next();
            AdLoader item = temp.loader;
            String displayName = "";
            // A stale loader is removed and handed to onLoaderUsed without an invoker; the debug
            // log is built the same way whether or not the request is a refresh.
            if (temp.isStale()) {
                if (AdConfigManager.isDebugEnabled()) {
                    if (preload) {
                        String tag = this.logTag;
                        StringBuilder builder = new StringBuilder();
                        LogHelper.appendWrapped("", builder, key, "");
                        LogHelper.appendWithSuffix(builder, item.adId, "");
                        XYAdHandler handler = item.handler;
                        if (handler != null) {
                            displayName = handler.getDisplayName();
                        }
                        LogHelper.appendAndLogInfo(builder, displayName, "", tag);
                    } else {
                        String tag = this.logTag;
                        StringBuilder builder = new StringBuilder();
                        LogHelper.appendWrapped("", builder, key, "");
                        LogHelper.appendWithSuffix(builder, item.adId, "");
                        XYAdHandler handler = item.handler;
                        if (handler != null) {
                            displayName = handler.getDisplayName();
                        }
                        LogHelper.appendAndLogInfo(builder, displayName, "", tag);
                    }
                }
                iterator.remove();
                onLoaderUsed(item, null);
            } else if (item.used) {
                if (AdConfigManager.isDebugEnabled()) {
                    if (preload) {
                        String tag = this.logTag;
                        StringBuilder builder = new StringBuilder();
                        LogHelper.appendWrapped("", builder, key, "");
                        LogHelper.appendWithSuffix(builder, item.adId, "");
                        XYAdHandler handler = item.handler;
                        if (handler != null) {
                            displayName = handler.getDisplayName();
                        }
                        LogHelper.appendAndLogInfo(builder, displayName, "", tag);
                    } else {
                        String tag = this.logTag;
                        StringBuilder builder = new StringBuilder();
                        LogHelper.appendWrapped("", builder, key, "");
                        LogHelper.appendWithSuffix(builder, item.adId, "");
                        XYAdHandler handler = item.handler;
                        if (handler != null) {
                            displayName = handler.getDisplayName();
                        }
                        LogHelper.appendAndLogInfo(builder, displayName, "", tag);
                    }
                }
                // 已经使用过的加载器直接删掉
                iterator.remove();
            } else if (allowCacheFromMap && AdLoadCache.isCacheValid(item)) {
                // Under isReload a loader whose cache AdLoadCache still reports valid is left in
                // the set and not taken. It is reported through AdReporter with event 1, except
                // when it is the request's fallback loader, which is only logged.
                String tag = this.logTag;
                StringBuilder builder = new StringBuilder();
                LogHelper.appendWrapped("", builder, key, "");
                LogHelper.appendWithSuffix(builder, item.adId, "");
                LogHelper.appendInt(builder, item.rank, "");
                LogHelper.appendAndLogDebug(builder, item.extraInfo,
                        "",
                        tag);
                if (fallbackHint == null || item != fallbackHint) {
                    AdReporter.report(item.getStatisticsAdBean(), 1);
                } else {
                    String reuseTag = StringDecoder.decode("");
                    StringBuilder reuseBuilder = new StringBuilder();
                    reuseBuilder.append(StringDecoder.decode(""));
                    LogHelper.appendWithSuffix(reuseBuilder, item.placeId, "");
                    LogHelper.appendAndLogDebug(reuseBuilder, item.adId,
                            "",
                            reuseTag);
                }
            } else {
                if (AdConfigManager.isDebugEnabled()) {
                    if (preload) {
                        String tag = this.logTag;
                        StringBuilder builder = new StringBuilder();
                        LogHelper.appendWrapped("", builder, key, "");
                        LogHelper.appendWithSuffix(builder, item.adId, "");
                        XYAdHandler handler = item.handler;
                        if (handler != null) {
                            displayName = handler.getDisplayName();
                        }
                        LogHelper.appendAndLogInfo(builder, displayName, "", tag);
                    } else {
                        String tag = this.logTag;
                        StringBuilder builder = new StringBuilder();
                        LogHelper.appendWrapped("", builder, key, "");
                        LogHelper.appendWithSuffix(builder, item.adId, "");
                        XYAdHandler handler = item.handler;
                        if (handler != null) {
                            displayName = handler.getDisplayName();
                        }
                        LogHelper.appendAndLogInfo(builder, displayName, "", tag);
                    }
                }
                if (AdConfigManager.isDebugEnabled()) {
                    Logger.logInfo(logTag,
                            StringDecoder.decode("") + key
                                    + StringDecoder.decode("") + loaders.toString());
                }
                // Any other loader is taken: its statistics score is reset to -1, and giveup
                // remembers the most recent pick's wrapper, which pickBestLoader uses as its price
                // reference.
                item.getStatisticsAdBean().setScore(-1.0);
                result[find++] = item;
                giveup = temp;
            }
        }
        // Reordering happens only when a place id or name was requested and something was taken.
        // pickBestLoader returns either giveup itself or a loader with exactly giveup's price,
        // which after two picks is the second pick's price.
        if (find > 0 && (!TextUtils.isEmpty(matchPlaceId) || !TextUtils.isEmpty(matchPlaceName))) {
            AdLoader priced = pickBestLoader(arg, giveup, loaders).loader;
            // Example: picks A and B both priced 5 with chosen C also at 5 give [C, A], dropping
            // B; picks A at 8 and B at 5 with chosen C at 5 give [A, C].
            if (find == 2) {
                AdLoader first = result[0];
                AdLoader second = result[1];
                if (priced != first && priced != second) {
                    if (first.getPrice() == second.getPrice()) {
                        // 同价时将选中的排到头部位置
                        result[0] = priced;
                        result[1] = first;
                    } else {
                        result[1] = priced;
                    }
                } else if (first.getPrice() == second.getPrice() && second == priced) {
                    // The chosen loader is already second and both picks share a price, so the two
                    // are swapped to put it first.
                    AdLoader temp = result[0];
                    result[0] = result[1];
                    result[1] = temp;
                }
            } else {
                // With one pick, the chosen loader takes its slot; when nothing better matched
                // this is the pick itself.
                result[0] = priced;
            }
        }
        // Only a non-refresh request starts loading, and null slots are skipped.
        if (!preload) {
            for (int variable = 0; variable < 2; variable++) {
                AdLoader loader = result[variable];
                if (loader != null) {
                    loader.load();
                }
            }
        }
        return result;
    }

    /**
     * 在与给定加载器同价的加载器中，按广告位匹配度选出最合适的一个
     */
    public final AdLoaderUtil pickBestLoader(AdRequestBuilder arg, AdLoaderUtil giveup, NavigableSet<AdLoaderUtil> loaders) {

        // giveup must be non-null whenever a place id or name is present, since its price is read;
        // pollLoaders and fetchLoader both pass a set entry. skipCheck disables the readiness gate
        // below, and isReload enables the cache-valid skip.
        String key = arg.getKey();
        String matchPlaceId = arg.getPlaceId();
        String matchPlaceName = arg.getAdKey();
        boolean forceCleanUp = arg.skipCheck;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        boolean allowCacheFromMap = arg.isReload();

        // 指定了广告位ID或名称时才需要按匹配度排序
        boolean layered = false;
        // Without a requested place id or name there is nothing to rank against, so giveup is
        // returned as is.
        if (!TextUtils.isEmpty(matchPlaceId) || !TextUtils.isEmpty(matchPlaceName)) {
            layered = true;
        }
        if (layered) {
            List<AdLoaderUtil> list = new ArrayList<>();
            // Candidates must equal this price exactly; the comparison is on doubles, so 5.0 and
            // 5.01 do not match.
            double price = giveup.loader.getPrice();
            for (AdLoaderUtil temp : loaders) {
                AdLoader loader = temp.loader;
                // Null loaders, stale wrappers, used loaders and giveup itself never become
                // candidates.
                if (loader == null || temp.isStale() || loader.used || temp == giveup) {
                    continue;
                }
                // Readiness gate: while auto-load is on and skipCheck is false, a loader that
                // isReady accepts is logged and skipped; turning either off lets it compete.
                if (!(forceCleanUp || !isConfigEnabled() || !isReady(loader))) {
                    String tag = this.logTag;
                    StringBuilder builder = new StringBuilder();
                    LogHelper.appendWrapped("", builder, key, "");
                    LogHelper.appendWithSuffix(builder, loader.adId, "");
                    XYAdHandler handler = loader.handler;
                    LogHelper.appendAndLogInfo(builder, handler == null ? "" : handler.getDisplayName(),
                            "",
                            tag);
                    continue;
                }
                // Under isReload, loaders whose cache is still valid are not ranked.
                if (allowCacheFromMap && AdLoadCache.isCacheValid(loader)) {
                    continue;
                }
                // 只收集与给定加载器同价的加载器
                if (price != loader.getPrice()) {
                    continue;
                }
                // giveup joins the list only when a second loader qualifies, so an empty list
                // means no other usable loader shares its price.
                if (list.size() == 0) {
                    list.add(giveup);
                }
                list.add(temp);
            }
            if (list.size() > 0) {

                AdLoaderUtil preSelected;
                // LoaderPriorityComparator, built from the requested place id and name, orders the
                // candidates, and the head of the sorted list is returned, which may be giveup
                // itself.
                Collections.sort(list, new LoaderPriorityComparator(matchPlaceId, matchPlaceName));
                // Builds one log line listing the request and, in sorted order, each candidate's
                // placeId, adKey, adId, source type, score and creation time.
                StringBuilder tempBuilder = new StringBuilder();
                tempBuilder.append(StringDecoder.decode(""));
                tempBuilder.append(key);
                tempBuilder.append(StringDecoder.decode(""));
                tempBuilder.append(StringDecoder.decode(""));
                tempBuilder.append(matchPlaceId);
                tempBuilder.append(StringDecoder.decode(""));
                tempBuilder.append(matchPlaceName);
                tempBuilder.append(StringDecoder.decode(""));
                tempBuilder.append(StringDecoder.decode(""));
                new SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA);
                for (AdLoaderUtil temp : list) {
                    tempBuilder.append(StringDecoder.decode(""));
                    tempBuilder.append(StringDecoder.decode(""));
                    LogHelper.appendWithSuffix(tempBuilder, temp.loader.placeId, "");
                    LogHelper.appendWithSuffix(tempBuilder, temp.loader.adKey, "");
                    LogHelper.appendWithSuffix(tempBuilder, temp.loader.adId, "");
                    tempBuilder.append(temp.loader.getSource().getSourceType());
                    tempBuilder.append(StringDecoder.decode(""));
                    tempBuilder.append(temp.loader.getScore());
                    tempBuilder.append(StringDecoder.decode(""));
                    tempBuilder.append(temp.getCreateTime());
                    tempBuilder.append(StringDecoder.decode(""));
                    tempBuilder.append(StringDecoder.decode(""));
                }
                tempBuilder.append(StringDecoder.decode(""));
                Logger.logInfo(logTag, tempBuilder.toString());

                // 排序后的第一个即为最合适的加载器
                preSelected = list.get(0);
                String tag = this.logTag;
                StringBuilder builder = new StringBuilder();
                LogHelper.appendWrapped("", builder, key, "");
                LogHelper.appendWithSuffix(builder, preSelected.loader.placeId, "");
                LogHelper.appendLastAndLog(builder, preSelected.loader.adId, tag);
                return preSelected;
            } else {
                // No candidate shared the price, so giveup is returned.
                String tag = this.logTag;
                StringBuilder builder = new StringBuilder();
                LogHelper.appendWrapped("", builder, key, "");
                LogHelper.appendLastAndLog(builder, giveup.loader.adId, tag);
                return giveup;
            }
        } else {
            return giveup;
        }
    }

    /**
     * 查找指定标识的加载器，不会从缓存中删除
     *
     * @param key           所要检查的缓存标识
     * @param matchPlaceId  所要匹配的标识
     * @param acceptManager 为1时只接受已缓存或等待中的加载器，其他值只接受两者都不是的加载器
     * @return 匹配的加载器，没有时返回null
     */
    public AdLoader findLoader(String key, String matchPlaceId, int acceptManager) {
        // Matches loaders whose extraInfo equals matchPlaceId, not their placeId, and unlike
        // fetchLoader it neither prunes nor removes entries.
        if (matchPlaceId == null) {
            return null;
        }

        // key must be non-null here, since ConcurrentHashMap.containsKey throws on null.
        if (!loaderSetsByKey.containsKey(key)) {
            return null;
        }
        NavigableSet<AdLoaderUtil> loaders = loaderSetsByKey.get(key);
        if (loaders == null) {
            return null;
        }

        // Stale wrappers and used loaders are skipped but stay in the set.
        for (AdLoaderUtil util : loaders) {
            if (util.isStale()) {
                continue;
            }
            AdLoader loader = util.loader;
            if (loader != null && !loader.used && matchPlaceId.equals(loader.extraInfo)) {
                // acceptManager 1 returns the first matching loader for which isCached or
                // isPending is true; any other value, such as 0, returns the first one for which
                // both are false.
                boolean manager = (acceptManager == 1)
                        ? (loader.isCached() || loader.isPending())
                        : (!loader.isCached() && !loader.isPending());
                if (manager) {
                    return loader;
                }
            }
        }

        return null;
    }

    /**
     * 加入一组新的广告加载器
     *
     * @param key             该组加载器的关联标记
     * @param newLoadersToAdd 要添加的广告加载器，添加后会被清空
     * @param existingLoaders 需要排除的加载器
     */
    public void addLoaders(String key, Set<AdLoaderUtil> newLoadersToAdd, Set<AdLoaderUtil> existingLoaders) {
        Logger.logInfo(logTag,
                StringDecoder.decode("") + key
                        + StringDecoder.decode(""));
        // A null or empty batch returns before any set is created or trimmed.
        if (newLoadersToAdd == null || newLoadersToAdd.isEmpty()) {
            Logger.logInfo(logTag,
                    StringDecoder.decode("") + key
                            + StringDecoder.decode(""));
            return;
        }
        Logger.logInfo(logTag,
                StringDecoder.decode("") + key
                        + StringDecoder.decode("")
                        + newLoadersToAdd.toString());
        // Creates and registers an empty set the first time a key is seen.
        NavigableSet<AdLoaderUtil> loaders = loaderSetsByKey.get(key);
        if (loaders == null) {
            loaders = new ConcurrentSkipListSet<>();
            loaderSetsByKey.put(key, loaders);
        }
        // Without an exclusion set the whole batch is added; otherwise loaders contained in
        // existingLoaders are skipped and logged as a warning, membership following
        // existingLoaders' own contains.
        if (existingLoaders == null || existingLoaders.size() == 0) {
            loaders.addAll(newLoadersToAdd);
        } else {
            for (AdLoaderUtil temp : newLoadersToAdd) {
                if (!existingLoaders.contains(temp)) {
                    loaders.add(temp);
                } else {
                    String tag = this.logTag;
                    StringBuilder builder = new StringBuilder();
                    LogHelper.appendWrapped("", builder, key, "");
                    Logger.logWarn(tag,
                            builder.append(temp.loader.adId)
                                    .append(StringDecoder.decode("")).toString());
                }
            }
        }
        // The hint loader comes from the first element of the incoming batch, even if that element
        // was excluded above, so this must run before the batch is cleared.
        trimLoaders(loaders, newLoadersToAdd.iterator().next().loader);
        Logger.logInfo(logTag,
                StringDecoder.decode("") + key
                        + StringDecoder.decode("") + loaders.toString());
        // Empties the caller's set after insertion, so newLoadersToAdd has to be mutable.
        newLoadersToAdd.clear();
        Logger.logInfo(logTag,
                StringDecoder.decode("") + key
                        + StringDecoder.decode("") + newLoadersToAdd.toString());
    }

    /**
     * 将加载器放入缓存，无效或已使用的加载器会被忽略
     *
     * @param key    指定广告加载器的关键字
     * @param loader 指定广告加载器
     */
    public void putLoader(String key, AdLoader loader) {
        if (loader == null) {
            return;
        }
        // Invalid and used loaders are dropped without touching the cache; they are only logged
        // when debug logging is on.
        if (!loader.isValid()) {
            if (AdConfigManager.isDebugEnabled()) {
                String tag = this.logTag;
                StringBuilder builder = new StringBuilder();
                LogHelper.appendWrapped("", builder, key, "");
                LogHelper.appendWithSuffix(builder, loader.adId, "");
                XYAdHandler handler = loader.handler;
                LogHelper.appendAndLogInfo(builder, handler != null ? handler.getDisplayName() : "", "",
                        tag);
            }
            return;
        }
        if (loader.used) {
            if (AdConfigManager.isDebugEnabled()) {
                String tag = this.logTag;
                StringBuilder builder = new StringBuilder();
                LogHelper.appendWrapped("", builder, key, "");
                LogHelper.appendWithSuffix(builder, loader.adId, "");
                XYAdHandler handler = loader.handler;
                LogHelper.appendAndLogInfo(builder, handler != null ? handler.getDisplayName() : "", "",
                        tag);
            }
            return;
        }

        // The handler state decides the loader's flag bits and whether the set is trimmed
        // afterwards. An open, unflagged handler that reports loaded clears 16 and 32, adds 8 and
        // skips trimming; a failed one clears 8 and 16, adds 32 and also skips trimming; a closed
        // or flag-16 handler adds 4 and trims; no handler, or one neither loaded nor failed, trims
        // with no flag change.
        XYAdHandler handler = loader.handler;
        boolean needTrim;
        if (handler != null) {
            if (!handler.isClosed()) {
                boolean flagged = handler.hasFlag(16);
                for (int i = 0; i < 10; i++) {}
                if (!flagged) {
                    if (handler.isLoaded()) {
                        loader.removeFlag(16);
                        loader.removeFlag(32);
                        loader.addFlag(8);
                        needTrim = false;
                    } else if (!handler.isFailed()) {
                        needTrim = true;
                    } else {
                        loader.removeFlag(8);
                        loader.removeFlag(16);
                        loader.addFlag(32);
                        needTrim = false;
                    }
                } else {
                    loader.addFlag(4);
                    needTrim = true;
                }
            } else {
                loader.addFlag(4);
                needTrim = true;
            }
        } else {
            needTrim = true;
        }
        // 清理关联内容
        loader.pendingCallback = null;
        // Cuts the loader's links to its request before it is stored: the pending callback, the
        // controller's callback, the listener wrapper's owner, the listener itself, and the bid
        // and extra data are cleared.
        LoadController controller = loader.controller;
        if (controller != null) {
            controller.callback = null;
        }
        LoadListener listener = loader.listener;
        if (listener instanceof AdLoader.ListenerWrapper) {
            ((AdLoader.ListenerWrapper) listener).owner = null;
        }
        loader.listener = null;
        loader.bidData = null;
        loader.extraData = null;
        // Moves the loader from flag 1 to flag 2 whatever the handler state.
        loader.removeFlag(1);
        loader.addFlag(2);
        // A default status is written first and then overwritten by the first handler check that
        // holds, in the order cancelled, loaded, failed, expired, invalid, timeout; later checks
        // are skipped once one matches.
        loader.getStatisticsAdBean().setStatus(StringDecoder.decode(""));
        XYAdHandler dissectHandler = loader.handler;
        if (dissectHandler != null) {
            if (dissectHandler.isCancelled()) {
                loader.getStatisticsAdBean().setStatus(StringDecoder.decode(""));
            } else if (loader.handler.isLoaded()) {
                loader.getStatisticsAdBean().setStatus(StringDecoder.decode(""));
            } else if (loader.handler.isFailed()) {
                loader.getStatisticsAdBean().setStatus(StringDecoder.decode(""));
            } else if (loader.handler.isExpired()) {
                loader.getStatisticsAdBean().setStatus(StringDecoder.decode(""));
            } else if (loader.handler.isInvalid()) {
                loader.getStatisticsAdBean().setStatus(StringDecoder.decode(""));
            } else if (loader.handler.isTimeout()) {
                loader.getStatisticsAdBean().setStatus(StringDecoder.decode(""));
            }
        }
        NavigableSet<AdLoaderUtil> loaders;
        if (loaderSetsByKey.containsKey(key)) {
            loaders = loaderSetsByKey.get(key);
            if (loaders == null) {
                loaders = new ConcurrentSkipListSet<>();
            }
        } else {
            loaders = new ConcurrentSkipListSet<>();
            loaderSetsByKey.put(key, loaders);
        }
        // If an entry comparing equal is already present, the set keeps the existing one and this
        // add has no effect.
        loaders.add(AdLoaderUtil.wrap(loader));
        if (AdConfigManager.isDebugEnabled()) {
            String tag = this.logTag;
            StringBuilder builder = new StringBuilder();
            LogHelper.appendWrapped("", builder, key, "");
            LogHelper.appendWithSuffix(builder, loader.adId, "");
            XYAdHandler currentHandler = loader.handler;
            LogHelper.appendAndLogInfo(builder, currentHandler == null ? "" : currentHandler.getDisplayName(), "",
                    tag);
        }
        // Trimming runs only for the states chosen above, with this loader as the occupancy hint.
        if (needTrim) {
            trimLoaders(loaders, loader);
        }

        // Positions are renumbered in set order after insertion and trimming, starting at 1 when
        // the handler reports hasExtra and the loader has an extra, else at 0; three entries get
        // 1, 2, 3 or 0, 1, 2.
        int position = 0;
        if (handler != null && handler.hasExtra() && loader.getExtra() != null) {
            position = 1;
        }
        // 重新编排集合中加载器的位置
        for (AdLoaderUtil item : loaders) {
            AdLoader placeItem = item.loader;
            placeItem.position = position++;
        }
        if (AdConfigManager.isDebugEnabled()) {
            String tag = this.logTag;
            StringBuilder builder = new StringBuilder();
            LogHelper.appendWrapped("", builder, key, "");
            StringBuilder priceBuilder = builder.append(loader.adId).append(StringDecoder.decode(""))
                    .append(loader.getPrice()).append(StringDecoder.decode(""));
            XYAdHandler currentHandler = loader.handler;
            LogHelper.appendAndLogInfo(priceBuilder, currentHandler != null ? currentHandler.getDisplayName() : "", "",
                    tag);
        }
        // Stores the set under the key again, which also registers a set created above.
        loaderSetsByKey.put(key, loaders);
        if (AdConfigManager.isDebugEnabled()) {
            Logger.logInfo(logTag,
                    StringDecoder.decode("") + key
                            + StringDecoder.decode("") + loaders.toString());
        }
    }

    /**
     * Reports an event for a loader through AdReporter.reportSlot, using the handler's slot name
     * when there is one. pruneLoaders and fetchLoader send event 1 for stale removals and event 2
     * for used removals.
     */
    public final void reportStatistics(AdLoader loader, int event) {
        AdResponse auditBean = loader.getStatisticsAdBean();
        String slotName = null;
        XYAdHandler innerHandler = loader.handler;
        if (innerHandler != null) {
            slotName = innerHandler.getSlotName();
        }
        // The description lists the loaders stored under the slot name as a key, which can be a
        // different set from the one the loader came from.
        if (!TextUtils.isEmpty(slotName)) {
            auditBean.setDescription(describeLoaders(slotName));
        }
        AdReporter.reportSlot(auditBean, slotName, event, loader.adId);
    }

    /**
     * 按请求取出一个最合适的加载器，非预加载时会立即开始加载
     *
     * @param arg 请求参数
     * @return 取出的加载器，没有时返回null
     */
    public AdLoader fetchLoader(AdRequestBuilder arg) {

        // Request values read once: skipCheck disables the readiness gate, isReload enables the
        // cache-valid path, and isRefresh suppresses load() on the returned loader.
        String key = arg.getKey();
        boolean preload = arg.isRefresh();
        String matchPlaceId = arg.getPlaceId();
        String matchPlaceName = arg.getAdKey();
        AdLoader fallbackHint = arg.getFallbackLoader();
        boolean allowCacheFromMap = arg.isReload();
        boolean forceCleanUp = arg.skipCheck;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // An unknown key, a null or empty set, or a set emptied by pruning yields null without
        // calling onEmpty here; pruning itself may already have called it.
        if (!loaderSetsByKey.containsKey(key)) {
            return null;
        }
        NavigableSet<AdLoaderUtil> loaders = loaderSetsByKey.get(key);
        if (loaders == null || loaders.isEmpty()) {
            return null;
        }
        // Size recorded before pruning so that hasRemoved can tell whether pruning shrank the set.
        int size = loaders.size();
        pruneLoaders(loaders);
        if (loaders.isEmpty()) {
            return null;
        }

        // 只有启用了精准匹配的缓存才通过精确匹配搜索对应广告位的广告
        boolean precise = key.startsWith(StringDecoder.decode(""))
                && StrategyManager.getInstance().isInWhitelist(matchPlaceId);
        boolean hasRemoved = (loaders.size() < size);
        int rank = -1;
        boolean skippedFallback = false;
        Iterator<AdLoaderUtil> iterator = loaders.iterator();
        // Walks the set in natural order and returns at the first loader that passes the gate and
        // the cache check; stale and used entries met on the way are removed through the iterator.
        while (iterator.hasNext()) {
            AdLoaderUtil temp = iterator.next();
            AdLoader item = temp.loader;
            // 精准匹配时必须匹配广告位ID或者名称
            boolean adsMatch = (!precise
                    || (!TextUtils.isEmpty(item.placeId) && item.placeId.equals(matchPlaceId))
                    || (!TextUtils.isEmpty(item.adKey) && item.adKey.equals(matchPlaceName)));
            // In precise mode only loaders whose placeId or adKey equals the request's are
            // considered; others are skipped untouched.
            if (!adsMatch) {
                continue;
            }
            // rank records the last considered loader's rank and is what onEmpty receives.
            rank = item.rank;
            String displayName = "";
            // Stale loaders are reported with event 1, removed, and handed to onLoaderUsed without
            // an invoker.
            if (temp.isStale()) {
                if (AdConfigManager.isDebugEnabled()) {
                    if (preload) {
                        String tag = this.logTag;
                        StringBuilder builder = new StringBuilder();
                        LogHelper.appendWrapped("", builder, key, "");
                        LogHelper.appendWithSuffix(builder, item.adId,
                                "");
                        XYAdHandler handler = item.handler;
                        if (handler != null) {
                            displayName = handler.getDisplayName();
                        }
                        LogHelper.appendAndLogInfo(builder, displayName, "", tag);
                    } else {
                        String tag = this.logTag;
                        StringBuilder builder = new StringBuilder();
                        LogHelper.appendWrapped("", builder, key, "");
                        LogHelper.appendWithSuffix(builder, item.adId,
                                "");
                        XYAdHandler handler = item.handler;
                        if (handler != null) {
                            displayName = handler.getDisplayName();
                        }
                        LogHelper.appendAndLogInfo(builder, displayName, "", tag);
                    }
                }
                reportStatistics(item, 1);
                iterator.remove();
                onLoaderUsed(item, null);
            } else if (!item.used) {
                Logger.logInfo(logTag,
                        StringDecoder.decode("") + matchPlaceId
                                + StringDecoder.decode("") + matchPlaceName);
                // Readiness gate, as in pickBestLoader: while auto-load is on and skipCheck is
                // false, a loader that isReady accepts is only logged and skipped.
                if (!(forceCleanUp
                        || !isConfigEnabled()
                        || !isReady(item))) {
                    String tag = this.logTag;
                    StringBuilder builder = new StringBuilder();
                    LogHelper.appendWrapped("", builder, key, "");
                    StringBuilder priceBuilder = builder.append(item.adId)
                            .append(StringDecoder.decode("")).append(item.getPrice())
                            .append(StringDecoder.decode(""));
                    XYAdHandler handler = item.handler;
                    if (handler != null) {
                        displayName = handler.getDisplayName();
                    }
                    LogHelper.appendAndLogInfo(priceBuilder, displayName,
                            "",
                            tag);
                } else {
                    // The current wrapper becomes the price reference, so the result is either
                    // this loader or a same-priced loader that fits the requested place better.
                    AdLoader picked = pickBestLoader(arg, temp, loaders).loader;
                    // Without isReload, or when the picked loader's cache is no longer valid, the
                    // pick is returned. It stays in the set; only its statistics score is reset to
                    // -1.
                    if (!allowCacheFromMap || !AdLoadCache.isCacheValid(picked)) {
                        // If the fallback loader was passed over earlier and a different loader is
                        // now returned, the fallback is reported with event 1 here.
                        if (skippedFallback && picked != fallbackHint) {
                            AdReporter.report(fallbackHint.getStatisticsAdBean(), 1);
                        }
                        if (AdConfigManager.isDebugEnabled()) {
                            if (preload) {
                                String tag = this.logTag;
                                StringBuilder builder = new StringBuilder();
                                LogHelper.appendWrapped("", builder, key, "");
                                LogHelper.appendWithSuffix(builder, picked.adId,
                                        "");
                                XYAdHandler handler = picked.handler;
                                LogHelper.appendAndLogInfo(builder, handler != null ? handler.getDisplayName() : displayName,
                                        "", tag);
                            } else {
                                String tag = this.logTag;
                                StringBuilder builder = new StringBuilder();
                                LogHelper.appendWrapped("", builder, key, "");
                                LogHelper.appendWithSuffix(builder, picked.adId,
                                        "");
                                XYAdHandler handler = picked.handler;
                                LogHelper.appendAndLogInfo(builder, handler != null ? handler.getDisplayName() : displayName,
                                        "", tag);
                            }
                        }
                        if (AdConfigManager.isDebugEnabled()) {
                            Logger.logInfo(logTag,
                                    StringDecoder.decode("") + key
                                            + StringDecoder.decode("") + loaders.toString());
                        }
                        // load() is called only for a non-refresh request.
                        if (!preload) {
                            picked.load();
                        }
                        picked.getStatisticsAdBean().setScore(-1.0);
                        return picked;
                    }
                    // The picked loader's cache is still valid under isReload, so it is not
                    // returned: the fallback loader is noted in skippedFallback and left
                    // unreported for now, while any other is reported through AdReporter with
                    // event 1.
                    String tag = this.logTag;
                    StringBuilder builder = new StringBuilder();
                    LogHelper.appendWrapped("", builder, key, "");
                    LogHelper.appendWithSuffix(builder, picked.adId,
                            "");
                    LogHelper.appendInt(builder, picked.rank, "");
                    LogHelper.appendAndLogDebug(builder, picked.extraInfo,
                            "",
                            tag);
                    if (fallbackHint != null && picked == fallbackHint) {
                        skippedFallback = true;
                        continue;
                    }
                    AdReporter.report(picked.getStatisticsAdBean(), 1);
                }
                // Continuing here bypasses hasRemoved, since nothing was removed on this branch.
                continue;
            } else {
                if (AdConfigManager.isDebugEnabled()) {
                    if (preload) {
                        String tag = this.logTag;
                        StringBuilder builder = new StringBuilder();
                        LogHelper.appendWrapped("", builder, key, "");
                        LogHelper.appendWithSuffix(builder, item.adId,
                                "");
                        XYAdHandler handler = item.handler;
                        if (handler != null) {
                            displayName = handler.getDisplayName();
                        }
                        LogHelper.appendAndLogInfo(builder, displayName, "", tag);
                    } else {
                        String tag = this.logTag;
                        StringBuilder builder = new StringBuilder();
                        LogHelper.appendWrapped("", builder, key, "");
                        LogHelper.appendWithSuffix(builder, item.adId,
                                "");
                        XYAdHandler handler = item.handler;
                        if (handler != null) {
                            displayName = handler.getDisplayName();
                        }
                        LogHelper.appendAndLogInfo(builder, displayName, "", tag);
                    }
                }
                // Used loaders are reported with event 2 and removed.
                reportStatistics(item, 2);
                // 已经使用过的加载器直接删掉
                iterator.remove();
            }
            // Reached only after the stale or used branch removed an entry.
            hasRemoved = true;
        }

        // onEmpty fires only if this call or its pruning removed something and the set ended
        // empty, receiving the rank of the last loader considered.
        if (hasRemoved && loaders.size() == 0) {
            onEmpty(rank);
        }

        // Null means no loader passed the checks; removals made on the way persist.
        return null;
    }

    /**
     * Accepts a loader at loadState 0 whose noCache is false. In pickBestLoader and fetchLoader an
     * accepted loader is skipped while auto-load is on, and in precise hasAvailableLoader it
     * counts only for backup queries.
     */
    public boolean isReady(AdLoader loader) {
        return loader != null && (loader.loadState == 0) && !loader.noCache;
    }

    /**
     * Returns the live set from the map rather than a copy, so changes made through it affect the
     * cache; null for a null or unknown key.
     */
    public Set<AdLoaderUtil> getLoaders(String key) {
        if (key == null || !loaderSetsByKey.containsKey(key)) {
            return null;
        }

        return loaderSetsByKey.get(key);
    }

    /**
     * Builds text from the key and each stored loader's adId; for an unknown key only the leading
     * StringDecoder text is returned.
     */
    public String describeLoaders(String key) {
        StringBuilder buffer = new StringBuilder(StringDecoder.decode(""));
        NavigableSet<AdLoaderUtil> loaders = loaderSetsByKey.get(key);
        if (loaders != null) {
            buffer.append(StringDecoder.decode(""));
            buffer.append(key);
            buffer.append(StringDecoder.decode(""));
            for (AdLoaderUtil util : loaders) {
                LogHelper.appendWithSuffix(buffer, util.loader.adId, "");
            }
        }
        return buffer.toString();
    }

    /**
     * 清理掉指定集合中的过期或者已经使用过的广告加载器
     *
     * @param loaders 所要清理的数据集合
     */
    public void pruneLoaders(NavigableSet<AdLoaderUtil> loaders) {
        // removed and lastRank feed the onEmpty call at the end; removing while iterating is
        // allowed because the set's iterators are weakly consistent.
        boolean removed = false;
        int lastRank = -1;
        for (AdLoaderUtil wrapper : loaders) {
            AdLoader loader = wrapper.loader;
            // lastRank follows every visited loader, not just removed ones, so onEmpty gets the
            // rank of the last entry seen.
            lastRank = loader.rank;
            if (wrapper.isStale()) {
                boolean result = loaders.remove(wrapper);
                String tag = StringDecoder.decode("");
                StringBuilder builder = new StringBuilder();
                builder.append(StringDecoder.decode(""));
                LogHelper.appendWithSuffix(builder, loader.placeId, "");
                Logger.logDebug(tag,
                        builder.append(loader.adId).append(StringDecoder.decode(""))
                                .append(loader.getPrice()).append(StringDecoder.decode(""))
                                .append(result).toString());
                // A false return means the entry was no longer in the set, so it is neither
                // reported nor counted as removed.
                if (!result) {
                    continue;
                }
                // Candidate keys for a fallback invoker: the handler's key and secondary key, each
                // behind a StringDecoder prefix, and its display name; without a handler all three
                // are empty strings.
                String keyA = (wrapper.loader.handler == null) ? "" : StringDecoder.decode("") + wrapper.loader.handler.getKey();
                String keyB = (wrapper.loader.handler == null) ? "" : StringDecoder.decode("") + wrapper.loader.handler.getSecondaryKey();
                XYAdHandler handler = wrapper.loader.handler;
                String keyC = (handler == null ? "" : handler.getDisplayName());
                AdLoaderUtil priority = null;
                // Among the sets stored under those keys, the first entry with the highest score
                // becomes the invoker; first entries scoring 3 and 7 yield the one scoring 7.
                try {
                    // 其他线程修改集合时 first() 可能抛出NoSuchElementException
                    for (String candidateKey : loaderSetsByKey.keySet()) {
                        if (candidateKey.equals(keyA) || candidateKey.equals(keyB) || candidateKey.equals(keyC)) {
                            NavigableSet<AdLoaderUtil> temps = loaderSetsByKey.get(candidateKey);
                            if (temps != null && temps.size() != 0) {
                                if (priority == null) {
                                    priority = temps.first();
                                } else if (priority.loader.getScore() < temps.first().loader.getScore()) {
                                    priority = temps.first();
                                }
                            }
                        }
                    }
                } catch (NoSuchElementException exception) {
                }
                AdLoader fb = null;
                if (priority != null) {
                    fb = priority.loader;
                }
                // The removed stale loader goes to onLoaderUsed with the chosen invoker, or null
                // if none was found, and is then reported with event 1.
                onLoaderUsed(wrapper.loader, fb);
                reportStatistics(loader, 1);
            } else if (loader.used) {
                if (loaders.remove(wrapper)) {
                    reportStatistics(loader, 2);
                } else {
                    continue;
                }
            } else {
                continue;
            }
            // Reached only after a successful removal.
            removed = true;
        }
        // Fires the hook only when this pass removed something and left the set empty.
        if (removed && loaders.size() == 0) {
            onEmpty(lastRank);
        }
    }

    /**
     * Hook for subclasses, empty here. Called with a loader rank when pruneLoaders or fetchLoader
     * removed entries and left a set empty.
     */
    public void onEmpty(int rank) {
    }

    /**
     * Holds one instance of each service, created by the static block when the class is
     * initialized, which happens the first time one of the four static getters reads a field.
     */
    public static class Factories {

        public static final ConfigFactory configFactory;

        public static final PolicyFactory policyFactory;

        public static final AdCache adCache;

        public static final AdCacheProvider cacheProvider;

        static {
            configFactory = new DefaultConfigService();
            policyFactory = new AdPolicyImpl();
            adCache = new AdCacheImpl();
            cacheProvider = new AdCacheImpl2();
        }
    }
}
