/*
 * Stores and reads ImageFile rows in the image_file table of a Room database, converting each row
 * into an ImageFile and each ImageFile into a row. All work goes through the one RoomDatabase
 * passed to the constructor. Inserts and deletes run inside a transaction on that database. Reads
 * run a query, copy every row of the cursor into a list, and close the cursor before returning.
 * The insert adapter and the delete statements are built once in the constructor and reused, while
 * each read borrows a pooled query object and returns it when done. Rows are grouped by the
 * numeric imageType column, and every list read is ordered by dateModified, newest first.
 */
package app.data.cache.task;

import android.database.Cursor;

import com.evbedex.base.database.ImageFile;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implements ImageFileSource on top of a RoomDatabase. Callers must use the write methods off the
 * main thread, because each one calls assertNotMainThread before opening its transaction. The
 * type-specific reads and deletes hard-code the imageType values 1000, 2000 and 3000 in their SQL.
 * Adding another type therefore means writing another query, not passing a parameter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ImageFileDaoImpl implements ImageFileSource {
    // This database is shared by every statement below. Each insert, delete and query opens its
    // transaction or cursor on it.
    public final RoomDatabase database;

    // This adapter turns an ImageFile into the ten bound parameters of one INSERT statement. It is
    // created once and reused by insert().
    public final EntityInsertionAdapter<ImageFile> insertionAdapterOfImageFile;

    // This is a compiled, reusable DELETE with no parameters. deleteType1000() borrows it with
    // acquire() and must hand it back with release().
    public final SharedSQLiteStatement deleteType1000Statement;

    public final SharedSQLiteStatement deleteType2000Statement;

    public final SharedSQLiteStatement deleteType3000Statement;

    // This is the only shared delete that takes a parameter. The file path is bound at index 1 on
    // each use, so the statement must be acquired, bound and executed by one caller before it is
    // released.
    public final SharedSQLiteStatement deleteByPathStatement;

    // Builds the insert adapter and the four shared delete statements against the given database.
    // None of them compile SQL here; each createQuery() is only asked for its text when the
    // statement is first needed.
    public ImageFileDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapterOfImageFile = new EntityInsertionAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, Object entity) {
                // Parameter positions 1 to 10 must follow the column order in createQuery()
                // exactly. Reordering either side without the other stores values in the wrong
                // columns.
                final ImageFile value = (ImageFile) entity;
                // String fields may be null, so they are bound with bindNull. Calling bindString
                // with a null value is not used for these fields.
                if (value.getFilePath() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getFilePath());
                }
                stmt.bindLong(2, value.getImageType());
                stmt.bindLong(3, value.getFileSize());
                if (value.getUri() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getUri());
                }
                if (value.getDate() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getDate());
                }
                // Primitive fields are bound directly with no null check. A dateModified of 0 is
                // stored as 0.
                stmt.bindLong(6, value.getDateModified());
                // fileId goes to the seventh placeholder, which the SQL wraps in nullif(?, 0). A
                // fileId of 0 is written as NULL rather than 0, while any other value such as 42
                // is stored unchanged.
                stmt.bindLong(7, value.getFileId());
                if (value.getFilterKey() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getFilterKey());
                }
                if (value.getSourceHashCode() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getSourceHashCode());
                }
                stmt.bindLong(10, value.getAvgPixel());
            }

            @Override
            public String createQuery() {
                // INSERT OR ABORT means a constraint conflict, such as a duplicate key, throws and
                // undoes this one statement instead of replacing or skipping the existing row.
                return "INSERT OR ABORT INTO `image_file` (`filePath`,`imageType`,`fileSize`,`uri`,`date`,`dateModified`,`fileId`,`filterKey`,`sourceHashCode`,`avgPixel`) VALUES (?,?,?,?,?,?,nullif(?, 0),?,?,?)";
            }
        };
        // Allocated but never stored.
        new AtomicBoolean(false);
        // Deletes every row with imageType 1000 in one statement, whatever its path.
        this.deleteType1000Statement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM image_file WHERE imageType = 1000";
            }
        };
        this.deleteType2000Statement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM image_file WHERE imageType = 2000";
            }
        };
        this.deleteType3000Statement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM image_file WHERE imageType = 3000";
            }
        };
        // The single placeholder is filled per call in deleteByPath(). Because SQL compares NULL
        // as unknown, a null path matches no row.
        this.deleteByPathStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM image_file WHERE filePath = ?";
            }
        };
        // Allocated but never stored.
        new AtomicBoolean(false);
    }

    // Writes one row inside its own transaction. If the adapter throws, for example on an ABORT
    // conflict, setTransactionSuccessful is skipped and endTransaction rolls the insert back
    // before the exception reaches the caller.
    @Override
    public void insert(final ImageFile imageFile) {
        // Both assertions run before beginTransaction, so a call from the wrong thread or context
        // fails without opening a transaction.
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            insertionAdapterOfImageFile.insert(imageFile);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    // Returns one page of rows of the given type, newest dateModified first. For example, with
    // limit 20 and offset 40 it skips the 40 newest matching rows and returns the next 20, or
    // fewer near the end. An offset past the last row yields an empty list. Rows that share a
    // dateModified have no fixed order between pages.
    @Override
    public List<ImageFile> getByTypePaged(final int type, final int limit, final int offset) {
        final String _sql = "SELECT * FROM image_file WHERE imageType = ? ORDER BY dateModified DESC LIMIT ? OFFSET ?";
        // Borrows a pooled query object sized for three arguments. It is returned to the pool by
        // release() in the finally block, and must not be touched after that.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // Arguments are bound by position in the order type, limit, offset, matching the three
        // placeholders left to right in the SQL.
        _statement.bindLong(_argIndex, type);
        _argIndex = 2;
        _statement.bindLong(_argIndex, limit);
        _argIndex = 3;
        _statement.bindLong(_argIndex, offset);
        database.assertNotSuspendingTransaction();
        // Runs the query with no cancellation signal and without copying into a windowed cursor.
        // The cursor is read to the end here and closed before the method returns, so no live
        // cursor escapes to the caller.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column positions are looked up by name once before the loop. This keeps the mapping
            // correct even though SELECT * does not name the column order.
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndex(_cursor, "filePath");
            final int _cursorIndexOfImageType = CursorUtil.getColumnIndex(_cursor, "imageType");
            final int _cursorIndexOfFileSize = CursorUtil.getColumnIndex(_cursor, "fileSize");
            final int _cursorIndexOfUri = CursorUtil.getColumnIndex(_cursor, "uri");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndex(_cursor, "date");
            final int _cursorIndexOfDateModified = CursorUtil.getColumnIndex(_cursor, "dateModified");
            final int _cursorIndexOfFileId = CursorUtil.getColumnIndex(_cursor, "fileId");
            final int _cursorIndexOfFilterKey = CursorUtil.getColumnIndex(_cursor, "filterKey");
            final int _cursorIndexOfSourceHashCode = CursorUtil.getColumnIndex(_cursor, "sourceHashCode");
            final int _cursorIndexOfAvgPixel = CursorUtil.getColumnIndex(_cursor, "avgPixel");
            // The list is pre-sized to the row count. An empty result gives an empty list, never
            // null.
            final List<ImageFile> _result = new ArrayList<ImageFile>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ImageFile _item;
                final String _tmpFilePath;
                // Only the text columns are checked for NULL, so a missing path, uri, date,
                // filterKey or source hash comes back as a null field rather than a string.
                if (_cursor.isNull(_cursorIndexOfFilePath)) {
                    _tmpFilePath = null;
                } else {
                    _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                }
                final int _tmpImageType;
                _tmpImageType = _cursor.getInt(_cursorIndexOfImageType);
                final long _tmpFileSize;
                _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
                final String _tmpUri;
                if (_cursor.isNull(_cursorIndexOfUri)) {
                    _tmpUri = null;
                } else {
                    _tmpUri = _cursor.getString(_cursorIndexOfUri);
                }
                final String _tmpDate;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmpDate = null;
                } else {
                    _tmpDate = _cursor.getString(_cursorIndexOfDate);
                }
                final long _tmpDateModified;
                _tmpDateModified = _cursor.getLong(_cursorIndexOfDateModified);
                final long _tmpFileId;
                _tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
                // The constructor takes the first seven columns. filterKey, sourceHashCode and
                // avgPixel are not constructor arguments, so they are filled in afterwards through
                // setters on the same object.
                _item = new ImageFile(_tmpFilePath,_tmpImageType,_tmpFileSize,_tmpUri,_tmpDate,_tmpDateModified,_tmpFileId);
                final String _tmpFilterKey;
                if (_cursor.isNull(_cursorIndexOfFilterKey)) {
                    _tmpFilterKey = null;
                } else {
                    _tmpFilterKey = _cursor.getString(_cursorIndexOfFilterKey);
                }
                // Set after construction, so any value the ImageFile constructor assigns to
                // filterKey is overwritten by the stored one, including null.
                _item.setFilterKey(_tmpFilterKey);
                final String _tmpSourceHashCode;
                if (_cursor.isNull(_cursorIndexOfSourceHashCode)) {
                    _tmpSourceHashCode = null;
                } else {
                    _tmpSourceHashCode = _cursor.getString(_cursorIndexOfSourceHashCode);
                }
                _item.setSourceHashCode(_tmpSourceHashCode);
                final int _tmpAvgPixel;
                _tmpAvgPixel = _cursor.getInt(_cursorIndexOfAvgPixel);
                _item.setAvgPixel(_tmpAvgPixel);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query object released even when reading a row throws,
            // so no cursor is left open and no pooled query is lost.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns every row with imageType 1000, newest dateModified first and unpaged. It reads and
    // maps rows exactly like getByTypePaged, so a change to the row mapping must be made in all
    // four list readers.
    @Override
    public List<ImageFile> getType1000() {
        final String _sql = "SELECT * FROM image_file WHERE imageType = 1000 ORDER BY dateModified DESC";
        // The SQL has no placeholders, so the query is acquired with zero arguments and nothing is
        // bound.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndex(_cursor, "filePath");
            final int _cursorIndexOfImageType = CursorUtil.getColumnIndex(_cursor, "imageType");
            final int _cursorIndexOfFileSize = CursorUtil.getColumnIndex(_cursor, "fileSize");
            final int _cursorIndexOfUri = CursorUtil.getColumnIndex(_cursor, "uri");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndex(_cursor, "date");
            final int _cursorIndexOfDateModified = CursorUtil.getColumnIndex(_cursor, "dateModified");
            final int _cursorIndexOfFileId = CursorUtil.getColumnIndex(_cursor, "fileId");
            final int _cursorIndexOfFilterKey = CursorUtil.getColumnIndex(_cursor, "filterKey");
            final int _cursorIndexOfSourceHashCode = CursorUtil.getColumnIndex(_cursor, "sourceHashCode");
            final int _cursorIndexOfAvgPixel = CursorUtil.getColumnIndex(_cursor, "avgPixel");
            final List<ImageFile> _result = new ArrayList<ImageFile>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ImageFile _item;
                final String _tmpFilePath;
                if (_cursor.isNull(_cursorIndexOfFilePath)) {
                    _tmpFilePath = null;
                } else {
                    _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                }
                final int _tmpImageType;
                _tmpImageType = _cursor.getInt(_cursorIndexOfImageType);
                final long _tmpFileSize;
                _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
                final String _tmpUri;
                if (_cursor.isNull(_cursorIndexOfUri)) {
                    _tmpUri = null;
                } else {
                    _tmpUri = _cursor.getString(_cursorIndexOfUri);
                }
                final String _tmpDate;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmpDate = null;
                } else {
                    _tmpDate = _cursor.getString(_cursorIndexOfDate);
                }
                final long _tmpDateModified;
                _tmpDateModified = _cursor.getLong(_cursorIndexOfDateModified);
                final long _tmpFileId;
                _tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
                _item = new ImageFile(_tmpFilePath,_tmpImageType,_tmpFileSize,_tmpUri,_tmpDate,_tmpDateModified,_tmpFileId);
                final String _tmpFilterKey;
                if (_cursor.isNull(_cursorIndexOfFilterKey)) {
                    _tmpFilterKey = null;
                } else {
                    _tmpFilterKey = _cursor.getString(_cursorIndexOfFilterKey);
                }
                _item.setFilterKey(_tmpFilterKey);
                final String _tmpSourceHashCode;
                if (_cursor.isNull(_cursorIndexOfSourceHashCode)) {
                    _tmpSourceHashCode = null;
                } else {
                    _tmpSourceHashCode = _cursor.getString(_cursorIndexOfSourceHashCode);
                }
                _item.setSourceHashCode(_tmpSourceHashCode);
                final int _tmpAvgPixel;
                _tmpAvgPixel = _cursor.getInt(_cursorIndexOfAvgPixel);
                _item.setAvgPixel(_tmpAvgPixel);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Same as getType1000() but for imageType 2000, again with no limit on the number of rows
    // returned.
    @Override
    public List<ImageFile> getType2000() {
        final String _sql = "SELECT * FROM image_file WHERE imageType = 2000 ORDER BY dateModified DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndex(_cursor, "filePath");
            final int _cursorIndexOfImageType = CursorUtil.getColumnIndex(_cursor, "imageType");
            final int _cursorIndexOfFileSize = CursorUtil.getColumnIndex(_cursor, "fileSize");
            final int _cursorIndexOfUri = CursorUtil.getColumnIndex(_cursor, "uri");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndex(_cursor, "date");
            final int _cursorIndexOfDateModified = CursorUtil.getColumnIndex(_cursor, "dateModified");
            final int _cursorIndexOfFileId = CursorUtil.getColumnIndex(_cursor, "fileId");
            final int _cursorIndexOfFilterKey = CursorUtil.getColumnIndex(_cursor, "filterKey");
            final int _cursorIndexOfSourceHashCode = CursorUtil.getColumnIndex(_cursor, "sourceHashCode");
            final int _cursorIndexOfAvgPixel = CursorUtil.getColumnIndex(_cursor, "avgPixel");
            final List<ImageFile> _result = new ArrayList<ImageFile>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ImageFile _item;
                final String _tmpFilePath;
                if (_cursor.isNull(_cursorIndexOfFilePath)) {
                    _tmpFilePath = null;
                } else {
                    _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                }
                final int _tmpImageType;
                _tmpImageType = _cursor.getInt(_cursorIndexOfImageType);
                final long _tmpFileSize;
                _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
                final String _tmpUri;
                if (_cursor.isNull(_cursorIndexOfUri)) {
                    _tmpUri = null;
                } else {
                    _tmpUri = _cursor.getString(_cursorIndexOfUri);
                }
                final String _tmpDate;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmpDate = null;
                } else {
                    _tmpDate = _cursor.getString(_cursorIndexOfDate);
                }
                final long _tmpDateModified;
                _tmpDateModified = _cursor.getLong(_cursorIndexOfDateModified);
                final long _tmpFileId;
                _tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
                _item = new ImageFile(_tmpFilePath,_tmpImageType,_tmpFileSize,_tmpUri,_tmpDate,_tmpDateModified,_tmpFileId);
                final String _tmpFilterKey;
                if (_cursor.isNull(_cursorIndexOfFilterKey)) {
                    _tmpFilterKey = null;
                } else {
                    _tmpFilterKey = _cursor.getString(_cursorIndexOfFilterKey);
                }
                _item.setFilterKey(_tmpFilterKey);
                final String _tmpSourceHashCode;
                if (_cursor.isNull(_cursorIndexOfSourceHashCode)) {
                    _tmpSourceHashCode = null;
                } else {
                    _tmpSourceHashCode = _cursor.getString(_cursorIndexOfSourceHashCode);
                }
                _item.setSourceHashCode(_tmpSourceHashCode);
                final int _tmpAvgPixel;
                _tmpAvgPixel = _cursor.getInt(_cursorIndexOfAvgPixel);
                _item.setAvgPixel(_tmpAvgPixel);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Same as getType1000() but for imageType 3000. The list holds every matching row, so its size
    // grows with the table.
    @Override
    public List<ImageFile> getType3000() {
        final String _sql = "SELECT * FROM image_file WHERE imageType = 3000 ORDER BY dateModified DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndex(_cursor, "filePath");
            final int _cursorIndexOfImageType = CursorUtil.getColumnIndex(_cursor, "imageType");
            final int _cursorIndexOfFileSize = CursorUtil.getColumnIndex(_cursor, "fileSize");
            final int _cursorIndexOfUri = CursorUtil.getColumnIndex(_cursor, "uri");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndex(_cursor, "date");
            final int _cursorIndexOfDateModified = CursorUtil.getColumnIndex(_cursor, "dateModified");
            final int _cursorIndexOfFileId = CursorUtil.getColumnIndex(_cursor, "fileId");
            final int _cursorIndexOfFilterKey = CursorUtil.getColumnIndex(_cursor, "filterKey");
            final int _cursorIndexOfSourceHashCode = CursorUtil.getColumnIndex(_cursor, "sourceHashCode");
            final int _cursorIndexOfAvgPixel = CursorUtil.getColumnIndex(_cursor, "avgPixel");
            final List<ImageFile> _result = new ArrayList<ImageFile>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ImageFile _item;
                final String _tmpFilePath;
                if (_cursor.isNull(_cursorIndexOfFilePath)) {
                    _tmpFilePath = null;
                } else {
                    _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                }
                final int _tmpImageType;
                _tmpImageType = _cursor.getInt(_cursorIndexOfImageType);
                final long _tmpFileSize;
                _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
                final String _tmpUri;
                if (_cursor.isNull(_cursorIndexOfUri)) {
                    _tmpUri = null;
                } else {
                    _tmpUri = _cursor.getString(_cursorIndexOfUri);
                }
                final String _tmpDate;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmpDate = null;
                } else {
                    _tmpDate = _cursor.getString(_cursorIndexOfDate);
                }
                final long _tmpDateModified;
                _tmpDateModified = _cursor.getLong(_cursorIndexOfDateModified);
                final long _tmpFileId;
                _tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
                _item = new ImageFile(_tmpFilePath,_tmpImageType,_tmpFileSize,_tmpUri,_tmpDate,_tmpDateModified,_tmpFileId);
                final String _tmpFilterKey;
                if (_cursor.isNull(_cursorIndexOfFilterKey)) {
                    _tmpFilterKey = null;
                } else {
                    _tmpFilterKey = _cursor.getString(_cursorIndexOfFilterKey);
                }
                _item.setFilterKey(_tmpFilterKey);
                final String _tmpSourceHashCode;
                if (_cursor.isNull(_cursorIndexOfSourceHashCode)) {
                    _tmpSourceHashCode = null;
                } else {
                    _tmpSourceHashCode = _cursor.getString(_cursorIndexOfSourceHashCode);
                }
                _item.setSourceHashCode(_tmpSourceHashCode);
                final int _tmpAvgPixel;
                _tmpAvgPixel = _cursor.getInt(_cursorIndexOfAvgPixel);
                _item.setAvgPixel(_tmpAvgPixel);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Counts rows whose path and type both match. For example, a path stored twice under type 1000
    // and once under type 2000 gives 2 for type 1000. Passing a null path binds NULL, and since
    // "filePath = NULL" is never true in SQL, that call returns 0 even if rows with a null path
    // exist.
    @Override
    public long countByPathAndType(final String filePath, final int type) {
        final String _sql = "SELECT COUNT(*) FROM image_file WHERE filePath = ? AND imageType = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (filePath == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, filePath);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, type);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final long _result;
            // COUNT(*) always yields one row, but a cursor with no first row is still treated as a
            // count of 0 rather than an error.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
            } else {
                _result = 0L;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Counts rows of type 1000 and 2000 together. For example, 3 rows of type 1000 and 5 of type
    // 2000 give 8, while type 3000 rows are never counted.
    @Override
    public long countType1000Or2000() {
        final String _sql = "SELECT COUNT(*) FROM image_file WHERE imageType = 2000 OR imageType = 1000";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final long _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
            } else {
                _result = 0L;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Removes every row whose path equals the argument, whatever its type, so one call can delete
    // several rows. A path that matches nothing deletes nothing and does not throw.
    @Override
    public void deleteByPath(final String filePath) {
        database.assertNotSuspendingTransaction();
        // acquire() hands out the shared compiled statement. The argument is bound before the
        // transaction starts, and executeUpdateDelete runs it only after both assertions pass.
        final SupportSQLiteStatement _stmt = deleteByPathStatement.acquire();
        int _argIndex = 1;
        if (filePath == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, filePath);
        }
        // Checked after the statement is acquired and bound. If it throws, the statement is not
        // released back through the finally block.
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Released only after endTransaction, so the shared statement is not handed to another
            // caller while this transaction is still open.
            deleteByPathStatement.release(_stmt);
        }
    }

    // Removes all rows of type 1000 inside one transaction. An exception from the delete skips
    // setTransactionSuccessful, so endTransaction rolls it back and no rows are removed.
    @Override
    public void deleteType1000() {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteType1000Statement.acquire();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteType1000Statement.release(_stmt);
        }
    }

    // Removes all rows of type 2000. It uses the same acquire, transaction and release order as
    // deleteType1000().
    @Override
    public void deleteType2000() {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteType2000Statement.acquire();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteType2000Statement.release(_stmt);
        }
    }

    // Removes all rows of type 3000. Rows of the other types are left untouched.
    @Override
    public void deleteType3000() {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteType3000Statement.acquire();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Returns the shared statement even when the delete throws, so later calls to
            // deleteType3000() can acquire it again.
            deleteType3000Statement.release(_stmt);
        }
    }
}
