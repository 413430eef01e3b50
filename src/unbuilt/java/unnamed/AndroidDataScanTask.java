/*
 * Finds cleanable per-app data under the shared external app data folder and stores it in
 * GarbageScanner.androidDataGarbage. For each installed package it measures the package's cache
 * folder as one sub-entry. Each path that ScanHelper.collectEntries reports inside the files
 * folder becomes a further sub-entry, and all of a package's sub-entries are grouped under one
 * OneLevelGarbageInfo. Each kept size is pushed to the scan listener as soon as it is found.
 * Message 9 is posted to the scanner's handler at the end, whether or not a scan ran, and that
 * message is what marks this part done for GarbageScanner.publishResults.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.os.Environment;
import android.text.TextUtils;

import com.android_x.base_clean.newclean.bean.GarbageType;
import com.android_x.base_clean.newclean.bean.OneLevelGarbageInfo;
import com.android_x.base_clean.newclean.bean.SecondLevelGarbageInfo;
import com.blankj.utilcode.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 *扫描缓存，
 */
class AndroidDataScanTask implements Runnable {
  private final ScanLauncher launcher;

  public AndroidDataScanTask(ScanLauncher launcher) {
    this.launcher = launcher;
   }

  @Override
  public void run() {
      TaskTracker tracker = TaskTracker.Holder.INSTANCE;
      tracker.begin("type_androidData");
    TaskTracker tracker2 = TaskTracker.Holder.INSTANCE;
      tracker2.end("type_androidData");
      // Scanning happens only when no result is held yet. A non-empty list is kept as it is, and
      // message 9 is still sent below.
      if (launcher.scanner.androidDataGarbage == null || launcher.scanner.androidDataGarbage.size() == 0) {
        LogUtils.i("Alex:Class name = CleanUtils2 ,methodname = run-322-backScanNotHasData-"+"androidData_scan");
        GarbageScanner garbageScanner = launcher.scanner;
      ScanHelper scanHelper = garbageScanner.scanHelper;
      // Fails with NullPointerException before any work if the scanner has no helper.
      Objects.requireNonNull(scanHelper);
      List<OneLevelGarbageInfo> arrayList = new ArrayList<>();
      String sb = "";
      List<PackageInfo> installedPackages;
      try {
        // With storage root /storage/emulated/0 this gives /storage/emulated/0/android/data/. If
        // this line or the package query throws, the package list becomes null and an empty result
        // is stored.
        sb = Environment.getExternalStorageDirectory().getAbsolutePath() + "/android/data/";
        installedPackages = AppContext.Holder.INSTANCE.context.getPackageManager().getInstalledPackages(0);
      } catch (Exception e) {
        installedPackages = null;
      }
      if (installedPackages != null && installedPackages.size() != 0) {
        for (PackageInfo packageInfo : installedPackages) {
          // Packages with an empty name, and two fixed package names, are skipped entirely.
          if (!TextUtils.isEmpty(packageInfo.packageName) && !"com.tencent.mm".equals(packageInfo.packageName) && !"com.tencent.mobileqq".equals(packageInfo.packageName)) {
            PathSpec pathSpec = new PathSpec(TextHelper.appendTwo(TextHelper.newBuilderWith(sb), packageInfo.packageName, "/cache"));
            PathSpec pathSpec2 = new PathSpec(TextHelper.appendTwo(TextHelper.newBuilderWith(sb), packageInfo.packageName, "/files"));
            // Each package gets a fresh group, which is kept only if at least one sub-entry is
            // added below.
            OneLevelGarbageInfo oneLevelGarbageInfo = new OneLevelGarbageInfo();
            oneLevelGarbageInfo.setAllChecked(true);
            oneLevelGarbageInfo.setGarbageType(GarbageType.TYPE_CACHE);
            oneLevelGarbageInfo.setAppPackageName(packageInfo.packageName);
            String charSequence = packageInfo.applicationInfo.loadLabel(AppContext.Holder.INSTANCE.context.getPackageManager()).toString();
            oneLevelGarbageInfo.setAppGarbageName(charSequence);
            // The cache folder is measured only when it is valid and the lower-cased package name
            // lacks one fixed string. The files folder is still checked for such packages.
            if (pathSpec.isValid() && !packageInfo.packageName.toLowerCase().contains("com.smile.gifmaker")) {
              SecondLevelGarbageInfo build = ResultBuilder.build(pathSpec, false);
              // Empty folders are dropped, since both the file count and the size must be above
              // zero.
              if (build.getFilesCount() > 0 && build.getGarbageSize() > 0) {
                build.setFilecatalog(pathSpec.getPath());
                build.setChecked(true);
                build.setAppGarbageName(charSequence);
                build.setGarbageName( "缓存");
                build.setPackageName(packageInfo.packageName);
                build.setGarbageType(GarbageType.TYPE_CACHE);
                oneLevelGarbageInfo.addSecondGarbage(build);
                // The group total is a running sum of its sub-entries. For example, a 1200-byte
                // cache plus files entries of 300 and 500 gives 2000.
                oneLevelGarbageInfo.setTotalSize(oneLevelGarbageInfo.getTotalSize() + build.getGarbageSize());

                // Listener totals grow as items are found, not at the end. The checked size grows
                // too, because the entry was just set checked.
                if (scanHelper.listener != null) {
                  scanHelper.listener.addTotalSize(build.getGarbageSize());
                  if (build.isChecked()) {
                    scanHelper.listener.addCheckedSize(build.getGarbageSize());
                  }
                }
              }
            }
            if (pathSpec2.isValid()) {
              HashMap<String, String> linkedHashMap = new HashMap<>();
              // The map's keys are used as folder paths and its values as display names, so each
              // key becomes its own sub-entry.
              scanHelper.collectEntries(linkedHashMap, pathSpec2, true);
              for (Map.Entry<String, String> entry : linkedHashMap.entrySet()) {
                SecondLevelGarbageInfo build2 = ResultBuilder.build(new PathSpec(entry.getKey()), false);
                if (build2.getFilesCount() > 0 && build2.getGarbageSize() > 0) {
                  build2.setAppGarbageName(charSequence);
                  build2.setGarbageName(entry.getValue());
                  build2.setFilecatalog(entry.getKey());
                  build2.setChecked(true);
                  build2.setPackageName(packageInfo.packageName);
                  build2.setGarbageType(GarbageType.TYPE_CACHE);
                  oneLevelGarbageInfo.addSecondGarbage(build2);
                  oneLevelGarbageInfo.setTotalSize(oneLevelGarbageInfo.getTotalSize() + build2.getGarbageSize());
                  if (scanHelper.listener != null) {
                    scanHelper.listener.addTotalSize(build2.getGarbageSize());
                    if (build2.isChecked()) {
                      scanHelper.listener.addCheckedSize(build2.getGarbageSize());
                    }
                  }
                }
              }

            }
            if (oneLevelGarbageInfo.getSubGarbages() != null && oneLevelGarbageInfo.getSubGarbages().size() > 0) {
              arrayList.add(oneLevelGarbageInfo);
            }
          }
        }
      }
      // Replaces the list reference even when the result is empty.
      garbageScanner.androidDataGarbage = arrayList;
    }
    // Message 9 makes the handler set androidDataDone and try to publish.
    launcher.scanner.handler.sendEmptyMessage(9);
      LogUtils.i( "Alex:Class name = CleanUtils2 ,methodname = run-278-- /android/data/扫描完毕");
  }
}
