/*
 * Looks up media-store files whose MIME type matches the "cache" extension, adds up the sizes of
 * those that exist and pass canExecute, and turns a non-zero total into one entry in the scanner's
 * systemGarbage list. The same total is reported to the ScanHelper's listener. Message 2 then goes
 * to the scanner's handler, which sets systemScanDone and calls publishResults. That handler is
 * created in startScan before the launcher runs, so it exists when this task posts.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.android_x.base_clean.newclean.bean.GarbageType;
import com.android_x.base_clean.newclean.bean.OneLevelGarbageInfo;
import com.blankj.utilcode.util.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

/**
 *扫描系统垃圾
 */
class SystemScanTask  implements Runnable{
    /**
     * Scans only when systemGarbage is null or empty. It always ends by sending message 2.
     */
    private final ScanLauncher launcher;
    public SystemScanTask(ScanLauncher launcher) {
      this.launcher = launcher;
    }

    @Override
    public void run() {
        TaskTracker tracker = TaskTracker.Holder.INSTANCE;
        tracker.begin("type_system");
        tracker = TaskTracker.Holder.INSTANCE;
        tracker.end("type_system");
        if (launcher.scanner.systemGarbage == null || launcher.scanner.systemGarbage.size() == 0) {
            LogUtils.i("Alex:Class name = CleanUtils2 ,methodname = run-276-"
                    + "backScanNotHasData-"+"system_scan");

            GarbageScanner garbageScanner = launcher.scanner;
            ScanHelper scanHelper = garbageScanner.scanHelper;
            // scanHelper must be non-null; otherwise requireNonNull throws here and message 2 is
            // never sent.
            Objects.requireNonNull(scanHelper);
            ArrayList<OneLevelGarbageInfo> arrayList = new ArrayList<>();
            ContentResolver contentResolver = AppContext.Holder.INSTANCE.context.getContentResolver();
            Uri contentUri = MediaStore.Files.getContentUri("external");
            // If the "cache" MIME type, the resolver or the URI is null, systemGarbage becomes
            // null.
            String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension("cache");
            if (contentResolver != null && contentUri != null && mimeTypeFromExtension != null) {
                // Only the path and the stored size are read, at column indexes 0 and 1, which the
                // loop below relies on.
                Cursor query = contentResolver.query(contentUri, new String[]{"_data", "_size"}, "mime_type= ?", new String[]{mimeTypeFromExtension}, null);
                // The finally block closes the cursor even if reading a row throws.
                try {
                    // A null cursor or one with no rows leaves arrayList empty, so systemGarbage
                    // becomes an empty list rather than null.
                    if (query != null && query.moveToFirst()) {
                        long total = 0;
                        do {
                            File file = new File(query.getString(0));
                            // The _size column counts only for files that exist and pass canExecute.
                            // For example, rows of 100, 0 and 50 that all pass give a total of 150.
                            if (file.exists() && file.canExecute()) {
                                total = query.getLong(1) + total;
                            }
                        } while (query.moveToNext());
                        int sign = Long.signum(total);
                        // One "系统垃圾" entry is made only for a non-zero total. The listener gets the
                        // total only when it is positive.
                        if (total != 0) {
                            OneLevelGarbageInfo oneLevelGarbageInfo = new OneLevelGarbageInfo();
                            oneLevelGarbageInfo.setAllChecked(true);
                            oneLevelGarbageInfo.setGarbageType(GarbageType.TYPE_OTHER);
                            oneLevelGarbageInfo.setTotalSize(total);
                            oneLevelGarbageInfo.setAppGarbageName("系统垃圾");
                            oneLevelGarbageInfo.setDescp("建议清理");
                            arrayList.add(oneLevelGarbageInfo);
                            if (scanHelper.listener != null && sign > 0) {
                                scanHelper.listener.addTotalSize(total);
                                if (oneLevelGarbageInfo.isAllChecked()) {
                                    scanHelper.listener.addCheckedSize(total);
                                }
                            }
                        }
                    }
                } finally {
                    if (query != null) {
                        query.close();
                    }
                }
            } else {
                arrayList = null;
            }
            // The list is stored whether it is null, empty or holds one entry. publishResults
            // skips null or empty lists.
            garbageScanner.systemGarbage = arrayList;
        }
        // This is sent even when the scan was skipped, so the system flag is still set.
        launcher.scanner.handler.sendEmptyMessage(2);
        LogUtils.i( "Alex:Class name = CleanUtils2 ,methodname = run-260-- "+"系统垃圾扫描完毕");
    }
}
