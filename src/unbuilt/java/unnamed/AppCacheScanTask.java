/*
 * Measures the cache space used by installed apps, stores it in GarbageScanner.appCacheGarbage,
 * and posts message 3 when done. On API level 26 and above, ScanHelper.scanAppCache does the work.
 * Below that level, each non-system app is measured one at a time through getPackageSizeInfo,
 * looked up on PackageManager by reflection. Those results are then sorted with
 * CacheSizeComparator.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.blankj.utilcode.util.LogUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

/**
 *扫描应用缓存文件
 */
class AppCacheScanTask implements Runnable {
    private final ScanLauncher launcher;

    public AppCacheScanTask(ScanLauncher launcher) {
        this.launcher = launcher;

     }

    @Override
    public void run() {
        TaskTracker tracker = TaskTracker.Holder.INSTANCE;
        tracker.begin("type_appCache");
        tracker = TaskTracker.Holder.INSTANCE;
        tracker.end("type_appCache");
        // Scanning happens only when no cache result is held yet.
        if (launcher.scanner.appCacheGarbage == null || launcher.scanner.appCacheGarbage.size() == 0) {
            LogUtils.i(
                    "Alex:Class name = CleanUtils2 ,methodname = run-295-backScanNotHasData-"+"appCache_scan");


            if (Build.VERSION.SDK_INT >= 26) {
                try {
                    // On either exception the field keeps the value it had before.
                    launcher.scanner.appCacheGarbage = launcher.scanner.scanHelper.scanAppCache(true);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                List cached = launcher.scanner.appCacheGarbage;
                if (cached != null) {
                    cached.size();
                }
            } else {
                GarbageScanner garbageScanner = launcher.scanner;
                ScanHelper scanHelper = garbageScanner.scanHelper;
                int scanMode = launcher.scanMode;
                Objects.requireNonNull(scanHelper);
                ArrayList list;
                try {
                    List<ApplicationInfo> installedApplications = AppContext.Holder.INSTANCE.context
                            .getPackageManager().getInstalledApplications(128);
                    list = new ArrayList<>();
                    if (installedApplications != null && installedApplications.size() > 0) {
                        // leave out system apps
                        for (int i = 0; i < installedApplications.size(); i++) {
                            // Stepping i back after a removal rechecks the element that shifted
                            // into that slot. For example, [system, system, user] loses both
                            // system entries and keeps only the user app.
                            if ((installedApplications.get(i).flags & ApplicationInfo.FLAG_SYSTEM) > 0) {
                                installedApplications.remove(i);
                                i--;
                            }
                        }
                        // The method is looked up on the runtime PackageManager class. If the
                        // lookup fails, the outer catch runs and the result becomes null.
                        scanHelper.packageSizeInfoMethod = AppContext.Holder.INSTANCE.context.getPackageManager().getClass()
                                .getMethod("getPackageSizeInfo", String.class, PackageStatsObserver.class);
                        for (ApplicationInfo info : installedApplications) {
                            // Each app gets its own latch, and await blocks until
                            // PackageSizeCallback counts it down. Apps are therefore measured
                            // strictly one after another, and list is complete before sorting.
                            CountDownLatch latch = new CountDownLatch(1);
                            scanHelper.packageSizeInfoMethod.invoke(AppContext.Holder.INSTANCE.context.getPackageManager(),
                                    info.packageName, new PackageSizeCallback(scanHelper, false, list, scanMode, latch));
                            latch.await();
                        }
                        LogUtils.i("Alex:Class name = QueryFileUtil ,methodname = getAppCache ,-953-- ");
                        try {
                            // A failed sort is only logged, and the unsorted list is kept.
                            Collections.sort(list, new CacheSizeComparator(scanHelper));
                        } catch (Exception e) {
                            LogUtils.i("Alex:Class name = QueryFileUtil ,methodname = sort ,  " + e.toString());
                        }
                    } else {
                        // An empty app list gives null. If every app was a system app, the result
                        // is an empty list instead.
                        list = null;
                    }
                } catch (Exception e) {
                    LogUtils.i(TextHelper.appendExceptionText(e,
                            TextHelper.newBuilderWith("Alex:Class name = QueryFileUtil ,methodname = getAppCache , -end-catch-- ")));
                    list = null;
                }
                garbageScanner.appCacheGarbage = list;
            }
        }
        // Sent whether or not a scan ran; message 3 sets appCacheScanDone.
        launcher.scanner.handler.sendEmptyMessage(3);
        LogUtils.i( "Alex:Class name = CleanUtils2 ,methodname = run-271-- 应用缓存扫描完毕");
    }
}
