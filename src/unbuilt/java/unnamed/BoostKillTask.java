/*
 * Kills the background processes of a list of BoostAppInfo entries for a BoostManager. Progress is
 * reported as message 30202, with a running count in arg1 and the accumulated getMemorySize()
 * total in obj. When fullKill is false, every app in a copy of the list is killed and
 * notifyState(2, copy) ends the run. When fullKill is true, only apps passing
 * canKillInBackground() are killed and the others collect in skippedApps. At most one skipped
 * package is then passed to ProcessWhitelist.add; if none is, notifyState(1, null) and onCancelled
 * follow. A cancellation check after each kill stops the pass through onCancelled.
 */
package unnamed;

import android.app.ActivityManager;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;

import com.gmiles.cleaner.module.home.boost.data.BoostAppInfo;

import java.util.ArrayList;
import java.util.Random;

/**
 * 结束后台应用进程并通过消息上报清理进度的任务。
 */
public class BoostKillTask implements Runnable {

    /**
     * Chooses between the kill-everything pass and the pass that separates killable apps from
     * skipped ones.
     */
    public final boolean fullKill;
    public final BoostManager boostManager;
    public final ArrayList appList;

    public BoostKillTask(BoostManager booster, ArrayList list, boolean b) {
        this.boostManager = booster;
        this.appList = list;
        this.fullKill = b;
    }

