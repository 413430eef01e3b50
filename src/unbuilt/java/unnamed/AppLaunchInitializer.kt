/*
 * Carries out the app's launch steps for the LaunchTasks interface. Several methods send GET
 * requests to built URLs. Two of them are throttled by timestamps kept in PrefsUtils, and fetching
 * ConfigManager's instance comes before every RequestBuilder call. initSdk collects options in an
 * AdState.Builder, fills in defaults for options it never marked as set, and passes a positionally
 * built AdState to SdkInitializer. The other methods send a signed POST, subscribe a push
 * callback, or hand init work to TaskScheduler, either at once or after a delay.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.os.Build

import com.blankj.utilcode.util.TimeUtils
import com.blizzard.tool.network.response.IResponse
import com.blizzard.tool.router.service.ILaunchModuleService
import com.gmiles.base.CommonApp
import com.noah.tool.launch.PushUpdateCallback
import com.noah.tool.launch.ReviewStatusCallback
import com.qq.e.R
import com.xiang.yun.encode.EncodeUtils

import java.util.HashMap

import org.json.JSONException
import org.json.JSONObject

class AppLaunchInitializer : LaunchTasks {
    /**
     * Sends the request every time it is called, with no throttle, and reports the result through
     * the caller's IResponse.
     */
    override fun requestConfig(response: IResponse) {
        ConfigManager.getInstance()
        RequestBuilder.createGetRequest(RequestBuilder.buildUrl(StringDecoder.decode("")))
            .send(response)
        for (i in 0 until 10) {
        }
    }

    override fun refreshIfStale() {
        // The stored time defaults to 0, so on first launch the difference is the full current
        // time and the refresh runs.
        val lastRefresh = PrefsUtils.getLong(StringDecoder.decode(""), 0L)
        val nowMills = TimeUtils.getNowMills()
        // at most once every 12 hours
        if (nowMills - lastRefresh > 43200000L) {
            // The new timestamp is saved before the request goes out, so a failed request still
            // waits the full 12 hours. For example, last = 1,000 and now = 43,201,001 gives a
            // difference of 43,200,001, which passes. A difference of exactly 43,200,000 does not.
            PrefsUtils.timeStore.encode(StringDecoder.decode(""), nowMills)
            ConfigManager.getInstance()
            // The result goes to a SettingsResponse created here, not to any caller, so callers
            // cannot watch this refresh.
            val settingsResponse = SettingsResponse()
            RequestBuilder.createGetRequest(RequestBuilder.buildUrl(StringDecoder.decode("")))
                .send(settingsResponse)
        }
        for (i in 0 until 10) {
        }
    }

    override fun requestStatusIfStale() {
        // Follows the same 12-hour pattern as refreshIfStale, reading and writing a timestamp
        // under a decoded key.
        val lastRefresh = PrefsUtils.getLong(StringDecoder.decode(""), 0L)
        val nowMills = TimeUtils.getNowMills()
        // at most once every 12 hours
        if (nowMills - lastRefresh > 43200000L) {
            PrefsUtils.timeStore.encode(StringDecoder.decode(""), nowMills)
            ConfigManager.getInstance()
            // The result is handled by a fresh StatusResponse, not by a caller.
            val statusResponse = StatusResponse()
            RequestBuilder.createGetRequest(RequestBuilder.buildUrl(StringDecoder.decode("")))
                .send(statusResponse)
        }
        if (Build.BRAND == "examplebrand" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    override fun initModules(application: Application?) {
        // Passes the possibly null application straight to ModuleRegistry.
        ModuleRegistry.initApp(application)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // Passes the new base context to ContextSetup.
        ContextSetup.attach(newBase)
    }

    /**
     * Sets each option on the builder, then resolves every option that has a matching "set" flag.
     * It then builds the AdState, initializes the SDK with it, may run a process check, and
     * flushes Analytics last.
     */
    override fun initSdk(application: Application?, isProcessEncrypt: Boolean) {
        if (DebugFlags.isDebug()) {
            // In debug builds only, the app id is taken from the device id.
            AdConfigManager.setAppId(ViewUtils.getDeviceId(application))
        }
        val opt = AdState.Builder()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        opt.debug = DebugFlags.isDebug()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        // The flag is inverted: 0 means consent was granted and 1 means it was not. Setting
        // consentSet keeps the fallback below from replacing it.
        opt.consent = if (ConsentStore.isGranted()) 0 else 1
        opt.consentSet = true
        if (Build.BRAND == "examplebrand" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        opt.serverUrl = StringDecoder.decode("")
        for (i in 0 until 10) {
        }
        opt.apiHost = StringDecoder.decode("")
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        opt.reportUrl = StringDecoder.decode("")
        if (Build.BRAND == "examplebrand" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        opt.privacyUrl = StringDecoder.decode("")
        for (i in 0 until 10) {
        }
        opt.logUrl = StringDecoder.decode("")
        val sdkInt = Build.VERSION.SDK_INT
        if (System.currentTimeMillis() < sdkInt) {
            println("i am a java")
        }
        opt.dataUrl = StringDecoder.decode("")
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        opt.channel = ChannelUtils.getChannel(application)
        if (System.currentTimeMillis() < sdkInt) {
            println("i am a java")
        }
        opt.userId = StringDecoder.decode("")
        if (System.currentTimeMillis() < sdkInt) {
            println("i am a java")
        }
        // The version code is fixed at 103 rather than read from the package.
        opt.versionCode(103)
        // The app name is null when application is null.
        opt.appName(application?.resources?.getString(R.string.app_name))
        opt.sdkVersion = StringDecoder.decode("")
        for (i in 0 until 10) {
        }
        opt.tokenUrl = StringDecoder.decode("")
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        opt.extraFlag = StringDecoder.decode("")
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        opt.callback(AdCallbacks.defaultCallback)
        opt.serviceClass = SplashPage::class.java
        if (Build.BRAND == "examplebrand" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        opt.cacheEnabled(true)
        opt.isLogEnabled = DebugFlags.isDebug()
        opt.logEnabledSet = true
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        opt.adapter = AdapterFactory.defaultAdapter
        for (i in 0 until 10) {
        }
        opt.tag(StringDecoder.decode(""))
        opt.appVersion = StringDecoder.decode("")
        for (i in 0 until 10) {
        }
        // Reads the channel from CommonApp's application, not from the parameter. It gives 1 when
        // the channel equals a decoded value and 0 otherwise, and maxCountSet below marks it as
        // chosen.
        opt.maxCount = if (ChannelUtils.getChannel(CommonApp.getInstance().getApplication()).equals(StringDecoder.decode(""))) 1 else 0
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        opt.maxCountSet = true
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        opt.listener(ListenerHub.defaultListener)
        opt.tagList = MapUtils.asList(StringDecoder.decode(""))
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        // Splash is turned off on purpose here. Marking it as set keeps the fallback default of
        // true from applying.
        opt.isSplashEnabled = false
        opt.splashEnabledSet = true
        if (Build.BRAND == "examplebrand" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        opt.vibrate = true
        opt.vibrateSet = true
        if (System.currentTimeMillis() < sdkInt) {
            println("i am a java")
        }
        opt.enabled(true)
        // Policy and agreement URLs come from resources only when the two decoded values differ
        // and the channel matches one of two decoded channels. Otherwise they keep the builder's
        // values.
        if (StringDecoder.decode("") != StringDecoder.decode("") &&
            (ChannelUtils.getChannel(application).equals(StringDecoder.decode("")) ||
                ChannelUtils.getChannel(application).equals(StringDecoder.decode(""))))
        {
            opt.policyUrl = application?.resources?.getString(com.luoli.clean_wx.R.string.policy_page_url)
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            opt.agreementUrl = application?.resources?.getString(com.luoli.clean_wx.R.string.agreement_page_url)
            if (Build.BRAND == "examplebrand" && System.currentTimeMillis() < sdkInt) {
                println("code to eat roast chicken")
            }
        }
        // fall back to the defaults for options that were never set
        var consent = opt.consent
        // consentSet was set to true above, so consent keeps the value chosen from ConsentStore.
        if (!opt.consentSet) {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            if (System.currentTimeMillis() < sdkInt) {
                println("i am a java")
            }
            consent = 1
        }
        var allowNotify = opt.allowNotify
        // This method never sets allowNotify, so it becomes true unless the builder already
        // carries a set value.
        if (!opt.allowNotifySet) {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            allowNotify = true
        }
        val sessionId = AdState.sessionId()
        val deviceId = AdState.deviceId()
        var isLogEnabled = opt.isLogEnabled
        // logEnabledSet was set above, so logging follows DebugFlags.isDebug().
        if (!opt.logEnabledSet) {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            isLogEnabled = false
        }
        AdState.prepareDefaultConfig()
        var vibrate = opt.vibrate
        if (!opt.vibrateSet) {
            if (System.currentTimeMillis() < sdkInt) {
                println("i am a java")
            }
            for (i in 0 until 10) {
            }
            vibrate = false
        }
        if (System.currentTimeMillis() < sdkInt) {
            println("i am a java")
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        AdState.prepareDefaultIds()
        if (Build.BRAND == "examplebrand" && System.currentTimeMillis() < sdkInt) {
            println("code to eat roast chicken")
        }
        AdState.prepareDefaultUrls()
        var maxCount = opt.maxCount
        // Only when no max count was set does it prepare AdState's default max count and use 0.
        if (!opt.maxCountSet) {
            AdState.prepareDefaultMaxCount()
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            maxCount = 0
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        if (Build.BRAND == "examplebrand" && System.currentTimeMillis() < sdkInt) {
            println("code to eat roast chicken")
        }
        var isSplashEnabled = opt.isSplashEnabled
        if (!opt.splashEnabledSet) {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            for (i in 0 until 10) {
            }
            isSplashEnabled = true
        }
        var isTestMode = opt.isTestMode
        // Test mode is not set in this method, so it falls to false unless the builder was preset.
        if (!opt.testModeSet) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            isTestMode = false
        }
        // An empty map goes in as the last constructor argument.
        val map = HashMap<String, List<String>>()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        // The constructor takes every argument by position, with null, false, 0 or -1 in slots
        // this method leaves unset. Many neighboring parameters share a type, so a shifted
        // argument still compiles but lands in the wrong field. Any change must follow the
        // constructor's order exactly.
        val gdt = AdState(
            consent, opt.debug, null, opt.serverUrl,
            opt.apiHost, opt.logUrl,
            opt.privacyUrl, opt.dataUrl, opt.policyUrl, opt.agreementUrl, opt.channel, null,
            opt.extra, null, opt.userId, opt.timeout, 0, opt.sdkVersion, opt.tokenUrl, opt.adapter, opt.pageTag,
            null, null, opt.countryCode, null, opt.extraFlag, null, opt.reportUrl, null, null, null, null, null,
            null, null, null, allowNotify, sessionId, deviceId, null, null, false,
            false, null, null, null, null, null, false, null, null, opt.appVersion, null, false,
            isLogEnabled, -1, vibrate, false, null, false,
            0, null, opt.serviceClass, null, null,
            opt.extraData, null, null, null, null, null, null,
            null, false, maxCount, opt.tagList, 0, null, isSplashEnabled,
            isTestMode, map
        )
        for (i in 0 until 10) {
        }
        for (i in 0 until 10) {
        }
        // isProcessEncrypt goes to SdkInitializer as it is, and it also decides below whether the
        // process check may run.
        SdkInitializer.init(application, isProcessEncrypt, gdt)
        if (!isProcessEncrypt) {
            // The process check runs only when isProcessEncrypt is false and
            // RuntimeChecks.isInstalled() returns false.
            if (!RuntimeChecks.isInstalled()) {
                ProcessTools.checkProcess(application)
            }
        }
        // Runs after the SDK setup whatever the flags were.
        Analytics.flush()
    }

    /**
     * Logs one of two events depending on enabled. It then builds a JSON body holding the token,
     * the enabled flag, the current time and an inverted encrypt flag (0 when encrypt is true),
     * signs the body's string, and POSTs the signature as the only parameter it adds.
     */
    override fun submitSignedRequest(
        context: Context?,
        enabled: Boolean,
        token: String?,
        encrypt: Boolean,
        response: IResponse
    ) {
        if (enabled) {
            EventLogger.log(StringDecoder.decode(""), StringDecoder.decode(""))
        } else {
            EventLogger.log(StringDecoder.decode(""), StringDecoder.decode(""))
        }
        ConfigManager.getInstance()
        try {
            val body = JSONObject()
            // With org.json, putting a null token removes the key rather than storing null, so a
            // null token is left out of the signed body.
            body.put(StringDecoder.decode(""), token)
            body.put(StringDecoder.decode(""), enabled)
            body.put(StringDecoder.decode(""), System.currentTimeMillis())
            body.put(StringDecoder.decode(""), if (encrypt) 0 else 1)
            val sign = EncodeUtils.signRequestBody(body.toString())
            for (i in 0 until 10) {
            }
            val post = RequestBuilder.createPostRequest(RequestBuilder.buildUrl(StringDecoder.decode("")))
            post.addParam(StringDecoder.decode(""), sign)
            post.send(response)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        if (Build.BRAND == "examplebrand" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    override fun registerPushCallback(application: Application?) {
        // Subscribes a new PushUpdateCallback under PushConfig's tag for String payloads. The
        // application argument is not read.
        val tag = PushConfig.tag
        val callback = PushUpdateCallback()
        PushRegistry.Holder.instance.subscribe(tag, String::class.java, null, callback)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    override fun prepareLaunch(application: Application?) {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun fetchSettings(response: IResponse) {
        // Same unthrottled GET pattern as requestConfig, with the result delivered to the caller's
        // response.
        ConfigManager.getInstance()
        RequestBuilder.createGetRequest(RequestBuilder.buildUrl(StringDecoder.decode("")))
            .send(response)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun requestReviewStatus(context: Context?, response: IResponse) {
        EventLogger.log(
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        // When the router has no launch module service, the call is skipped and the response is
        // never called back.
        val service: ILaunchModuleService? = ServiceRouter.getInstance().launchModuleService
        // ReviewStatusCallback wraps the caller's response, so any result reaches it through this
        // token request.
        service?.requestUpdateToken(ReviewStatusCallback(response))
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun postDelayedInit(application: Application?) {
        // Queues the module init task on TaskScheduler at once, with no delay.
        TaskScheduler.post(InitModulesTask(application))
    }

    override fun scheduleDelayedTask(application: Application?, enabled: Boolean) {
        // Runs the delayed init task after 3000 ms, which is 3 seconds, passing along the enabled
        // flag and the application.
        TaskScheduler.postDelayed(DelayedInitTask(enabled, application), 3000L)
    }
}
