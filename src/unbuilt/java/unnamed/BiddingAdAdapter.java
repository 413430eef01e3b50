/*
 * Runs a server-to-server bid for one ad code through the bytedance TTAdSdk and reports the
 * outcome back. requestBidAd checks availability and the token, then sends one of two protobuf bid
 * requests, chosen by strategy. Both share an ErrorReporter that posts a LoadTask or BidResultTask
 * through AdExecutor. After the auction, onWinPriceReady and onLosePriceReady send notice URLs
 * from the JSON lists in sourceTag and adTag. buildAdSlot hands bidPrice2 to withBid, and
 * scheduleDelayedLoad rewrites bidPrice2 with the final price, so a slot carries that price only
 * if it is built after the rewrite.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.xiang.yun.component.beans.pb.CSJS2SBiddingBean;
import com.xiang.yun.component.beans.pb.CSJS2SBiddingCustomBean;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.global.AdSourceType;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Subclasses must supply getRequestToken and may override getHost; rendering and bidding support
 * are fixed to true here.
 */
public abstract class BiddingAdAdapter extends AdBidLoader {
    /**
     * When true, buildAdSlot calls supportRenderControl on the slot builder.
     */
    public boolean renderControlEnabled;

    /**
     * Passed to withBid only when non-empty. It must be non-null when scheduleDelayedLoad runs
     * with auto load disabled, because replace is called on it directly.
     */
    public String bidPrice2;

    public BiddingAdAdapter(Context context, AdSource source, PositionConfigBean.PositionConfigItem configItem,
            AdLoadListener listener, AdWorkerParams params, String positionId) {
        super(context, source, configItem, listener, params, positionId);
    }

