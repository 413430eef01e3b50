/*
 * Keeps only the last-used timestamp of a UsageStats entry; UsageStats requires API level 21.
 */
package app.apk.app.manager.manager.manager.appinfo;

import android.annotation.TargetApi;
import android.app.usage.UsageStats;

public class AppUsageRecord {
    public long lastTimeUsed;

    @TargetApi(21)
    public AppUsageRecord(UsageStats usageStats) {
        this.lastTimeUsed = usageStats.getLastTimeUsed();
    }
}
