/*
 * Scans the third quarter of GarbageScanner.dbRecords, from index 2*sliceSize up to 3*sliceSize,
 * through ScanHelper.scanDbSlice. It posts the found items to the scanner's handler as message 6,
 * which sets db3Done and checks whether the merge can run.
 */
package unnamed;

import android.os.Message;

import com.android_x.base_clean.newclean.bean.SecondLevelGarbageInfo;
import com.blankj.utilcode.util.LogUtils;

import java.util.List;

class DbSliceFourScanTask implements Runnable {
  private final ScanLauncher launcher;
  private final int sliceSize;

  public DbSliceFourScanTask(ScanLauncher launcher, int sliceSize) {
    this.launcher = launcher;
    this.sliceSize = sliceSize;
  }

  @Override
  public void run() {
    // With 10 records sliceSize is 2, so the start and end passed are 4 and 6.
    List<SecondLevelGarbageInfo> items = launcher.scanner.scanHelper.scanDbSlice(launcher.scanner.dbRecords, sliceSize * 2, sliceSize * 3, sliceSize);
    Message message = launcher.scanner.handler.obtainMessage();
    message.obj = items;
    message.what = 6;
    launcher.scanner.handler.sendMessage(message);
    LogUtils.i(TextHelper.newBuilderWith("Alex:Class name = CleanUtils2 ,methodname = run--扫描数据库垃圾线程:3  end-- ")
            .append(System.currentTimeMillis()).toString());
  }
}
