/*
 * Scans the first quarter of GarbageScanner.dbRecords, from index 0 up to sliceSize, through
 * ScanHelper.scanDbSlice. It posts the result list to the scanner's handler as message 4, which
 * sets db1Done and checks whether the merge can run.
 */
package unnamed;

import android.os.Message;

import com.android_x.base_clean.newclean.bean.SecondLevelGarbageInfo;
import com.blankj.utilcode.util.LogUtils;

import java.util.List;

class DbSliceOneScanTask implements Runnable {
    private final ScanLauncher launcher;
    private final int sliceSize;
    private final int sliceEnd;

    public DbSliceOneScanTask(ScanLauncher launcher, int sliceSize, int sliceEnd) {
        this.launcher = launcher;
        this.sliceSize = sliceSize;
        this.sliceEnd = sliceEnd;
    }

    @Override
    public void run() {
        // The last argument is sliceEnd, the record count left after ScanLauncher's filtering.
        // DbSliceTwoScanTask and DbSliceFourScanTask pass sliceSize in that place instead.
        List<SecondLevelGarbageInfo> items = launcher.scanner.scanHelper.scanDbSlice(launcher.scanner.dbRecords, 0, sliceSize, sliceEnd);
        Message message = launcher.scanner.handler.obtainMessage();
        message.obj = items;
        message.what = 4;
        launcher.scanner.handler.sendMessage(message);
        LogUtils.i(TextHelper.newBuilderWith("Alex:Class name = CleanUtils2 ,methodname = run  --扫描数据库垃圾线程:1  end-- ")
                .append(System.currentTimeMillis()).toString());
    }
}
