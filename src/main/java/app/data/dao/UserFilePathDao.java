/*
 * Reads the stored file paths in table t_ufpm as UpLoadFilePathModel objects; the class offers
 * only this one read and prepares no write statements. getAll borrows a pooled Room query and
 * walks the cursor row by row. It then closes the cursor and releases the query before returning.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.cache.models.UpLoadFilePathModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class UserFilePathDao implements UserFilePathAccess {
  public final RoomDatabase __db;

  public UserFilePathDao(RoomDatabase __db) {
    this.__db = __db;
    new AtomicBoolean(false);
  }

  @Override
  public List<UpLoadFilePathModel> getAll() {
    // There is no ORDER BY, so the query does not fix the order of the returned list and callers
    // should not depend on it.
    final String _sql = "SELECT * FROM t_ufpm";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws when called inside a suspending transaction, before the query runs.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are found once by name; a missing column throws IllegalArgumentException.
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfBackupBigInt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "bl_1");
      final int _cursorIndexOfBackupBigInt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "bl_2");
      final int _cursorIndexOfBackupString1 = CursorUtil.getColumnIndexOrThrow(_cursor, "bs_1");
      final int _cursorIndexOfBackupString2 = CursorUtil.getColumnIndexOrThrow(_cursor, "bs_2");
      // The list is sized from getCount; with no rows it comes back empty.
      final List<UpLoadFilePathModel> _result = new ArrayList<UpLoadFilePathModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UpLoadFilePathModel _item;
        final long _tmpRecordId;
        _tmpRecordId = _cursor.getLong(_cursorIndexOfRecordId);
        final String _tmpFilePath;
        // Text columns are checked with isNull so NULL stays null, while the two long columns use
        // getLong.
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        final long _tmpBackupBigInt1;
        _tmpBackupBigInt1 = _cursor.getLong(_cursorIndexOfBackupBigInt1);
        final long _tmpBackupBigInt2;
        _tmpBackupBigInt2 = _cursor.getLong(_cursorIndexOfBackupBigInt2);
        final String _tmpBackupString1;
        if (_cursor.isNull(_cursorIndexOfBackupString1)) {
          _tmpBackupString1 = null;
        } else {
          _tmpBackupString1 = _cursor.getString(_cursorIndexOfBackupString1);
        }
        final String _tmpBackupString2;
        if (_cursor.isNull(_cursorIndexOfBackupString2)) {
          _tmpBackupString2 = null;
        } else {
          _tmpBackupString2 = _cursor.getString(_cursorIndexOfBackupString2);
        }
        // Arguments go in constructor order: id, path, bl_1, bl_2, bs_1, bs_2.
        _item = new UpLoadFilePathModel(_tmpRecordId,_tmpFilePath,_tmpBackupBigInt1,_tmpBackupBigInt2,_tmpBackupString1,_tmpBackupString2);
        _result .add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the statement to the pool on both normal and exceptional
      // exit.
      _cursor.close();
      _statement.release();
    }
  }
}
