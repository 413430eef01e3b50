/*
 * Builds the ad-loading structure for one ad position from its config. loadAds first walks the bid
 * configs and gathers accepted loaders into one controller: an AdLoadStrategy in bid mode, an
 * AdDisplayChain otherwise. It then walks the ordinary ad config and links AdLoaderChain nodes
 * through their next field, one node per run of consecutive items with equal priority. findLoader
 * turns each config item into a configured loader through createLoader, which tries a native
 * loader, then a registered module, then a FallbackLoader. tryLoad adds block, eCPM and show-count
 * checks before a loader is accepted. The controller is returned with the head chain attached, or
 * the head chain alone when no controller was built.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * All members are static methods or static nested types, so no state is kept between calls.
 */
public class AdDispatcher {

    /**
     * 加载广告，按配置构建广告加载链。
     *
     * @param params 加载参数
     * @return 构建好的加载链
     */
    public static AdWaterfall loadAds(LoadParams params) {
        // The position id, status listener and callback come from the handler, not from params, so
        // params.adHandler must be non-null.
        String pageTag = params.pageTag;
        boolean bidMode = params.bidMode;
        Context context = params.context;
        PositionConfigBean positionConfig = params.positionConfig;
        XYAdHandler adHandler = params.adHandler;
        String positionId = adHandler.getPositionId();
        String slotKey = params.slotKey;
        AdStatusListener statusListener = adHandler.getStatusListener();
        AdCallback callback = adHandler.getCallback();
        XYAdRequest adRequest = params.adRequest;
        long requestTime = params.requestTime;
        int autoStrategyType = positionConfig.getAutoStrategyType();
        boolean autoStrategy = positionConfig.isAutoStrategy();
        boolean bidStrategy = positionConfig.isBidStrategy();

        // The bid chain is used only when bid strategy is on, at least one bid config exists and
        // the config was not loaded from cache. For example, with bidStrategy true and a cached
        // config, useBidChain is false and the call falls through to the auto or default chains.
        boolean useBidChain = bidStrategy && positionConfig.getBidConfigs() != null && positionConfig.getBidConfigs().size() > 0 && !positionConfig.isConfigFromCache();
        // Warns only in debug builds, and only when bid strategy was asked for but cannot be used;
        // the inner branch logs a different message for the cached-config case than for the
        // missing-bid-config case.
        if (Logger.isDebug() && bidStrategy && !useBidChain) {
            if (positionConfig.isConfigFromCache()) {
                Logger.warn(
                        StringDecoder.decode(""),
                        StringDecoder.decode("") + positionId + StringDecoder.decode("")
                );
            } else {
                Logger.warn(
                        StringDecoder.decode(""),
                        StringDecoder.decode("") + positionId + StringDecoder.decode("")
                );
            }
        }
        String autoStrategyId = positionConfig.getAutoStrategyId();
        // Only the non-auto path of the second loop fills this tracker; its ad ids and platforms
        // are handed to some controller loaders near the end.
        AdRequestTracker requestTracker = new AdRequestTracker(positionId);
        int adPositionType = positionConfig.getAdPositionType();
        // The lookup must return a non-null policy item. Its type goes to every loader through
        // findLoader, and its level is stamped on chains, controllers and loader statistics.
        SlotConfig.PolicyItem policyItem = StrategyManager.getInstance().getPolicyById(adPositionType);
        int policyType = policyItem.type;
        int level = policyItem.level;

        // A position without bid configs has none to walk.
        ArrayList<PositionConfigBean.PositionConfigItem> bidConfigs = positionConfig.getBidConfigs() != null
                ? positionConfig.getBidConfigs() : new ArrayList<>();
        ArrayList<PositionConfigBean.PositionConfigItem> adConfig = positionConfig.getAdConfig();

        // With a bid chain, the ad config is replaced by a single empty item, so the second loop
        // builds exactly one chain node with no loaders of its own.
        if (useBidChain) {
            adConfig = new ArrayList<>();
            adConfig.add(new PositionConfigBean.PositionConfigItem());
        }

        // A null filter means no item is treated as blocked in either loop.
        PlatformBlockFilter blockFilter = AdConfigManager.isBlockFilterEnabled() ? new PlatformBlockFilter() : null;

        // One Builder is shared by every AdRequest built below, so all chains and controllers see
        // the same request and request time.
        AdRequest.Builder requestInfo = new AdRequest.Builder();
        requestInfo.request = adRequest;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        requestInfo.requestTime = requestTime;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        // At most one of these is created, depending on bidMode, and only when a bid item yields a
        // loader. If neither is created, loadAds returns the head chain itself.
        AdLoadStrategy loadStrategy = null;
        AdDisplayChain displayChain = null;

        // Set by a blocked item in either loop; it triggers a single toast after both loops.
        boolean blocked = false;
        for (PositionConfigBean.PositionConfigItem item : bidConfigs) {
            if (blockFilter != null && blockFilter.isBlocked(item)) {
                blocked = true;
                continue;
            }

            // findLoader returns null when the platform has no source config or only a
            // FallbackLoader could be built; both error logs name the platform before the item is
            // skipped.
            AdLoader loader = findLoader(pageTag, context, item, statusListener, callback, adRequest, requestTime, positionId, adHandler, policyType);
            if (loader == null) {
                String adPlatform = item.getAdPlatform();
                Logger.error(null, StringDecoder.decode("") + adPlatform);
                Logger.error(null, adPlatform + StringDecoder.decode(""));
                continue;
            }
            loader.setPositionConfig(positionConfig);

            // 过滤
            Logger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
            Logger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
            Logger.debug(StringDecoder.decode(""), item.getAdId());
            ItemFilter itemFilter = new ItemFilter();
            itemFilter.checkSource(item);
            itemFilter.checkPositionType(item);
            itemFilter.checkSdkConfig();
            Logger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
            Logger.debug(StringDecoder.decode(""), StringDecoder.decode(""));

            // Items whose loader reports it cannot load are dropped without logging, unlike the
            // null-loader case above.
            if (!loader.canLoad()) {
                continue;
            }

            // A fresh request is built on every pass, but only the one from the first accepted
            // loader is kept, because the controller is created once. Its priority is fixed at 0.
            AdRequest chainRequest = new AdRequest();
            chainRequest.adHandler = adHandler;
            for (int i = 0; i < 10; i++) {}
            chainRequest.setPriority(0);
            chainRequest.setPositionId(positionId);
            chainRequest.setSlotKey(slotKey);
            chainRequest.setStatusListener(statusListener);
            chainRequest.setContext(context);
            chainRequest.setCallback(callback);
            chainRequest.setStgId(positionConfig.getStgId());
            chainRequest.setAdPositionType(adPositionType);
            chainRequest.setPageTag(pageTag);
            chainRequest.requestInfo = requestInfo;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            chainRequest.autoStrategy = autoStrategy;
            for (int i = 0; i < 10; i++) {}
            chainRequest.setAutoStrategyType(autoStrategyType);
            chainRequest.setAutoStrategyId(autoStrategyId);
            chainRequest.bidStrategy = bidStrategy;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            // In bid mode, a loader that does not support bidding is disabled, reported with code
            // 508 and kept out of the controller.
            if (bidMode) {
                if (!loader.supportsBidding()) {
                    loader.setBiddingEnabled(false);
                    AdReporter.reportError(loader.getStatisticsAdBean(), 508, StringDecoder.decode(""));
                    Logger.error(null, StringDecoder.decode("") + item.getAdPlatform());
                    continue;
                }
                // Created lazily on the first accepted loader; later loaders are only appended.
                if (loadStrategy == null) {
                    loadStrategy = new AdLoadStrategy(chainRequest);
                    loadStrategy.level = level;
                    // The strategy is chosen from autoStrategy first and then useBidChain; see
                    // createStrategy.
                    loadStrategy.setStrategy(createStrategy(loadStrategy, autoStrategy, useBidChain));
                }
                loadStrategy.addLoader(loader);
                // Each loader's statistics level matches the controller level, which is the policy
                // level.
                loader.getStatisticsAdBean().setLevel(loadStrategy.level);
            } else {
                if (displayChain == null) {
                    displayChain = new AdDisplayChain(chainRequest);
                    displayChain.level = level;
                    displayChain.setStrategy(createStrategy(displayChain, autoStrategy, useBidChain));
                }
                displayChain.addLoader(loader);
                loader.getStatisticsAdBean().setLevel(displayChain.level);
            }
        }

        // Starting at -1 makes the first item open a new chain, as long as its own priority is not
        // -1.
        int lastPriority = -1;
        AdLoaderChain headChain = null;
        AdLoaderChain lastChain = null;
        for (PositionConfigBean.PositionConfigItem item : adConfig) {
            // In auto or bid-chain mode no loaders are built here; the items only decide how many
            // chain nodes exist.
            boolean autoOrBid = autoStrategy || useBidChain;
            AdLoader adLoader;
            if (!autoOrBid) {
                // tryLoad returns no loader when the item is blocked, filtered by eCPM, has no
                // usable loader, cannot bid in bid mode, or has hit its show cap. Such items are
                // skipped, but a block still sets the toast flag.
                LoadResult result = tryLoad(params, item, policyItem, blockFilter);
                blocked |= result.blocked;
                adLoader = result.adLoader;
                if (adLoader == null) {
                    continue;
                }
                // Only accepted loaders are recorded, so the tracker lists exactly the loaders
                // placed into chains.
                requestTracker.record(adLoader);
            } else {
                adLoader = null;
            }

            // 请求优先级
            int priority = item.getPriorityS();
            // Forcing priority 1 puts every auto or bid item into a single chain. For example,
            // priorities 3, 3, 5 give two chains in default mode but one in auto mode.
            if (autoOrBid) {
                priority = 1;
            }

            AdLoaderChain chain;
            // 相同Priority的AdSource放置在同一Chain
            if (lastPriority != priority) {
                // Only consecutive items are merged: priorities 3, 5, 3 give three chain nodes,
                // because the third item differs from the one before it.
                AdRequest chainRequest = new AdRequest();
                chainRequest.adHandler = adHandler;
                for (int i = 0; i < 10; i++) {}
                chainRequest.setPriority(priority);
                chainRequest.setPositionId(positionId);
                chainRequest.setSlotKey(slotKey);
                chainRequest.setStatusListener(statusListener);
                chainRequest.setContext(context);
                chainRequest.setCallback(callback);
                chainRequest.setStgId(positionConfig.getStgId());
                chainRequest.setPageTag(pageTag);
                requestInfo = chainRequest.requestInfo = requestInfo;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                chainRequest.setAdPositionType(adPositionType);
                chainRequest.autoStrategy = autoStrategy;
                for (int i = 0; i < 10; i++) {}
                chainRequest.setAutoStrategyType(autoStrategyType);
                chainRequest.setAutoStrategyId(autoStrategyId);
                chainRequest.bidStrategy = bidStrategy;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

                // The node class depends only on autoStrategy, useBidChain and bidMode. Auto wins
                // over the bid chain, and each kind has a bidding variant for bidMode.
                if (autoStrategy) {
                    if (bidMode) {
                        chain = new BiddingAutoChain(chainRequest, positionConfig);
                    } else {
                        chain = new AutoChain(chainRequest, positionConfig);
                    }
                } else if (useBidChain) {
                    if (bidMode) {
                        chain = new BiddingBidChain(chainRequest, positionConfig);
                    } else {
                        chain = new BidChain(chainRequest, positionConfig);
                    }
                } else if (bidMode) {
                    chain = new BiddingDefaultChain(chainRequest);
                } else {
                    chain = new DefaultChain(chainRequest);
                }

                // This is the same controller that is returned at the end, so it observes every
                // chain node linked below.
                AdChainController controller;
                if (bidMode) {
                    controller = loadStrategy;
                } else {
                    controller = displayChain;
                }
                // 控制器作为观察者注册到该链
                if (controller != null) {
                    // Some chain classes may not create their observable, so one is created here
                    // before the controller is added.
                    if (chain.observable == null) {
                        chain.observable = new ChainObservable();
                    }
                    chain.observable.addObserver(controller);
                }
                chain.level = level;

                // The first node becomes the head; each later node is linked from the previous
                // one, forming a singly linked list in config order.
                if (headChain == null) {
                    headChain = chain;
                } else {
                    // lastChain is set on every pass that reaches the end of the loop body, so it
                    // is non-null whenever headChain is.
                    Objects.requireNonNull(lastChain);
                    // The three flags that pick the class are fixed for the whole call, so every
                    // node built here shares one class.
                    if (chain.getClass() != lastChain.getClass()) {
                        throw new IllegalArgumentException(StringDecoder.decode(""));
                    }
                    lastChain.next = chain;
                }
                lastPriority = priority;
            } else {
                // The same priority as the previous item reuses the previous node.
                chain = lastChain;
            }

            // Only default-mode loaders are added to chain nodes; auto and bid nodes stay empty
            // here.
            if (!autoOrBid && adLoader != null) {
                chain.addLoader(adLoader);
            }
            lastChain = chain;
        }

        // Shown once per call, no matter how many items were blocked.
        if (blocked) {
            Toast.makeText(AdConfigManager.getContext(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
        }

        AdChainController controller;
        if (bidMode) {
            controller = loadStrategy;
        } else {
            controller = displayChain;
        }
        if (!autoStrategy) {
            StringBuilder builder = new StringBuilder();
            StringHelper.appendSegment("", builder, positionId, "");
            StringHelper.appendEntries(builder, requestTracker.platforms, "");
            StringHelper.appendLast(builder, requestTracker.adIds, null);

            // Walks the controller's loader list through nextLoader. Loaders from the first loop
            // whose source type matches a specific value get the tracker's id and platform
            // collections as exclusions. The second loop must already have run, because it is what
            // fills the tracker. The same collection objects are assigned to every matching
            // loader.
            AdLoader loader = controller != null ? controller.firstLoader : null;
            for (; loader != null; loader = loader.nextLoader) {
                String sourceType = loader.getSourceConfig() != null ? loader.getSourceConfig().getSourceType() : null;
                if (StringDecoder.decode("").equals(sourceType)) {
                    loader.excludedAdIds = requestTracker.adIds;
                    loader.excludedPlatforms = requestTracker.platforms;
                }
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        // The controller is returned with the head chain attached; if no chain node was built, its
        // chain field is left as it was.
        if (controller != null) {
            if (headChain != null) {
                controller.chain = headChain;
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return controller;
        }
        for (int i = 0; i < 10; i++) {}
        // Reached only when no bid item produced a loader; the result is null if the ad config was
        // also empty.
        return headChain;
    }

    /**
     * 创建对应的AdLoader
     */
    public static AdLoader createLoader(Context context, AdRequestConfig sourceConfig, PositionConfigBean.PositionConfigItem item, AdListener listener, AdCallback callback, String positionId) {
        // The source type must be non-null, because equals is called on it.
        String sourceType = sourceConfig.getSourceType();
        int adType = item.getAdType();
        AdLoader loader = null;
        NativeLoader nativeLoader;
        // A native loader is built only for one specific source type combined with ad type 1;
        // every other case goes through module lookup.
        if (sourceType.equals(StringDecoder.decode("")) && adType == 1) {
            nativeLoader = new NativeLoader(context, sourceConfig, item, listener, callback, positionId);
        } else {
            nativeLoader = null;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        if (nativeLoader != null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return nativeLoader;
        }

        String sourceType1 = sourceConfig.getSourceType();
        // The class name is built from the helper's lower key of the source type, the source type
        // itself and fixed pieces.
        String className = AdLoaderHelper.helper.toLowerKey(sourceType1) + StringDecoder.decode("") + sourceType1
                + StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        // 根据配置寻找对应的注册服务进行广告实例化
        String logTag = StringDecoder.decode("") + positionId + StringDecoder.decode("");
        Logger.debug(logTag, StringDecoder.decode("") + className);

        // createInstance returns null when no module matches the name; the code then falls through
        // to the fallback.
        AdModule module = AdLoaderHelper.helper.createInstance(className);
        if (module != null) {
            if (Logger.isDebug()) {
                Logger.debug(logTag, StringDecoder.decode("") + className + StringDecoder.decode("") + module.getClass().getSimpleName());
                Logger.debug(logTag, StringDecoder.decode("") + item.getAdId());
            }
            // The module may still return null, which also leads to the fallback.
            loader = module.createLoader(context, sourceConfig, item, listener, callback, positionId);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        } else if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        if (loader != null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return loader;
        }

        // The fallback means this method returns a non-null loader on every path; findLoader
        // treats a FallbackLoader as a failure.
        FallbackLoader fallbackLoader = new FallbackLoader(context, sourceConfig, item, listener, callback, positionId);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return fallbackLoader;
    }

    /**
     * 创建对应的Strategy
     */
    public static StrategyBase createStrategy(AdChainController controller, boolean isAutoChain, boolean isBidChain) {
        // Auto takes precedence: with both flags true the result is an AutoStrategy. A bid
        // strategy needs isBidChain true and isAutoChain false, and DefaultStrategy is used when
        // both are false.
        StrategyBase strategy = isAutoChain ? new AutoStrategy(controller) : isBidChain ? new BidStrategy(controller) : new DefaultStrategy(controller);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return strategy;
    }

    /**
     * 尝试为单个广告位配置创建 Loader。
     *
     * @return LoadResult 包含是否被屏蔽、失败原因和成功的 Loader
     */
    public static LoadResult tryLoad(LoadParams params, PositionConfigBean.PositionConfigItem item, SlotConfig.PolicyItem policyItem, @Nullable BlockFilter blockFilter) {
        // The checks run in this order: block filter, eCPM filter, loader lookup, bidding support,
        // then show cap. Each failure returns early with adLoader null and failReason set, and
        // only the block check sets blocked.
        LoadResult result = new LoadResult();

        String pageTag = params.pageTag;
        boolean bidMode = params.bidMode;
        Context context = params.context;
        PositionConfigBean positionConfig = params.positionConfig;
        XYAdHandler adHandler = params.adHandler;
        String positionId = adHandler.getPositionId();
        AdStatusListener statusListener = adHandler.getStatusListener();
        AdCallback callback = adHandler.getCallback();
        XYAdRequest xyAdRequest = params.adRequest;
        long requestTime = params.requestTime;

        // policyType is passed on to findLoader, and level is stamped on the loader only on
        // success.
        int policyType = policyItem.type;
        int level = policyItem.level;

        // The filter must be a PlatformBlockFilter, which is what loadAds passes, because it is
        // cast before use.
        if (blockFilter != null && ((PlatformBlockFilter) blockFilter).isBlocked(item)) {
            result.blocked = true;
            result.failReason = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return result;
        }

        Double thirdEcpm = item.getThirdEcpm();
        // Applies only in eCPM filter mode with both values present. An item is skipped when the
        // base eCPM is at least the item's eCPM. For example, with a base of 50.0, an item at 40.0
        // is skipped and one at 60.0 continues.
        if (adHandler.isEcpmFilterMode() && adHandler.getBaseEcpm() != null && thirdEcpm != null && adHandler.getBaseEcpm() >= thirdEcpm) {
            result.failReason = StringDecoder.decode("") + item.getAdId()
                    + StringDecoder.decode("") + thirdEcpm
                    + StringDecoder.decode("") + adHandler.getBaseEcpm()
                    + StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {}
            return result;
        }

        AdLoader adLoader = findLoader(pageTag, context, item, statusListener, callback, xyAdRequest, requestTime, positionId, adHandler, policyType);
        if (adLoader == null) {
            Logger.error(null, result.failReason = StringDecoder.decode("") + item.getAdPlatform());
            for (int i = 0; i < 10; i++) {}
            return result;
        }

        adLoader.setPositionConfig(positionConfig);

        // Same handling as in loadAds, except that a failReason is recorded for the caller.
        if (bidMode && !adLoader.supportsBidding()) {
            adLoader.setBiddingEnabled(false);
            AdReporter.reportError(adLoader.getStatisticsAdBean(), 508, StringDecoder.decode(""));
            Logger.error(null, result.failReason = StringDecoder.decode("") + item.getAdPlatform());
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return result;
        }

        Logger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
        Logger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
        Logger.debug(StringDecoder.decode(""), item.getAdId());
        ItemFilter itemFilter = new ItemFilter();
        itemFilter.checkSource(item);
        itemFilter.checkPositionType(item);
        itemFilter.checkSdkConfig();

        // Reset first, so the flag is true only when the show cap applies to this item.
        adLoader.showCountLimited = false;
        Logger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
        // The show cap applies only when the item has a record key, the position's ecpmLimit is
        // not Integer.MAX_VALUE, and the item's eCPM is at least that limit.
        String recordShowCountKey = item.getRecordShowCountKey();
        if (recordShowCountKey == null) {
            Logger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            Logger.debug(StringDecoder.decode(""), StringDecoder.decode("") + recordShowCountKey);
            int ecpmLimit = positionConfig.getEcpmLimit();
            Logger.debug(StringDecoder.decode(""), StringDecoder.decode("") + ecpmLimit);
            if (ecpmLimit == Integer.MAX_VALUE) {
                Logger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
            } else {
                Logger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
                Logger.debug(StringDecoder.decode(""), StringDecoder.decode("") + thirdEcpm);

                if (thirdEcpm != null) {
                    if (thirdEcpm >= ecpmLimit) {
                        Logger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
                        // 获取记录值
                        int maxShowCount = item.getMaxShowCount();
                        Logger.debug(StringDecoder.decode(""), StringDecoder.decode("") + maxShowCount);
                        // Must run before instance is read, or the cache may not exist yet.
                        ShowCountCache.ensureInstance();
                        ConcurrentHashMap<String, Integer> showCounts = ShowCountCache.instance.store.getShowCounts();
                        Integer count;
                        int showCount;
                        // A missing key or a null stored value counts as zero shows.
                        if (!showCounts.isEmpty() && showCounts.containsKey(recordShowCountKey)
                                && (count = showCounts.get(recordShowCountKey)) != null) {
                            showCount = count;
                            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                        } else {
                            for (int i = 0; i < 10; i++) {}
                            showCount = 0;
                        }
                        Logger.debug(StringDecoder.decode(""), StringDecoder.decode("") + showCount);
                        // Set whenever the cap applies, even if the item is still under it.
                        adLoader.showCountLimited = true;
                        // For example, with ecpmLimit 100, item eCPM 120 and maxShowCount 3, a
                        // stored count of 3 rejects the item with status 4, while a count of 2
                        // accepts it with showCountLimited true.
                        if (showCount >= maxShowCount) {
                            AdReporter.reportStatus(adLoader.getStatisticsAdBean(), 4);
                            Logger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
                            Logger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
                            Logger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
                            Logger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
                            result.failReason = StringDecoder.decode("");
                            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                            return result;
                        }
                    } else {
                        Logger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
                        Logger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                } else {
                    Logger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
                }
            }
        }
        Logger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
        Logger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
        Logger.debug(StringDecoder.decode(""), StringDecoder.decode(""));

        adLoader.getStatisticsAdBean().setLevel(level);
        result.adLoader = adLoader;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * 通过广告位下发的配置，查找广告源对应的AdLoader
     *
     * @return {@link AdLoader} 返回匹配到的加载Loader，找不到时返回 null
     */
    public static AdLoader findLoader(String pageTag, Context context, PositionConfigBean.PositionConfigItem item,
            AdStatusListener statusListener, AdCallback callback, XYAdRequest request, long requestTime, String positionId,
            XYAdHandler adHandler, int policyType) {
        // 根据广告位下发广告源信息，获取对应的广告源配置
        String adPlatform = item.getAdPlatform();
        // Source configs are looked up by the item's platform string.
        AdRequestConfig sourceConfig = AdManager.getInstance().getSourceConfig(adPlatform);
        int i = 0;
        if (sourceConfig == null) {
            Logger.error(null, StringDecoder.decode("") + adPlatform);
            // A FallbackLoader is built around an UnknownSource only to get a statistics bean, so
            // error 501 can be reported against this item.
            UnknownSource unknownSource = new UnknownSource(adPlatform);
            AdReporter.reportError(new FallbackLoader(context, unknownSource, item, statusListener, callback, positionId).getStatisticsAdBean(), 501,
                    StringDecoder.decode(""));
            for (; i < 10; i++) {}
            return null;
        }

        // createLoader returns a loader on every path, so its fields can be set directly.
        AdLoader loader = createLoader(context, sourceConfig, item, statusListener, callback, positionId);
        loader.adRequest = request;
        loader.adHandler = adHandler;
        // The handler type label comes from the first mode that matches, in this order: eCPM
        // filter, cache, preload, refresh, retry, then the default label. For example, a handler
        // in both cache and retry mode gets the cache label.
        if (adHandler.isEcpmFilterMode()) {
            loader.trackInfo.setHandlerType(StringDecoder.decode(""));
        } else if (loader.adHandler.isCacheMode()) {
            loader.trackInfo.setHandlerType(StringDecoder.decode(""));
        } else if (loader.adHandler.isPreloadMode()) {
            loader.trackInfo.setHandlerType(StringDecoder.decode(""));
        } else if (loader.adHandler.isRefreshMode()) {
            loader.trackInfo.setHandlerType(StringDecoder.decode(""));
        } else if (loader.adHandler.isRetryMode()) {
            loader.trackInfo.setHandlerType(StringDecoder.decode(""));
        } else {
            loader.trackInfo.setHandlerType(StringDecoder.decode(""));
        }
        loader.trackInfo.setHandlerHash(adHandler.hashCode());
        loader.trackInfo.requestFlag = loader.adHandler.getRequestFlag();
        LoadTrackInfo trackInfo = loader.trackInfo;
        // getPageConfig must return non-null for this page tag.
        boolean pageEnabled = loader.adHandler.getPageConfig(pageTag).isEnabled();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        trackInfo.pageEnabled = pageEnabled;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        loader.trackInfo.baseEcpm = loader.adHandler.getBaseEcpm();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        loader.pageTag = pageTag;
        loader.policyType = policyType;
        loader.getStatisticsAdBean().pageTag = pageTag;

        // A fallback loader is fully configured, then reported with 502 and discarded, so callers
        // get null here just as for an unknown source.
        if (loader instanceof FallbackLoader) {
            AdReporter.reportError(loader.getStatisticsAdBean(), 502, StringDecoder.decode(""));
            for (; i < 10; i++) {}
            return null;
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return loader;
    }

    /**
     * 单个广告位的加载结果：是否被屏蔽、失败原因和成功的 Loader。
     */
    public static final class LoadResult {
        /**
         * Only the block-filter path sets this to true.
         */
        public boolean blocked;
        /**
         * Non-null only on success; on every failure path failReason is set instead.
         */
        public AdLoader adLoader;
        public String failReason;
    }

    /**
     * 过滤类型：广告源、广告位类型、SDK配置
     */
    public static final class ItemFilter {
        /**
         * Only code inside AdDispatcher can create instances.
         */
        private ItemFilter() {}

        /**
         * Returns false on both branches; its only visible effect is debug logging. The item's
         * platform must be non-null.
         */
        public boolean checkSource(PositionConfigBean.PositionConfigItem item) {
            Logger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
            if (item.getAdPlatform().equals(StringDecoder.decode(""))) {
                if (67108864L > StringHelper.hashOf("", StringDecoder.decode(""))) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return false;
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return false;
        }

        /**
         * Reads the position type without using it, and returns false on both branches.
         */
        public boolean checkPositionType(PositionConfigBean.PositionConfigItem item) {
            Logger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
            String adPlatform = item.getAdPlatform();
            item.getAdPositionType();
            if (adPlatform.equals(StringDecoder.decode(""))) {
                if (67108864L > StringHelper.hashOf("", StringDecoder.decode(""))) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return false;
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return false;
        }

        public boolean checkSdkConfig() {
            Logger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return false;
        }
    }

    /**
     * 广告加载参数对象。
     */
    public static final class LoadParams {
        /**
         * Used only by loadAds, to stamp the requests it builds.
         */
        public String slotKey;
        public PositionConfigBean positionConfig;
        public String pageTag;
        /**
         * Chooses the bidding variants, and in loadAds chooses between AdLoadStrategy and
         * AdDisplayChain.
         */
        public boolean bidMode;
        public Context context;
        public XYAdRequest adRequest;
        /**
         * Must be non-null: the position id, listener, callback, eCPM settings and mode flags are
         * all read from it.
         */
        public XYAdHandler adHandler;
        /**
         * Copied into the shared request Builder and passed to findLoader.
         */
        public long requestTime;
    }
}
