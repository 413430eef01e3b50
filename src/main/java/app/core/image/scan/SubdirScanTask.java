package app.core.image.scan;

import java.io.File;

public class SubdirScanTask implements Runnable {
    public final FolderScanRegistry cleaner;
    public final FolderScanRegistry.ResultCallback callback;

    public SubdirScanTask(FolderScanRegistry cleaner, FolderScanRegistry.ResultCallback callback) {
        this.cleaner = cleaner;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Checking for empty and then polling is not atomic; another worker can empty the queue in
        // between, so a null dir is skipped.
        while (!cleaner.pendingFiles.isEmpty()) {
            File dir = cleaner.pendingFiles.poll();
            if (dir == null) continue;
            File[] files = dir.listFiles(new VisibleFileFilter(cleaner));
            // An unreadable directory gives null and is skipped.
            if (files == null) continue;
            for (File file : files) {
                if (file.isDirectory()) {
                    cleaner.pendingFiles.offer(file);
                } else {
                    cleaner.classify(file);
                }
            }
        }
    }
}
