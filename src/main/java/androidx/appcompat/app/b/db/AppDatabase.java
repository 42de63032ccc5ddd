/*
 * Declares the Room database with six abstract DAO getters and hands out one shared instance of
 * it. Both getDatabase methods end in Companion.getDatabase, which builds the database once under
 * a lock, stores it in the volatile INSTANCE and returns that same object on later calls. The
 * build registers three migrations, and each one only creates a table. When no migration path
 * exists, Room drops and recreates the tables instead.
 */
package androidx.appcompat.app.b.db;

import app.util2.AppUtils;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.data.dao.CachedFileAccess;
import app.data.dao.CachedFolderAccess;
import app.data.dao.FavoriteFileAccess;
import app.data.dao.RecentFileAccess;
import app.data.dao.ScrollPositionAccess;
import app.data.dao.UserFilePathAccess;

/**
 * 应用内部所有的关系型数据库 ( SQLite )
 */
public abstract class AppDatabase extends RoomDatabase {
    /**
     * 接口类
     */
    // 收藏
    public abstract FavoriteFileAccess favoriteFileDao();

    // 最近浏览
    public abstract RecentFileAccess recentFileDao();

    // 应用内文件
    public abstract CachedFileAccess cacheFileDao();

    // 应用内文件夹
    public abstract CachedFolderAccess cacheFolderDao();

    // 选择上传文件时记录区别
    public abstract UserFilePathAccess uploadFilePathDao();

    // 滚动条记录
    public abstract ScrollPositionAccess savePageFileDao();

    /**
     * 数据库实例
     */
    public static volatile AppDatabase INSTANCE;

    /**
     * 单例
     */
    public static final Companion Companion = new Companion(null);

    /**
     * The shared instance for Kotlin callers, which cannot reach the Companion field.
     */
    public static AppDatabase getDatabase(Context context) {
        // Goes through the single static Companion, so both entry points share INSTANCE and the
        // same lock.
        return Companion.getDatabase(context);
    }

    public static final class Companion {

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        /**
         * 创建SQLite
         *
         * @param context 上下文
         * @return 数据库
         */
        public final AppDatabase getDatabase(Context context) {
            // One volatile read into a local; once the database exists, callers return from here
            // without taking the lock.
            AppDatabase instance = INSTANCE;
            if (instance == null) {
                synchronized (this) {
                    // Read again under the lock: a thread that waited while another built the
                    // database finds it set and skips a second build.
                    instance = INSTANCE;
                    if (instance == null) {
                        // The application context stops the long-lived instance from holding a
                        // shorter-lived context such as an Activity; the fixed name means every
                        // call opens the same file.
                        RoomDatabase.Builder<AppDatabase> databaseBuilder = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "data_db");
                        // Room chains these by version, so a file stored at version 3 runs 3 to 4,
                        // then 4 to 5, then 5 to 6, in that order.
                        databaseBuilder.addMigrations(MIGRATION_3_4);
                        databaseBuilder.addMigrations(MIGRATION_4_5);
                        databaseBuilder.addMigrations(MIGRATION_5_6);
                        // With no registered path, for example from version 2, Room drops and
                        // recreates the tables and loses their rows rather than failing.
                        databaseBuilder.fallbackToDestructiveMigration();
                        // Lets DAO calls run on the main thread without Room's main-thread check
                        // throwing.
                        databaseBuilder.allowMainThreadQueries();
                        instance = INSTANCE = databaseBuilder.build();
                    }
                }

            }
            return instance;
        }

    }

    /**
     * 这里手动执行更新数据库
     */
    public static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            AppUtils.checkNotNullParameter(database, "database");
            database.execSQL(
                "CREATE TABLE t_cfom (id INTEGER NOT NULL DEFAULT 0, filePath TEXT NOT NULL DEFAULT \"\",  fileCount INTEGER NOT NULL DEFAULT 0, bl_1 INTEGER NOT NULL DEFAULT 0, bl_2 INTEGER NOT NULL DEFAULT 0, bs_1 TEXT NOT NULL DEFAULT \"\", bs_2 TEXT NOT NULL DEFAULT \"\", PRIMARY KEY(id))");
        }
    };

    /**
     * 4 -> 5
     */
    public static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            AppUtils.checkNotNullParameter(database, "database");
            database.execSQL(
                "CREATE TABLE t_ufpm (id INTEGER NOT NULL DEFAULT 0, filePath TEXT NOT NULL DEFAULT \"\",  bl_1 INTEGER NOT NULL DEFAULT 0, bl_2 INTEGER NOT NULL DEFAULT 0, bs_1 TEXT NOT NULL DEFAULT \"\", bs_2 TEXT NOT NULL DEFAULT \"\", PRIMARY KEY(id))");
        }
    };

    /**
     * 5 -> 6
     */
    public static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            AppUtils.checkNotNullParameter(database, "database");
            database.execSQL(
                "CREATE TABLE t_spfm (id INTEGER NOT NULL DEFAULT 0, filePath TEXT NOT NULL DEFAULT \"\",  currentPage INTEGER NOT NULL DEFAULT 0, updateTimestamp INTEGER NOT NULL DEFAULT 0, bl_1 INTEGER NOT NULL DEFAULT 0, bl_2 INTEGER NOT NULL DEFAULT 0, bs_1 TEXT NOT NULL DEFAULT \"\", bs_2 TEXT NOT NULL DEFAULT \"\", PRIMARY KEY(id))");
        }
    };

}
