/*
 * Declares the Room database at schema version 3 over four entity tables and serves one
 * process-wide instance from getInstance, built on first use with two migrations and a creation
 * callback. Background work such as that callback runs on a shared four-thread pool, and the
 * accessors wrap this database in task or DAO objects.
 */
package com.evbedex.base.database;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import android.content.Context;

import app.data.cache.task.CleanupAction;
import app.data.cache.task.CleanupStep;
import app.data.cache.task.ClearBoostTask;
import app.data.cache.task.ClearDatabaseTask;
import app.data.cache.task.ClearTableTask;
import app.data.cache.task.ImageFileDaoImpl;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Room database base class. Room generates the concrete subclass; the accessors hand out the
 * DAO code kept in app.data.cache.task.
 */
@Database(entities = {ImageFile.class, Clean.class, Boost.class, PictureRecovery.class}, version = 3, exportSchema = false)
public abstract class XmRoomDatabase extends RoomDatabase {

    // Created lazily by imageFileDao() and reused afterwards; guarded by this object's monitor.
    private ImageFileDaoImpl imageFileDao;

    // Returns a new ClearTableTask on every call; nothing is cached here, unlike the image DAO.
    public CleanupAction clearCleanTableTask() {
        return new ClearTableTask(this);
    }

    public CleanupStep clearBoostTableTask() {
        return new ClearBoostTask(this);
    }

    // Synchronized so that concurrent first calls cannot each build a separate ImageFileDaoImpl.
    public synchronized ImageFileDaoImpl imageFileDao() {
        if (imageFileDao == null) {
            imageFileDao = new ImageFileDaoImpl(this);
        }
        return imageFileDao;
    }

    // Double-checked locking on the volatile instance: the second null check inside the lock stops
    // two threads that both saw null from building two databases. Using the application context
    // keeps the singleton from holding an Activity.
    public static XmRoomDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (XmRoomDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), XmRoomDatabase.class, "xm_database")
                            .addMigrations(MIGRATION_1_2, MIGRATION_2_3)
                            .addCallback(roomCallback)
                            .build();
                }
            }
        }
        return instance;
    }

    public static volatile XmRoomDatabase instance;

    public static final ExecutorService databaseWriteExecutor = Executors.newFixedThreadPool(4);

    // An install at schema version 1 runs this migration and then MIGRATION_2_3 to reach version
    // 3.
    public static Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {
            db.execSQL("CREATE TABLE image_file(fileId INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, filePath TEXT NOT NULL, imageType INTEGER NOT NULL DEFAULT 0, fileSize INTEGER NOT NULL DEFAULT 0, uri TEXT NOT NULL DEFAULT '', sourceHashCode TEXT DEFAULT NULL, avgPixel INTEGER NOT NULL DEFAULT 0, date TEXT NOT NULL DEFAULT '', filterKey TEXT NOT NULL DEFAULT '', dateModified INTEGER NOT NULL DEFAULT 0)");
        }
    };

    public static Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {
            db.execSQL("CREATE TABLE picture_recovery(pictureId INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, fileName TEXT NOT NULL DEFAULT '', filePath TEXT NOT NULL DEFAULT '',fileType TEXT NOT NULL DEFAULT '',fileSize INTEGER NOT NULL DEFAULT 0, fileSizeStr TEXT NOT NULL DEFAULT '',dateModified INTEGER NOT NULL DEFAULT 0, isDeleted INTEGER NOT NULL DEFAULT 0, isRecovered INTEGER NOT NULL DEFAULT 0)");
        }
    };

    // Room calls onCreate only when the database file is first created, not after a migration, and
    // the work is handed to the write pool.
    public static Callback roomCallback = new Callback() {
        @Override
        public void onCreate(@NonNull SupportSQLiteDatabase db) {
            databaseWriteExecutor.execute(ClearDatabaseTask.INSTANCE);
        }
    };
}
