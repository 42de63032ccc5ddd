package app.data.dao;

import androidx.room.RoomDatabase;

import app.cache.models.CacheFileModel;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Maps CacheFileModel rows in t_cfm. The constructor builds one insert adapter and one delete-all
 * statement on the given database.
 */
public final class CachedFileDao implements CachedFileAccess {
    public final RoomDatabase __db;

    public final b6.a_2 __insertionAdapterOfCacheFileModel;

    public final b6.h_2 __preparedStmtOfDeleteAll;

    public CachedFileDao(RoomDatabase database ) {
        __db = database ;
        __insertionAdapterOfCacheFileModel = new b6.a_2(database ) {
            @Override
            public String b() {
                // nullif stores a recordId of 0 as NULL in id, so an unsaved model never writes a
                // literal 0 key. OR REPLACE removes any row that clashes on a unique key before
                // inserting.
                return "INSERT OR REPLACE INTO `t_cfm` (`id`,`modifiedTimestamp`,`fileName`,`filePath`,`fileLength`,`bl_1`,`bl_2`,`bs_1`,`bs_2`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(f6.f_2 statement , Object item) {
                CacheFileModel entity = (CacheFileModel) item;
                // Parameter numbers are 1-based and follow the column list above. bs_1 takes
                // backupString2 and bs_2 takes backupString3.
                statement .c.bindLong(1, entity.recordId);
                statement .c.bindLong(2, entity.modifiedTimestamp);
                if (entity.fileName == null) {
                    statement .c.bindNull(3);
                } else {
                    statement .c.bindString(3, entity.fileName);
                }
                if (entity.filePath == null) {
                    statement .c.bindNull(4);
                } else {
                    statement .c.bindString(4, entity.filePath);
                }
                statement .c.bindLong(5, entity.fileLength);
                statement .c.bindLong(6, entity.backupLong1);
                statement .c.bindLong(7, entity.backupLong2);
                if (entity.backupString2 == null) {
                    statement .c.bindNull(8);
                } else {
                    statement .c.bindString(8, entity.backupString2);
                }
                if (entity.backupString3 == null) {
                    statement .c.bindNull(9);
                } else {
                    statement .c.bindString(9, entity.backupString3);
                }
            }
        };
        new AtomicBoolean(false);
        __preparedStmtOfDeleteAll = new b6.h_2(database ) {
            @Override
            public String b() {
                // There is no WHERE clause, so every row of t_cfm goes.
                final String _query = "DELETE FROM t_cfm";
                return _query;
            }
        };
    }
}