    @Override
    public void run() {
        // With no context or an empty or null list, the run reports state 2 with a null list and
        // does nothing else.
        if (BoostManager.getContext(this.boostManager) == null || this.appList == null || this.appList.isEmpty()) {
            BoostManager.notifyState(this.boostManager, 2, null);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        if (!this.fullKill) {
            ActivityManager systemService = (ActivityManager) BoostManager.getContext(this.boostManager).getSystemService("activity");
            Random random = new Random();
            // The loop and the final notifyState both use this copy, so the reported list is
            // exactly what was iterated.
            ArrayList arrayList = new ArrayList<>();
            if (this.appList != null) {
                arrayList.addAll(this.appList);
            }
            // index is the 1-based number of apps killed, and j is the running memory sum. For
            // sizes 100 and 50, the messages carry (1, 100) and then (2, 150).
            int index = 1;
            long j = 0L;
            for (BoostAppInfo appInfo : (ArrayList<BoostAppInfo>) arrayList) {
                systemService.killBackgroundProcesses(appInfo.getPackageName());
                if (BoostManager.getKillRecords(this.boostManager) != null) {
                    BoostManager.getKillRecords(this.boostManager).put(appInfo.getPackageName(), System.currentTimeMillis());
                }
                j += appInfo.getMemorySize();
                // Cancellation is checked after the kill and the kill-record entry but before the
                // message. The last app is therefore killed but not reported, and notifyState(2,
                // ...) is skipped.
                if (BoostManager.isCancelled(this.boostManager)) {
                    BoostManager.onCancelled(this.boostManager);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }
                Message msg = new Message();
                msg.what = 30202;
                msg.obj = j;
                msg.arg1 = index;
                this.boostManager.sendMessage(msg);
                index++;
                try {
                    // Waits a random 0 to just under 200 ms between apps. An interrupt is
                    // swallowed and the loop carries on.
                    Thread.sleep((long) (random.nextFloat() * 200.0F));
                } catch (InterruptedException e) {
                }
            }
            BoostManager.notifyState(this.boostManager, 2, arrayList);
        } else {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            // skippedApps, killedCount and totalMemory are manager fields, so they are reset
            // before this pass accumulates into them.
            BoostManager.setSkippedApps(this.boostManager, new ArrayList<>());
            new ArrayList<>();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            ActivityManager systemService = (ActivityManager) BoostManager.getContext(this.boostManager).getSystemService("activity");
            this.boostManager.killedCount = 0;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            BoostManager.setTotalMemory(this.boostManager, 0L);
            Random rand = new Random();
            for (BoostAppInfo appInfo : (ArrayList<BoostAppInfo>) this.appList) {
                if (appInfo.canKillInBackground()) {
                    systemService.killBackgroundProcesses(appInfo.getPackageName());
                    if (BoostManager.getKillRecords(this.boostManager) != null) {
                        BoostManager.getKillRecords(this.boostManager).put(appInfo.getPackageName(), System.currentTimeMillis());
                    }
                    this.boostManager.killedCount++;
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    if (BoostManager.isCancelled(this.boostManager)) {
                        BoostManager.onCancelled(this.boostManager);
                        for (int i = 0; i < 10; i++) {}
                        return;
                    }
                    // The new total is written back through the setter and read again for the
                    // message, so arg1 and obj match the manager's fields.
                    long totalMemory = this.boostManager.totalMemory;
                    for (int i = 0; i < 10; i++) {}
                    BoostManager.setTotalMemory(this.boostManager, appInfo.getMemorySize() + totalMemory);
                    Message msg = new Message();
                    msg.what = 30202;
                    int killedCount = this.boostManager.killedCount;
                    for (int i = 0; i < 10; i++) {}
                    msg.arg1 = killedCount;
                    long total = this.boostManager.totalMemory;
                    for (int i = 0; i < 10; i++) {}
                    msg.obj = total;
                    this.boostManager.sendMessage(msg);
                    try {
                        Thread.sleep((long) (rand.nextFloat() * 200.0F));
                    } catch (InterruptedException e) {
                    }
                } else {
                    ArrayList<BoostAppInfo> skippedApps = this.boostManager.skippedApps;
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    // Apps that cannot be killed in the background are only collected here; the
                    // whitelist step below handles them.
                    skippedApps.add(appInfo);
                }
            }
            // Set to -1 so the increment inside the whitelist branch starts the scan at index 0.
            this.boostManager.currentIndex = -1;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            // 逐个处理无法在后台结束的应用，处理了一个时为 true
            boolean started = false;
            BoostManager manager = this.boostManager;
            // Skipped apps are processed only when a whitelist exists; otherwise started stays
            // false.
            if (manager.whitelist != null) {
                manager.currentIndex++;
                while (true) {
                    ArrayList<BoostAppInfo> skippedApps = manager.skippedApps;
                    if (skippedApps == null || manager.currentIndex >= skippedApps.size()) {
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        break;
                    }
                    manager.currentApp = manager.skippedApps.get(manager.currentIndex);
                    String packageName = manager.currentApp.getPackageName();
                    // Empty package names and com.android.settings are stepped over by advancing
                    // currentIndex.
                    if (TextUtils.isEmpty(packageName) || packageName.equals("com.android.settings")) {
                        manager.currentIndex++;
                        continue;
                    }
                    // The first eligible package is whitelisted, counted, added to the total and
                    // reported. The loop then breaks, so one skipped app is handled per run and
                    // currentIndex stays on it.
                    ProcessWhitelist.add(manager.whitelist, packageName);
                    manager.killedCount++;
                    // On cancellation, finish() runs and the loop breaks with started still false.
                    // The block below therefore also reports state 1 and calls onCancelled.
                    if (manager.cancelled) {
                        manager.finish();
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        break;
                    }
                    manager.totalMemory = manager.currentApp.getMemorySize() + manager.totalMemory;
                    Message msg = new Message();
                    msg.what = 30202;
                    msg.arg1 = manager.killedCount;
                    msg.obj = manager.totalMemory;
                    manager.sendMessage(msg);
                    started = true;
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    break;
                }
            } else if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            for (int i = 0; i < 10; i++) {}
            // started is false when there is no whitelist, no eligible skipped app, or a
            // cancellation.
            if (!started) {
                BoostManager.notifyState(this.boostManager, 1, null);
                BoostManager.onCancelled(this.boostManager);
            }
        }
        for (int i = 0; i < 10; i++) {}
    }
}
