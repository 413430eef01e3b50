/*
 * Sorts files found under configured directories into categories and records each file's size. The
 * keys of dirStats are the directories, and each maps a category name to a map of file path to
 * length. suffixGroups can give, per directory, category names with their sets of extensions.
 * classify uses these to pick a category, falling back to "allFile" or "otherFile". scanAll starts
 * one FolderScanner per directory on its own executor, passing it this registry and the callback.
 */
package app.core.image.scan;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FolderScanRegistry {

    /**
     * Keyed by the same directory paths as dirStats; a directory with no entry here, or an empty
     * map, has all its files put under "allFile".
     */
    public Map<String, Map<String, Set<String>>> suffixGroups = new HashMap<>();

    /**
     * The keys decide which directories scanAll and classify know about; within this class the
     * inner HashMaps are changed only inside synchronized classify.
     */
    public Map<String, ConcurrentHashMap<String, HashMap<String, Long>>> dirStats = new ConcurrentHashMap<>();

    public ConcurrentLinkedQueue<File> pendingFiles = new ConcurrentLinkedQueue<>();

    /**
     * A null callback is ignored. The map handed on is always new and empty.
     */
    public final void collect(ResultCallback callback) {
        if (callback == null) {
            return;
        }

        ConcurrentHashMap<String, HashMap<String, Long>> result = new ConcurrentHashMap<>();

        callback.onResult(result);
    }


    /**
     * Only the first directory key that prefixes the file's path is used; the method ends after it
     * whatever the outcome. Synchronized, as the scan workers classify files at the same time.
     */
    public final synchronized void classify(File f) {
        for (String path : dirStats.keySet()) {
            if (!f.getPath().startsWith(path)) {
                continue;
            }
            Map<String, Set<String>> suffix = suffixGroups.get(path);
            if (suffix == null || suffix.isEmpty()) {
                ConcurrentHashMap<String, HashMap<String, Long>> stat = dirStats.get(path);
                HashMap<String, Long> fileMap = stat.get("allFile");
                if (fileMap == null) {
                    fileMap = new HashMap<>();
                }
                // The map is put back because it may have just been created.
                fileMap.put(f.getPath(), f.length());
                stat.put("allFile", fileMap);
                break;
            }
            // Example with a group image mapped to {jpg, png}: "a.JPG" gives "jpg" and lands under
            // "image", "README" has no dot and lands under "otherFile", and "notes.txt" matches no
            // group and is not recorded at all.
            for (Map.Entry<String, Set<String>> entry : suffix.entrySet()) {
                String name = f.getName();
                int lastDot = name.lastIndexOf(".");
                if (lastDot == -1) {
                    ConcurrentHashMap<String, HashMap<String, Long>> stat = dirStats.get(path);
                    HashMap<String, Long> fileMap = stat.get("otherFile");
                    if (fileMap == null) {
                        fileMap = new HashMap<>();
                    }
                    fileMap.put(f.getPath(), f.length());
                    stat.put("otherFile", fileMap);
                    return;
                }
                // Only the text after the last dot counts, so "photo.tar.gz" yields "gz"; it is
                // lowercased, so set entries must be lowercase to match.
                String sf = name.substring(lastDot + 1);
                sf = sf.toLowerCase();
                if (entry.getValue().contains(sf)) {
                    ConcurrentHashMap<String, HashMap<String, Long>> stat = dirStats.get(path);
                    HashMap<String, Long> fileMap = stat.get(entry.getKey());
                    if (fileMap == null) {
                        fileMap = new HashMap<>();
                    }
                    fileMap.put(f.getPath(), f.length());
                    stat.put(entry.getKey(), fileMap);
                    return;
                }
            }
            // 后缀都不匹配时不再检查其他目录
            return;
        }
    }

    /**
     * Scans every configured directory on its own thread.
     */
    public final void scanAll(ResultCallback callback) {
        for (String path : dirStats.keySet()) {
            // A fresh single-thread executor per directory lets the scans run in parallel. Calling
            // shutdown right after execute still lets the queued scan finish and then ends the
            // thread, and this method returns without waiting.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new FolderScanner(this, new File(path), callback));
            executor.shutdown();
        }
    }

    /**
     * Receives a map from category name to a map of file path to size.
     */
    public static interface ResultCallback {
        void onResult(ConcurrentHashMap<String, HashMap<String, Long>> data);
    }
}
