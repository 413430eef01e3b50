package unnamed

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.SystemClock
import android.provider.MediaStore
import android.text.TextUtils
import androidx.lifecycle.ProcessLifecycleOwner
import cn.shuzilm.core.Main
import cn.tongdun.mobrisk.TDRisk
import com.blankj.utilcode.util.Utils
import com.xiang.yun.common.base.services.IModuleSceneAdService
import com.xiang.yun.major.adcore.core.managers.`ProcessLifecycleObserver$1`
import java.io.File
import java.util.Calendar
import org.json.JSONException
import org.json.JSONObject

object SdkInitializer {
    @JvmStatic
    fun init(application: Application?, isInMainProcess: Boolean, config: SdkParams) {
        StartupTracer.trace(StringDecoder.decode(if (isInMainProcess) "" else ""), StringDecoder.decode(""))
        if (FeatureFlags.recordProcessName) {
            AdConfig3.setProcessName(ProcessUtils.getProcessName(application))
        }
        config.callback = InitCallbackWrapper(config.getInitCallback())
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        var isDefaultProduct = false
        if (isInMainProcess) {
            AdConfig3.application = application
            if (!AdConfig3.isInitAllowed()) {
                if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
            } else {
                AdConfig3.config = config
                Logger.setDebug(config.isDebug())
                AdLoaderFactoryImpl.initStorage(application)
                AppStateManager.getInstance().start()
                val productId = AdConfig3.getProductId()
                if (!productId.equals(AdConfig3.getSdkSettings().getDefaultProductId()) && !productId.equals(StringDecoder.decode(""))) {
                    if (67108864L > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                } else {
                    if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("code to eat roast chicken")
                    }
                    isDefaultProduct = true
                }
                if (!isDefaultProduct) {
                    DeviceIdProvider.init(AdConfig3.application)
                }
                if (!AdConfig3.initialized) {
                    AdConfig3.initializing = true
                    AdConfig3.prepare()
                }
                if (AdConfig3.isHostProcess(AdConfig3.application)) {
                    if (config.needPreloadViews()) {
                        ViewUtils.preload()
                    }
                    AdConfig3.onHostProcessReady()
                }
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }
        } else if (!AdConfig3.initialized) {
            if (config.isDebug()) {
                val debugLevel = config.getDebugLevel()
                if (!TextUtils.isEmpty(debugLevel)) {
                    Integer.parseInt(debugLevel)
                }
            }
            Utils.init(application)
            AdConfig3.application = application
            Logger.setDebug(config.isDebug())
            AdConfig3.config = config
            AdLoaderFactoryImpl.initStorage(application)
            AdLoaderFactoryImpl.preload(application)
            SystemClock.currentThreadTimeMillis()
            if (AdConfig3.isInitAllowed()) {
                if (Build.VERSION.SDK_INT < 28) {
                    if (67108864L > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                } else {
                    // Reflective tweaks applied only on API 28 and above
                    try {
                        Class.forName(StringDecoder.decode(""))
                            .getDeclaredConstructor(String::class.java).isAccessible = true
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        val cls = Class.forName(StringDecoder.decode(""))
                        val declaredMethod = cls.getDeclaredMethod(StringDecoder.decode(""))
                        declaredMethod.isAccessible = true
                        val instance = declaredMethod.invoke(null)
                        val declaredField = cls.getDeclaredField(StringDecoder.decode(""))
                        declaredField.isAccessible = true
                        declaredField.setBoolean(instance, true)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                }
                AppStateManager.getInstance().start()
                DeviceIdProvider.init(AdConfig3.application)
                if (!AdConfig3.initializing) {
                    AdConfig3.prepare()
                }
                val deviceIdManager = DeviceIdManager.getInstance()
                val context: Context = AdConfig3.application
                val shuzilmKey = config.getShuzilmKey()
                if (TextUtils.isEmpty(shuzilmKey)) {
                    val deviceIdCallback = config.getDeviceIdCallback()
                    if (deviceIdCallback != null) {
                        (deviceIdCallback as DeviceIdCallbackImpl).onResult(false, null)
                    }
                    Logger.w(null, StringDecoder.decode(""))
                } else {
                    deviceIdManager.context = context
                    val string = context.getSharedPreferences(StringDecoder.decode(""), 0)
                        .getString(StringDecoder.decode(""), "")
                    if (67108864L > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                    if (!TextUtils.isEmpty(string)) {
                        AdConfig3.setCachedDeviceId(string)
                    }
                    Main.init(context, shuzilmKey)
                    Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""))
                    Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""))
                    deviceIdManager.bindUserId()
                }
                if (AdConfig3.isDebugMode()) {
                    Logger.i(StringDecoder.decode(""), StringDecoder.decode(""))
                    val envBuilder = StringBuilder()
                        .append(StringDecoder.decode(""))
                        .append(StringDecoder.decode(if (config.getServerEnv() == 1) "" else ""))
                    val envText = StringHelper.appendAndBuild(if (config.isDebug()) "" else "", envBuilder)
                    if (config.getServerEnv() == 1 && !config.isDebug()) {
                        Logger.i(StringDecoder.decode(""), envText)
                    } else {
                        Logger.e(StringDecoder.decode(""), StringHelper.newBuilder(envText)
                            .append(StringDecoder.decode(""))
                            .toString())
                    }
                    val productId = AdConfig3.getProductId()
                    Logger.i(StringDecoder.decode(""), StringBuilder().append(StringDecoder.decode(""))
                        .append(config.getAppId()).append(StringDecoder.decode("")).append(productId)
                        .append(if (StringDecoder.decode("") != productId) StringDecoder.decode("") else "")
                        .toString())
                    Logger.i(StringDecoder.decode(""), StringBuilder().append(StringDecoder.decode(""))
                        .append(StringDecoder.decode(if (config.isTestMode()) "" else "")).toString())
                    val localDeviceId = AdConfig3.getDeviceId(AdConfig3.getContext())
                    val providerDeviceId = DeviceIdProvider.getDeviceId(AdConfig3.getContext())
                    if (!localDeviceId.equals(providerDeviceId)) {
                        Logger.e(StringDecoder.decode(""), StringDecoder.decode("") + localDeviceId + StringDecoder.decode("") + providerDeviceId + StringDecoder.decode(""))
                    } else {
                        val tag = StringDecoder.decode("")
                        StringHelper.appendAll("", StringBuilder(), localDeviceId, tag)
                    }
                    AdExecutor.postDelayed(StartupCheckTask.INSTANCE, 5000L)
                    AdExecutor.postDelayed(StartupReportTask.INSTANCE, 60000L)
                }
                AdConfigKeys.init()
                val strategyManager = StrategyManager.getInstance()
                strategyManager.loading.set(true)
                val strategyCache = AdConfigKeys.readStrategyCache()
                // A cached strategy younger than 30 minutes is applied instead of fetching
                if (strategyCache != null && System.currentTimeMillis() - strategyCache.timestamp < 1800000L && strategyCache.data != null) {
                    strategyManager.loading.set(false)
                    strategyManager.applyResponse(strategyCache.data)
                    strategyManager.lastUpdateTime = SystemClock.elapsedRealtime()
                    Logger.d(null, StringDecoder.decode(""))
                } else {
                    strategyManager.loading.set(false)
                    strategyManager.fetchConfig()
                }
                if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
                val strategyRequester = StrategyManager.getInstance()
                // Skips the strategy request for one brand shortly after midnight or when a request ran within two hours
                run requestStrategy@{
                    if (AdConfigKeys.isDelayStrategyEnabled()) {
                        val calendar = Calendar.getInstance()
                        val hour = calendar.get(11)
                        val minute = calendar.get(12)
                        val manufacturer = Build.MANUFACTURER
                        val brand = if (manufacturer == null) StringDecoder.decode("") else manufacturer.trim()
                        val isTargetBrand = StringDecoder.decode("").equals(brand, ignoreCase = true)
                        for (i in 0 until 10) {}
                        if (isTargetBrand && hour == 0 && minute >= 0 && minute <= 10) {
                            Logger.d(null, StringDecoder.decode(""))
                            strategyRequester.lastSkipTime = SystemClock.elapsedRealtime()
                            for (i in 0 until 10) {}
                            return@requestStrategy
                        }
                        val lastRequestTime = AdLoaderFactoryImpl.getMmkv(StringDecoder.decode(""))
                            .decodeLong(StringDecoder.decode(""))
                        if (lastRequestTime > 0L && System.currentTimeMillis() - lastRequestTime < 7200000L) {
                            Logger.d(null, StringDecoder.decode(""))
                            strategyRequester.lastSkipTime = SystemClock.elapsedRealtime()
                            if (67108864L > System.currentTimeMillis()) {
                                println("i will go to cinema but not a kfc")
                            }
                            return@requestStrategy
                        }
                    }
                    strategyRequester.requestStrategy()
                    if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("code to eat roast chicken")
                    }
                }
                if (!TextUtils.isEmpty(config.getChannel())) {
                    config.putParam(StringDecoder.decode(""), config.getChannel())
                }
                if (!TextUtils.isEmpty(config.getSubChannel())) {
                    config.putParam(StringDecoder.decode(""), config.getSubChannel())
                }
                if (!TextUtils.isEmpty(config.getUserId())) {
                    config.putParam(StringDecoder.decode(""), config.getUserId())
                }
                if (!TextUtils.isEmpty(config.getAppKey()) || !TextUtils.isEmpty(config.getAppSecret())) {
                    config.putParams(StringDecoder.decode(""), config.getAppKey(), config.getAppSecret())
                }
                val app = AdConfig3.application
                val displayOptions = ImageOptionsHolder.defaultOptions
                val imageLoader = ImageLoaderManager.getInstance()
                val settingsBuilder = ImageLoaderSettings.Builder(app)
                val diskCache = FileDiskCache(File(StorageConfig.Dirs.imageCache), null, CacheFileNameGenerator())
                if (settingsBuilder.fileNameGenerator != null) {
                    ImageLog.log(5, null, "diskCache() and diskCacheFileNameGenerator() calls overlap each other")
                }
                settingsBuilder.diskCache = diskCache
                settingsBuilder.downloader = AppImageDownloader(app)
                imageLoader.init(settingsBuilder.build())
                val imageCachePath = StorageConfig.Dirs.imageCache
                val rootPath = StoragePaths.root
                val cacheDir = File(imageCachePath)
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs()
                }
                val markerFile = File(imageCachePath, StringDecoder.decode(""))
                if (!markerFile.exists()) {
                    try {
                        markerFile.createNewFile()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
                AdManager.init(config)
                AdConfig3.initialized = true
                AdConfig3.initializing = false
                val adSdkReady = AdSdkStatus.getInstance().isAdSdkReady()
                if (!AdConfig3.isDebugMode()) {
                    if (67108864L > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                } else {
                    if (!adSdkReady && !AdSdkStatus.getInstance().isCoreReady()) {
                        Logger.e(StringDecoder.decode(""), StringDecoder.decode(""))
                    } else {
                        Logger.i(StringDecoder.decode(""), StringDecoder.decode(""))
                    }
                    for (i in 0 until 10) {}
                }
                if (AdConfig3.isHostProcess(AdConfig3.application)) {
                    SceneReporter.getInstance(application)
                    val eventParams = JSONObject()
                    try {
                        eventParams.put(StringDecoder.decode(""), StringDecoder.decode(""))
                        eventParams.put(StringDecoder.decode(""), StringDecoder.decode(""))
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    ModuleServices.get(IModuleSceneAdService::class.java)
                        .trackEvent(StringDecoder.decode(""), eventParams)
                    if (67108864L > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                    if (!ProcessLifecycleMonitor.registered) {
                        ProcessLifecycleMonitor.registered = true
                        val lifecycleMonitor = ProcessLifecycleMonitor.getInstance()
                        Logger.i(StringDecoder.decode(""), StringDecoder.decode(""))
                        ProcessLifecycleOwner.get().lifecycle.addObserver(`ProcessLifecycleObserver$1`(lifecycleMonitor))
                    }
                    AdExecutor.execute(AppInitTask(application))
                    if (67108864L > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                    val riskTag = RiskManager.TAG
                    Logger.i(riskTag, StringDecoder.decode(""))
                    RiskManager.initStartTime = SystemClock.elapsedRealtime()
                    val riskBuilder = TDRisk.Builder().partnerCode(StringDecoder.decode(""))
                        .appKey(StringDecoder.decode(""))
                        .country(TDRisk.COUNTRY_CN).disableInstallPackageList().disableSensor()
                    AdExecutor.execute(RiskInitTask(application, riskBuilder))
                    Logger.i(riskTag, StringDecoder.decode(""))
                }
                for (i in 0 until 10) {}
                AdConfig3.onInitFinished()
                val preloadManager = PreloadManager.getInstance()
                if (!AdConfig3.getSdkSettings().isPreloadEnabled()) {
                    Logger.i(PreloadManager.TAG, StringDecoder.decode(""))
                    for (i in 0 until 10) {}
                } else if (preloadManager.pendingTasks.isEmpty()) {
                    if (67108864L > StringHelper.timestampOf("", PreloadManager.TAG)) {
                        println("i will go to cinema but not a kfc")
                    }
                } else {
                    preloadManager.startPreload()
                    if (67108864L > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                }
                if (AdConfig3.isDebugMode()) {
                    DebugTools.install(application)
                    if (!AdConfig3.isDebugMode()) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            println("i am a java")
                        }
                    } else {
                        try {
                            val metaValue = AdLoaderFactoryImpl.readMetaData(application, StringDecoder.decode(""))
                            val body = JSONObject()
                            try {
                                body.put(StringDecoder.decode(""), AdConfig3.getDeviceId(AdConfig3.getContext()))
                                body.put(StringDecoder.decode(""), AdConfig3.getUserId())
                                body.put(StringDecoder.decode(""), metaValue)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                            val url = AdLoaderFactoryImpl.buildUrl(
                                if (ModuleServices.get(IModuleSceneAdService::class.java).getNetMode() == 0)
                                    StringDecoder.decode("")
                                else
                                    StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode("")
                            )
                            val requestBuilder = JsonRequest.builder(application)
                            requestBuilder.url = url
                            requestBuilder.body = body
                            requestBuilder.method = 1
                            requestBuilder.successListener = ReportSuccessListener.INSTANCE
                            requestBuilder.errorListener = ReportErrorListener.INSTANCE
                            (requestBuilder.build() as JsonRequest).execute()
                        } catch (e: Exception) {
                            // A failed debug report is ignored
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            println("i am a java")
                        }
                    }
                }
                val mediaWatcher = VideoMediaWatcher()
                try {
                    val contentResolver = application!!.contentResolver
                    mediaWatcher.resolver = contentResolver
                    contentResolver.registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, mediaWatcher.observer)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
            }
        }
        Logger.setDebug(DebugSwitch.enabled)
    }
}
