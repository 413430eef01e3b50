/*
 * Collects package archive files found on storage into GarbageScanner.apkGarbage. It first asks
 * the media provider for files with the APK MIME type, and falls back to a path match on .apk when
 * that finds nothing. It then reads each archive with PackageManager to label it as installed, not
 * installed or damaged. Files that ScanHelper.scanDirectory finds in two fixed download folders
 * are appended after that. Each kept size is reported to the scan listener as found, and message 0
 * is posted at the end so GarbageScanner can mark the APK part done.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import com.android_x.base_clean.newclean.bean.GarbageType;
import com.android_x.base_clean.newclean.bean.OneLevelGarbageInfo;
import com.blankj.utilcode.util.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 *扫描apk文件
 */
class ApkScanTask implements Runnable {
  private final ScanLauncher launcher;

  public ApkScanTask(ScanLauncher launcher) {
    this.launcher = launcher;

  }

  @Override
  public void run() {
    TaskTracker tracker = TaskTracker.Holder.INSTANCE;
    tracker.begin("type_apk");
    TaskTracker tracker2 = TaskTracker.Holder.INSTANCE;
    tracker2.end("type_apk");
    // Scanning happens only when no APK result is held; otherwise the held list is kept and only
    // the message is sent.
    if (launcher.scanner.apkGarbage == null || launcher.scanner.apkGarbage.size() == 0) {
      LogUtils.i("Alex:Class name = CleanUtils2 ,methodname = run-238-backScanNotHasData-"+"apk_scan");
      GarbageScanner garbageScanner = launcher.scanner;
      ScanHelper scanHelper = garbageScanner.scanHelper;
      Objects.requireNonNull(scanHelper);
      List<OneLevelGarbageInfo> arrayList = new ArrayList<>();
      String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension("apk");
      LogUtils.i("Alex:Class name = QueryFileUtil ,"
              +"methodname = QueryAPkFile " + "," + "timmmmmme");
      ContentResolver contentResolver = AppContext.Holder.INSTANCE.context.getContentResolver();
      Uri parse = Uri.parse("content://media/external/file");
      // Without a resolver or a MIME type for apk, the result is null rather than empty, and the
      // folder scan below is skipped too.
      if (contentResolver == null || parse == null || mimeTypeFromExtension == null) {
        arrayList = null;
      } else {
        Cursor query = contentResolver.query(parse, new String[]{"_data", "_size"}, "mime_type= ?", new String[]{mimeTypeFromExtension}, null);
        if (query != null) {
          // An empty first cursor is closed before the wider query replaces it, so only one cursor
          // is open at a time.
          if (!query.moveToFirst()) {
            query.close();
            // The wildcards on both sides also match names such as a.apk.tmp, which the
            // unparsed-archive branch below has to handle.
            query = contentResolver.query(parse, new String[]{"_data", "_size"}, "_data like ?", new String[]{"%.apk%"}, null);
          }
          if (query != null) {
            LogUtils.i("Alex:Class name = QueryFileUtil ,"
                    +"methodname = QueryAPkFile " + "," + "timmmmmme");
            if (query.moveToFirst()) {
              do {
                String string = query.getString(0);
                // The size comes from the file itself, not from the _size column. A missing file
                // gives length 0 and is skipped.
                long length = new File(string).length();
                if (TextHelper.fileExists(string) && length != 0) {
                  OneLevelGarbageInfo oneLevelGarbageInfo = new OneLevelGarbageInfo();
                  oneLevelGarbageInfo.setAllChecked(true);
                  oneLevelGarbageInfo.setGarbageType(GarbageType.TYPE_APK);
                  oneLevelGarbageInfo.setTotalSize(length);
                  oneLevelGarbageInfo.setGarbageCatalog(string);

                  boolean mounted;
                  try {
                    // Falls back to the app's private files folder when external storage is not
                    // mounted or the state check throws.
                    mounted = Environment.getExternalStorageState().equals("mounted");
                  } catch (Exception e) {
                    mounted = false;
                  }
                  String path="";
                  if (mounted) {
                    path= Environment.getExternalStorageDirectory().getAbsolutePath();
                  } else {
                    path= AppContext.Holder.INSTANCE.context.getFilesDir().getAbsolutePath();
                  }

                  // Only files under that root, or whose path contains sdcard0 or sdcard1, are
                  // kept; all others are dropped here.
                  if (string.contains(path) || string.contains("sdcard0") || string.contains("sdcard1")) {
                    AppContext instance = AppContext.Holder.INSTANCE;
                    PackageInfo packageArchiveInfo = instance.context.getPackageManager().getPackageArchiveInfo(string, 1);
                    // A null result means the archive could not be parsed, so the bare file name
                    // becomes the label.
                    if (packageArchiveInfo == null) {
                      oneLevelGarbageInfo.setAppGarbageName(string.substring(string.lastIndexOf("/") + 1));
                      if (oneLevelGarbageInfo.getAppGarbageName().contains(".apk")) {
                        // A name such as base.apk is counted in the listener totals and marked
                        // damaged. A path containing .apk., such as base.apk.1, gets no
                        // description and no totals but is still added to the list below.
                        if (!oneLevelGarbageInfo.getGarbageCatalog().contains(".apk.")) {
                          oneLevelGarbageInfo.setAllChecked(true);


                          if (scanHelper.listener != null) {
                            scanHelper.listener.addPath(string);
                            scanHelper.listener.addTotalSize(length);
                            if (oneLevelGarbageInfo.isAllChecked()) {
                              scanHelper.listener.addCheckedSize(length);
                            }
                          }
                          oneLevelGarbageInfo.setDescp("已损坏的安装包");
                        }
                      }
                    } else {
                      ApplicationInfo applicationInfo = packageArchiveInfo.applicationInfo;
                      // Pointing both source fields at the archive lets getApplicationLabel read
                      // the label from the file itself.
                      applicationInfo.sourceDir = string;
                      applicationInfo.publicSourceDir = string;
                      oneLevelGarbageInfo.setAppPackageName(packageArchiveInfo.packageName);
                      oneLevelGarbageInfo.setVersionName(packageArchiveInfo.versionName);
                      oneLevelGarbageInfo.setVersionCode(packageArchiveInfo.versionCode);
                      oneLevelGarbageInfo.setAppGarbageName(instance.context.getPackageManager().getApplicationLabel(packageArchiveInfo.applicationInfo).toString());

                      // Both branches keep the entry checked; only the description and the type
                      // differ.
                      if (ApkPackageUtil.isInstalled(packageArchiveInfo.packageName)) {
                        oneLevelGarbageInfo.setDescp("已安装");
                        oneLevelGarbageInfo.setGarbageType(GarbageType.TYPE_APK_INSTALLED);
                        oneLevelGarbageInfo.setAllChecked(true);
                      } else {
                        oneLevelGarbageInfo.setDescp("未安装");
                        oneLevelGarbageInfo.setGarbageType(GarbageType.TYPE_APK_UNINSTALLED);
                        oneLevelGarbageInfo.setAllChecked(true);
                      }
                      if (scanHelper.listener != null) {
                        scanHelper.listener.addPath(string);
                        scanHelper.listener.addTotalSize(length);
                        if (oneLevelGarbageInfo.isAllChecked()) {
                          scanHelper.listener.addCheckedSize(length);
                        }
                      }
                    }
                    // Every file that passed the root check is added, including unparsed ones that
                    // were not counted above.
                    arrayList.add(oneLevelGarbageInfo);
                  }
                }
              } while (query.moveToNext());
            }
          }
          if (query != null) {
            query.close();
          }
        }
        LogUtils.i("Alex:Class name = QueryFileUtil ,"
                +"methodname = QueryAPkFile " + "," + "timmmmmme");
        ArrayList apkFiles = new ArrayList();
        ArrayList downloadDirs = new ArrayList();
        downloadDirs.add("/GDTDOWNLOAD/apk");
        downloadDirs.add("/bddownload");

        if (downloadDirs.size() > 0) {
          Iterator iterator = downloadDirs.iterator();
          while (iterator.hasNext()) {
            String str = (String) iterator.next();
            // Each folder name is appended directly to the storage root, so each one needs its
            // leading slash.
            File file = new File(Environment.getExternalStorageDirectory() + str);
            if (!file.exists()) {
              LogUtils.i(TextHelper.concatTwo("Alex:Class name = QueryFileUtil ," +
                              "methodname = hasDirecFileApk " + "," + "文件不存在  ,s ", str));
            } else {
              LogUtils.i(TextHelper.concatTwo("Alex:Class name = QueryFileUtil " +
                      ",methodname = hasDirecFileApk " + "," + "s ", str));
              // Existing folders are searched into apkFiles; missing folders are only logged.
              scanHelper.scanDirectory(file, apkFiles);
            }
          }

        }
        // Folder results follow the media provider results in the list.
        arrayList.addAll(apkFiles);
      }
      // Stores null when the resolver or the MIME lookup was missing.
      garbageScanner.apkGarbage = arrayList;
    }
    // Sent whether or not a scan ran; message 0 sets apkScanDone.
    launcher.scanner.handler.sendEmptyMessage(0);
    LogUtils.i( "Alex:Class name = CleanUtils2 ,methodname = run-242-- apk扫描完毕");
  }
}
