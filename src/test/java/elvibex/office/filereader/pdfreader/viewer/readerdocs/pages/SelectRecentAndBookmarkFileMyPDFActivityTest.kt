/*
 * Checks the select screen that home opens for its recent and bookmark tabs. Removing one picked
 * recent file drops it from the list and the database. Removing all bookmarks closes the screen.
 * Delete removes the file from disk and from the repository, and share sends the picked files
 * through a chooser. scanFiles resets the singletons and database, grants storage access, writes
 * two files and waits for a full repository scan. openBoth and the bookmark test then add database
 * rows for the scanned models, and select launches the screen through its start method with one
 * file picked.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.pages

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.view.View
import androidx.appcompat.app.b.DBDataRepo
import androidx.appcompat.app.b.db.AppDatabase
import app.dialog2.FileDeleteDialog
import app.dialog2.MoveOutOfFolderBookmarkDialog
import app.dialog2.MoveOutOfFolderRecentDialog
import app.utils.PreferenceStore
import elvibex.office.filereader.pdfreader.viewer.readerdocs.ListTestStorage
import elvibex.office.filereader.pdfreader.viewer.readerdocs.ListTestStorage.waitUntil
import elvibex.office.filereader.pdfreader.viewer.readerdocs.R
import elvibex.office.filereader.pdfreader.viewer.readerdocs.loadfile.LoadFileRepo
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import prefs.AppPreferences

/** On the select screen the picked recent files or bookmarks are shared, moved out or deleted. */
@RunWith(RobolectricTestRunner::class)
class SelectRecentAndBookmarkFileMyPDFActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val root = Environment.getExternalStorageDirectory()
    /**
     * Set in scanFiles after the reset, so each test reads the scan of its own two files.
     */
    private lateinit var repo: LoadFileRepo

    @Before
    fun scanFiles() {
        ListTestStorage.stopWatching()
        listOf(PreferenceStore::class.java, AppPreferences::class.java, LoadFileRepo::class.java)
            .forEach { it.getDeclaredField("instance").run { isAccessible = true; set(null, null) } }
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
        DBDataRepo.instance = null
        ShadowEnvironment.addExternalDir(root.path)
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        listOf("Documents/report.pdf", "Download/letter.docx")
            .forEach { File(root, it).apply { parentFile!!.mkdirs() }.writeText("content of $it") }
        repo = LoadFileRepo.getInstance(app)
        repo.activeRefresh(null)
        waitUntil { repo.job!!.isCompleted }
    }

    @After
    fun stopWatching() {
        ListTestStorage.stopWatching()
    }

    /**
     * Looks up the scanned model by file name. first throws if the scan did not find it.
     */
    private fun file(name: String) = repo.getFileModelList().first { it.fileName == name }

    /** Both files opened, the report first. */
    private fun openBoth() = listOf("report.pdf", "letter.docx").forEachIndexed { i, name ->
        file(name).recentOpenTimestamp = 1000L * (i + 1)
        // Timestamps of 1000 for report and 2000 for letter make letter the newer entry.
        DBDataRepo.getInstance(app).addRecentFile(file(name))
    }

    /** Opens the select screen of a home tab (10 recent, 11 bookmarks) as home does, with one file picked. */
    private fun select(pageType: Int, picked: String): SelectRecentAndBookmarkFileMyPDFActivity {
        // start only needs an activity to launch from. Its intent is read back and used to build
        // the select screen.
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        SelectRecentAndBookmarkFileMyPDFActivity.start(home, pageType, file(picked))
        val intent = shadowOf(home).nextStartedActivity
        val activity = Robolectric.buildActivity(SelectRecentAndBookmarkFileMyPDFActivity::class.java, intent).setup().get()
        // The list fills after the screen starts, so the test waits for items before returning.
        waitUntil { activity.fileAdapter!!.items.isNotEmpty() }
        return activity
    }

    private fun SelectRecentAndBookmarkFileMyPDFActivity.listed() = fileAdapter!!.items.map { it.fileName }

    private fun confirm() = ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_bt_positive).performClick()

    @Test
    fun removedRecentFileLeavesTheListAndItsRow() {
        openBoth()
        val activity = select(10, "letter.docx")
        // Recent files are listed newest first, and only the file passed to start is selected.
        assertEquals(listOf("letter.docx", "report.pdf"), activity.listed())
        assertEquals(listOf(true, false), activity.fileAdapter!!.items.map { it.isSelected })

        activity.findViewById<View>(R.id.ll_remove).performClick()
        assertTrue(ShadowDialog.getLatestDialog() is MoveOutOfFolderRecentDialog)
        confirm()
        assertEquals(listOf("report.pdf"), activity.listed())
        // One of two rows remains, so the screen stays open.
        assertFalse(activity.isFinishing)

        // Clearing the instance means a new DBDataRepo reads the recent list, not the one the
        // screen changed.
        DBDataRepo.instance = null
        assertEquals(listOf(file("report.pdf").filePath), DBDataRepo.getInstance(app).recentList.map { it.filePath })
    }

    @Test
    fun removingAllBookmarksClosesTheScreen() {
        listOf("report.pdf", "letter.docx").forEach {
            // Each file is marked favourite on its model and also recorded in the database.
            file(it).setFavorite(true)
            DBDataRepo.getInstance(app).addFavorite(file(it))
        }
        val activity = select(11, "letter.docx")
        activity.findViewById<View>(R.id.iv_select_all).performClick()
        assertTrue(activity.fileAdapter!!.isAllSelected)

        activity.findViewById<View>(R.id.ll_remove).performClick()
        assertTrue(ShadowDialog.getLatestDialog() is MoveOutOfFolderBookmarkDialog)
        confirm()
        // Once every bookmark is removed, the screen finishes by itself.
        assertTrue(activity.isFinishing)
        DBDataRepo.instance = null
        assertTrue(DBDataRepo.getInstance(app).favoriteFiles.isEmpty())
    }

    @Test
    fun deleteRemovesThePickedFile() {
        openBoth()
        val activity = select(10, "letter.docx")
        activity.findViewById<View>(R.id.ll_delete).performClick()
        assertTrue(ShadowDialog.getLatestDialog() is FileDeleteDialog)
        confirm()

        val letter = File(root, "Download/letter.docx")
        // The file leaving the disk and the list are waited on together, since neither happens
        // during the click.
        waitUntil { !letter.exists() && activity.listed() == listOf("report.pdf") }
        assertTrue(File(root, "Documents/report.pdf").exists())
        // The repository's model list drops the deleted file as well.
        assertTrue(repo.getFileModelList().none { it.fileName == "letter.docx" })
    }

    @Test
    fun shareSendsThePickedFiles() {
        openBoth()
        val activity = select(10, "letter.docx")
        activity.findViewById<View>(R.id.iv_select_all).performClick()
        activity.findViewById<View>(R.id.ll_share).performClick()

        val chooser = shadowOf(activity).nextStartedActivity
        // Share goes out through a chooser that wraps the share intent in EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.action)
        // Select all picked both recent files, so two stream uris are sent.
        @Suppress("DEPRECATION")
        assertEquals(2, share.getParcelableArrayListExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!.size)
    }
}
