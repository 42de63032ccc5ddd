/*
 * Stores recently opened files in table t_rfm, which has the same columns as the favorites table.
 * insert writes one RecentFileModel inside a transaction and returns its row id. getAll reads the
 * whole table ordered by recentOpenTimestamp, newest first, and maps each row back into a
 * RecentFileModel. A delete-by-id adapter is built in the constructor next to the insertion
 * adapter, and both hold the RoomDatabase they were created with. Callers must stay out of
 * suspending transactions, which both methods check before touching the database.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.models.RecentFileModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class RecentFileDao implements RecentFileAccess {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter __insertionAdapterOfRecentFileModel;

    public final EntityDeletionOrUpdateAdapter __deletionAdapterOfRecentFileModel;

    public RecentFileDao(RoomDatabase database ) {
        __db = database ;
        __insertionAdapterOfRecentFileModel = new EntityInsertionAdapter(database ) {
            @Override
            public String createQuery() {
                // With nullif(?, 0), a recordId of 0 reaches the table as NULL so the database
                // chooses the id, e.g. 0 → NULL and 9 → 9; OR REPLACE removes a row that conflicts
                // on a unique key before writing.
                return "INSERT OR REPLACE INTO `t_rfm` (`id`,`favoriteTimestamp`,`recentOpenTimestamp`,`modifiedTimestamp`,`fileName`,`filePath`,`fileLength`,`bl_1`,`bl_2`,`bs_1`,`bs_2`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement , Object item) {
                RecentFileModel entity = (RecentFileModel) item;
                // Parameter numbers 1 to 11 mirror the column list; favoriteTimestamp is bound
                // here as well, and bs_1 and bs_2 take backupString2 and backupString3.
                statement .bindLong(1, entity.recordId);
                statement .bindLong(2, entity.favoriteTimestamp);
                statement .bindLong(3, entity.recentOpenTimestamp);
                statement .bindLong(4, entity.modifiedTimestamp);
                // A null fileName is bound as SQL NULL, because bindString does not take null; the
                // other nullable strings below follow the same rule.
                if (entity.fileName == null) {
                    statement .bindNull(5);
                } else {
                    statement .bindString(5, entity.fileName);
                }
                if (entity.filePath == null) {
                    statement .bindNull(6);
                } else {
                    statement .bindString(6, entity.filePath);
                }
                statement .bindLong(7, entity.fileLength);
                statement .bindLong(8, entity.backupLong1);
                statement .bindLong(9, entity.backupLong2);
                if (entity.backupString2 == null) {
                    statement .bindNull(10);
                } else {
                    statement .bindString(10, entity.backupString2);
                }
                if (entity.backupString3 == null) {
                    statement .bindNull(11);
                } else {
                    statement .bindString(11, entity.backupString3);
                }
            }
        };
        __deletionAdapterOfRecentFileModel = new EntityDeletionOrUpdateAdapter(database ) {
            @Override
            public String createQuery() {
                // Deletes one row by id; the adapter binds only recordId, so the other fields of
                // the passed model are ignored.
                return "DELETE FROM `t_rfm` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement , Object item) {
                statement .bindLong(1, ((RecentFileModel) item).recordId);
            }
        };
        new AtomicBoolean(false);
    }

    @Override
    public long insert(final RecentFileModel recentFileModel) {
        // Fails with an exception when called inside a suspending transaction, before any
        // transaction is opened.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        // setTransactionSuccessful() follows a successful insert only, and endTransaction() in the
        // finally runs whether or not the insert threw.
        try {
            // Returns the rowid SQLite reports for the row just written.
            final long _result = __insertionAdapterOfRecentFileModel.insertAndReturnId(recentFileModel);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<RecentFileModel> getAll() {
        // Ordering by recentOpenTimestamp DESC puts the latest opening first: values 50, 90 and 70
        // come back as 90, 70, 50, and rows with equal timestamps have no defined order among
        // themselves.
        final String _sql = "SELECT * FROM t_rfm ORDER BY recentOpenTimestamp DESC";
        // This is a pooled query with no bind arguments; release in the finally hands it back.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // DBUtil.query runs the SELECT on the shared database, and the returned cursor must be
        // closed by this method.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each index is resolved by column name once, so the loop does not depend on the
            // column order of SELECT *; getColumnIndexOrThrow throws if a column is absent.
            final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfFavoriteTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteTimestamp");
            final int _cursorIndexOfRecentOpenTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "recentOpenTimestamp");
            final int _cursorIndexOfModifiedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedTimestamp");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
            final int _cursorIndexOfFileLength = CursorUtil.getColumnIndexOrThrow(_cursor, "fileLength");
            final int _cursorIndexOfBackupLong1 = CursorUtil.getColumnIndexOrThrow(_cursor, "bl_1");
            final int _cursorIndexOfBackupLong2 = CursorUtil.getColumnIndexOrThrow(_cursor, "bl_2");
            final int _cursorIndexOfBackupString2 = CursorUtil.getColumnIndexOrThrow(_cursor, "bs_1");
            final int _cursorIndexOfBackupString3 = CursorUtil.getColumnIndexOrThrow(_cursor, "bs_2");
            // The list is pre-sized from getCount, and no rows gives an empty list.
            final List<RecentFileModel> _result = new ArrayList<RecentFileModel>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final RecentFileModel _item;
                final long _tmpRecordId;
                // Long fields use getLong directly; only the four text columns are checked with
                // isNull, so NULL text maps to null instead of a string.
                _tmpRecordId = _cursor.getLong(_cursorIndexOfRecordId);
                final long _tmpFavoriteTimestamp;
                _tmpFavoriteTimestamp = _cursor.getLong(_cursorIndexOfFavoriteTimestamp);
                final long _tmpRecentOpenTimestamp;
                _tmpRecentOpenTimestamp = _cursor.getLong(_cursorIndexOfRecentOpenTimestamp);
                final long _tmpModifiedTimestamp;
                _tmpModifiedTimestamp = _cursor.getLong(_cursorIndexOfModifiedTimestamp);
                final String _tmpFileName;
                if (_cursor.isNull(_cursorIndexOfFileName)) {
                    _tmpFileName = null;
                } else {
                    _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                }
                final String _tmpFilePath;
                if (_cursor.isNull(_cursorIndexOfFilePath)) {
                    _tmpFilePath = null;
                } else {
                    _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                }
                final long _tmpFileLength;
                _tmpFileLength = _cursor.getLong(_cursorIndexOfFileLength);
                final long _tmpBackupLong1;
                _tmpBackupLong1 = _cursor.getLong(_cursorIndexOfBackupLong1);
                final long _tmpBackupLong2;
                _tmpBackupLong2 = _cursor.getLong(_cursorIndexOfBackupLong2);
                final String _tmpBackupString2;
                if (_cursor.isNull(_cursorIndexOfBackupString2)) {
                    _tmpBackupString2 = null;
                } else {
                    _tmpBackupString2 = _cursor.getString(_cursorIndexOfBackupString2);
                }
                final String _tmpBackupString3;
                if (_cursor.isNull(_cursorIndexOfBackupString3)) {
                    _tmpBackupString3 = null;
                } else {
                    _tmpBackupString3 = _cursor.getString(_cursorIndexOfBackupString3);
                }
                // Values are passed by position in RecentFileModel's constructor order; misplacing
                // two longs or two strings would compile yet swap the fields.
                _item = new RecentFileModel(_tmpRecordId,_tmpFavoriteTimestamp,_tmpRecentOpenTimestamp,_tmpModifiedTimestamp,_tmpFileName,_tmpFilePath,_tmpFileLength,_tmpBackupLong1,_tmpBackupLong2,_tmpBackupString2,_tmpBackupString3);
                _result .add(_item);
            }
            return _result;
        } finally {
            // This runs on both a normal return and an exception, so neither the cursor nor the
            // pooled statement is left open.
            _cursor.close();
            _statement.release();
        }
    }
}