    /**
     * Starts from the full app screen: pixels for the image size and dp for the express size, one
     * ad, deep link on, orientation 1. For example, 1080x2340 px at density 3 gives an express
     * size of 360x780 dp.
     */
    public AdSlot buildAdSlot() {
        int screenWidth = ScreenUtils.getAppScreenWidth();
        int screenHeight = ScreenUtils.getAppScreenHeight();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(this.codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(screenWidth, screenHeight)
                .setExpressViewAcceptedSize(SizeUtils.px2dp((float) screenWidth), SizeUtils.px2dp((float) screenHeight))
                .setUserID(getUserId())
                .setMediaExtra(getMediaExtra())
                .setOrientation(1);
        // Runs after the base settings, so an override can change them, but the render control,
        // bid and splash sizing below are applied later and win for the same setters.
        configureBuilder(builder);
        if (renderControlEnabled) {
            builder.supportRenderControl();
        }
        // isEmpty treats both null and the empty string as no bid.
        if (!TextUtils.isEmpty(this.bidPrice2)) {
            builder.withBid(this.bidPrice2);
        }
        // Splash ads are sized to their container when it has already been laid out
        if (getSourceType() == AdSourceType.SPLASH && this.callback != null) {
            ViewGroup containerView = this.callback.getBannerContainer();
            if (containerView != null) {
                int w = containerView.getWidth();
                int h = containerView.getHeight();
                // A zero size means the container has not been laid out yet, so the screen size
                // set above is kept. For example, a 1080x1800 container at density 3 becomes
                // 360x600 dp. A null container also leaves the screen size.
                if (w > 0 && h > 0) {
                    builder.setImageAcceptedSize(w, h);
                    builder.setExpressViewAcceptedSize(SizeUtils.px2dp((float) w), SizeUtils.px2dp((float) h));
                } else {
                    builder.setImageAcceptedSize(screenWidth, screenHeight);
                    builder.setExpressViewAcceptedSize(SizeUtils.px2dp((float) screenWidth), SizeUtils.px2dp((float) screenHeight));
                }
            }
        }
        return builder.build();
    }

    @Override
    public void requestBidAd() {
        if (isAvailable()) {
            // With no token, no network call is made: a LoadTask with code 504 is posted and the
            // method returns.
            if (TextUtils.isEmpty(getRequestToken())) {
                String errorCode = String.valueOf(504);
                String errorMsg = StringDecoder.decode("");
                AdExecutor.post(new LoadTask(this, errorCode, errorMsg));
                return;
            }
            RequestEnvironment environment = NetworkManager.INSTANCE.environment;
            int i = 0;
            for (int j = 0; j < 10; j++) {}
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            // Token, ids and ip are copied into locals before the request is built, and the
            // protobuf builders below read these copies.
            String token = getRequestToken();
            String positionId = this.positionId;
            String codeId = this.codeId;
            String ip = this.ip;
            // Both request variants report through this one object. A failure posts a LoadTask
            // with code 510, using a default message when the given one is empty.
            ErrorReporter reporter = new ErrorReporter() {
                @Override
                public void onFail(String message) {
                    String errorMsg = TextUtils.isEmpty(message) ? StringDecoder.decode("") : message;
                    BiddingAdAdapter adapter = BiddingAdAdapter.this;
                    String errorCode = String.valueOf(510);
                    AdExecutor.post(new LoadTask(adapter, errorCode, errorMsg));
                    for (int k = 0; k < 10; k++) {}
                }

                @Override
                public void onSuccess(Object data) {
                    // The cast requires both success listeners to deliver a
                    // CSJS2SBiddingBean.Resp; any other type throws ClassCastException.
                    CSJS2SBiddingBean.Resp resp = (CSJS2SBiddingBean.Resp) data;
                    AdExecutor.post(new BidResultTask(this, resp));
                    for (int k = 0; k < 10; k++) {}
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            };
            // The cache strategy chooses the custom BidRequest, which carries a request id, ip,
            // adx name and SDK token. Otherwise the simpler Req carries only the token. Both name
            // a single slot built from product id, position id and code id.
            if (StrategyManager.getInstance().isUseCache()) {
                ProtoRequest.Builder request = ProtoRequest.create(environment.context,
                        CSJS2SBiddingCustomBean.BidResponse.getDefaultInstance());
                // Set on the builder before build so the built request carries it; the plain
                // branch leaves it unset.
                request.customProtocol = true;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                // Values are passed through orEmpty because protobuf string setters throw
                // NullPointerException on null.
                request.setRequestMessage(CSJS2SBiddingCustomBean.BidRequest.newBuilder()
                        .setRequestId(AdLoaderHelper.Helper.orEmpty(AdReporter.newRequestId()))
                        .setAdxName(StringDecoder.decode("")).setIp(AdLoaderHelper.Helper.orEmpty(ip))
                        .addAdslots(CSJS2SBiddingCustomBean.BidRequest.AdSlot.newBuilder()
                        .setId(StringDecoder.decode("") + AdConfigManager.getProductId()
                        + StringDecoder.decode("") + positionId + StringDecoder.decode("")
                        + codeId).build()).setSdkToken(AdLoaderHelper.Helper.orEmpty(token)).build());
                request.url = StringDecoder.decode("");
                request.method = 1;
                request.successListener = new CustomBidResponseListener(reporter);
                request.errorListener = new CustomBidErrorListener(reporter);
                ((ProtoRequest) request.build()).request();
                for (; i < 10; i++) {}
            } else {
                ProtoRequest.Builder request = ProtoRequest.create(environment.context,
                        CSJS2SBiddingBean.Resp.getDefaultInstance());
                request.setRequestMessage(CSJS2SBiddingBean.Req.newBuilder().setToken(AdLoaderHelper.Helper.orEmpty(token))
                        .addAdsLots(StringDecoder.decode("") + AdConfigManager.getProductId()
                        + StringDecoder.decode("") + positionId + StringDecoder.decode("")
                        + codeId).build());
                // Unlike the custom branch, which uses a fixed URL, this URL is joined onto the
                // configured base URL.
                request.url = AdLoaderHelper.Helper.buildUrl(AdLoaderHelper.Helper.getBaseUrl(),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""));
                request.method = 1;
                request.successListener = new BidResponseListener(reporter);
                request.errorListener = new BidErrorListener(reporter);
                ((ProtoRequest) request.build()).request();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        } else {
            // Lets the loader's timeout path finish the load when the adapter cannot bid.
            onLoadTimeout();
        }
    }

    @Override
    public void restoreExtras() {
        JSONObject payloadJson = null;
        try {
            JSONObject extrasJson = (JSONObject) loadExtras();
            if (extrasJson != null && extrasJson.has(StringDecoder.decode(""))) {
                payloadJson = new JSONObject(extrasJson.optString(StringDecoder.decode(""), StringDecoder.decode("")));
                // org.json removes the key when put is given null, so an absent source value
                // leaves no entry rather than a null one.
                payloadJson.put(StringDecoder.decode(""), extrasJson.optString(StringDecoder.decode(""), null));
                payloadJson.put(StringDecoder.decode(""), extrasJson.optString(StringDecoder.decode(""), null));
            }
        } catch (Throwable e) {
            Logger.logDebug(null, StringDecoder.decode(""));
            // getHost returns null in this class, so the host class name is recorded only when a
            // subclass overrides it.
            if (getHost() != null) {
                statBean.adClassName = getHost().getClass().getName();
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        } finally {
            // Copy the parsed material fields into the stat bean
            if (payloadJson != null) {
                // optString with a null fallback leaves each stat field null when the payload
                // lacks its key. If put threw after parsing, the partly filled payload is still
                // copied here.
                statBean.setMaterialTitle(payloadJson.optString(StringDecoder.decode(""), null));
                statBean.setMaterialDesc(payloadJson.optString(StringDecoder.decode(""), null));
                statBean.setMaterialAppName(payloadJson.optString(StringDecoder.decode(""), null));
                statBean.setMaterialPackageName(payloadJson.optString(StringDecoder.decode(""), null));
                statBean.setMaterialLandingUrl(payloadJson.optString(StringDecoder.decode(""), null));
            }
        }
    }

    @Override
    public void onWinPriceReady() {
        if (this.sourceTag == null || !isAvailable()) { return; }
        // Name of the winning loader's source, filled into the notice URLs
        String adSourceClass = "";
        AdLoader loader = this.winnerLoader;
        if (loader != null) {
            String adSource = loader.getSource().getSourceType();
            byte switchKey = -1;
            // Matches on hash first and then on equals, so a hash collision cannot pick the wrong
            // name. A source type that matches no case keeps the empty name.
            switch (adSource.hashCode()) {
                case -1818601297: if (adSource.equals(StringDecoder.decode(""))) { switchKey = 5; } break;
                case -660666483: if (adSource.equals(StringDecoder.decode(""))) { switchKey = 4; } break;
                case 70423: if (adSource.equals(StringDecoder.decode(""))) { switchKey = 0; } break;
                case 72581929: if (adSource.equals(StringDecoder.decode(""))) { switchKey = 1; } break;
                case 93498907: if (adSource.equals(StringDecoder.decode(""))) { switchKey = 2; } break;
                case 1202078029: if (adSource.equals(StringDecoder.decode(""))) { switchKey = 3; } break;
                default: break;
            }
            if (switchKey == 0) {
                adSourceClass = StringDecoder.decode("");
            } else if (switchKey == 1) {
                adSourceClass = StringDecoder.decode("");
            } else if (switchKey == 2) {
                adSourceClass = StringDecoder.decode("");
            } else if (switchKey == 3) {
                adSourceClass = StringDecoder.decode("");
            } else if (switchKey == 4) {
                adSourceClass = StringDecoder.decode("");
            } else if (switchKey == 5) {
                adSourceClass = StringDecoder.decode("");
            }
        }
        // sourceTag must hold a JSON array of strings. A null parse result sends nothing.
        List<String> adTrackers = JSON.parseArray(this.sourceTag, String.class);
        if (adTrackers == null) { return; }
        for (String adTrackerUrl : adTrackers) {
            // Three placeholders are filled in each URL. For example, a winnerPriceCents of 1250
            // puts the text 1250 where the price placeholder was.
            final String adTrackerUrl2 = adTrackerUrl.replace(StringDecoder.decode(""), StringDecoder.decode(""))
                    .replace(StringDecoder.decode(""), String.valueOf(this.winnerPriceCents))
                    .replace(StringDecoder.decode(""), adSourceClass);
            Logger.log(StringHelper.join(new StringBuilder(), this.logTag, ""),
                    StringDecoder.decode("") + String.valueOf(this.winnerPriceCents) + StringDecoder.decode("") + adSourceClass);
            // One GET request is sent per URL. Results go to listeners bound to this adapter, and
            // nothing here waits for them.
            BaseNetRequest.Builder request = StringVolleyRequest.create(AdConfigManager.getApplication());
            request.url = adTrackerUrl2;
            request.successListener = new WinPriceNoticeListener(this);
            request.errorListener = new WinPriceNoticeErrorListener(this);
            ((StringVolleyRequest) request.build()).request();
        }
    }

    public void configureBuilder(AdSlot.Builder builder) {
        // Only with the load-sequence strategy are the prime rit and load sequence written into
        // the builder. Otherwise the code id is just logged and the builder is unchanged.
        if (StrategyManager.getInstance().isAdLoadSeqEnabled()) {
            String logTag = this.logTag;
            StringBuilder logBuilder = new StringBuilder();
            logBuilder.append(StringDecoder.decode(""));
            StringHelper.appendAll(logBuilder, this.codeId, "");
            StringHelper.appendAll(logBuilder, this.primeRit, "");
            Logger.logInfo(logTag, logBuilder.append(this.adLoadSeq).toString());
            builder.setPrimeRit(this.primeRit).setAdloadSeq(this.adLoadSeq);
        } else {
            String logTag = this.logTag;
            StringHelper.appendAndLog(new StringBuilder().append(StringDecoder.decode("")),
                    this.codeId, "",
                    logTag);
        }
    }

    public TTAdNative createAdNative2() {
        // Builds a new TTAdNative from this adapter's context on each call.
        return TTAdSdk.getAdManager().createAdNative(this.context);
    }

    public void applyMediaInfo(Map<String, Object> map) {
        // A null map is ignored. Each of the two values is copied only if it is a String, so
        // missing keys or other types leave the stat bean unchanged.
        if (map == null) { return; }
        Object obj = map.get(StringDecoder.decode(""));
        Object obj2 = map.get(StringDecoder.decode(""));
        if (obj instanceof String) {
            statBean.setMediaId((String) obj);
        }
        if (obj2 instanceof String) {
            statBean.setMediaExtraInfo((String) obj2);
        }
    }

    @Override
    public void sendTrackers() {
        List<String> urls = JSON.parseArray(this.sourceTag, String.class);
        if (urls == null) { return; }
        for (String adTag : urls) {
            final String trackerUrl = adTag.replace(StringDecoder.decode(""), StringDecoder.decode(""));
            Logger.log(StringHelper.join(new StringBuilder(), this.logTag, ""), StringDecoder.decode("") + trackerUrl);
            BaseNetRequest.Builder request = StringVolleyRequest.create(AdConfigManager.getApplication());
            request.url = trackerUrl;
            request.successListener = new TrackerSuccessListener(this);
            request.errorListener = new TrackerErrorListener(this);
            ((StringVolleyRequest) request.build()).request();
        }
    }

    @Override
    public void onLosePriceReady() {
        // Loss notices come from adTag, not sourceTag, and each URL is requested unchanged.
        if (this.adTag == null || !isAvailable()) { return; }
        List<String> loseTrackers = JSON.parseArray(this.adTag, String.class);
        if (loseTrackers == null) { return; }
        for (String loseUrl : loseTrackers) {
            BaseNetRequest.Builder request = StringVolleyRequest.create(AdConfigManager.getApplication());
            request.url = loseUrl;
            request.successListener = new LosePriceNoticeListener(this);
            request.errorListener = new LosePriceNoticeErrorListener(this);
            ((StringVolleyRequest) request.build()).request();
        }
    }

    @Override
    public void scheduleDelayedLoad() {
        // Divides by 100000 in total. For example, 250000 becomes 250.0 and then 2.5, and the text
        // 2.5 replaces the placeholder in bidPrice2.
        double priceYuan = this.finalPriceCents / 1000.0 / 100.0;
        if (!StrategyManager.getInstance().isAutoLoadEnabled()) {
            this.bidPrice2 = this.bidPrice2.replace(StringDecoder.decode(""), String.valueOf(priceYuan));
            String logTag = this.logTag;
            StringBuilder logBuilder = new StringBuilder();
            logBuilder.append(StringDecoder.decode(""));
            StringHelper.appendAll(logBuilder, this.positionId, "");
            Logger.log(logTag,
                    logBuilder.append(this.codeId).append(StringDecoder.decode("")).append(priceYuan)
                    .append(StringDecoder.decode("")).toString());
        } else {
            String logTag = this.logTag;
            StringBuilder logBuilder = new StringBuilder();
            logBuilder.append(StringDecoder.decode(""));
            StringHelper.appendAll(logBuilder, this.positionId, "");
            StringHelper.appendAndLogInfo(logBuilder, this.codeId, "",
                    logTag);
        }
        // Runs after bidPrice2 is updated, so anything it triggers sees the new bid string.
        super.scheduleDelayedLoad();
    }

    /**
     * The base class has no host object, so restoreExtras records no class name unless a subclass
     * returns one.
     */
    public Object getHost() {
        return null;
    }

    /**
     * requestBidAd calls this twice, once for the empty check and once for the request, so it
     * should return the same value each time. Null or empty makes the bid fail with code 504.
     */
    public abstract String getRequestToken();

    @Override
    public boolean isRenderable() { return true; }

    /**
     * Every instance reports itself as renderable and bid-capable, regardless of configuration.
     */
    @Override
    public boolean isBidSupported() { return true; }
}
