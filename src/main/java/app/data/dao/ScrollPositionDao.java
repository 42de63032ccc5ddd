/*
 * Keeps one saved page per row in table t_spfm, pairing a file path with its current page and an
 * update timestamp. The constructor prepares an INSERT OR REPLACE adapter and a delete-by-id
 * adapter against one RoomDatabase. getAll reads every row back as SavePageFileModel objects, most
 * recently updated first. It is a blocking read that refuses to run inside a suspending
 * transaction and frees its cursor and statement before returning.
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

import app.cache.models.SavePageFileModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ScrollPositionDao implements ScrollPositionAccess {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter __insertionAdapterOfSavePageFileModel;

    public final EntityDeletionOrUpdateAdapter __deletionAdapterOfSavePageFileModel;

    public ScrollPositionDao(RoomDatabase database) {
        __db = database;
        __insertionAdapterOfSavePageFileModel = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // nullif turns a recordId of 0 into NULL so the database assigns the id, while
                // other ids are kept, e.g. 12 stays 12; OR REPLACE overwrites a row that clashes
                // on a unique key.
                return "INSERT OR REPLACE INTO `t_spfm` (`id`,`filePath`,`currentPage`,`updateTimestamp`,`bl_1`,`bl_2`,`bs_1`,`bs_2`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement , Object item) {
                SavePageFileModel entity = (SavePageFileModel) item;
                // Eight parameters are bound in column order; bs_1 and bs_2 receive backupString2
                // and backupString3, and the nullable strings are bound as NULL when absent.
                statement.bindLong(1, entity.recordId);
                if (entity.filePath == null) {
                    statement .bindNull(2);
                } else {
                    statement .bindString(2, entity.filePath);
                }
                // currentPage is bound as a long here and read back with getInt in getAll.
                statement .bindLong(3, entity.currentPage);
                statement .bindLong(4, entity.updateTimestamp);
                statement .bindLong(5, entity.backupLong1);
                statement .bindLong(6, entity.backupLong2);
                if (entity.backupString2 == null) {
                    statement .bindNull(7);
                } else {
                    statement .bindString(7, entity.backupString2);
                }
                if (entity.backupString3 == null) {
                    statement .bindNull(8);
                } else {
                    statement .bindString(8, entity.backupString3);
                }
            }
        };
        __deletionAdapterOfSavePageFileModel = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public String createQuery() {
                // Matches on id only, so deleting needs just the model's recordId.
                return "DELETE FROM `t_spfm` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object item) {
                statement.bindLong(1, ((SavePageFileModel) item).recordId);
            }
        };
        new AtomicBoolean(false);
    }

    @Override
    public List<SavePageFileModel> getAll() {
        // The newest update comes first: updateTimestamp values 10, 40 and 25 are returned in the
        // order 40, 25, 10.
        final String _sql = "SELECT * FROM t_spfm ORDER BY updateTimestamp DESC";
        // This is a pooled statement with no arguments; it is released in the finally together
        // with the cursor.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are resolved once by name before iterating; a column missing from t_spfm
            // throws instead of reading the wrong slot.
            final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
            final int _cursorIndexOfCurrentPage = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPage");
            final int _cursorIndexOfUpdateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTimestamp");
            // The Blank names refer to bl_1, bl_2, bs_1 and bs_2, and their values are passed to
            // the model in that order.
            final int _cursorIndexOfBlank1 = CursorUtil.getColumnIndexOrThrow(_cursor, "bl_1");
            final int _cursorIndexOfBlank2 = CursorUtil.getColumnIndexOrThrow(_cursor, "bl_2");
            final int _cursorIndexOfStringBlank1 = CursorUtil.getColumnIndexOrThrow(_cursor, "bs_1");
            final int _cursorIndexOfStringBlank2 = CursorUtil.getColumnIndexOrThrow(_cursor, "bs_2");
            // Capacity comes from getCount; an empty table returns an empty list.
            final List<SavePageFileModel> _result = new ArrayList<SavePageFileModel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SavePageFileModel _item;
                final long _tmpRecordId;
                _tmpRecordId = _cursor.getLong(_cursorIndexOfRecordId);
                final String _tmpFilePath;
                if (_cursor.isNull(_cursorIndexOfFilePath)) {
                    _tmpFilePath = null;
                } else {
                    _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                }
                final int _tmpCurrentPage;
                // currentPage is read as an int to match the model's int parameter.
                _tmpCurrentPage = _cursor.getInt(_cursorIndexOfCurrentPage);
                final long _tmpUpdateTimestamp;
                _tmpUpdateTimestamp = _cursor.getLong(_cursorIndexOfUpdateTimestamp);
                final long _tmpBlank1;
                _tmpBlank1 = _cursor.getLong(_cursorIndexOfBlank1);
                final long _tmpBlank2;
                _tmpBlank2 = _cursor.getLong(_cursorIndexOfBlank2);
                final String _tmpStringBlank1;
                // Text columns go through isNull, so a stored NULL becomes a Java null rather than
                // depending on getString.
                if (_cursor.isNull(_cursorIndexOfStringBlank1)) {
                    _tmpStringBlank1 = null;
                } else {
                    _tmpStringBlank1 = _cursor.getString(_cursorIndexOfStringBlank1);
                }
                final String _tmpStringBlank2;
                if (_cursor.isNull(_cursorIndexOfStringBlank2)) {
                    _tmpStringBlank2 = null;
                } else {
                    _tmpStringBlank2 = _cursor.getString(_cursorIndexOfStringBlank2);
                }
                // Constructor arguments are positional: id, path, page, timestamp, two longs, then
                // two strings.
                _item = new SavePageFileModel(_tmpRecordId,_tmpFilePath,_tmpCurrentPage,_tmpUpdateTimestamp,_tmpBlank1,_tmpBlank2,_tmpStringBlank1,_tmpStringBlank2);
                _result .add(_item);
            }
            return _result;
        } finally {
            // Runs whether the loop finished or threw, closing the cursor and returning the
            // statement to Room's pool.
            _cursor.close();
            _statement.release();
        }
    }
}
