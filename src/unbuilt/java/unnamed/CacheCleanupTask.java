/*
 * When the cache store is enabled, deletes each file in its directory that has no database record
 * with a matching path.
 */
package unnamed;

import java.io.File;

public class CacheCleanupTask implements Runnable {
    public final CacheStore state;

    public CacheCleanupTask(CacheStore memCacheState) {
        this.state = memCacheState;
    }

    @Override
    public void run() {
        CacheStore memCacheState = this.state;
        if (memCacheState.enabled) {
            try {
                // listFiles returns null when the directory is missing or cannot be read, and in
                // that case nothing is scanned.
                File[] listFiles = memCacheState.directory.listFiles();
                if (listFiles != null) {
                    for (File file : listFiles) {
                        // Errors are caught per file, so one failing query or delete does not stop
                        // the rest of the scan.
                        try {
                            DbQuery query = ((DatabaseManager) this.state.database).queryFor(CacheEntry.class);
                            QueryBuilder queryBuilder = new QueryBuilder(query);
                            // Counts the rows whose path equals the file's absolute path. A count
                            // of zero means no record refers to the file, so the file is deleted.
                            queryBuilder.where = WhereClause.of("path", "=", file.getAbsolutePath());
                            if (queryBuilder.count() < 1) {
                                SourceHolder.deleteFile(file);
                            }
                        } catch (Throwable th) {
                            th.getMessage();
                        }
                    }
                }
            } catch (Throwable th2) {
                th2.getMessage();
            }
        }
    }
}
