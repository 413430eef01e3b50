/*
 * Decides how long a loaded ad stays reusable, using static maps of per-slot, per-source-type
 * cache policies and of last update times. getCacheTimeout walks adConfigs from slot id to the
 * loader's source type and returns that policy's cacheSeconds, or null at the first missing step.
 * hasCachedAd and isCacheValid both build on it. adConfigs and cacheTimes must be filled elsewhere
 * before lookups return anything; while both are empty, every query answers null or false.
 */
package unnamed;

import android.os.Build;
import android.os.SystemClock;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * 管理广告请求缓存
 */
public class AdLoadCache {
    public static final String TAG = StringDecoder.decode("");

    /**
     * Holds the last update time for each loader, keyed by adLoader.oO0OoO. isCacheValid subtracts
     * it from SystemClock.elapsedRealtime, so entries must come from that clock, not from wall
     * time.
     */
    public static final Map<String, Long> cacheTimes = new HashMap<>();
    /**
     * The outer key is the slot id as a string (String.valueOf of o00oOOOO), and the inner key is
     * the source type from o00ooO00().getSourceType().
     */
    public static final Map<String, Map<String, SlotConfig.PolicyDetail>> adConfigs = new HashMap<>();

    /**
     * Returns the configured cache time in seconds, or null when no policy applies.
     */
    public static Integer getCacheTimeout(AdLoader adLoader, boolean bQuick) {
        // bQuick only turns the log lines on; the returned value is the same either way.
        if (isConfigEmpty()) {
            if (bQuick) {
                StringBuilder builder = new StringBuilder(StringDecoder.decode(""));
                CallHelper.appendPair(builder, adLoader.oo00O0oO, "");
                CallHelper.appendAndLog(builder, adLoader.oO0OoO, TAG);
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }
        String slotId = String.valueOf(adLoader.o00oOOOO);
        String sourceType = adLoader.o00ooO00().getSourceType();
        boolean bCpt = adLoader.o0oo0oo0();
        // A loader counts as special when either o0oo0oo0 or o0OO0oO0 is true. Such a loader gets
        // a timeout only from a policy with includeSpecialLoaders set.
        boolean bAd351 = bCpt || adLoader.o0OO0oO0();

        Map<String, SlotConfig.PolicyDetail> currentConfig = adConfigs.get(slotId);
        if (currentConfig == null || currentConfig.size() == 0) {
            if (bQuick) {
                StringBuilder builder = new StringBuilder();
                CallHelper.appendAround("", builder, slotId, "");
                CallHelper.appendPair(builder, adLoader.oo00O0oO, "");
                CallHelper.appendAndLog(builder, adLoader.oO0OoO, TAG);
            }
            for (int i = 0; i < 10; i++) {}
            return null;
        }
        SlotConfig.PolicyDetail policyDetail = currentConfig.get(sourceType);
        if (policyDetail == null) {
            if (bQuick) {
                StringBuilder builder = new StringBuilder(StringDecoder.decode("")).append(slotId).append(StringDecoder.decode("")).append(sourceType).append(StringDecoder.decode(""));
                CallHelper.appendPair(builder, adLoader.oo00O0oO, "");
                CallHelper.appendAndLog(builder, adLoader.oO0OoO, TAG);
            }
            for (int i = 0; i < 10; i++) {}
            return null;
        }
        if (!policyDetail.includeSpecialLoaders && bAd351) {
            if (bQuick) {
                StringBuilder builder = new StringBuilder(StringDecoder.decode("")).append(slotId).append(StringDecoder.decode("")).append(sourceType).append(StringDecoder.decode(""));
                CallHelper.appendPair(builder, adLoader.oo00O0oO, "");
                CallHelper.appendAndLog(builder, adLoader.oO0OoO, TAG);
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return null;
        }
        if (bQuick) {
            StringBuilder builder = new StringBuilder(StringDecoder.decode("")).append(slotId).append(StringDecoder.decode("")).append(sourceType).append(StringDecoder.decode(""));
            CallHelper.appendIntPair(builder, policyDetail.cacheSeconds, "");
            CallHelper.appendAndLog(builder, adLoader.oo00O0oO, TAG);
        }
        // Example: adConfigs maps "100" to {"X": cacheSeconds 30}, and the loader has slot 100,
        // source type "X" and neither special flag set, so the result is 30.
        Integer timeout = policyDetail.cacheSeconds;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return timeout;
    }

    public static boolean isConfigEmpty() {
        boolean empty = adConfigs.size() == 0;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return empty;
    }

    /**
     * Returns true whenever a policy applies to this loader. It does not read cacheTimes, so it
     * says nothing about whether a stored ad has expired.
     */
    public static boolean hasCachedAd(AdLoader adLoader) {
        boolean cached = getCacheTimeout(adLoader, false) != null;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return cached;
    }

    public static boolean isCacheValid(AdLoader adLoader) {
        Long updateTime = cacheTimes.get(adLoader.oO0OoO);
        // If this loader has no recorded update time, the cache is invalid whatever the policy
        // says.
        if (updateTime == null) {
            StringBuilder builder = new StringBuilder(StringDecoder.decode(""));
            CallHelper.appendPair(builder, adLoader.oo00O0oO, "");
            CallHelper.appendPair(builder, adLoader.oO0OoO, "");
            Logger.log(TAG, builder.append(adLoader.o00oOOOO).append(StringDecoder.decode("")).toString());
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return false;
        }
        Integer timeout = getCacheTimeout(adLoader, true);
        // Multiplying by a long keeps large second counts from overflowing int. With no policy the
        // limit is 0 ms, so only an entry stamped in the same millisecond still counts as valid.
        long timeoutInMillis = timeout == null ? 0L : timeout * 1000L;
        long timePast = SystemClock.elapsedRealtime() - updateTime;
        // Example: stamped at elapsed 10,000 ms and checked at 25,000 ms with cacheSeconds 30
        // gives 15,000 <= 30,000, so valid; checked at 41,000 ms it gives 31,000, so invalid.
        boolean isValid = timePast <= timeoutInMillis;

        StringBuilder builder = new StringBuilder(StringDecoder.decode(""));
        CallHelper.appendPair(builder, adLoader.oo00O0oO, "");
        CallHelper.appendPair(builder, adLoader.oO0OoO, "");
        Logger.log(TAG, builder.append(adLoader.o00oOOOO).append(StringDecoder.decode("")).append(timePast).append(StringDecoder.decode("")).append(timeoutInMillis).append(StringDecoder.decode("")).append(isValid).toString());
        for (int i = 0; i < 10; i++) {}
        return isValid;
    }

}
