/*
 * Fills GarbageScanner.memoryGarbage through ScanHelper.scanMemory with the launcher's scan mode,
 * unless a non-empty result is already held. At the end it posts message 1, so the scanner can set
 * processScanDone.
 */
package unnamed;

import com.blankj.utilcode.util.LogUtils;

import java.io.IOException;

/**
 *扫描后台进程
 */
class MemoryScanTask implements Runnable {
    private final ScanLauncher launcher;

    public MemoryScanTask(ScanLauncher launcher) {
        this.launcher = launcher;

    }

    @Override
    public void run() {
        TaskTracker tracker = TaskTracker.Holder.INSTANCE;
        tracker.begin("type_memory");
        TaskTracker tracker2 = TaskTracker.Holder.INSTANCE;
        tracker2.end("type_memory");
        if (launcher.scanner.memoryGarbage == null || launcher.scanner.memoryGarbage.size() == 0) {
            LogUtils.i("Alex:Class name = CleanUtils2 ,methodname = run-257-backScanNotHasData-"+"memory_scan");
            try {
                // On IOException the field keeps its previous value, and message 1 is still sent.
                launcher.scanner.memoryGarbage = launcher.scanner.scanHelper.scanMemory(launcher.scanMode, true, true);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        launcher.scanner.handler.sendEmptyMessage(1);
        LogUtils.i("Alex:Class name = CleanUtils2 ,methodname = run251-- "+"运存扫描完毕");
    }
}
