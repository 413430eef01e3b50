/*
 * Implements the price side of a bidding ad loader. startBidding records a bid and hands the
 * loader to the chain controller, which later calls onBidWin or onBidLose with the opposing
 * loader. Each outcome turns prices into whole cents and stores them in winnerPriceCents or
 * finalPriceCents. It then calls a subclass hook to pass that price on, and reports when the
 * matching tag is set. Both outcome handlers do nothing unless isBidding() holds, and prices are
 * adjusted with settings shared through the StrategyManager singleton.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 支持竞价模式的Loader
 */
public abstract class AdBidLoader extends AdLoader {

    public AdBidLoader(Context context, AdRequestConfig adRequestConfig, PositionConfigBean.PositionConfigItem item, AdListener2 listener, AdCallback callback, String s) {
        super(context, adRequestConfig, item, listener, callback, s);
    }

    public String adId;
    public Double bidPrice;
    public String adTag;
    public String sourceTag;

    /**
     * Filled only by onBidLose and onBidWin respectively, in cents.
     */
    public int winnerPriceCents;
    public int finalPriceCents;

    public AdLoader winnerLoader;
    public AdLoader compareLoader;

    @Override
    public void onBidLose(AdLoader adLoader) {
        super.onBidLose(adLoader);

        if(isBidding()){
            setBidStatus(8);
            setLoadStatus(4);

            winnerLoader = adLoader;

            double winnerPrice = adLoader.getEcpm();
            BigDecimal factorPrice = StrategyManager.getInstance().getPriceFactor();
            // Adds the strategy price factor to the winner's eCPM and truncates to cents: 12.345
            // plus 0.5 gives 12.845, times 100 is 1284.5, rounded down to 1284.
            winnerPriceCents = BigDecimal.valueOf(winnerPrice).add(factorPrice)
                    .multiply(BigDecimal.valueOf(100L))
                    .setScale(0, RoundingMode.DOWN).intValue();

            Logger.debug(logTag, StringDecoder.decode("") + winnerLoader.getEcpm() + StringDecoder.decode("") + winnerPriceCents + StringDecoder.decode(""));

            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode(""));
            TextHelper.appendSourceType(adSource, builder, "");
            Logger.debug(logTag, builder.append(winnerPriceCents).append(StringDecoder.decode("")).toString());

            // Called only after winnerPriceCents is set, so the subclass hook reads the final
            // value.
            onWinPriceReady();

            StringBuilder builder2 = new StringBuilder();
            builder2.append(StringDecoder.decode(""));
            TextHelper.appendSourceType(adSource, builder2, "");
            TextHelper.appendValue(builder2, positionId, "");
            Logger.debug(logTag, builder2.append(winnerPriceCents).toString());

            // The losing loader is discarded unless the strategy says to keep losers.
            if(!StrategyManager.getInstance().shouldKeepLoser()){
                discard(StringDecoder.decode(""));
            }
            // The loss report goes out only when startBidding received a non-empty sourceTag.
            if (!TextUtils.isEmpty(sourceTag)) {
                AdReporter.report(adInfo,false, winnerPriceCents);
            }
        }
    }

    public abstract void onWinPriceReady();

    @Override
    public void onBidWin(AdLoader adLoader) {
        super.onBidWin(adLoader);

        if(isBidding()){
            setBidStatus(4);
            setLoadStatus(8);

            compareLoader = adLoader;

            StrategyManager strategyManager = StrategyManager.getInstance();
            // The default is written into the shared singleton, so later bids on any loader also
            // see a floor of 1.
            if(strategyManager.floorPrice == null){
                //未配置时默认为1
                strategyManager.floorPrice = BigDecimal.valueOf(1L);
            }
            BigDecimal factorPrice = strategyManager.floorPrice;
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            double downP;
            // Flooring a value in [1, 6) gives a random deduction of 1 to 5 cents.
            double inside = Math.random() * 5 + 1;
            downP = Math.floor(inside);

            double comparePrice;
            // With no opponent, the cap falls back to this loader's own eCPM.
            if(compareLoader != null){
                comparePrice = compareLoader.getEcpm();
            }else{
                comparePrice = getEcpm();
            }

            // The price is the lower of own eCPM minus the deduction and floor plus the opponent's
            // eCPM. With eCPM 10, deduction 3, floor 1 and opponent 8, it is min(9.97, 9) = 9, or
            // 900 cents.
            BigDecimal myThinkPrice = BigDecimal.valueOf(Math.min(getEcpm() - (0.01 * downP),factorPrice.doubleValue() + comparePrice));
            // intValue truncates toward zero, and max clamps a negative result to 0: eCPM 0.02
            // minus 5 cents gives -3, stored as 0.
            finalPriceCents = Math.max(0, myThinkPrice.multiply(BigDecimal.valueOf(100L)).intValue());

            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode(""));
            TextHelper.appendSourceType(adSource, builder, "");
            Logger.debug(logTag, builder.append(finalPriceCents).append(StringDecoder.decode("")).toString());

            onLosePriceReady();

            StringBuilder builder2 = new StringBuilder();
            builder2.append(StringDecoder.decode(""));
            TextHelper.appendSourceType(adSource, builder2, "");
            TextHelper.appendValue(builder2, positionId, "");
            Logger.debug(logTag, builder2.append(finalPriceCents).toString());
            // The win report goes out only when adTag is non-empty.
            if (!TextUtils.isEmpty(adTag)) {
                AdReporter.report(adInfo,true, finalPriceCents);
            }
        }
    }

    public abstract void onLosePriceReady();

    public void startBidding(String adId, Double bidPrice, String adTag, String sourceTag) {
        this.adId = adId;
        this.bidPrice = bidPrice;
        this.adTag = adTag;
        this.sourceTag = sourceTag;

        // eCPM takes the bid price first; in parallel mode it is reset to 0 below, while the
        // bidPrice field keeps the original value.
        setEcpm(bidPrice);
        // Stops the pending load timeout now that a bid has arrived.
        cancelTimeout();

        adInfo.setBiddingTime(SystemClock.uptimeMillis());

        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(""));
        TextHelper.appendSourceType(adSource, builder, "");
        Logger.debug(logTag, builder.append(positionId).append(StringDecoder.decode("")).append(bidPrice).toString());

        setBidStatus(2);

        if (chainController instanceof AdChainController) {

            AdChainController AdChainController = (AdChainController) chainController;

            if (AdChainController.parallelMode) {
                //并行模式下出价清零
                setEcpm(0d);
            }

            // Both flags are set before the hand-off, so the controller receives a loader already
            // marked as loaded.
            hasBidResult = true;
            //bidding 成功后需要更换状态
            setLoadSuccess(true);
            // startRequest on the controller picks which of its two handlers receives this loader.
            if(AdChainController.startRequest){
                AdChainController.handleLoaderResult(this);
            }else{
                AdChainController.handleLoaded(this);
            }
        }
    }

    public void scheduleDelayedLoad() {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(""));
        TextHelper.appendSourceType(adSource, builder, "");
        Logger.debug(logTag, builder.append(positionId).append(StringDecoder.decode("")).toString());
        cancelTimeout();
        // Re-runs this loader through AdLoaderRunTask after bestWaiting ms, replacing the
        // cancelled timeout. onLoadTimeout is notified at once, before the delayed task runs.
        handler.postDelayed(new AdLoaderRunTask(this), bestWaiting);
        onLoadTimeout();
    }

    public abstract void onLoadTimeout();

    @Override
    public boolean canBid() {
        // Every instance can bid and counts as a bidding type, unconditionally.
        return true;
    }

    @Override
    public boolean isBiddingType() {
        return true;
    }
}
