package app.data.cache.task;

import java.util.concurrent.atomic.AtomicBoolean;

import persistence.database.AppInfoHolder;
import persistence.database.FolderItemBinding;
import persistence.sqlite.statement.ApkScanner;

public final class ClearTableTask implements CleanupAction {
    public final AppInfoHolder database;
    public final FolderItemBinding statement;

    public ClearTableTask(AppInfoHolder appInfoHolder) {
        this.database = appInfoHolder;
        new AtomicBoolean(false);
        this.statement = new FolderItemBinding(appInfoHolder) {
            @Override
            public String fetchQuery() {
                return "DELETE FROM clean_table";
            }
        };
    }

    @Override
    public void execute() {
        this.database.prepare();
        // The statement is acquired before the thread check and transaction start, so the catch
        // path must release it as well.
        ApkScanner acquire = this.statement.acquire();
        this.database.checkThread();
        this.database.begin();
        try {
            // The delete runs inside the transaction; commit happens only if it returns normally.
            acquire.calculate();
            this.database.commit();
        } catch (Throwable e) {
            // On failure the transaction is ended without commit, the statement is released and
            // the original throwable is rethrown.
            this.database.finish();
            this.statement.release(acquire);
            throw e;
        }
        this.database.finish();
        FolderItemBinding folderItemBinding = this.statement;
        // hand the shared statement back
        if (acquire == folderItemBinding.owner) {
            folderItemBinding.running.set(false);
        }
    }
}
