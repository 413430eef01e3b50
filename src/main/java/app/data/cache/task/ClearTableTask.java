/*
 * Deletes every row of clean_table through a Room SharedSQLiteStatement that is compiled once and
 * reused. execute must be called off the main thread and outside a suspending transaction. The
 * delete is wrapped in a transaction, and the statement is released whether it succeeds or throws.
 */
package app.data.cache.task;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ClearTableTask implements CleanupAction {
    public final RoomDatabase database;
    public final SharedSQLiteStatement statement;

    public ClearTableTask(RoomDatabase database) {
        this.database = database;
        new AtomicBoolean(false);
        this.statement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM clean_table";
            }
        };
    }

    @Override
    public void execute() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.statement.acquire();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable e) {
            // On a throw, the transaction ends unmarked and rolls back. The statement is handed
            // back before the error propagates.
            this.database.endTransaction();
            this.statement.release(acquire);
            throw e;
        }
        this.database.endTransaction();
        // hand the shared statement back
        this.statement.release(acquire);
    }
}
