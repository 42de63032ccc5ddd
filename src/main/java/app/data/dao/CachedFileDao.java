/*
 * Holds the Room write statements for table t_cfm: an INSERT OR REPLACE adapter that maps a
 * CacheFileModel onto nine bound parameters, and a shared DELETE that clears the table. Both are
 * built once in the constructor against the same RoomDatabase and kept in public final fields, so
 * any code that uses them writes through that database.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.models.CacheFileModel;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CachedFileDao implements CachedFileAccess {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter __insertionAdapterOfCacheFileModel;

    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public CachedFileDao(RoomDatabase database ) {
        __db = database ;
        __insertionAdapterOfCacheFileModel = new EntityInsertionAdapter(database ) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a recordId of 0 into NULL and passes any other value through,
                // e.g. 0 → NULL and 42 → 42; OR REPLACE makes a row that clashes on a unique key
                // be replaced instead of failing the insert.
                return "INSERT OR REPLACE INTO `t_cfm` (`id`,`modifiedTimestamp`,`fileName`,`filePath`,`fileLength`,`bl_1`,`bl_2`,`bs_1`,`bs_2`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement , Object item) {
                CacheFileModel entity = (CacheFileModel) item;
                // Parameter positions must follow the column list in createQuery; here
                // backupString2 fills bs_1 (8) and backupString3 fills bs_2 (9).
                statement .bindLong(1, entity.recordId);
                statement .bindLong(2, entity.modifiedTimestamp);
                // Nullable strings go through bindNull, because bindString does not accept null.
                if (entity.fileName == null) {
                    statement .bindNull(3);
                } else {
                    statement .bindString(3, entity.fileName);
                }
                if (entity.filePath == null) {
                    statement .bindNull(4);
                } else {
                    statement .bindString(4, entity.filePath);
                }
                statement .bindLong(5, entity.fileLength);
                statement .bindLong(6, entity.backupLong1);
                statement .bindLong(7, entity.backupLong2);
                if (entity.backupString2 == null) {
                    statement .bindNull(8);
                } else {
                    statement .bindString(8, entity.backupString2);
                }
                if (entity.backupString3 == null) {
                    statement .bindNull(9);
                } else {
                    statement .bindString(9, entity.backupString3);
                }
            }
        };
        new AtomicBoolean(false);
        // The shared statement is compiled once and reused; it takes no arguments and removes
        // every row of t_cfm.
        __preparedStmtOfDeleteAll = new SharedSQLiteStatement(database ) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM t_cfm";
                return _query;
            }
        };
    }
}
