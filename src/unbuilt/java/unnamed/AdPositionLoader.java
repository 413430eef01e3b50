/*
 * Tracks one ad position's load session and reports it as JSON events through AdReporter.
 * markRequestStart (reached via recordStatus from loadAd) stamps the request time and creates a
 * session id. loadAd then copies bid and cache data into the shared AdRequestStats, walks the
 * waterfall for a result level, and reports. onLoadSuccess and onLoadFailed record the outcome and
 * pass to onLoadFinished, which computes the final level, clears the prepared/loading flags and
 * reports the result. requestAd and ensureReady restart loading only while a flag is false, so the
 * two AtomicBooleans and stats are the state shared by every method.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告位加载器
 */
public class AdPositionLoader {

    /**
     * Log tag passed to every Logger call in this class.
     */
    public static final String TAG = StringDecoder.decode("");

    /** 广告位 ID */
    public final String posId;
    /** 加载状态 */
    public final AtomicBoolean prepared;
    /** 加载状态 */
    public final AtomicBoolean loading;
    /** 开始加载时间 */
    public Long startTime;
    /** 广告位统计信息 */
    public final AdRequestStats stats;

    /**
     * Starts one load pass for this position, filling stats from the handler's waterfall, bid
     * response and cache state, then reports a load event; it stops early, without setting
     * loading, when no session or no waterfall source key exists.
     */
    public void loadAd(final XYAdHandler adHandler) {
        final AdLoader adLoader = adHandler.getAdLoader();
        final AdCallback adCallback = adHandler.getAdCallback();
        String adSourceName = "";
        if (adHandler.getWaterfall() != null) {
            adSourceName = adHandler.getWaterfall().sourceKey;
        }
        if(adCallback != null){
            adCallback.onLoadStart();
        }

        // With no session yet this reaches markRequestStart, which sets requestTime and creates
        // the session id the next check needs.
        recordStatus(1, null);
        // The session stays null when markRequestStart bailed because config is disabled, or
        // recordStatus skipped it because state is missing or uninitialised.
        if (stats.getSessionId() == null) {
            Logger.info(TAG, StringDecoder.decode(""));
            Logger.info(TAG, StringDecoder.decode(""));
            return;
        }
        if (TextUtils.isEmpty(adSourceName)) {
            Logger.info(TAG, StringDecoder.decode(""));
            return;
        }
        // Set before the rest of the pass so ensureReady sees a load in progress and does not
        // start a second one.
        loading.set(true);

        long requestStartTime = SystemClock.uptimeMillis();
        stats.loadTime = requestStartTime;
        // firstLoadTime keeps the first pass's time; later passes only move loadTime.
        if (stats.firstLoadTime == null) {
            stats.firstLoadTime = requestStartTime;
        }

        // 从发起请求到开始加载的间隔
        long requestTime = stats.loadTime;
        long loadedTime = stats.requestTime;
        // Gap between request start and this load, e.g. requestTime 1000 and loadTime 1250 give
        // 250 ms.
        long ltp = requestTime - loadedTime;
        long elapsed = stats.getElapsed();
        Logger.info(TAG, StringDecoder.decode("") + ltp + StringDecoder.decode("") + elapsed);

        BidResponse source = adHandler.getBidResponse(adSourceName);
        AdStatisticsBean statisticsBean = source.getStatistics();
        // Bid statistics are copied only when they carry a cache id; otherwise ecpm falls back to
        // -1 with cleared cache fields for request type 1, or 0 for any other type.
        if (statisticsBean != null && !TextUtils.isEmpty(statisticsBean.getCacheId())) {
            stats.setAdSourceId(statisticsBean.getAdSourceId());
            stats.setAdPlacement(statisticsBean.getAdPlacement());
            stats.setEcpm(statisticsBean.getEcpm());
            stats.setCacheId(statisticsBean.getCacheId());
            stats.setCacheTag(statisticsBean.getCacheTag());
        } else {
            if (stats.getRequestType() == 1) {
                stats.setEcpm(-1.0);
                stats.setCacheId("");
                stats.setCacheTag("");
            } else {
                stats.setEcpm(0.0);
            }
        }

        // Reset every pass so a cache hit from an earlier pass is not carried over.
        stats.usedCache = false;
        // A cached ad skips the waterfall walk: status 4 when a loader exists, 3 when none, and
        // resultLevel -2 in both cases.
        if (new XYAdHandler.CacheChecker(adHandler).hasCachedAd()) {
            if (adLoader != null) {
                stats.usedCache = true;
                stats.setLoadStatus(4);
            } else {
                stats.setLoadStatus(3);
            }
            stats.resultLevel = -2;
        } else {
            long loadTime = System.currentTimeMillis();
            // Wall-clock time around the walk is only logged, not stored.
            int cur = resolveResultCode(adHandler.getWaterfall());
            stats.resultLevel = cur;
            Logger.info(TAG, StringDecoder.decode("") + stats.resultLevel + StringDecoder.decode("") + (System.currentTimeMillis() - loadTime) + StringDecoder.decode(""));
        }

        // The load result is computed only once per stats object; later passes keep the first
        // value.
        if(stats.getLoadResult() == null){
            stats.loadResult = stats.computeLoadResult();
        }

        // onLoadFinished clears prepared but keeps the old session id, so recordStatus will not
        // start a new one; this branch then creates a fresh session id for the new pass.
        if (prepared.compareAndSet(false, true)) {
            Logger.info(TAG, StringDecoder.decode(""));
            initState();
        }

        // 加载结果
        Logger.info(TAG, StringDecoder.decode(""));
        JSONObject object = new JSONObject();
        try {
            int strategyType = stats.autoStrategyType;
            // configState 2 drops the load result and all strategy fields from the event.
            boolean noConfig = stats.configState == 2;
            AdReporter.appendCommon(stats, object);
            object.put(StringDecoder.decode(""), stats.loadTime - stats.requestTime);
            if (!noConfig) {
                object.put(StringDecoder.decode(""), stats.computeLoadResult());
            }
            // Only strategy types 2 and 4 add level, ecpm, request type and the optional extra
            // info and bid id.
            if (!noConfig && (strategyType == 2 || strategyType == 4)) {
                object.put(StringDecoder.decode(""), stats.formatLevel(stats.resultLevel));
                if (!TextUtils.isEmpty(stats.extraInfo)) {
                    object.put(StringDecoder.decode(""), stats.extraInfo);
                }
                object.put(StringDecoder.decode(""), stats.ecpm);
                if (!TextUtils.isEmpty(stats.bidId)) {
                    object.put(StringDecoder.decode(""), stats.bidId);
                }
                object.put(StringDecoder.decode(""), stats.getRequestType());
            }
            if (!TextUtils.isEmpty(stats.getDisplayName())) {
                object.put(StringDecoder.decode(""), stats.getDisplayName());
            }
            object.put(StringDecoder.decode(""), strategyType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdReporter.getInstance().report(StringDecoder.decode(""), object);
    }

    /**
     * 计算广告链路当前的结果码
     *
     * @param chain 广告链路
     * @return 结果码，链路为空时 -1，无法解析时 -2
     */
    public final int resolveResultCode(AdWaterfall chain) {
        // Walks the waterfall from its first usable node. It returns -2 once a node has loaded or
        // the walk runs off the end, 0 when a node is empty while the given chain is loading, a
        // loader's loadState or a node's level where the walk can stop, and -1 for a null chain.
        Logger.debug(TAG, StringDecoder.decode(""));
        if (chain == null) {
            Logger.debug(TAG, StringDecoder.decode(""));
            return -1;
        }
        // A level-0 controller is replaced by its parent, which may be null.
        AdWaterfall adChain = unwrapNode(chain);
        if (adChain == null) {
            Logger.debug(TAG, StringDecoder.decode(""));
            return -2;
        }

        AdWaterfall current = adChain;
        int state = -1;
        while (true) {
            Logger.debug(TAG, StringDecoder.decode("") + current.level);
            // A node that already loaded ends the walk with -2.
            if (current.loadSucceeded) {
                Logger.debug(TAG, StringDecoder.decode("") + current.level);
                state = -2;
                break;
            }
            // Checked nodes are skipped; reaching the end after one sets -2 and leaves the loop.
            if (current.checked) {
                if (current.next == null) {
                    Logger.info(TAG, StringDecoder.decode(""));
                    state = -2;
                }
                current = current.next;
                if (current == null) {
                    break;
                }
            } else {
                // Stopping here depends on validateChain returning false for this node.
                boolean canStay = !current.validateChain();
                // The loading flag is read from the chain passed in, not from the current node.
                if (current.isEmpty() && chain.loading) {
                    Logger.debug(TAG, StringDecoder.decode("") + "0");
                    state = 0;
                    break;
                }
                if (canStay) {
                    if (current.loading) {
                        // 取第一个未失败的加载器
                        AdLoader adLoader = current.head;
                        while (adLoader != null && adLoader.failed) {
                            adLoader = adLoader.nextLoader;
                        }
                        if (adLoader != null) {
                            state = adLoader.loadState;
                        } else {
                            state = -2;
                        }
                        Logger.debug(TAG, StringDecoder.decode("") + state);
                    } else {
                        state = current.level;
                        Logger.debug(TAG, StringDecoder.decode("") + state);
                    }
                    break;
                }
                current = current.next;
                if (current == null) {
                    Logger.info(TAG, StringDecoder.decode(""));
                    state = -2;
                    break;
                }
            }
        }
        return state;
    }

    /**
     * @param node 广告链路
     * @return 第 0 层控制器时返回其上级链路
     */
    public final AdWaterfall unwrapNode(AdWaterfall node) {
        // Only level-0 nodes that are AdChainController are unwrapped; any other node is returned
        // unchanged.
        if (node.level == 0) {
            if (node instanceof AdChainController) {
                node = ((AdChainController) node).parentController;
            }
        }
        return node;
    }

    /**
     * Stats start with the position id; both flags start false, so the first requestAd or
     * ensureReady triggers a load.
     */
    public AdPositionLoader(String posId) {
        this.posId = posId;
        stats = new AdRequestStats();
        stats.setAdPositionId(posId);
        prepared = new AtomicBoolean(false);
        loading = new AtomicBoolean(false);
    }

    /**
     * 请求广告，记录首次请求时间
     */
    public void requestAd(XYAdHandler adHandler, String configKey, String sceneTag) {
        // Nothing is requested or timed while config is disabled.
        if (!AdConfigManager.getState().isEnabled()) {
            return;
        }
        ensureReady(adHandler);
        // Only the first call stores startTime; later calls just log it beside the current uptime.
        if (startTime != null) {
            Logger.info(TAG, StringDecoder.decode("") + configKey + StringDecoder.decode("") + sceneTag + StringDecoder.decode("") + (SystemClock.uptimeMillis()) + StringDecoder.decode("") + startTime);
        } else {
            long adStartShowTime = SystemClock.uptimeMillis();
            Logger.info(TAG, StringDecoder.decode("") + configKey + StringDecoder.decode("") + sceneTag + StringDecoder.decode("") + adStartShowTime);
            startTime = adStartShowTime;
        }
    }

    public final void ensureReady(XYAdHandler adHandler) {
        boolean wasPrepared = prepared.get();
        boolean wasLoading = loading.get();
        // Acts only when at least one flag is false; if both are true a load is taken to be
        // running and nothing happens.
        if (!wasPrepared || !wasLoading) {
            // A new session is created only when not prepared; if prepared but not loading, the
            // existing session is reused for loadAd.
            boolean realInit = !wasPrepared;
            if (realInit) {
                Logger.info(TAG, StringDecoder.decode(""));
                initState();
            } else {
                Logger.info(TAG, StringDecoder.decode(""));
            }
            Logger.info(TAG, StringDecoder.decode(""));
            loadAd(adHandler);
        }
    }

    public final void initState() {
        // Each call replaces the session id, so events after this call carry the new id.
        stats.sessionId = AdLoaderHelper.Helper.newSessionId();
        Logger.info(TAG, StringDecoder.decode("") + stats.getSessionId());
        prepared.set(true);
    }

    /**
     * 加载结束后统计并按需重置状态
     */
    public final void onLoadFinished(XYAdHandler adHandler) {
        // Flags reset and the result is reported unless the error-500 case below holds.
        boolean reset = true;
        // On error 500 with an unconsumed bid response for the source key, the response is marked
        // consumed and the session kept open, so a second 500 on the same response does reset.
        if (stats.errorCode == 500) {
            String sourceKey = stats.sourceKey;
            if (!TextUtils.isEmpty(sourceKey)) {
                BidResponse response = adHandler.getBidResponse(sourceKey);
                if (!response.isConsumed()) {
                    response.setConsumed(true);
                    reset = false;
                }
            }
        }
        // finalLevel is recomputed on every finish, even when the reset is skipped.
        stats.finalLevel = resolveResultCode(adHandler.getWaterfall());
        if (reset) {
            loading.set(false);
            prepared.set(false);
            reportResult(adHandler.getWaterfall());
        } else {
            Logger.info(TAG, StringDecoder.decode(""));
        }
    }

    /**
     * Reports the result for the given chain without touching flags or finalLevel.
     */
    public void onChainFinished(AdWaterfall adChain) {
        Logger.info(TAG, StringDecoder.decode(""));
        reportResult(adChain);
    }

    /**
     * Ignored unless a session exists and config is enabled; success is recorded as error type 0
     * and code 200 before finishing.
     */
    public void onLoadSuccess(XYAdHandler adHandler, AdLoader adLoader) {
        if (stats.getSessionId() != null && AdConfigManager.getState().isEnabled()) {
            if (adLoader != null) {
                stats.setAdSourceId(adLoader.getStatisticsAdBean().getAdSourceId());
                stats.setAdPlacement(adLoader.getStatisticsAdBean().getAdPlacement());
            }
            stats.setSuccess(true);
            stats.setErrorType(0);
            stats.setErrorCode(200);
            stats.setErrorMessage("");
            Logger.info(TAG, StringDecoder.decode(""));
            onLoadFinished(adHandler);
        } else {
            Logger.info(TAG, StringDecoder.decode(""));
        }
    }

    /**
     * Same guard as onLoadSuccess; the error code is stored and classified before onLoadFinished
     * runs.
     */
    public void onLoadFailed(XYAdHandler adHandler, AdLoader adLoader, AdError error) {
        if (stats.getSessionId() != null && AdConfigManager.getState().isEnabled()) {
            if (adLoader != null) {
                stats.setAdSourceId(adLoader.getStatisticsAdBean().getAdSourceId());
                stats.setAdPlacement(adLoader.getStatisticsAdBean().getAdPlacement());
            }
            stats.setSuccess(false);
            // Codes 501-504, 506 and 507 give type 1; 500, 505 and 509 give type 2; other codes
            // give 3 if at least 1000, else 4, so 1002 maps to 3 and 508 to 4.
            int code = error.getCode();
            stats.setErrorCode(code);
            // 按错误码归类错误类型
            if (code != 503 && code != 501 && code != 502 && code != 504 && code != 507
                    && code != 506) {
                if (code != 500 && code != 509 && code != 505) {
                    if (code >= 1000) {
                        stats.setErrorType(3);
                    } else {
                        stats.setErrorType(4);
                    }
                } else {
                    stats.setErrorType(2);
                }
            } else {
                stats.setErrorType(1);
            }
            stats.setErrorMessage(error.getMessage());
            Logger.info(TAG, StringDecoder.decode(""));
            onLoadFinished(adHandler);
        } else {
            Logger.info(TAG, StringDecoder.decode(""));
        }
    }

    /**
     * Computes primaryLevel from the chain and reports the full outcome event; primaryLevel stays
     * -1 for a null chain, an AdChainStrategy node, or a walk that finds nothing.
     */
    public final void reportResult(AdWaterfall adChain) {
        final AdRequestStats stats = this.stats;
        Logger.debug(TAG, StringDecoder.decode(""));
        int primary = -1;
        if (adChain == null) {
            Logger.debug(TAG, StringDecoder.decode(""));
        } else {
            AdWaterfall node = unwrapNode(adChain);
            if (node == null) {
                Logger.debug(TAG, StringDecoder.decode(""));
                // The level-0 controller had no parent.
                primary = -2;
            } else if (node instanceof AdChainStrategy) {
                Logger.debug(TAG, StringDecoder.decode(""));
            } else {
                // Stops at the first finished or loaded node and takes its level; a last node that
                // is bidding stops the walk with -1.
                while (true) {
                    Logger.debug(TAG, StringDecoder.decode("") + node.level);
                    if (node.finished) {
                        primary = node.level;
                        Logger.debug(TAG, StringDecoder.decode("") + primary);
                        break;
                    }
                    boolean finished = node.next == null;
                    if (finished && node.bidding) {
                        Logger.debug(TAG, StringDecoder.decode(""));
                        break;
                    }
                    if (node.loadSucceeded) {
                        primary = node.level;
                        Logger.debug(TAG, StringDecoder.decode("") + primary);
                        break;
                    }
                    if (node.next == null) {
                        break;
                    }
                    node = node.next;
                }
            }
        }
        stats.primaryLevel = primary;
        Logger.info(TAG, StringDecoder.decode(""));
        JSONObject object = new JSONObject();
        try {
            AdReporter.appendCommon(stats, object);
            object.put(StringDecoder.decode(""), stats.success);
            object.put(StringDecoder.decode(""), stats.errorCode);
            object.put(StringDecoder.decode(""), stats.errorMessage);
            object.put(StringDecoder.decode(""), stats.loadStatus);
            long waitTime = stats.waitTime;
            // waitTime is written only when positive.
            if (waitTime > 0L) {
                object.put(StringDecoder.decode(""), waitTime);
            }
            object.put(StringDecoder.decode(""), stats.getElapsed());
            object.put(StringDecoder.decode(""), stats.getCacheCount());
            int maxLevel = stats.getMaxLevel();
            object.put(StringDecoder.decode(""), stats.formatLevel(maxLevel));
            int retryCount = stats.getRetryCount();
            // A retry count of 0 is reported as -1.
            object.put(StringDecoder.decode(""), retryCount > 0 ? retryCount : -1);
            Logger.info(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            Logger.info(StringDecoder.decode(""),
                    StringDecoder.decode("") + waitTime
                    + StringDecoder.decode("") + StringDecoder.decode("")
                    + StringDecoder.decode("") + stats.getElapsed()
                    + StringDecoder.decode("") + StringDecoder.decode("")
                    + StringDecoder.decode("") + stats.getCacheCount()
                    + StringDecoder.decode("") + StringDecoder.decode("")
                    + StringDecoder.decode("") + maxLevel
                    + StringDecoder.decode("") + StringDecoder.decode("")
                    + StringDecoder.decode("") + retryCount
                    + StringDecoder.decode(""));
            Logger.info(StringDecoder.decode(""),
                    StringDecoder.decode(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdReporter.getInstance().report(StringDecoder.decode(""), object);
    }


    public void recordTime(long costTime) {
        stats.setCostTime(costTime);
    }


    public void onSucceed() {
        stats.setLoadStatus(1);
    }

    public void onFailed() {
        stats.setLoadStatus(2);
    }

    /**
     * Config source 0; loadStatus becomes 1 when the ad config list is non-empty, else 2, and a
     * later cache hit in loadAd overwrites it with 3 or 4.
     */
    public void applyConfig(PositionConfigBean bean) {
        stats.setConfigSource(0);
        stats.setAutoStrategyId(bean.getAutoStrategyId());
        stats.autoStrategyType = bean.getAutoStrategyType();
        if (bean.getAdConfig() != null && bean.getAdConfig().size() > 0) {
            onSucceed();
        } else {
            onFailed();
        }
    }

    /**
     * Same as applyConfig except the config source is recorded as 1.
     */
    public void applyConfigWithFlag(PositionConfigBean bean) {
        stats.setConfigSource(1);
        stats.setAutoStrategyId(bean.getAutoStrategyId());
        stats.autoStrategyType = bean.getAutoStrategyType();
        if (bean.getAdConfig() != null && bean.getAdConfig().size() > 0) {
            onSucceed();
        } else {
            onFailed();
        }
    }

    /**
     * Marks the global state as requested; status 1 starts a session only when none exists, and
     * does nothing if state is missing or not initialised.
     */
    public final void recordStatus(int status, String adSourceName) {
        AdState adState = AdConfigManager.getState();
        if (adState != null && AdConfigManager.isInitialized()) {
            adState.requested = true;
            if (status == 1 && TextUtils.isEmpty(stats.getSessionId())) {
                markRequestStart(adSourceName);
            }
        }
    }

    /**
     * Starts a session: stamps requestTime, keeps the previous source name when the given one is
     * empty or null, creates a session id, and reports a start event.
     */
    public void markRequestStart(String adSourceName) {
        if (!AdConfigManager.getState().isEnabled()) {
            Logger.info(TAG, StringDecoder.decode(""));
            return;
        }
        // This uptime is the base that loadAd subtracts from loadTime.
        stats.requestTime = SystemClock.uptimeMillis();
        if(!TextUtils.isEmpty(adSourceName)){
            stats.sourceName = adSourceName;
        }
        Logger.info(TAG, StringDecoder.decode(""));
        initState();
        // 埋点
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(""), stats.getAdPositionId());
            object.put(StringDecoder.decode(""), stats.getSessionId());
            object.put(StringDecoder.decode(""), stats.sourceName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdReporter.getInstance().report(StringDecoder.decode(""), object);
    }

    /**
     * 将广告位配置写入统计信息
     */
    public void bindConfig(PositionConfigBean bean, String sourceKey) {
        // Copies position and strategy fields from the config and remembers the source key that
        // onLoadFinished later looks up.
        stats.setAdPositionId(posId);
        stats.adPosName = bean.getAdPosName();
        stats.adPositionType = bean.getAdPositionType();
        stats.adPositionTypeName = bean.getAdPositionTypeName();
        stats.vAdPosId = bean.getVAdPosId();
        stats.vAdPosName = bean.getVadPosName();
        stats.stgId = bean.getStgId();
        stats.stgName = bean.getStgName();
        stats.crowdId = bean.getCrowdId();
        stats.sourceKey = sourceKey;
        PositionConfigBean.PositionConfigItem item;
        // lastPriority comes from the last config item, or 0 when the list is null or empty.
        if (bean.getAdConfig() != null && bean.getAdConfig().size() > 0) {
            item = (PositionConfigBean.PositionConfigItem) bean.getAdConfig().get(bean.getAdConfig().size() - 1);
        } else {
            item = null;
        }
        stats.lastPriority = item != null ? item.getPriorityS() : 0;
    }

    /**
     * 获取广告开始加载时间，未记录时取当前时间
     *
     * @return 开始加载时间
     */
    public long getStartTime(String key) {
        // Without a stored startTime the current uptime is returned but not saved, so repeated
        // calls give different values.
        long millis = (startTime != null) ? startTime : SystemClock.uptimeMillis();
        Logger.info(TAG, StringDecoder.decode("") + posId + StringDecoder.decode("") + key + StringDecoder.decode("") + millis);
        return millis;
    }

}
