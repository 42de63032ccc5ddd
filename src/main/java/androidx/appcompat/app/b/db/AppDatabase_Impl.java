/*
 * Implements the AppDatabase declared alongside it for six tables at schema version 6.
 * createOpenHelper builds a RoomOpenHelper whose delegate creates every table on a fresh file and
 * drops them for a destructive rebuild. After a migration, the delegate compares each stored table
 * with a hard-coded expected shape. createInvalidationTracker and clearAllTables name the same six
 * tables. Each DAO getter builds its object lazily once, passing this database to it, and caches
 * it in a volatile field guarded by the database's own lock.
 */
package androidx.appcompat.app.b.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.dao.CachedFileAccess;
import app.data.dao.CachedFileDao;
import app.data.dao.CachedFolderAccess;
import app.data.dao.CachedFolderDao;
import app.data.dao.FavoriteFileAccess;
import app.data.dao.FavoriteFileDao;
import app.data.dao.RecentFileAccess;
import app.data.dao.RecentFileDao;
import app.data.dao.ScrollPositionAccess;
import app.data.dao.ScrollPositionDao;
import app.data.dao.UserFilePathAccess;
import app.data.dao.UserFilePathDao;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/**
 * 其中包括收藏列表 应用内缓存
 */
public final class AppDatabase_Impl extends AppDatabase {

    /**
     * 收藏列表
     */
    public volatile FavoriteFileAccess favoriteFileDao;

    /**
     * 最近浏览
     */
    public volatile RecentFileAccess recentFileDao;

    /**
     * 应用内缓存文件
     */
    public volatile CachedFileAccess cacheFileDao;

    /**
     * 应用内缓存文件夹
     */
    public volatile CachedFolderAccess cacheFolderDao;

    /**
     * 上传文件的列表
     */
    public volatile UserFilePathAccess uploadFilePathDao;

    /**
     * 记录最后一次保存数据
     */
    public volatile ScrollPositionAccess savePageFileDao;

    // 创建数据库的打开帮助类
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        // Delegate(6) is the version RoomOpenHelper targets. On a fresh file it runs
        // createAllTables and then onCreate. On a file at a lower version it runs onPreMigrate,
        // the registered migrations, onValidateSchema and then onPostMigrate. Every open ends in
        // onOpen.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(6) {

