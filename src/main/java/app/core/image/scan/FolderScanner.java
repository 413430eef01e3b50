/*
 * Scans one directory tree. Hidden entries are skipped, each plain file goes to registry.classify,
 * and each subdirectory is queued on the registry's shared pendingFiles queue. One SubdirScanTask
 * per subdirectory then drains that queue on a thread pool. The calling thread blocks until the
 * pool finishes. It then hands the callback the registry's dirStats entry for this directory's
 * path and drops that path's dirStats and suffixGroups entries.
 */
package app.core.image.scan;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class FolderScanner implements Runnable {
    public final FolderScanRegistry registry;
    public final File dir;
    public final FolderScanRegistry.ResultCallback callback;

    public FolderScanner(FolderScanRegistry registry, File file, FolderScanRegistry.ResultCallback listener) {
        this.registry = registry;
        this.dir = file;
        this.callback = listener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        FolderScanRegistry registry = this.registry;
        File file = this.dir;
        FolderScanRegistry.ResultCallback listener = this.callback;
        Objects.requireNonNull(registry);
        File[] listFiles = file.listFiles(new VisibleEntryFilter(registry));
        // listFiles returns null if the path is not a readable directory. In that case, or for an
        // empty listing, no pool is started and the listener is handed to registry.collect
        // instead.
        if (listFiles == null || listFiles.length == 0) {
            registry.collect(listener);
            return;
        }
        ArrayList arrayList = new ArrayList();
        for (File file2 : listFiles) {
            if (file2.isDirectory()) {
                registry.pendingFiles.offer(file2);
                // A task is not tied to this subdirectory, since every task drains the same queue.
                // The task count only decides how many workers poll it.
                arrayList.add(new SubdirScanTask(registry, listener));
            } else {
                registry.classify(file2);
            }
        }
        // The pool has one thread per processor. With 3 subdirectories on an 8-core device, only 3
        // tasks ever run.
        ExecutorService newFixedThreadPool = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            newFixedThreadPool.submit((Runnable) it.next());
        }
        newFixedThreadPool.shutdown();
        // shutdown lets the submitted tasks finish. The loop polls once per second, so run returns
        // up to a second after the last task ends. An interrupt is printed, and the wait
        // continues.
        while (!newFixedThreadPool.isTerminated()) {
            try {
                TimeUnit.SECONDS.sleep(1L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // The stats are reported and removed only when a listener exists. With a null listener,
        // this path's entries stay in the registry.
        if (listener != null) {
            String path = file.getPath();
            ConcurrentHashMap<String, HashMap<String, Long>> concurrentHashMap = registry.dirStats.get(path);
            listener.onResult(concurrentHashMap);
            registry.dirStats.remove(path);
            registry.suffixGroups.remove(path);
        }
    }
}
