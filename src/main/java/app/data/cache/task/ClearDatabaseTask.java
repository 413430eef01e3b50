package app.data.cache.task;

import com.evbedex.base.database.XmRoomDatabase;

/**
 * Runs both cleanup steps in order on the shared database instance; the clean table is
 * cleared before the boost table.
 */
public final class ClearDatabaseTask implements Runnable {
    public static final ClearDatabaseTask INSTANCE = new ClearDatabaseTask();

    @Override
    public final void run() {
        XmRoomDatabase.instance.clearCleanTableTask().execute();
        XmRoomDatabase.instance.clearBoostTableTask().execute();
    }
}
