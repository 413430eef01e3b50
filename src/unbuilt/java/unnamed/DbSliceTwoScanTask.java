/*
 * Scans the second quarter of GarbageScanner.dbRecords, from index sliceSize up to 2*sliceSize. It
 * posts the result to the scanner's handler as message 5, which sets db2Done and checks whether
 * the merge can run.
 */
package unnamed;

import android.os.Message;

import com.android_x.base_clean.newclean.bean.SecondLevelGarbageInfo;
import com.blankj.utilcode.util.LogUtils;

import java.util.List;

class DbSliceTwoScanTask implements Runnable {
    private final ScanLauncher launcher;
    private final int sliceSize;

    public DbSliceTwoScanTask(ScanLauncher launcher, int sliceSize) {
        this.launcher = launcher;
        this.sliceSize = sliceSize;
    }

    @Override
    public void run() {
        // With 10 records the start and end are 2 and 4. With fewer than four records sliceSize is
        // 0, so both are 0.
        List<SecondLevelGarbageInfo> items = launcher.scanner.scanHelper.scanDbSlice(launcher.scanner.dbRecords, sliceSize, sliceSize * 2, sliceSize);
        Message message = launcher.scanner.handler.obtainMessage();
        message.obj = items;
        message.what = 5;
        launcher.scanner.handler.sendMessage(message);
        LogUtils.i(TextHelper.newBuilderWith("Alex:Class name = CleanUtils2 ,methodname = run --扫描数据库垃圾线程:2  end-- ")
                .append(System.currentTimeMillis()).toString());
    }
}
