/*
 * A Robolectric test that writes a version 3 database file by hand, with three tables and one row
 * in t_ffm. It then opens the file through DBDataRepo and checks three things: the row shows up
 * among favoriteFiles, a saved page reads back, and the opened database reports version 6.
 */
package androidx.appcompat.app.b.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.appcompat.app.b.DBDataRepo
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppDatabaseMigrationTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun version3DatabaseMigratesToVersion6AndKeepsBookmarks() {
        // Both singletons are cleared so that getInstance opens the file written below rather than
        // a database from an earlier use.
        AppDatabase.INSTANCE = null
        DBDataRepo.instance = null
        // openOrCreateDatabase needs the databases folder to exist first.
        context.getDatabasePath("data_db").parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("data_db"), null).apply {
            execSQL("CREATE TABLE `t_ffm` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `favoriteTimestamp` INTEGER NOT NULL, `recentOpenTimestamp` INTEGER NOT NULL, `modifiedTimestamp` INTEGER NOT NULL, `fileName` TEXT NOT NULL, `filePath` TEXT NOT NULL, `fileLength` INTEGER NOT NULL, `bl_1` INTEGER NOT NULL, `bl_2` INTEGER NOT NULL, `bs_1` TEXT NOT NULL, `bs_2` TEXT NOT NULL)")
            execSQL("CREATE TABLE `t_rfm` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `favoriteTimestamp` INTEGER NOT NULL, `recentOpenTimestamp` INTEGER NOT NULL, `modifiedTimestamp` INTEGER NOT NULL, `fileName` TEXT NOT NULL, `filePath` TEXT NOT NULL, `fileLength` INTEGER NOT NULL, `bl_1` INTEGER NOT NULL, `bl_2` INTEGER NOT NULL, `bs_1` TEXT NOT NULL, `bs_2` TEXT NOT NULL)")
            execSQL("CREATE TABLE `t_cfm` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `modifiedTimestamp` INTEGER NOT NULL, `fileName` TEXT NOT NULL, `filePath` TEXT NOT NULL, `fileLength` INTEGER NOT NULL, `bl_1` INTEGER NOT NULL, `bl_2` INTEGER NOT NULL, `bs_1` TEXT NOT NULL, `bs_2` TEXT NOT NULL)")
            // The single row has favoriteTimestamp 500 and path /sdcard/a.pdf, which the test
            // expects to find after opening.
            execSQL("INSERT INTO t_ffm VALUES (1, 500, 0, 0, 'a.pdf', '/sdcard/a.pdf', 10, 0, 0, '', '')")
            // Marking the file as version 3 means the repository's open has to carry it up to
            // version 6, as checked at the end.
            version = 3
            close()
        }

        val repo = DBDataRepo.getInstance(context)
        assertEquals(listOf("/sdcard/a.pdf"), repo.favoriteFiles.map { it.filePath })
        // Writing a page of 4 for the same path and reading it back shows the opened database
        // accepts new data.
        repo.savePage("/sdcard/a.pdf", 4)
        assertEquals(4, repo.getSavePage("/sdcard/a.pdf")!!.currentPage)
        assertEquals(6, AppDatabase.INSTANCE!!.openHelper.readableDatabase.version)
    }
}
