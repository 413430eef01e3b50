/*
 * Starts one scan run away from the caller's thread. It hands five independent scan tasks to
 * ScanExecutor and then does the database part itself. It loads cached records and package rules
 * from the database, drops records whose path cannot be resolved or is excluded, and splits the
 * rest into four index ranges that the DbSlice tasks scan in parallel. The database part ends in
 * one of three ways: message 10 when merged results already exist or no rules exist, message 8
 * when nothing is left or something fails, or the slice tasks' own messages.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;

import java.util.List;
import java.util.Objects;

/**
 * 将各自独立扫描动作放入线程池。
 */
public class ScanLauncher implements Runnable {
    public final GarbageScanner scanner;
    /**
     * Passed on to the scan tasks; MemoryScanTask and the cache scan below API level 26 read it.
     */
    public final int scanMode;

    public ScanLauncher(GarbageScanner scanner, int mode) {
        this.scanner = scanner;
        this.scanMode = mode;
    }

    @Override
    public void run() {
        // These five run alongside each other and alongside the database work below, each
        // reporting through its own handler message.
        ScanExecutor.execute(new ApkScanTask(this));

        ScanExecutor.execute(new MemoryScanTask(this));
        ScanExecutor.execute(new SystemScanTask(this));
        ScanExecutor.execute(new AppCacheScanTask(this));
        ScanExecutor.execute(new AndroidDataScanTask(this));
        TaskTracker tracker = TaskTracker.Holder.INSTANCE;
        tracker.begin("type_db");
        tracker.end("type_db");
        // If merged results are already held, the database is not read, and message 10 marks that
        // part done.
        if (scanner.mergedGarbage != null && scanner.mergedGarbage.size() != 0) {
            scanner.handler.sendEmptyMessage(10);
        } else {
            LogUtils.i("Alex:Class name = CleanUtils2 ,methodname = run-313-backScanNotHasData-"+"db_scan");
            try {
                if (DatabaseHelper.instance == null) {
                    synchronized (DatabaseHelper.class) {
                        if (DatabaseHelper.instance == null) {
                            DatabaseHelper.instance = new DatabaseHelper();
                        }
                    }
                }
                DatabaseHelper ins = DatabaseHelper.instance;
                Objects.requireNonNull(ins);
                List packageRules = null;
                List cacheRecords;
                try {
                    Table table = ((Database) DbManager.Holder.INSTANCE.getDatabase()).getTable(CacheRecord.class);
                    // Any failure reading records counts as no records, which leads to message 8
                    // below.
                    cacheRecords = new QueryBuilder<>(table).query();
                } catch (Throwable th) {
                    th.printStackTrace();
                    th.toString();
                    cacheRecords = null;
                }
                scanner.dbRecords = cacheRecords;
                if (scanner.listener != null) {
                    // The listener learns the record count before filtering, or 0 when the read
                    // failed.
                    scanner.listener.onDbCount(scanner.dbRecords == null ? 0 : scanner.dbRecords.size());
                }
                if (scanner.dbRecords == null || scanner.dbRecords.size() <= 0) {
                    scanner.handler.sendEmptyMessage(8);
                    return;
                }
                try {
                    // Only the packageName column is selected for the rules. A failure leaves the
                    // rules null, which leads to message 10.
                    Table table = ((Database) DbManager.Holder.INSTANCE.getDatabase()).getTable(PackageRule.class);
                    QueryBuilder queryBuilder = new QueryBuilder<>(table);
                    queryBuilder.selectColumns("packageName");
                    packageRules = queryBuilder.query();
                } catch (Throwable th2) {
                    th2.printStackTrace();
                }
                scanner.dbRules = packageRules;
                if (scanner.dbRules == null || scanner.dbRules.size() == 0) {
                    scanner.handler.sendEmptyMessage(10);
                } else if (scanner.dbRules.size() > 0) {
                    int i = 0;
                    while (true) {
                        int index = i;
                        // The index advances only when a record is kept, because remove shifts the
                        // next record into the same index. When the loop ends, i equals the
                        // remaining count.
                        if (index >= scanner.dbRecords.size()) {
                            break;
                        }
                        String resolveApkPath = ApkPackageUtil.resolveApkPath(scanner.dbRecords.get(index).path);
                        if (TextUtils.isEmpty(resolveApkPath)) {
                            scanner.dbRecords.remove(index);
                        } else if (ScanHelper.isExcluded(resolveApkPath)) {
                            scanner.dbRecords.remove(index);
                        } else {
                            scanner.dbRecords.get(index).path = resolveApkPath;
                            i = index + 1;
                        }
                    }
                    if (scanner.dbRecords.size() > 0) {
                        // Integer division: 10 records give 2 per slice, and the slices get the
                        // start and end pairs 0-2, 2-4, 4-6 and 6-10. With 3 records, every pair
                        // but the last is empty.
                        int size = scanner.dbRecords.size() / 4;
                        ScanExecutor.execute(new DbSliceOneScanTask(this, size, i));
                        ScanExecutor.execute(new DbSliceTwoScanTask(this, size));
                        // Submission order differs from range order: DbSliceFourScanTask takes the
                        // third range and DbSliceThreeScanTask the last. The order in which they
                        // finish is up to the executor.
                        ScanExecutor.execute(new DbSliceFourScanTask(this, size));
                        ScanExecutor.execute(new DbSliceThreeScanTask(this, size, i));
                        return;
                    }
                    // Every record was filtered out.
                    scanner.handler.sendEmptyMessage(8);
                } else {
                    scanner.handler.sendEmptyMessage(8);
                }
            } catch (Exception e) {
                // Any other failure also ends the database part with message 8.
                scanner.handler.sendEmptyMessage(8);
                LogUtils.i(TextHelper.appendExceptionString(e, TextHelper.newBuilderWith("Alex:Class name = CleanUtils2 ,methodname = run  ")));
            }
        }
    }
}
