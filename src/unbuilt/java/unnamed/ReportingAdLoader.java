/*
 * Customizes an ad loader chain that never shows an ad itself, reports no valid result and never
 * advances to a next loader. It still accepts ready loaders at the tail and hands shown loaders to
 * the request handler. The constructor builds the log tag from the request's mode, ad type,
 * position id and level.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

public class  ReportingAdLoader extends AdLoaderChain {
    public ReportingAdLoader(AdRequest adHandler) {
        super(adHandler);

        String tag = StringDecoder.decode("");

        // The first matching mode wins, in the order fill, cache, preload, bidding. Only bidding
        // also replaces the tag prefix, and a request in none of these modes gets an empty mode.
        String mode;
        if(this.adHandler.isFillMode()) {
            mode = StringDecoder.decode("");
        }else if(this.adHandler.isCacheMode()){
            mode = StringDecoder.decode("");
        }else if(this.adHandler.isPreloadMode()){
            mode = StringDecoder.decode("");
        }else if(this.adHandler.isBiddingMode()){
            mode = StringDecoder.decode("");
            tag = StringDecoder.decode("");
        }else {
            mode = "";
        }
        // The tag reads adType and level as they stand after the superclass constructor, so later
        // changes to them do not appear in it.
        logTag =
                TextHelper.newBuilderWith(tag)
                        .append(StringDecoder.decode(""))
                        .append(adType)
                        .append(StringDecoder.decode(""))
                        .append(adHandler.getPositionId())
                        .append(StringDecoder.decode(""))
                        .append(level)
                        .append(StringDecoder.decode(""))
                        .append(mode)
                        .append(StringDecoder.decode(""))
                        .toString();
    }

    @Override
    public void showAd(Activity a,int cid) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public boolean hasValidResult() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    @Override
    public boolean tryLoadNext(AdLoader adLoader) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return false;
    }

    @Override
    public void addTailLoader(AdLoader loader) {
        // Loaders that are not ready are logged as errors and dropped rather than added to the
        // chain.
        if (!loader.isReady()) {
            Logger.logError(logPrefix, logTag + loader + StringDecoder.decode(""));
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        super.addTailLoader(loader);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void showLoader(AdLoader loader) {
        final String prefix = logPrefix;
        TextHelper.appendAndLogFlag(new StringBuilder(), logTag, "", prefix,false);

        // Without an observable, the loader is only registered with the handler. With one, a note
        // is added to the trace, and the loader is detached, registered and then appended to this
        // chain. In both cases the superclass showLoader runs last.
        if (observable == null) {
            adHandler.putLoader(handlerKey, loader);
        } else {
            trace.append(StringDecoder.decode(""));
            detachLoader(loader, false);
            adHandler.putLoader(handlerKey, loader);
            appendLoader(loader);
        }
        super.showLoader(loader);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
