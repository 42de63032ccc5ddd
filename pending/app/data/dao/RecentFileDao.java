package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.cache.models.RecentFileModel;

import eventloop.t_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reads and writes RecentFileModel rows in t_rfm. The table has the same eleven columns as the
 * favorites table, but it is a separate table.
 */
public final class RecentFileDao implements RecentFileAccess {
    public final RoomDatabase __db;

    public final b6.a_2 __insertionAdapterOfRecentFileModel;

    public final b6.a_2 __deletionAdapterOfRecentFileModel;

    public RecentFileDao(RoomDatabase database ) {
        __db = database ;
        __insertionAdapterOfRecentFileModel = new b6.a_2(database ) {
            @Override
            public String b() {
                // recordId 0 is written as NULL through nullif. Any other id is written as given,
                // and a conflicting row is replaced rather than rejected.
                return "INSERT OR REPLACE INTO `t_rfm` (`id`,`favoriteTimestamp`,`recentOpenTimestamp`,`modifiedTimestamp`,`fileName`,`filePath`,`fileLength`,`bl_1`,`bl_2`,`bs_1`,`bs_2`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(f6.f_2 statement , Object item) {
                RecentFileModel entity = (RecentFileModel) item;
                // Parameters 1 to 11 follow the column list. backupString2 goes to bs_1 and
                // backupString3 to bs_2, matching getAll.
                statement .c.bindLong(1, entity.recordId);
                statement .c.bindLong(2, entity.favoriteTimestamp);
                statement .c.bindLong(3, entity.recentOpenTimestamp);
                statement .c.bindLong(4, entity.modifiedTimestamp);
                if (entity.fileName == null) {
                    statement .c.bindNull(5);
                } else {
                    statement .c.bindString(5, entity.fileName);
                }
                if (entity.filePath == null) {
                    statement .c.bindNull(6);
                } else {
                    statement .c.bindString(6, entity.filePath);
                }
                statement .c.bindLong(7, entity.fileLength);
                statement .c.bindLong(8, entity.backupLong1);
                statement .c.bindLong(9, entity.backupLong2);
                if (entity.backupString2 == null) {
                    statement .c.bindNull(10);
                } else {
                    statement .c.bindString(10, entity.backupString2);
                }
                if (entity.backupString3 == null) {
                    statement .c.bindNull(11);
                } else {
                    statement .c.bindString(11, entity.backupString3);
                }
            }
        };
        __deletionAdapterOfRecentFileModel = new b6.a_2(database ) {
            @Override
            public String b() {
                // Matches by id only. A model whose recordId is still 0 matches only an id of 0,
                // because nullif is not applied here.
                return "DELETE FROM `t_rfm` WHERE `id` = ?";
            }

            @Override
            public void d(f6.f_2 statement , Object item) {
                statement .c.bindLong(1, ((RecentFileModel) item).recordId);
            }
        };
        new AtomicBoolean(false);
    }

    @Override
    public long insert(final RecentFileModel recentFileModel) {
        __db.b();
        __db.c();
        // l() follows a successful insert only, and g() in the finally runs whether or not the
        // insert threw.
        try {
            final long _result = __insertionAdapterOfRecentFileModel.g(recentFileModel);
            __db.l();
            return _result;
        } finally {
            __db.g();
        }
    }

    @Override
    public List<RecentFileModel> getAll() {
        // Most recently opened first, by recentOpenTimestamp. Equal timestamps come back in no
        // guaranteed order.
        final String _sql = "SELECT * FROM t_rfm ORDER BY recentOpenTimestamp DESC";
        final b6.f_2 _statement = b6.f_2.k(_sql, 0);
        __db.b();
        final Cursor _cursor = d6.b_2.b(__db, _statement, false, null);
        try {
            // Indexes are taken once before the loop, so each row only does reads.
            final int _cursorIndexOfRecordId = t_2.h(_cursor, "id");
            final int _cursorIndexOfFavoriteTimestamp = t_2.h(_cursor, "favoriteTimestamp");
            final int _cursorIndexOfRecentOpenTimestamp = t_2.h(_cursor, "recentOpenTimestamp");
            final int _cursorIndexOfModifiedTimestamp = t_2.h(_cursor, "modifiedTimestamp");
            final int _cursorIndexOfFileName = t_2.h(_cursor, "fileName");
            final int _cursorIndexOfFilePath = t_2.h(_cursor, "filePath");
            final int _cursorIndexOfFileLength = t_2.h(_cursor, "fileLength");
            final int _cursorIndexOfBackupLong1 = t_2.h(_cursor, "bl_1");
            final int _cursorIndexOfBackupLong2 = t_2.h(_cursor, "bl_2");
            final int _cursorIndexOfBackupString2 = t_2.h(_cursor, "bs_1");
            final int _cursorIndexOfBackupString3 = t_2.h(_cursor, "bs_2");
            // Capacity matches the row count. No rows yields an empty list.
            final List<RecentFileModel> _result = new ArrayList<RecentFileModel>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final RecentFileModel _item;
                final long _tmpRecordId;
                // Long columns are read without an isNull check. Only the four string columns map
                // SQL NULL to a Java null.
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
                // Arguments must stay in constructor order. The bs_1 value goes in the
                // backupString2 slot and bs_2 in backupString3.
                _item = new RecentFileModel(_tmpRecordId,_tmpFavoriteTimestamp,_tmpRecentOpenTimestamp,_tmpModifiedTimestamp,_tmpFileName,_tmpFilePath,_tmpFileLength,_tmpBackupLong1,_tmpBackupLong2,_tmpBackupString2,_tmpBackupString3);
                _result .add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the statement happen even if a row read throws.
            _cursor.close();
            _statement.r();
        }
    }
}