            /**
             * 第一次创建的时候 CREATE TABLE IF NOT EXISTS
             *
             * @param db 这个是数据库类
             */
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Every table has an AUTOINCREMENT id, and every other column is NOT NULL with no
                // default, so an insert must supply all of them; IF NOT EXISTS makes a repeated
                // call skip tables that are already present instead of failing.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `t_ffm` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `favoriteTimestamp` INTEGER NOT NULL, `recentOpenTimestamp` INTEGER NOT NULL, `modifiedTimestamp` INTEGER NOT NULL, `fileName` TEXT NOT NULL, `filePath` TEXT NOT NULL, `fileLength` INTEGER NOT NULL, `bl_1` INTEGER NOT NULL, `bl_2` INTEGER NOT NULL, `bs_1` TEXT NOT NULL, `bs_2` TEXT NOT NULL)");
                // These definitions must match the column maps checked in onValidateSchema below and the tables
                // created by the migrations. A column added in only one place makes onValidateSchema return
                // false.
                SupportSQLiteDatabase _db = db;
                _db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `t_rfm` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `favoriteTimestamp` INTEGER NOT NULL, `recentOpenTimestamp` INTEGER NOT NULL, `modifiedTimestamp` INTEGER NOT NULL, `fileName` TEXT NOT NULL, `filePath` TEXT NOT NULL, `fileLength` INTEGER NOT NULL, `bl_1` INTEGER NOT NULL, `bl_2` INTEGER NOT NULL, `bs_1` TEXT NOT NULL, `bs_2` TEXT NOT NULL)");
                // Same columns as t_ffm minus favoriteTimestamp and recentOpenTimestamp, nine in
                // all.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `t_cfm` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `modifiedTimestamp` INTEGER NOT NULL, `fileName` TEXT NOT NULL, `filePath` TEXT NOT NULL, `fileLength` INTEGER NOT NULL, `bl_1` INTEGER NOT NULL, `bl_2` INTEGER NOT NULL, `bs_1` TEXT NOT NULL, `bs_2` TEXT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `t_cfom` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `filePath` TEXT NOT NULL, `fileCount` INTEGER NOT NULL, `bl_1` INTEGER NOT NULL, `bl_2` INTEGER NOT NULL, `bs_1` TEXT NOT NULL, `bs_2` TEXT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `t_ufpm` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `filePath` TEXT NOT NULL, `bl_1` INTEGER NOT NULL, `bl_2` INTEGER NOT NULL, `bs_1` TEXT NOT NULL, `bs_2` TEXT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `t_spfm` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `filePath` TEXT NOT NULL, `currentPage` INTEGER NOT NULL, `updateTimestamp` INTEGER NOT NULL, `bl_1` INTEGER NOT NULL, `bl_2` INTEGER NOT NULL, `bs_1` TEXT NOT NULL, `bs_2` TEXT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash is the same string passed as the first hash argument to RoomOpenHelper
                // at the end of this method. On later opens RoomOpenHelper compares the stored
                // value with it, so the two must always change together, and the fixed id 42 lets
                // INSERT OR REPLACE overwrite the single row rather than add one.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9f70516cf204f036145b730bdef31a5a')");
            }

            /**
             * 删除所有表
             *
             * @param db 这个是数据库类
             */
            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Room calls this for the destructive fallback set in AppDatabase and then calls
                // createAllTables. IF EXISTS lets it run on a file stored before version 6, where
                // t_cfom, t_ufpm or t_spfm may never have been created.
                db.execSQL("DROP TABLE IF EXISTS `t_ffm`");
                SupportSQLiteDatabase _db = db;
                _db.execSQL("DROP TABLE IF EXISTS `t_rfm`");
                _db.execSQL("DROP TABLE IF EXISTS `t_cfm`");
                _db.execSQL("DROP TABLE IF EXISTS `t_cfom`");
                _db.execSQL("DROP TABLE IF EXISTS `t_ufpm`");
                _db.execSQL("DROP TABLE IF EXISTS `t_spfm`");

                // The loop only checks that each entry of mCallbacks is non-null. A null entry throws
                // NullPointerException, and nothing else runs per entry.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < _size; i++) {
                        RoomDatabase.Callback _cb = AppDatabase_Impl.this.mCallbacks.get(i);
                        Objects.requireNonNull(_cb);
                    }
                }
            }

            /**
             * 数据库创建后的回调
             *
             * @param db 这个是数据库类
             */
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // This is the same null check as in dropAllTables, and no per-entry work is done here.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        RoomDatabase.Callback callback = AppDatabase_Impl.this.mCallbacks.get(i);
                        Objects.requireNonNull(callback);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is assigned before internalInitInvalidationTracker(db) and before the
                // callbacks run, so it is already set even if one of those calls throws.
                AppDatabase_Impl.this.mDatabase = db;
                // Prepares the tracker made by createInvalidationTracker on this connection before
                // any callback's onOpen runs.
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        // Unlike dropAllTables and onCreate, this loop calls onOpen(db) on each entry,
                        // so a null entry throws here too.
                        AppDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            // Runs after the migrations and after a successful onValidateSchema; nothing is done
            // here.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {

            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes Room's FTS sync triggers before migrations alter tables; none of the
                // tables created above are FTS tables.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Expected shape of t_ffm. Each Column gives the name, declared type, NOT NULL
                // flag, primary-key position (1 for id, 0 for every other column) and default
                // value (none). The map capacity of 11 equals the column count.
                HashMap<String, TableInfo.Column> hashMap0 = new HashMap<>(11);
                // id is the only column with a non-zero primary-key position, so it is the whole
                // primary key.
                hashMap0.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap0.put("favoriteTimestamp", new TableInfo.Column("favoriteTimestamp", "INTEGER", true, 0, null, 1));
                hashMap0.put("recentOpenTimestamp", new TableInfo.Column("recentOpenTimestamp", "INTEGER", true, 0, null, 1));
                hashMap0.put("modifiedTimestamp", new TableInfo.Column("modifiedTimestamp", "INTEGER", true, 0, null, 1));
                hashMap0.put("fileName", new TableInfo.Column("fileName", "TEXT", true, 0, null, 1));
                hashMap0.put("filePath", new TableInfo.Column("filePath", "TEXT", true, 0, null, 1));
                hashMap0.put("fileLength", new TableInfo.Column("fileLength", "INTEGER", true, 0, null, 1));
                hashMap0.put("bl_1", new TableInfo.Column("bl_1", "INTEGER", true, 0, null, 1));
                hashMap0.put("bl_2", new TableInfo.Column("bl_2", "INTEGER", true, 0, null, 1));
                hashMap0.put("bs_1", new TableInfo.Column("bs_1", "TEXT", true, 0, null, 1));
                hashMap0.put("bs_2", new TableInfo.Column("bs_2", "TEXT", true, 0, null, 1));

                // No foreign keys or indices are expected, so a stored table that has gained an
                // index no longer compares equal.
                HashSet<TableInfo.ForeignKey> hashSet0 = new HashSet<>(0);
                HashSet<TableInfo.Index> hashSet1 = new HashSet<>(0);

                TableInfo info0 = new TableInfo("t_ffm", hashMap0, hashSet0, hashSet1);

                // Reads the stored table's columns, keys and indices; a table that does not exist
                // comes back with no columns and so never matches.
                TableInfo info0_found = TableInfo.read(db, "t_ffm");

                // Returns at the first mismatch, so later tables are not checked. RoomOpenHelper
                // then rejects the database and reports this text, which prints both the expected
                // and the found shape.
                if (!info0.equals(info0_found)) {
                    return new RoomOpenHelper.ValidationResult(false,
                        "t_ffm(androidx.appcompat.app.b.model.FavoriteFileModel).\n Expected:\n" + info0 + "\n Found:\n"
                            + info0_found);
                }

                // t_rfm expects the same eleven columns as t_ffm; a change to one map does not
                // carry over to the other.
                HashMap<String, TableInfo.Column> hashMap1 = new HashMap<>(11);
                hashMap1.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap1.put("favoriteTimestamp", new TableInfo.Column("favoriteTimestamp", "INTEGER", true, 0, null, 1));
                hashMap1.put("recentOpenTimestamp", new TableInfo.Column("recentOpenTimestamp", "INTEGER", true, 0, null, 1));
                hashMap1.put("modifiedTimestamp", new TableInfo.Column("modifiedTimestamp", "INTEGER", true, 0, null, 1));
                hashMap1.put("fileName", new TableInfo.Column("fileName", "TEXT", true, 0, null, 1));
                hashMap1.put("filePath", new TableInfo.Column("filePath", "TEXT", true, 0, null, 1));
                hashMap1.put("fileLength", new TableInfo.Column("fileLength", "INTEGER", true, 0, null, 1));
                hashMap1.put("bl_1", new TableInfo.Column("bl_1", "INTEGER", true, 0, null, 1));
                hashMap1.put("bl_2", new TableInfo.Column("bl_2", "INTEGER", true, 0, null, 1));
                hashMap1.put("bs_1", new TableInfo.Column("bs_1", "TEXT", true, 0, null, 1));
                hashMap1.put("bs_2", new TableInfo.Column("bs_2", "TEXT", true, 0, null, 1));

                HashSet<TableInfo.ForeignKey> hashSet1_0 = new HashSet<>(0);
                HashSet<TableInfo.Index> hashSet1_1 = new HashSet<>(0);

                TableInfo info1 = new TableInfo("t_rfm", hashMap1, hashSet1_0, hashSet1_1);
                TableInfo info1_found = TableInfo.read(db, "t_rfm");

                if (!info1.equals(info1_found)) {
                    return new RoomOpenHelper.ValidationResult(false,
                        "t_rfm(androidx.appcompat.app.b.model.RecentFileModel).\n Expected:\n" + info1 + "\n Found:\n"
                            + info1_found);
                }

                // Nine columns: those of t_ffm without the two timestamps that t_cfm does not
                // have.
                HashMap<String, TableInfo.Column> hashMap2 = new HashMap<>(9);
                hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap2.put("modifiedTimestamp", new TableInfo.Column("modifiedTimestamp", "INTEGER", true, 0, null, 1));
                hashMap2.put("fileName", new TableInfo.Column("fileName", "TEXT", true, 0, null, 1));
                hashMap2.put("filePath", new TableInfo.Column("filePath", "TEXT", true, 0, null, 1));
                hashMap2.put("fileLength", new TableInfo.Column("fileLength", "INTEGER", true, 0, null, 1));
                hashMap2.put("bl_1", new TableInfo.Column("bl_1", "INTEGER", true, 0, null, 1));
                hashMap2.put("bl_2", new TableInfo.Column("bl_2", "INTEGER", true, 0, null, 1));
                hashMap2.put("bs_1", new TableInfo.Column("bs_1", "TEXT", true, 0, null, 1));
                hashMap2.put("bs_2", new TableInfo.Column("bs_2", "TEXT", true, 0, null, 1));

                HashSet<TableInfo.ForeignKey> hashSet2 = new HashSet<>(0);
                HashSet<TableInfo.Index> hashSet2_1 = new HashSet<>(0);

                TableInfo info2 = new TableInfo("t_cfm", hashMap2, hashSet2, hashSet2_1);
                TableInfo info2_found = TableInfo.read(db, "t_cfm");
                if (!info2.equals(info2_found)) {
                    return new RoomOpenHelper.ValidationResult(false,
                        "t_cfm(androidx.appcompat.app.b.model.CacheFileModel).\n Expected:\n" + info2 + "\n Found:\n"
                            + info2_found);
                }

                // t_cfom, t_ufpm and t_spfm are also created by the migrations, so their column
                // sets must agree with those statements as well as with the ones in createAllTables.
                HashMap<String, TableInfo.Column> hashMap3 = new HashMap<>(7);
                hashMap3.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap3.put("filePath", new TableInfo.Column("filePath", "TEXT", true, 0, null, 1));
                hashMap3.put("fileCount", new TableInfo.Column("fileCount", "INTEGER", true, 0, null, 1));
                hashMap3.put("bl_1", new TableInfo.Column("bl_1", "INTEGER", true, 0, null, 1));
                hashMap3.put("bl_2", new TableInfo.Column("bl_2", "INTEGER", true, 0, null, 1));
                hashMap3.put("bs_1", new TableInfo.Column("bs_1", "TEXT", true, 0, null, 1));
                hashMap3.put("bs_2", new TableInfo.Column("bs_2", "TEXT", true, 0, null, 1));

                HashSet<TableInfo.ForeignKey> hashSet3 = new HashSet<>(0);
                HashSet<TableInfo.Index> hashSet3_1 = new HashSet<>(0);

                // Seven columns, the same names the 3 to 4 migration in AppDatabase creates.
                TableInfo info3 = new TableInfo("t_cfom", hashMap3, hashSet3, hashSet3_1);
                TableInfo info3_found = TableInfo.read(db, "t_cfom");

                if (!info3.equals(info3_found)) {
                    return new RoomOpenHelper.ValidationResult(false,
                        "t_cfom(androidx.appcompat.app.b.model.CacheFolderModel).\n Expected:\n" + info3
                            + "\n Found:\n" + info3_found);
                }

                // Six columns, the same names the 4 to 5 migration creates.
                HashMap<String, TableInfo.Column> hashMap4 = new HashMap<>(6);
                hashMap4.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap4.put("filePath", new TableInfo.Column("filePath", "TEXT", true, 0, null, 1));
                hashMap4.put("bl_1", new TableInfo.Column("bl_1", "INTEGER", true, 0, null, 1));
                hashMap4.put("bl_2", new TableInfo.Column("bl_2", "INTEGER", true, 0, null, 1));
                hashMap4.put("bs_1", new TableInfo.Column("bs_1", "TEXT", true, 0, null, 1));
                hashMap4.put("bs_2", new TableInfo.Column("bs_2", "TEXT", true, 0, null, 1));

                HashSet<TableInfo.ForeignKey> hashSet4 = new HashSet<>(0);
                HashSet<TableInfo.Index> hashSet4_1 = new HashSet<>(0);

                TableInfo info4 = new TableInfo("t_ufpm", hashMap4, hashSet4, hashSet4_1);
                TableInfo info4_found = TableInfo.read(db, "t_ufpm");

                if (!info4.equals(info4_found)) {
                    return new RoomOpenHelper.ValidationResult(false,
                        "t_ufpm(androidx.appcompat.app.b.model.UpLoadFilePathModel).\n Expected:\n" + info4
                            + "\n Found:\n" + info4_found);
                }

                // Eight columns, the same names the 5 to 6 migration creates; currentPage and
                // updateTimestamp are the two beyond the id, filePath, bl and bs columns shared
                // with t_ufpm.
                HashMap<String, TableInfo.Column> hashMap5 = new HashMap<>(8);
                hashMap5.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap5.put("filePath", new TableInfo.Column("filePath", "TEXT", true, 0, null, 1));
                hashMap5.put("currentPage", new TableInfo.Column("currentPage", "INTEGER", true, 0, null, 1));
                hashMap5.put("updateTimestamp", new TableInfo.Column("updateTimestamp", "INTEGER", true, 0, null, 1));
                hashMap5.put("bl_1", new TableInfo.Column("bl_1", "INTEGER", true, 0, null, 1));
                hashMap5.put("bl_2", new TableInfo.Column("bl_2", "INTEGER", true, 0, null, 1));
                hashMap5.put("bs_1", new TableInfo.Column("bs_1", "TEXT", true, 0, null, 1));
                hashMap5.put("bs_2", new TableInfo.Column("bs_2", "TEXT", true, 0, null, 1));

                HashSet<TableInfo.ForeignKey> hashSet5 = new HashSet<>(0);
                HashSet<TableInfo.Index> hashSet5_1 = new HashSet<>(0);

                TableInfo info5 = new TableInfo("t_spfm", hashMap5, hashSet5, hashSet5_1);
                TableInfo info5_found = TableInfo.read(db, "t_spfm");

                if (!info5.equals(info5_found)) {
                    return new RoomOpenHelper.ValidationResult(false,
                        "t_spfm(androidx.appcompat.app.b.model.SavePageFileModel).\n Expected:\n" + info5
                            + "\n Found:\n" + info5_found);
                }

                // Reached only when all six tables matched their expected shapes.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "9f70516cf204f036145b730bdef31a5a", "684921453a1b8dbad3b6ae28bd0752d9");

        // The context and name come from the builder in AppDatabase, which supplies the
        // application context and the name data_db.
        Context context = config.context;
        String name = config.name;
        // Checked here because the SupportSQLite configuration builder needs a context.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        } else {
            // The callback is the RoomOpenHelper built above, so the SQLite helper's create,
            // upgrade and open events all go through the delegate methods.
            final SupportSQLiteOpenHelper.Configuration sqLiteConfig = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(_openCallback).build();
            // The factory is taken from the Room configuration; without one set on the builder,
            // Room uses the framework SQLite helper factory.
            SupportSQLiteOpenHelper helper = config.sqliteOpenHelperFactory.create(sqLiteConfig);
            return helper;
        }
    }

    /**
     * 创建表变更的跟踪器
     *
     * @return 跟踪器
     */
    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty. Only the six table names below are passed, so a table left off this
        // list is not given to InvalidationTracker.
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // Passing these names lets observers of any of the six tables be told after writes made
        // through this database.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "t_ffm", "t_rfm", "t_cfm", "t_cfom", "t_ufpm",
            "t_spfm");
    }

    @Override
    public void clearAllTables() {
        // Room skips this check when allowMainThreadQueries was set, as AppDatabase does, so with
        // that builder a main-thread call is not stopped here.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All six deletes share one transaction. If any of them throws,
            // setTransactionSuccessful is skipped and endTransaction rolls every delete back.
            super.beginTransaction();
            for (String table : new String[]{"t_ffm", "t_rfm", "t_cfm", "t_cfom", "t_ufpm", "t_spfm"}) {
                // The table name is spliced into the SQL, and only the six literals above reach
                // it. DELETE keeps the tables and leaves SQLite's AUTOINCREMENT counters as they
                // were, so the next id after clearing continues past the highest one used before.
                _db.execSQL("DELETE FROM `" + table + "`");
            }
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    /**
     * 重写接口类
     *
     * @return 数据访问接口
     */
    @Override
    public CachedFileAccess cacheFileDao() {
        // Double-checked lazy creation. After the first call, the unlocked volatile read returns
        // the cached DAO without locking. Inside the lock the null check is repeated, so two
        // racing threads still create only one. The lock is this database object.
        if (cacheFileDao != null) {
            return cacheFileDao;
        } else {
            synchronized (this) {
                if (cacheFileDao == null) {
                    cacheFileDao = new CachedFileDao(this);
                }
                // Returned inside the lock, so a thread that lost the race gets the object the
                // winner stored.
                return cacheFileDao;
            }
        }
    }

    /**
     * Follows the same pattern as cacheFileDao. Because every getter locks this, a slow first
     * construction in one getter also holds up the first calls of the others.
     */
    @Override
    public CachedFolderAccess cacheFolderDao() {
        if (cacheFolderDao != null) {
            return cacheFolderDao;
        } else {
            synchronized (this) {
                if (cacheFolderDao == null) {
                    cacheFolderDao = new CachedFolderDao(this);
                }
                return cacheFolderDao;
            }
        }
    }

    /**
     * The DAO receives this database, so every query it runs goes through the open helper and the
     * invalidation tracker set up above.
     */
    @Override
    public FavoriteFileAccess favoriteFileDao() {
        if (favoriteFileDao != null) {
            return favoriteFileDao;
        } else {
            synchronized (this) {
                if (favoriteFileDao == null) {
                    favoriteFileDao = new FavoriteFileDao(this);
                }
                return favoriteFileDao;
            }
        }
    }

    @Override
    public RecentFileAccess recentFileDao() {
        if (recentFileDao != null) {
            return recentFileDao;
        } else {
            synchronized (this) {
                if (recentFileDao == null) {
                    recentFileDao = new RecentFileDao(this);
                }
                return recentFileDao;
            }
        }
    }

    @Override
    public ScrollPositionAccess savePageFileDao() {
        if (savePageFileDao != null) {
            return savePageFileDao;
        } else {
            synchronized (this) {
                if (savePageFileDao == null) {
                    savePageFileDao = new ScrollPositionDao(this);
                }
                return savePageFileDao;
            }
        }
    }

    /**
     * Last of the six getters. A DAO added to AppDatabase needs its own volatile field and getter
     * in this form here, and its table in createAllTables, dropAllTables, onValidateSchema,
     * createInvalidationTracker and clearAllTables.
     */
    @Override
    public UserFilePathAccess uploadFilePathDao() {
        if (uploadFilePathDao != null) {
            return uploadFilePathDao;
        } else {
            synchronized (this) {
                if (uploadFilePathDao == null) {
                    uploadFilePathDao = new UserFilePathDao(this);
                }
                return uploadFilePathDao;
            }
        }
    }
}
