/*
 * Reads and writes favourite-file rows in table t_ffm through Room. insert and delete each wrap
 * one adapter call in a database transaction, and insert returns the written row id. getAll reads
 * every row into FavoriteFileModel objects, newest favoriteTimestamp first. The insertion and
 * deletion adapters are built once in the constructor and reused, and all three methods block and
 * check that they are not called inside a suspending transaction.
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

import app.cache.models.FavoriteFileModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class FavoriteFileDao implements FavoriteFileAccess {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter __insertionAdapterOfFavoriteFileModel;

  public final EntityDeletionOrUpdateAdapter __deletionAdapterOfFavoriteFileModel;

  public FavoriteFileDao(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteFileModel = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        // A recordId of 0 is bound through nullif as NULL, letting the database pick the id, and
        // any other id is written as given; OR REPLACE swaps out a row that clashes on a unique
        // key.
        return "INSERT OR REPLACE INTO `t_ffm` (`id`,`favoriteTimestamp`,`recentOpenTimestamp`,`modifiedTimestamp`,`fileName`,`filePath`,`fileLength`,`bl_1`,`bl_2`,`bs_1`,`bs_2`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement , Object item) {
        FavoriteFileModel entity = (FavoriteFileModel) item;
        // Eleven parameters are bound in the order of the column list; bs_1 gets backupString2 and
        // bs_2 gets backupString3, and nullable strings take bindNull instead of bindString.
        statement .bindLong(1, entity.recordId);
        statement .bindLong(2, entity.favoriteTimestamp);
        statement .bindLong(3, entity.recentOpenTimestamp);
        statement .bindLong(4, entity.modifiedTimestamp);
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
    this.__deletionAdapterOfFavoriteFileModel = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by id alone, so only the model's recordId matters for a delete; a
        // recordId with no matching row deletes nothing.
        return "DELETE FROM `t_ffm` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement , Object item) {
        statement .bindLong(1, ((FavoriteFileModel) item).recordId);
      }
    };
    new AtomicBoolean(false);
  }

  @Override
  public void delete(final FavoriteFileModel favoriteFileModel) {
    // Throws if called from inside a suspending transaction, where this blocking call is not
    // allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // setTransactionSuccessful() is reached only when the delete did not throw. endTransaction()
    // in the finally runs on every exit.
    try {
      // handle() acquires the shared statement, binds and runs it, and releases it on every exit.
      __deletionAdapterOfFavoriteFileModel.handle(favoriteFileModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final FavoriteFileModel favoriteFileModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // As in delete, setTransactionSuccessful() is skipped if the insert throws, while
    // endTransaction() still runs.
    try {
      // insertAndReturnId yields the rowid SQLite reports for the row just written.
      final long _result = __insertionAdapterOfFavoriteFileModel.insertAndReturnId(favoriteFileModel);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<FavoriteFileModel> getAll() {
    // DESC puts the most recent favorite first: favoriteTimestamp values 100, 300 and 200 come
    // back as 300, 200, 100.
    final String _sql = "SELECT * FROM t_ffm ORDER BY favoriteTimestamp DESC";
    // The statement comes from Room's pool with zero bound arguments and must go back through
    // release in the finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name before the loop; a missing column throws rather
      // than reading the wrong slot.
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
      // The list is sized from the cursor's row count; an empty table yields an empty list, never
      // null.
      final List<FavoriteFileModel> _result = new ArrayList<FavoriteFileModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FavoriteFileModel _item;
        final long _tmpRecordId;
        // Numeric columns are read with getLong, while text columns are tested with isNull first
        // so that a stored NULL stays a Java null.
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
        // Arguments must follow FavoriteFileModel's constructor order; two long or two String
        // values in swapped positions would still compile but land in the wrong fields.
        _item = new FavoriteFileModel(_tmpRecordId,_tmpFavoriteTimestamp,_tmpRecentOpenTimestamp,_tmpModifiedTimestamp,_tmpFileName,_tmpFilePath,_tmpFileLength,_tmpBackupLong1,_tmpBackupLong2,_tmpBackupString2,_tmpBackupString3);
        _result .add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the statement frees both even if building a model
      // threw.
      _cursor.close();
      _statement.release();
    }
  }
}
