package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.cache.models.FavoriteFileModel;

import eventloop.t_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reads and writes FavoriteFileModel rows in t_ffm. The insert and delete adapters are built once
 * here and reused on every call.
 */
public final class FavoriteFileDao implements FavoriteFileAccess {
  public final RoomDatabase __db;

  public final b6.a_2 __insertionAdapterOfFavoriteFileModel;

  public final b6.a_2 __deletionAdapterOfFavoriteFileModel;

  public FavoriteFileDao(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteFileModel = new b6.a_2(__db) {
      @Override
      public String b() {
        // A recordId of 0 is stored as NULL via nullif, and any other value is written as given. A
        // row that conflicts on a unique key is replaced.
        return "INSERT OR REPLACE INTO `t_ffm` (`id`,`favoriteTimestamp`,`recentOpenTimestamp`,`modifiedTimestamp`,`fileName`,`filePath`,`fileLength`,`bl_1`,`bl_2`,`bs_1`,`bs_2`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void d(f6.f_2 statement , Object item) {
        FavoriteFileModel entity = (FavoriteFileModel) item;
        // Eleven parameters in column-list order. bs_1 and bs_2 hold backupString2 and
        // backupString3, which is how getAll reads them back.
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
    this.__deletionAdapterOfFavoriteFileModel = new b6.a_2(__db) {
      @Override
      public String b() {
        // Rows match on id alone. Without nullif here, a model still holding recordId 0 only
        // matches a row whose id is 0.
        return "DELETE FROM `t_ffm` WHERE `id` = ?";
      }

      @Override
      public void d(f6.f_2 statement , Object item) {
        statement .c.bindLong(1, ((FavoriteFileModel) item).recordId);
      }
    };
    new AtomicBoolean(false);
  }

  @Override
  public void delete(final FavoriteFileModel favoriteFileModel) {
    __db.b();
    __db.c();
    // l() is reached only when binding and running the statement did not throw. g() in the finally
    // runs on every exit.
    try {
      final b6.a_2 _adapter = __deletionAdapterOfFavoriteFileModel;
      final f6.f_2 _stmt = _adapter.a();
      try {
        _adapter.d(_stmt, favoriteFileModel);
        _stmt.e();
      } catch (Throwable e) {
        // The statement is passed to c() before the original error is rethrown unchanged.
        _adapter.c(_stmt);
        throw e;
      }
      // hand the shared statement back to the adapter
      if (_stmt == _adapter.c) {
        _adapter.a_5.set(false);
      }
      __db.l();
    } finally {
      __db.g();
    }
  }

  @Override
  public long insert(final FavoriteFileModel favoriteFileModel) {
    __db.b();
    __db.c();
    // As in delete, l() is skipped if the insert throws, while g() still runs.
    try {
      final long _result = __insertionAdapterOfFavoriteFileModel.g(favoriteFileModel);
      __db.l();
      return _result;
    } finally {
      __db.g();
    }
  }

  @Override
  public List<FavoriteFileModel> getAll() {
    // Highest favoriteTimestamp comes first. Rows with equal values have no defined order between
    // them.
    final String _sql = "SELECT * FROM t_ffm ORDER BY favoriteTimestamp DESC";
    final b6.f_2 _statement = b6.f_2.k(_sql, 0);
    __db.b();
    final Cursor _cursor = d6.b_2.b(__db, _statement, false, null);
    try {
      // Each index is fetched once before the loop and reused for every row.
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
      // Sized to the row count up front. An empty table gives an empty list, never null.
      final List<FavoriteFileModel> _result = new ArrayList<FavoriteFileModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FavoriteFileModel _item;
        final long _tmpRecordId;
        // Only the string columns get an isNull check. Numeric columns go straight into primitive
        // fields.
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
        // Argument order must match the FavoriteFileModel constructor: the bs_1 value lands in
        // backupString2 and bs_2 in backupString3.
        _item = new FavoriteFileModel(_tmpRecordId,_tmpFavoriteTimestamp,_tmpRecentOpenTimestamp,_tmpModifiedTimestamp,_tmpFileName,_tmpFilePath,_tmpFileLength,_tmpBackupLong1,_tmpBackupLong2,_tmpBackupString2,_tmpBackupString3);
        _result .add(_item);
      }
      return _result;
    } finally {
      // Runs even when building a row throws, so the cursor and statement are released on every
      // path.
      _cursor.close();
      _statement.r();
    }
  }
}
