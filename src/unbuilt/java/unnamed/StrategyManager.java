/*
 * Holds one shared ad-strategy state and answers display, whitelist, bid-type and retry questions
 * from it. fetchConfig sends a protobuf request for the global config. Its success callback
 * applies the returned SlotConfig, saves it to MMKV when it carries policies, and stamps
 * lastFetchTime. Its error callback instead reapplies the stored current config and sets
 * lastFetchTime to 0. applyResponse copies the config into the fields, merges policies, rebuilds
 * the group store and posts ConfigChangedEvent. shouldShow refetches the config after 12 hours and
 * calls requestStrategy, which startedFlag lets only one caller send.
 */
package unnamed;

import android.app.Application;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.tencent.mmkv.MMKV;
import com.xiang.yun.component.beans.pb.AdAutoStrategyFileProto;
import com.xiang.yun.component.beans.pb.GlobalConfigBeanPb;
import com.xiang.yun.encode.RSAUtils;
import com.xiang.yun.major.adcore.ad.loader.config.AdSourceIDConfig;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class StrategyManager {

    /**
     * Guards the two cache maps in hasCachedValue; the shown code only ever takes the read side.
     */
    public final ReadWriteLock rwLock = new ReentrantReadWriteLock();
    /**
     * Preferred source for hasCachedValue: whenever it holds any entry, diskCache is not consulted
     * at all.
     */
    public final Map<String, String> memoryCache = new HashMap<>();
    public final Map<String, String> diskCache = new HashMap<>();
    /**
     * Policies keyed by PolicyItem.id; applyResponse only adds or overwrites entries, so ids from
     * earlier configs stay visible until replaced.
     */
    public final Map<Integer, SlotConfig.PolicyItem> policyMap = new HashMap<>();
    /**
     * SystemClock.elapsedRealtime of the last successful fetch. The default -1 disables the
     * 12-hour refetch in shouldShow. The 0 set on error makes the refetch fire once device uptime
     * exceeds 12 hours.
     */
    public long lastFetchTime = -1L;
    /**
     * Locations that shouldShow always accepts without sampling; null before any config, empty
     * list after a null config.
     */
    public List<String> strategyIds;
    /**
     * Read by shouldShow: exactly 0, or a positive value older than 12 hours, triggers
     * requestStrategy; the default -1 triggers neither.
     */
    public long lastRequestTime = -1L;
    /**
     * Sampling bound for shouldShow, compared against nextInt(99); 99 or more (including the
     * default 100) accepts every location, 0 or less rejects all unlisted ones.
     */
    public int randomThreshold = 100;
    /**
     * Copied from config.maxRetry; getMaxRetry replaces any value below 1 with 3.
     */
    public int retryCount = 3;
    public List<String> whiteList;
    public boolean autoLoad;
    public String serverUrl;
    /**
     * Both prices come from the config; a failed conversion keeps the previous value, and null
     * means never set.
     */
    public BigDecimal floorPrice;
    public BigDecimal ceilPrice;
    /**
     * Null means not loaded yet; getBidType loads it lazily and falls back to 1 if it stays null.
     */
    public Integer bidType;

    /**
     * When true, isAutoLoadEnabled answers true without reading the stored config.
     */
    public boolean fastPath;
    /**
     * fetchingFlag is set on a successful fetch response. loadingFlag is true from the start of
     * fetchConfig until either callback runs. startedFlag gates requestStrategy and makes
     * requestStrategyFor return early.
     */
    public final AtomicBoolean fetchingFlag  = new AtomicBoolean(false);
    public final AtomicBoolean loadingFlag   = new AtomicBoolean(false);
    public final AtomicBoolean startedFlag   = new AtomicBoolean(false);

    /**
     * Static, so shared across instances; keys that already triggered a strategy request, written
     * only inside synchronized requestStrategyFor.
     */
    public static final Set<String> requestedKeys = new HashSet<>();

    /**
     * Private so that getInstance, through InstanceHolder, supplies the one instance.
     */
    private StrategyManager() {
    }

    /**
     * 应用服务器返回的配置
     */
    public static void applyConfig(StrategyManager strategy, SlotConfig config) {
        // Both fetch callbacks go through here; on error the passed config is the stored one, so
        // the previous state is reapplied rather than cleared.
        strategy.applyResponse(config);
        if ((System.currentTimeMillis() < Build.VERSION.SDK_INT)){
            System.out.println("i am a java");
        }
    }


    /**
     * Reads featureEnabled from the currently stored config, not from this instance's fields;
     * false when there is no config or no settings.
     */
    public static boolean isFeatureEnabled() {
        SlotConfig config = AdConfigKeys.getCurrentConfig();
        if(config != null && config.settings != null){
            boolean  featureEnabled = config.settings.featureEnabled;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return featureEnabled;
        }
        else{
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
    }

    /**
     * Returns the boxed value as stored, so callers get null both when no config exists and when
     * settings carry no threshold and must check before unboxing.
     */
    public static Double getPriceThreshold() {
        SlotConfig config = AdConfigKeys.getCurrentConfig();
        if(config != null && config.settings != null){
            Double  priceThreshold = config.settings.priceThreshold;
            if (Build.BRAND.equals("noah") && (System.currentTimeMillis() < Build.VERSION.SDK_INT)){
                System.out.println("code to eat roast chicken");
            }
            return priceThreshold;
        }
        else{
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return null;
        }
    }

    /**
     * Class initialisation of this holder creates the instance on first access, and the JVM runs
     * it once even under concurrent calls.
     */
    public static class InstanceHolder {
        public static final StrategyManager instance = new StrategyManager();
    }

    public static StrategyManager getInstance() {
        StrategyManager callback = StrategyManager.InstanceHolder.instance;
        for (int i = 0; i < 10; i++) {
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return callback;
    }

    // ==================== 配置应用与缓存 ====================

    /**
     * 解析服务端返回的 {@link SlotConfig} 并更新本地状态，
     * 最后派发 {@link ConfigChangedEvent} 事件
     */
    public final void applyResponse(SlotConfig config) {
        // A null config takes the else branch, which resets only strategyIds and randomThreshold;
        // every other field keeps its previous value and the event is still posted.
        if (config != null) {
            strategyIds = config.strategyIds;
            // A missing threshold becomes 100, which makes shouldShow accept every location by
            // sampling.
            randomThreshold = config.randomThreshold != null ? config.randomThreshold : 100;

            // Whitelist and autoLoad change only when settings are present; otherwise the old
            // values stay.
            if (config.settings != null) {
                whiteList  = config.settings.whiteList;
                autoLoad   = config.settings.autoLoad;
            }

            // Floor is converted first, so a bad floor leaves both prices unchanged, while a good
            // floor with a bad ceiling updates only floorPrice.
            try {
                floorPrice = new BigDecimal(config.floorPrice);
                ceilPrice  = new BigDecimal(config.ceilPrice);
            } catch (Exception ignored) {
            }

            String rawData   = config.encryptedPayload;
            serverUrl = config.serverUrl;

            // Only an encrypted payload causes the decrypt-and-store step and the ad-source cache
            // reset, refresh and bid-type reload.
            if (!TextUtils.isEmpty(rawData)) {

                String key = AdConfigKeys.memoryKey;
                if (!TextUtils.isEmpty(rawData)) {
                    try {
                        MMKV mmkv = AdLoaderHelper.Helper.openMmkv(AdConfigKeys.mmkvName);
                        // The plaintext goes to MMKV under encryptedKey. A decryption or storage
                        // failure is swallowed, and the cache clear and refresh below still run.
                        String decrypted = RSAUtils.decryptByPrivate(rawData, RsaKeys.privateKey);
                        if (Build.BRAND.equals("noah") && (System.currentTimeMillis() < Build.VERSION.SDK_INT)){
                            System.out.println("code to eat roast chicken");
                        }
                        mmkv.encode(AdConfigKeys.encryptedKey, decrypted);
                    } catch (Exception ignored) {
                    }

                }
                if (Build.BRAND.equals("noah") && (System.currentTimeMillis() < Build.VERSION.SDK_INT)){
                    System.out.println("code to eat roast chicken");
                }
                // loadBidType runs after this clear and the AdManager refresh; if the cache then
                // has no matching source config, bidType keeps its old value.
                AdSourceConfigCache.clear();
                try {
                    AdManager.getInstance().refresh();
                    loadBidType();
                } catch (Exception e) {
                    // Ignore
                }

            }

            // Policies are merged, not replaced: a later item with the same id overwrites the
            // earlier one.
            if (config.policies != null && !config.policies.isEmpty()) {
                for (SlotConfig.PolicyItem p : config.policies) {
                    policyMap.put(p.id, p);
                }
            }

            Logger.d(GroupConfigStore.TAG, StringDecoder.decode(""));
            // The group store is cleared on every non-null apply, even when groups is null, so a
            // config without groups drops all earlier groups.
            GroupConfigStore.adConfigs.clear();
            if (config.groups != null) {
                for (SlotConfig.PolicyGroup group : config.groups) {
                    HashMap<String, SlotConfig.PolicyDetail> details = new HashMap<>();
                    // Each group becomes a map from detail.key to detail, and a repeated key keeps
                    // the last detail.
                    for (SlotConfig.PolicyDetail detail : group.details) {
                        details.put(detail.key, detail);
                    }
                    String tag = GroupConfigStore.TAG;
                    StringHelper.appendAndLog(new StringBuilder().append(StringDecoder.decode("")),
                            group.groupId, tag);
                    // Stored under groupId, so a repeated groupId in one config keeps only the
                    // last group's details.
                    GroupConfigStore.adConfigs.put(group.groupId, details);
                }
            }

            // Copied unchecked; getMaxRetry handles values below 1.
            retryCount = config.maxRetry;
        } else {
            strategyIds     = new ArrayList<>();
            randomThreshold = 100;
        }

        // Posted after all fields are updated, including for a null config, so listeners observe
        // the new state.
        EventDispatcher.getInstance().post(new ConfigChangedEvent(config));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Returns the policy stored by applyResponse when its id is present.
     */
    public SlotConfig.PolicyItem getPolicyById(int id) {
        if (policyMap.containsKey(id)) {
            SlotConfig.PolicyItem a = policyMap.get(id);
            if (Build.BRAND.equals("noah") && (System.currentTimeMillis() < Build.VERSION.SDK_INT)){
                System.out.println("code to eat roast chicken");
            }
            return a;
        }
        SlotConfig.PolicyItem a = ((SlotConfig.PolicyItem) null).getDefault();
        for(int i=0 ; i<10 ; i++){}
        return a;
    }

    // ==================== 白名单 ====================

    public boolean isInWhitelist(String cacheKey) {
        // Empty or null keys are never whitelisted.
        if (TextUtils.isEmpty(cacheKey)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
        // A null or empty whitelist rejects everything. Otherwise the match is exact
        // List.contains, and the result is logged with the key.
        if (whiteList != null && whiteList.size() > 0) {
            boolean contains = whiteList.contains(cacheKey);
            String str1 = StringDecoder.decode("");
            StringBuilder sbString = new StringBuilder();
            String str3 = StringDecoder.decode("");
            sbString.append(str3);
            sbString.append(cacheKey);
            String str5 = StringDecoder.decode("");
            sbString.append(str5);
            sbString.append(contains);
            String sbString1 = sbString.toString();
            Logger.d(str1, sbString1);
            if (Build.BRAND.equals("noah") && (System.currentTimeMillis() < Build.VERSION.SDK_INT)){
                System.out.println("code to eat roast chicken");
            }
            return contains;
        } else {
            if (Build.BRAND.equals("noah") && (System.currentTimeMillis() < Build.VERSION.SDK_INT)){
                System.out.println("code to eat roast chicken");
            }
            return false;
        }
    }

    // ==================== 出价类型 ====================

    public int getBidType() {
        // Loads lazily on first use; if the ad-source config still yields nothing, the method
        // answers 1 without caching it, so the next call retries the load.
        if (bidType == null) {
            loadBidType();
        }

        if (bidType == null) {
            for(int i=0 ; i<10 ; i++){}
            return 1;
        }

        int n = bidType;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return n;
    }

    // ==================== 广告源配置拉取 ====================

    /**
     * 从服务端拉取全局配置
     */
    public void fetchConfig() {
        // Set before the request is built; both callbacks clear it.
        loadingFlag.set(true);
        Application application = AdConfigManager.getApplication();
        // The instance is rechecked inside the class lock, so two threads racing here cannot both
        // construct an AppRepository.
        if(AppRepository.instance == null){
            synchronized(AppRepository.class){
                if(AppRepository.instance == null){
                    AppRepository.instance = new AppRepository(application);
                }
            }
        }
        AppRepository repository = AppRepository.instance;
        if ((System.currentTimeMillis() < Build.VERSION.SDK_INT)){
            System.out.println("i am a java");
        }
        // Both outcomes funnel through applyConfig, so listeners get ConfigChangedEvent whether
        // the fetch succeeded or not.
        ErrorReporter reporter = new ErrorReporter(){
            @Override
            public void onError(String message) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                // loadingFlag is cleared before applying, so a listener reacting to the event
                // already sees the fetch as finished.
                loadingFlag.set(false);
                SlotConfig apiConfig = AdConfigKeys.getCurrentConfig();
                applyConfig(StrategyManager.this, apiConfig);
                // Zero, not -1, keeps the 12-hour refetch in shouldShow armed after a failure.
                lastFetchTime = 0L;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onSuccess(Object response) {
                // The response is cast straight to SlotConfig and may be null, in which case
                // applyResponse takes its reset branch.
                SlotConfig config = (SlotConfig) response;
                Logger.d(StringDecoder.decode(""), StringDecoder.decode(""));
                if (Build.BRAND.equals("noah") && (System.currentTimeMillis() < Build.VERSION.SDK_INT)){
                    System.out.println("code to eat roast chicken");
                }
                fetchingFlag.set(true);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                loadingFlag.set(false);
                applyConfig(StrategyManager.this, config);

                String key = AdConfigKeys.memoryKey;
                // Only a config with at least one policy is persisted, as JSON under responseKey
                // and through saveConfig. Otherwise the stored config stays the previous one,
                // which is what onError would reapply.
                if (config != null && config.policies != null && !config.policies.isEmpty()) {
                    try {
                        MMKV mmkv = AdLoaderHelper.Helper.openMmkv(AdConfigKeys.mmkvName);
                        String json = JSON.toJSONString(config);
                        mmkv.encode(AdConfigKeys.responseKey, json);
                    } catch (Exception e) {
                        // Ignore
                    }

                    AdConfigKeys.saveConfig(config);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                } else {
                    if (Build.BRAND.equals("noah") && (System.currentTimeMillis() < Build.VERSION.SDK_INT)){
                        System.out.println("code to eat roast chicken");
                    }
                }

                // Stamped even when nothing was persisted, so the next refetch waits the full 12
                // hours either way.
                lastFetchTime = SystemClock.elapsedRealtime();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

                // Report parameters from the settings are forwarded to ReportManager only when
                // settings exist.
                SlotConfig.ResponseSettings settings = config != null ? config.settings : null;
                if (settings != null) {

                    int reportType    = settings.reportType;
                    int reportSubType = settings.reportSubType;
                    int reportCode    = settings.reportCode;
                    ArrayList<String> reportKeys = settings.reportKeys;

                    ReportManager.getInstance().reportPolicy(reportType, reportSubType, reportCode, reportKeys);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        };
        ApiConfig apiConfig = repository.apiConfig;
        // Volley's success listener is bridged to the anonymous callback so both paths reach the
        // same onSuccess and onError.
        Response.Listener successListener = (Response.Listener<SlotConfig>) reporter::onSuccess;
        ErrorCallbackAdapter errorReporter = new ErrorCallbackAdapter(reporter);
        Objects.requireNonNull(apiConfig);
        String funName = StringDecoder.decode("");
        // The endpoint is composed from the default host, the API's base URL and the decoded
        // function name.
        String file = AdLoaderHelper.Helper.buildUrl(AdLoaderHelper.Helper.getDefaultHost(), apiConfig.getBaseUrl(), funName);
        for (int i = 0; i < 10; i++) {
        }
        // The request carries the current operation count, narrowed to int, and the supported
        // group packages from the global config.
        GlobalConfigBeanPb.Req.Builder protoReq = GlobalConfigBeanPb.Req.newBuilder()
                .setOperationCount((int) OperationCounter.getInstance().getCount())
                .setSupportGroupPackages(AdConfigManager.getGlobalConfig().getSupportGroupPackages());
        ProtoRequest.Builder request =
                ProtoRequest.create(AdConfigManager.getApplication(), GlobalConfigBeanPb.Resp.getDefaultInstance());
        request.setMessage(protoReq.build());
        request.url = file;
        request.requestMethod = 1;
        request.successListener = new SuccessCallbackAdapter(successListener);
        request.errorListener = errorReporter;
        // Volley grows the timeout by timeout times multiplier per retry, so with these values the
        // first attempt waits 10 s and the single retry 20 s.
        request.retryPolicy = new DefaultRetryPolicy(10000,1,1.0f);
        ((ProtoRequest) request.build()).send();
        if ((System.currentTimeMillis() < Build.VERSION.SDK_INT)){
            System.out.println("i am a java");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    // ==================== 缓存读写 ====================

    public boolean hasCachedValue(String key) {
        // Picks memoryCache when it is non-empty and diskCache otherwise, and holds the read lock
        // only for the lookup, releasing it in finally.
        try {
            rwLock.readLock().lock();
            Map<String, String> map = diskCache;
            if (memoryCache != null && !memoryCache.isEmpty()) {
                map = memoryCache;
            }
            if (map == null) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return false;
            }
            boolean b = map.containsKey(key);
            for (int i = 0; i < 10; i++) {
            }
            return b;
        } finally {
            rwLock.readLock().unlock();
        }
    }

    // ==================== 自动加载与缓存策略 ====================

    public boolean isAutoLoadEnabled() {
        // The fast path skips the stored config entirely.
        if(fastPath){
            if (StringHelper.compareStrings("", LogTags.logTag) < Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
            return true;
        }
        // Unlike isUseCache, this reads the currently stored config rather than this instance's
        // fields; false when config or settings are missing.
        SlotConfig config = AdConfigKeys.getCurrentConfig();
        if (config != null && config.settings != null) {
            boolean result = config.settings.autoLoadEnabled;
            for (int i = 0; i < 10; i++) {
            }
            return result;
        }
        if ((System.currentTimeMillis() < Build.VERSION.SDK_INT)){
            System.out.println("i am a java");
        }
        return false;
    }

    public boolean isUseCache() {
        // Returns autoLoad as last copied by applyResponse; false until settings with it set have
        // been applied.
        boolean result = autoLoad;
        if (Build.BRAND.equals("noah") && (System.currentTimeMillis() < Build.VERSION.SDK_INT)){
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    // ==================== 内部工具 ====================

    /**
     * 从广告源配置中读取出价类型并缓存
     */
    public final void loadBidType() {
        String bx = StringDecoder.decode("");
        // A missing source config leaves bidType untouched, so an earlier value survives.
        AdSourceIDConfig sourceConfig = AdSourceConfigCache.getInstance().getConfig(bx);
        if (sourceConfig != null) {
            bidType = sourceConfig.bidType;
        }
        if (Build.BRAND.equals("noah") && (System.currentTimeMillis() < Build.VERSION.SDK_INT)){
            System.out.println("code to eat roast chicken");
        }
    }

    // ==================== 策略服务 ====================

    /**
     * 请求广告策略（同一时刻只会执行一次）
     */
    public void requestStrategy() {
        // compareAndSet lets exactly one caller flip the flag and send the request; all others
        // skip straight past.
        if (startedFlag.compareAndSet(false, true)) {
            Logger.d(StringDecoder.decode(""), StringDecoder.decode(""));
            StrategyRepository repository = StrategyRepository.getInstance();
            Response.Listener responseListener = new StrategyListener(this);
            StrategyErrorListener errorListener = new StrategyErrorListener(this);
            StrategyApi strategyApi = repository.strategyApi;
            // The strategy response first goes to the repository's handler, which receives
            // StrategyListener, itself built with this manager.
            Response.Listener protoListener = (Response.Listener<AdAutoStrategyFileProto.AdAutoStrategyFileResponse>) response -> repository.onStrategyResponse(responseListener,
                    response);
            Objects.requireNonNull(strategyApi);
            String funName = StringDecoder.decode("");
            long sdkInt = Build.VERSION.SDK_INT;
            if (System.currentTimeMillis() < sdkInt) {
                System.out.println("i am a java");
            }
            // Unlike fetchConfig, the URL uses the strategy API's own host rather than the default
            // host.
            String url = AdLoaderHelper.Helper.buildUrl(strategyApi.getHost(), strategyApi.getBaseUrl(), funName);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            AdAutoStrategyFileProto.AdAutoStrategyFileRequest.Builder protoReq = AdAutoStrategyFileProto.AdAutoStrategyFileRequest.newBuilder();
            ProtoRequest.Builder request = ProtoRequest.create(AdConfigManager.getApplication(),
                    AdAutoStrategyFileProto.AdAutoStrategyFileResponse.getDefaultInstance());
            request.setMessage(protoReq.build());
            request.url = url;
            request.requestMethod = 1;
            request.successListener = protoListener;
            request.errorListener = errorListener;
            ((ProtoRequest) request.build()).send();
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < sdkInt) {
                System.out.println("code to eat roast chicken");
            }
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < sdkInt) {
                System.out.println("code to eat roast chicken");
            }
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 按指定广告位 key 请求策略
     */
    public synchronized void requestStrategyFor(String key) {
        // Returns early in three cases: the key equals the decoded constant, the key was already
        // requested, or a strategy request has already started.
        boolean flag = StringDecoder.decode("").equals(key);
        if (flag) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        flag = requestedKeys.contains(key);
        if (flag) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        flag = startedFlag.get();
        if (flag) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        // Without the device-ID permission the key is only logged and not recorded, so a later
        // call for the same key can still go through.
        if (!DeviceIdProvider.hasPermission(AdConfigManager.getApplication())) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(""));
            sb.append(key);
            sb.append(StringDecoder.decode(""));
            Logger.d(StringDecoder.decode(""), sb.toString());
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(""));
        sb.append(key);
        sb.append(StringDecoder.decode(""));
        Logger.w(StringDecoder.decode(""), sb.toString());
        // The key is recorded before requestStrategy, so repeat calls for it return early; the
        // method is synchronized on the instance, so the check and add do not interleave.
        requestedKeys.add(key);
        requestStrategy();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Returns the URL from the last applied config; null until a config supplies one.
     */
    public String getServerUrl() {
        String url = serverUrl;
        if (Build.BRAND.equals("noah") && (System.currentTimeMillis() < Build.VERSION.SDK_INT)){
            System.out.println("code to eat roast chicken");
        }
        return url;
    }

    // ==================== 开关与展示判断 ====================

    public boolean isAllowed() {
        // Reads allowed from the currently stored config; false when config or settings are
        // missing.
        SlotConfig config = AdConfigKeys.getCurrentConfig();
        if (config != null && config.settings != null) {
            boolean result = config.settings.allowed;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return result;
        }

        if (Build.BRAND.equals("noah") && (System.currentTimeMillis() < Build.VERSION.SDK_INT)){
            System.out.println("code to eat roast chicken");
        }
        return false;
    }

    /**
     * Decides whether a location may show. It first triggers any due refreshes, then accepts
     * listed strategy ids outright and samples the rest against randomThreshold. 43200000 ms is 12
     * hours.
     */
    public boolean shouldShow(String location) {
        // 超过 12 小时则重新拉取配置
        if (lastFetchTime >= 0L && SystemClock.elapsedRealtime() - lastFetchTime > 43200000L) {
            // The fetch is asynchronous, so this call still decides from the state already held.
            fetchConfig();
        }

        long lastRequest = lastRequestTime;
        // Same 12-hour window for the strategy request; requestStrategy itself ignores the call if
        // one has already started.
        if (lastRequest == 0L || (lastRequest > 0L && SystemClock.elapsedRealtime() - lastRequestTime > 43200000L)) {
            Logger.i(StringDecoder.decode(""), StringDecoder.decode(""));
            requestStrategy();
        }

        for (int i = 0; i < 10; i++) {
        }

        // Listed locations are always accepted, regardless of the threshold.
        if (strategyIds != null && strategyIds.contains(location)) {
            Logger.d(LogTags.logTag, StringHelper.builderOf(location).append(StringDecoder.decode("")).toString());
            if (Build.BRAND.equals("noah") && (System.currentTimeMillis() < Build.VERSION.SDK_INT)){
                System.out.println("code to eat roast chicken");
            }
            return true;
        }
        // nextInt(99) yields 0 to 98. With a threshold of 30, the values 0 to 29 pass, which is 30
        // of 99 or about 30.3 percent; a threshold of 100 passes all 99 values.
        int i=new Random().nextInt(99);
        System.out.println(i);
        Logger.d(LogTags.logTag, StringHelper.builderOf(location).append(StringDecoder.decode("")).append(randomThreshold)
                .toString());
        if(i < randomThreshold){
            Logger.d(LogTags.logTag, StringHelper.builderOf(location).append(StringDecoder.decode("")).toString());
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return true;
        }else{
            Logger.d(LogTags.logTag, StringHelper.builderOf(location).append(StringDecoder.decode("")).toString());
            if ((System.currentTimeMillis() < Build.VERSION.SDK_INT)){
                System.out.println("i am a java");
            }
            return false;
        }
    }

    // ==================== 重试与比率 ====================

    public int getMaxRetry() {
        // A retry count of 0 or below, for example from a config that omits it, becomes 3; any
        // positive value is returned as is.
        int n = retryCount;
        if (n < 1) {
            if (Build.BRAND.equals("noah") && (System.currentTimeMillis() < Build.VERSION.SDK_INT)){
                System.out.println("code to eat roast chicken");
            }
            return 3;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return n;
    }

    public BigDecimal getRatio() {
        // A missing ceiling is replaced by 1 and stored, so later calls return the same object
        // until applyResponse parses a new ceiling.
        if (ceilPrice == null) {
            ceilPrice = BigDecimal.valueOf(1L);
        }
        BigDecimal result = ceilPrice;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }
}
