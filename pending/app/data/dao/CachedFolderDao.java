package app.data.dao;

import androidx.room.RoomDatabase;

import app.cache.models.CacheFolderModel;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Same layout as the file cache DAO, but for CacheFolderModel rows in t_cfom.
 */
public final class CachedFolderDao implements CachedFolderAccess {
    public final RoomDatabase __db;

    public final b6.a_2 __insertionAdapterOfCacheFolderModel;

    public final b6.h_2 __preparedStmtOfDeleteAll;

    public CachedFolderDao(RoomDatabase database ) {
        __db = database ;
        __insertionAdapterOfCacheFolderModel = new b6.a_2(database ) {
            @Override
            public String b() {
                // A recordId of 0 becomes NULL through nullif. A row clashing on a unique key is
                // replaced, not kept.
                return "INSERT OR REPLACE INTO `t_cfom` (`id`,`filePath`,`fileCount`,`bl_1`,`bl_2`,`bs_1`,`bs_2`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void d(f6.f_2 statement, Object item) {
                CacheFolderModel entity = (CacheFolderModel) item;
                // Binds the seven columns in list order. fileCount is parameter 3, and bs_1 and
                // bs_2 carry backupString2 and backupString3.
                statement.c.bindLong(1, entity.recordId);
                if (entity.filePath == null) {
                    statement.c.bindNull(2);
                } else {
                    statement.c.bindString(2, entity.filePath);
                }
                statement.c.bindLong(3, entity.fileCount);
                statement.c.bindLong(4, entity.backupLong1);
                statement.c.bindLong(5, entity.backupLong2);
                if (entity.backupString2 == null) {
                    statement.c.bindNull(6);
                } else {
                    statement.c.bindString(6, entity.backupString2);
                }
                if (entity.backupString3 == null) {
                    statement.c.bindNull(7);
                } else {
                    statement.c.bindString(7, entity.backupString3);
                }
            }
        };
        new AtomicBoolean(false);
        __preparedStmtOfDeleteAll = new b6.h_2(database ) {
            @Override
            public String b() {
                // Clears the whole table.
                final String _query = "DELETE FROM t_cfom";
                return _query;
            }
        };
    }
}
