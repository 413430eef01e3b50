package app.core.image.scan;

import java.io.File;

public class SubdirScanTask implements Runnable {
    public final FolderScanRegistry registry;
    public final FolderScanRegistry.ResultCallback callback;

    public SubdirScanTask(FolderScanRegistry registry, FolderScanRegistry.ResultCallback callback) {
        this.registry = registry;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Checking for empty and then polling is not atomic; another worker can empty the queue in
        // between, so a null dir is skipped.
        while (!registry.pendingFiles.isEmpty()) {
            File dir = registry.pendingFiles.poll();
            if (dir == null) continue;
            File[] files = dir.listFiles(new VisibleFileFilter(registry));
            // An unreadable directory gives null and is skipped.
            if (files == null) continue;
            for (File file : files) {
                if (file.isDirectory()) {
                    registry.pendingFiles.offer(file);
                } else {
                    registry.classify(file);
                }
            }
        }
    }
}
