/*
 * Builds the two Room write statements for table t_cfom. One stores a CacheFolderModel's path,
 * file count and spare columns through INSERT OR REPLACE, and the other deletes every row. The
 * constructor creates both against the given RoomDatabase, and the bind order must stay in step
 * with the column list.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.models.CacheFolderModel;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CachedFolderDao implements CachedFolderAccess {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter __insertionAdapterOfCacheFolderModel;

    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public CachedFolderDao(RoomDatabase database ) {
        __db = database ;
        __insertionAdapterOfCacheFolderModel = new EntityInsertionAdapter(database ) {
            @Override
            public String createQuery() {
                // nullif maps a recordId of 0 to NULL so the row is written without a
                // caller-chosen id, while e.g. 15 is stored as 15; under OR REPLACE, the new row
                // takes the place of any row it clashes with on a unique key.
                return "INSERT OR REPLACE INTO `t_cfom` (`id`,`filePath`,`fileCount`,`bl_1`,`bl_2`,`bs_1`,`bs_2`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object item) {
                CacheFolderModel entity = (CacheFolderModel) item;
                // Seven parameters are bound in column order; backupString2 goes to bs_1 and
                // backupString3 to bs_2, and the nullable strings bind NULL explicitly.
                statement.bindLong(1, entity.recordId);
                if (entity.filePath == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.filePath);
                }
                statement.bindLong(3, entity.fileCount);
                statement.bindLong(4, entity.backupLong1);
                statement.bindLong(5, entity.backupLong2);
                if (entity.backupString2 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.backupString2);
                }
                if (entity.backupString3 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.backupString3);
                }
            }
        };
        new AtomicBoolean(false);
        // Clears t_cfom in one statement with no bound values; Room reuses the compiled form
        // across calls.
        __preparedStmtOfDeleteAll = new SharedSQLiteStatement(database ) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM t_cfom";
                return _query;
            }
        };
    }
}
