/*
 * Prunes a cache store's database entries and their files in three passes. First it removes
 * expired rows, then it trims the row count, then it deletes small batches until the cache
 * directory is under 100 MB. Runs are throttled through the store's shared lastClean stamp. Each
 * pass swallows its own database errors, so a failure in one pass does not stop the passes after
 * it.
 */
package unnamed;

import android.text.TextUtils;

import java.util.List;

import org.xutils.ex.DbException;

/**
 * 本地缓存清理
 */
public class CacheCleaner implements Runnable {

    public final CacheStore cache;

    public CacheCleaner(CacheStore cache) {
        this.cache = cache;
    }

    @Override
    public void run() {
        if (!cache.enabled) {
            return;
        }
        long current = System.currentTimeMillis();
        // Skips runs that start within 1000 ms of the last one; for example, lastClean 10,000 and
        // current 10,500 gives 500, so the run returns.
        if (current - cache.lastClean < 1000) {
            return;
        }
        // The stamp is set before any work, so a run that fails still counts toward the throttle.
        cache.lastClean = current;
        // clean by time
        try {
            WhereClause whereClause = WhereClause.create("expires", "<", System.currentTimeMillis());
            QueryBuilder<CacheEntry> query = new QueryBuilder<>(
                    ((LocalDbManager) cache.dbManager).getTable(CacheEntry.class));
            query.where = whereClause;
            // Expired rows are read before the delete so their file paths are still known when the
            // files are removed.
            List<CacheEntry> expires = query.findAll();
            ((LocalDbManager) cache.dbManager).delete(CacheEntry.class, whereClause);
            if (expires != null && expires.size() > 0) {
                for (CacheEntry entry : expires) {
                    if (!TextUtils.isEmpty(entry.path)) {
                        cache.deleteFile(entry.path);
                    }
                }
            }
        } catch (Throwable ex) {
            // Any failure in the expiry pass is ignored so the count and size passes still run.
            ex.getMessage();
        }
        // clean by count
          try {
            int count = (int) new QueryBuilder<>(
                    ((LocalDbManager) cache.dbManager).getTable(CacheEntry.class)).count();
            // Trims only above 5010 rows but cuts down to 5000, which leaves headroom; for
            // example, a count of 5030 gives a limit of 30 rows to delete.
            if (count > 5010) {
                QueryBuilder<CacheEntry> query = new QueryBuilder<>(
                        ((LocalDbManager) cache.dbManager).getTable(CacheEntry.class));
                // Ordering by lastAccess and then hits decides which rows are removed first.
                query.orderBy("lastAccess");
                query.orderBy("hits");
                query.limit = count - 5000;
                query.offset = 0;
                List<CacheEntry> entries = query.findAll();
                if (entries != null && entries.size() > 0) {
                    for (CacheEntry entry : entries) {
                        // Each delete has its own catch, so one failed row does not stop the rest
                        // of the batch.
                        try {
                            ((LocalDbManager) cache.dbManager).delete(entry);
                            if (!TextUtils.isEmpty(entry.path)) {
                                cache.deleteFile(entry.path);
                                // Also removes the entry's ".tmp" sibling file.
                                cache.deleteFile(entry.path + ".tmp");
                            }
                        } catch (DbException ex) {
                            ex.getMessage();
                        }
                    }
                }
            }
        } catch (DbException ex) {
            ex.getMessage();
        }

        // clean by size, limit 100 MB
          try {
            // 104857600 is 100 × 1024 × 1024 bytes; the directory is measured again after each
            // batch of up to 10 deletions.
            while (FileUtils2.getSize(cache.cacheDir) > 104857600L) {
                QueryBuilder<CacheEntry> query = new QueryBuilder<>(
                        ((LocalDbManager) cache.dbManager).getTable(CacheEntry.class));
                query.orderBy("lastAccess");
                query.orderBy("hits");
                query.limit = 10;
                query.offset = 0;
                List<CacheEntry> entries = query.findAll();
                if (entries != null && entries.size() > 0) {
                    for (CacheEntry entry : entries) {
                        try {
                            ((LocalDbManager) cache.dbManager).delete(entry);
                            if (!TextUtils.isEmpty(entry.path)) {
                                cache.deleteFile(entry.path);
                                cache.deleteFile(entry.path + ".tmp");
                            }
                        } catch (DbException ex) {
                            ex.getMessage();
                        }
                    }
                } else {
                    // No entries are left to delete, so the size cannot drop further.
                    break;
                }
            }

        } catch (DbException ex) {
            ex.getMessage();
        }

    }
}
