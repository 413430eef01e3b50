/*
 * Scans the rest of GarbageScanner.dbRecords, from index 3*sliceSize to the end of the list. It
 * posts the result to the scanner's handler as message 7, which sets db4Done and checks whether
 * the merge can run.
 */
package unnamed;

import android.os.Message;

import com.android_x.base_clean.newclean.bean.SecondLevelGarbageInfo;
import com.blankj.utilcode.util.LogUtils;

import java.util.List;

class DbSliceThreeScanTask implements Runnable {
    private final ScanLauncher launcher;
    private final int sliceSize;
    private final int sliceEnd;

    public DbSliceThreeScanTask(ScanLauncher launcher, int sliceSize, int sliceEnd) {
        this.launcher = launcher;
        this.sliceSize = sliceSize;
        this.sliceEnd = sliceEnd;
    }

    @Override
    public void run() {
        // Running to size() gives this slice the remainder of the division by four. With 10
        // records it gets the start and end 6 and 10, so it covers four records.
        List<SecondLevelGarbageInfo> items = launcher.scanner.scanHelper.scanDbSlice(launcher.scanner.dbRecords, sliceSize * 3, launcher.scanner.dbRecords.size(), sliceEnd);
        Message message = launcher.scanner.handler.obtainMessage();
        message.obj = items;
        message.what = 7;
        launcher.scanner.handler.sendMessage(message);
        LogUtils.i(TextHelper.newBuilderWith("Alex:Class name = CleanUtils2 ,methodname = run--扫描数据库垃圾线程:4  end-- ")
                .append(System.currentTimeMillis()).toString());
    }
}
