package app.apk.app.manager.manager.manager.appinfo;

import android.annotation.TargetApi;
import android.app.usage.UsageStats;

public class GeneratedMessageBase {
    public long lastTimeUsed;

    @TargetApi(21)
    public GeneratedMessageBase(UsageStats usageStats) {
        this.lastTimeUsed = usageStats.getLastTimeUsed();
    }
}
