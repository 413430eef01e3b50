/*
 * Sends a bidding loader its auction outcome and logs it. logLoaderResult sends a win notice
 * naming oak2, or oak itself when oak2 is null. logLoaderWithFallback sends a loss notice naming
 * oak3, or oak2 when oak3 is null, then logs oak's source type, source name and code id. A loader
 * that is not bidding only gets a log line.
 */
package unnamed;

import android.os.Build;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/**
 * 通知广告加载器结果并输出日志的工具类
 */

public class AdLoaderLogUtils {

    /**
     * Log tag shared by both methods, set once when the class loads.
     */
    public static final String TAG = StringDecoder.decode("");

    static {
        StringDecoder.decode("");
    }

    public static void logLoaderResult(AdLoader oak, AdLoader oak2) {
        Logger.info(TAG, StringDecoder.decode(""));

        // oak must not be null, because it serves as the fallback here and is dereferenced below.
        final AdLoader usedLoader = oak2 != null? oak2 : oak;
        if (oak.isBidding()) {
            oak.notifyWin(usedLoader);
            Logger.info(TAG, StringDecoder.decode(""));
        } else {
            Logger.info(TAG, StringDecoder.decode(""));
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
    /**
     * 通知加载器并打印日志，oak3 不为空时优先于 oak2
     */
    public static void logLoaderWithFallback(AdLoader oak, AdLoader oak2, AdLoader oak3) {
        Logger.info(TAG, StringDecoder.decode(""));

        // Unlike logLoaderResult, the fallback here is oak2 rather than oak, so usedLoader is null
        // when both oak2 and oak3 are null.
        final AdLoader usedLoader = oak3 != null? oak3 : oak2;

        if (oak.isBidding()) {
            oak.notifyLoss(usedLoader);
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode(""));
            builder.append(oak.getAdSource().getSourceType());
            builder.append(StringDecoder.decode(""));
            LogTextHelper.appendText(builder, oak.sourceName, "");
            LogTextHelper.appendAndLogInfo(builder, oak.codeId, "", TAG);
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode(""));
            builder.append(oak.getAdSource().getSourceType());
            builder.append(StringDecoder.decode(""));
            LogTextHelper.appendText(builder, oak.sourceName, "");
            LogTextHelper.appendAndLogInfo(builder, oak.codeId, "", TAG);
        }

        for (int i = 0; i < 10; i++) {}
    }

}
