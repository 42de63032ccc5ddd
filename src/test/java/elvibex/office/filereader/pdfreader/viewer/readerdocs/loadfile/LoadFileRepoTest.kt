/*
 * Robolectric tests check how LoadFileRepo scans external storage, and how DBDataRepo keeps recent
 * opens, bookmarks and last pages in the app database. Before each test, the database and
 * repository singletons are closed and cleared, all-files access is granted, and five files are
 * written under the storage root. scan() runs a full refresh and waits for its job while idling
 * the main looper. Nulling DBDataRepo.instance between steps makes the next getInstance read back
 * from the database. Every scanned repo is passed to ListTestStorage.release after the test.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.loadfile

import android.Manifest
import android.content.Context
import android.os.Environment
import android.os.Looper
import androidx.appcompat.app.b.DBDataRepo
import androidx.appcompat.app.b.db.AppDatabase
import app.utils.PreferenceStore
import elvibex.office.filereader.pdfreader.viewer.readerdocs.ListTestStorage
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

@RunWith(RobolectricTestRunner::class)
class LoadFileRepoTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val root = Environment.getExternalStorageDirectory()

    @Before
    fun setUp() {
        // The old database is closed before its instance is dropped, so its connection does not
        // stay open once nothing refers to it.
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
        DBDataRepo.instance = null
        // All-files access; Environment.isExternalStorageManager reads the first external dir.
        ShadowEnvironment.addExternalDir(root.path)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        // There is one file per type, plus archive.zip, which is expected to get type -1 and to be
        // the only unavailable entry.
        listOf("Documents/report.pdf", "Download/letter.docx", "Download/old/sheet.xlsx", "Pictures/photo.jpg", "Download/archive.zip")
            .forEach { File(root, it).apply { parentFile!!.mkdirs() }.writeText("content of $it") }
    }

    /** Runs a load on the IO threads, letting the main looper take its callbacks meanwhile. */
    private fun load(block: suspend () -> Unit) {
        // The block runs on IO threads while the test thread idles the paused main looper.
        // Callbacks the load posts to the main thread run only when it is idled.
        val job = GlobalScope.launch(Dispatchers.IO) { block() }
        while (!job.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    private val scanned = ArrayList<LoadFileRepo>()

    private fun scan(): LoadFileRepo {
        val repo = LoadFileRepo(context)
        // activeRefresh(null) starts the full load and sets job; the !! fails the test if no job
        // was started.
        repo.activeRefresh(null)
        load { repo.job!!.join() }
        scanned.add(repo)
        return repo
    }

    @After
    fun stopWatching() = scanned.forEach { ListTestStorage.release(it) }

    /**
     * first() throws if no listed file has that name, which fails the test.
     */
    private fun LoadFileRepo.file(name: String) = getFileModelList().first { it.fileName == name }

    @Test
    fun scanFindsFilesByTypeAndRereadsThemFromTheCache() {
        val repo = scan()
        val types = repo.getFileModelList().associate { it.fileName to it.fileType }
        // Of the five files, four are available; archive.zip with type -1 is the exception.
        assertEquals(mapOf("report.pdf" to 1, "letter.docx" to 2, "sheet.xlsx" to 3, "photo.jpg" to 6, "archive.zip" to -1), types)
        assertEquals(4, repo.getFileModelList().count { it.isAvailable })

        val folders = DBDataRepo.getInstance(context).getCacheFolderList().associate { File(it.filePath).name to it.fileCount }
        // Subfolders count separately. Download counts 2 (letter.docx and archive.zip), and
        // sheet.xlsx counts toward old, not toward Download.
        assertEquals(mapOf("Documents" to 1, "Download" to 2, "old" to 1, "Pictures" to 1), folders)

        // A second repo that reads only the cache should list the same paths and types without
        // rescanning.
        val reread = LoadFileRepo(context)
        runBlocking { reread.loadCacheData() }
        assertEquals(repo.getFileModelList().map { it.filePath }.toSet(), reread.getFileModelList().map { it.filePath }.toSet())
        assertEquals(2, reread.file("letter.docx").fileType)
    }

    @Test
    fun openedFileComesBackAsRecentAfterRescan() {
        val letter = scan().file("letter.docx")
        letter.recentOpenTimestamp = 1234L
        DBDataRepo.getInstance(context).addRecentFile(letter)

        // Dropping the instance makes the rescan take the open time from the database, not from a
        // held object.
        DBDataRepo.instance = null
        val rescanned = scan()
        assertEquals(1234L, rescanned.file("letter.docx").recentOpenTimestamp)
        // A file that was never opened comes back with 0.
        assertEquals(0L, rescanned.file("report.pdf").recentOpenTimestamp)
    }

    @Test
    fun bookmarkIsKeptUntilRemoved() {
        val report = scan().file("report.pdf")
        report.setFavorite(true)
        DBDataRepo.getInstance(context).addFavorite(report)
        // Adding the same file twice still leaves one favourite.
        DBDataRepo.getInstance(context).addFavorite(report)
        assertEquals(1, DBDataRepo.getInstance(context).favoriteFiles.size)

        DBDataRepo.instance = null
        val bookmarked = scan().file("report.pdf")
        assertTrue(bookmarked.isFavorite)

        bookmarked.setFavorite(false)
        DBDataRepo.getInstance(context).removeFavoriteFile(bookmarked)
        DBDataRepo.instance = null
        assertFalse(scan().file("report.pdf").isFavorite)
    }

    @Test
    fun lastPageIsKeptPerFile() {
        val path = scan().file("report.pdf").filePath
        DBDataRepo.getInstance(context).savePage(path, 7)
        // The second save replaces the first, so 9 is read back.
        DBDataRepo.getInstance(context).savePage(path, 9)

        DBDataRepo.instance = null
        assertEquals(9, DBDataRepo.getInstance(context).getSavePage(path)!!.currentPage)
        // A file with no saved page gives null.
        assertEquals(null, DBDataRepo.getInstance(context).getSavePage(File(root, "Download/letter.docx").path))
    }

    @Test
    fun partRefreshAddsOnlyFilesChangedInScannedFolders() {
        scan()
        val repo = LoadFileRepo(context)
        runBlocking { repo.loadCacheData() }
        // A minute later: the baseline is the last full load less 50 s.
        val now = System.currentTimeMillis()
        // The last full load is set to now − 60 s, so the baseline is now − 110 s. new.pptx,
        // written now, is newer than that; older.txt, dated now − 120 s, is older; song.pdf is in
        // Music, outside the scanned folders.
        PreferenceStore.getInstance(context).putLong("pl_llft", now - 60_000L)
        PreferenceStore.getInstance(context).putLong("pl_lplfbt", 0L)
        File(root, "Download/new.pptx").writeText("slides")
        File(root, "Download/older.txt").apply { writeText("text") }.setLastModified(now - 120_000L)
        File(root, "Music/song.pdf").apply { parentFile!!.mkdirs() }.writeText("not in a scanned folder")

        load { repo.loadPartData() }
        val names = repo.getFileModelList().map { it.fileName }
        assertTrue("new.pptx" in names)
        assertFalse("older.txt" in names)
        assertFalse("song.pdf" in names)
    }

    @Test
    fun watchedFolderChangesReachTheList() {
        val repo = scan()
        // The file is created after the scan, so only a watcher on Documents can bring it into the
        // list; the deletion below is checked the same way.
        val created = File(root, "Documents/later.pdf").apply { writeText("new") }
        waitUntil { repo.getFileModelList().any { it.filePath == created.path } }
        File(root, "Download/letter.docx").delete()
        waitUntil { repo.getFileModelList().none { it.fileName == "letter.docx" } }
    }

    private fun waitUntil(condition: () -> Boolean) {
        // The wait gives up after 10 s of wall time by failing the assertion, and it idles the
        // main looper each round so posted list updates land.
        val end = System.currentTimeMillis() + 10_000L
        while (!condition()) {
            assertTrue(System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
