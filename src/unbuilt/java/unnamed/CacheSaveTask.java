/*
 * Saves the ids of an ad strategy's configs to MMKV. It removes the legacy key, joins the primary
 * and then the secondary config ids with a separator, stores the joined string with the current
 * time, and passes the previous and new values to AdStrategyCache.onStrategyChanged. A null
 * strategy writes nothing.
 */
package unnamed;

import android.os.Build;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

public final class CacheSaveTask implements Runnable {

    public final AdStrategy cacheData;

    public CacheSaveTask(final AdStrategy cacheData) {
        this.cacheData = cacheData;
    }

    @Override
    public final void run() {
        if (cacheData == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            final MMKV adkv = AdLoaderHelper.INSTANCE.openMmkv(AdStrategyCache.MMKV_ID);
            // The legacy entry is removed before anything is written, even if the write later
            // fails.
            adkv.remove(AdStrategyCache.KEY_LEGACY);
            final StringBuilder builder = new StringBuilder();

            // A null list is skipped, so when both lists are null an empty string is stored.
            final List<AdStrategy.Config> configs = new ArrayList<>();
            if (cacheData.getPrimaryConfigs() != null) {
                configs.addAll(cacheData.getPrimaryConfigs());
            }
            if (cacheData.getSecondaryConfigs() != null) {
                configs.addAll(cacheData.getSecondaryConfigs());
            }
            try {
                // The separator goes between ids only; ids a, b and c give a, sep, b, sep, c with
                // no trailing separator.
                for (int i = 0; i < configs.size(); ++i) {
                    builder.append(configs.get(i).getId());
                    if (i != configs.size() - 1) {
                        builder.append(StringDecoder.decode(""));
                    }
                }
                final String source = builder.toString();
                // The old value is read before it is overwritten so the change handler receives
                // both values.
                final String oldValue = adkv.decodeString(AdStrategyCache.KEY_STRATEGY);
                adkv.encode(AdStrategyCache.KEY_STRATEGY, source);
                adkv.encode(AdStrategyCache.KEY_UPDATE_TIME, System.currentTimeMillis());
                AdStrategyCache.onStrategyChanged(adkv, oldValue, source);
                Logger.debug(StringDecoder.decode(""), StringDecoder.decode("") + source);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.error(StringDecoder.decode(""), StringDecoder.decode("") + e);
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
        for (int i = 0; i < 10; i++) {}
    }
}
