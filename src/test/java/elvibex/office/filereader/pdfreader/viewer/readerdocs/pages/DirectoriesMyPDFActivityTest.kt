/*
 * Checks two folder screens over three files written in placeFiles. The directories screen's first
 * tab lists the storage folders, and its second tab lists all documents, both newest first. There,
 * an unsupported file raises NotSupportedDialog, and a folder starts the storage screen on its
 * path. The storage screen enters folders, grows a breadcrumb, and walks back by Back or by a
 * breadcrumb tap, finishing at the root. placeFiles resets the singletons and database, grants
 * all-files access and fixes modification times so the orders are known. The page and pageList
 * helpers reach the pager's bound page, and tap finds a row by its name text.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.pages

import android.Manifest
import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.b.DBDataRepo
import androidx.appcompat.app.b.db.AppDatabase
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.dialog2.NotSupportedDialog
import app.list.DirectoriesPagerAdapter
import app.utils.PreferenceStore
import com.google.android.material.tabs.TabLayout
import elvibex.office.filereader.pdfreader.viewer.readerdocs.ListTestStorage
import elvibex.office.filereader.pdfreader.viewer.readerdocs.ListTestStorage.waitUntil
import elvibex.office.filereader.pdfreader.viewer.readerdocs.R
import elvibex.office.filereader.pdfreader.viewer.readerdocs.adapter.StorageFileAdapter
import elvibex.office.filereader.pdfreader.viewer.readerdocs.loadfile.LoadFileRepo
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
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

/** The directories screen lists the storage and all documents; the storage screen walks folders. */
@RunWith(RobolectricTestRunner::class)
class DirectoriesMyPDFActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val root = Environment.getExternalStorageDirectory()

    @Before
    fun placeFiles() {
        ListTestStorage.stopWatching()
        listOf(PreferenceStore::class.java, AppPreferences::class.java, LoadFileRepo::class.java)
            .forEach { it.getDeclaredField("instance").run { isAccessible = true; set(null, null) } }
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
        DBDataRepo.instance = null
        // All-files access; Environment.isExternalStorageManager reads the first external dir.
        ShadowEnvironment.addExternalDir(root.path)
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        // Oldest first: report.pdf, letter.docx, archive.zip; the Download folder is newer than Documents.
        listOf("Documents/report.pdf", "Download/letter.docx", "Download/old/archive.zip").forEachIndexed { i, name ->
            File(root, name).apply { parentFile!!.mkdirs() }.apply { writeText("content of $name") }.setLastModified(1_000_000L * (i + 1))
        }
        // The folder times are set after the files, because writing into a folder changes its
        // time. Download at 5,000,000 ms is newer than Documents at 1,000,000.
        File(root, "Documents").setLastModified(1_000_000L)
        File(root, "Download").setLastModified(5_000_000L)
    }

    @After
    fun stopWatching() {
        ListTestStorage.stopWatching()
    }

    /** The names a page of the directories pager lists, as far as it is bound. */
    private fun DirectoriesMyPDFActivity.page(position: Int): List<String>? {
        // ViewPager2 keeps its pages in a RecyclerView at child 0.
        val pages = findViewById<ViewPager2>(R.id.vp_content).getChildAt(0) as RecyclerView
        // The holder is null while the page is not bound, so callers can wait on a null result
        // instead of failing.
        val holder = pages.findViewHolderForAdapterPosition(position) as DirectoriesPagerAdapter.DirectoriesPageViewHolder?
        return holder?.adapter?.items?.map { it.fileName }
    }

    /** Taps the row of a list showing that name, a moment after the last tap. */
    private fun RecyclerView.tap(name: String) {
        Thread.sleep(700)
        // Separator rows of the breadcrumb have no name.
        fun row() = (0 until childCount).map { getChildAt(it) }.firstOrNull { (it.findViewById<View>(R.id.tv_name) as? TextView)?.text == name }
        // Only the list's attached children are searched. A row that is not bound yet is waited
        // for rather than missed.
        waitUntil { row() != null }
        row()!!.performClick()
    }

    /**
     * Unlike page, this cast does not allow null, so the page must already be bound. Each call
     * comes after a waitUntil on that page.
     */
    private fun DirectoriesMyPDFActivity.pageList(position: Int) =
        ((findViewById<ViewPager2>(R.id.vp_content).getChildAt(0) as RecyclerView)
            .findViewHolderForAdapterPosition(position) as DirectoriesPagerAdapter.DirectoriesPageViewHolder).list

    @Test
    fun directoriesListTheStorageAndAllDocumentsNewestFirst() {
        val repo = LoadFileRepo.getInstance(app)
        // A full scan is started and its job waited on before the screen opens, so both tabs read
        // a finished scan.
        repo.activeRefresh(null)
        waitUntil { repo.job!!.isCompleted }
        val activity = Robolectric.buildActivity(DirectoriesMyPDFActivity::class.java).setup().get()

        // One storage volume: its folders are listed, the newest first.
        waitUntil { activity.page(0)?.filter { it.startsWith("Do") } == listOf("Download", "Documents") }
        activity.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        // The file times are archive 3,000,000, letter 2,000,000 and report 1,000,000. Newest
        // first gives this order, and archive.zip inside Download/old shows that nested files are
        // included.
        waitUntil { activity.page(1) == listOf("archive.zip", "letter.docx", "report.pdf") }

        // A file the app can't open gets the not-supported dialog; a folder opens in the storage screen.
        activity.pageList(1).tap("archive.zip")
        assertTrue(ShadowDialog.getLatestDialog() is NotSupportedDialog)
        activity.findViewById<TabLayout>(R.id.tab_layout).getTabAt(0)!!.select()
        activity.pageList(0).tap("Download")
        // The folder tap starts the storage screen, and the started intent carries the folder's
        // path in es_fp.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(StorageMyPDFActivity::class.java.name, next.component!!.className)
        assertEquals(File(root, "Download").path, next.getStringExtra("es_fp"))
    }

    @Test
    fun storageEntersFoldersAndWalksBackByBreadcrumbAndBack() {
        // The storage screen opens on the path given in es_fp, here the storage root.
        val intent = Intent(app, StorageMyPDFActivity::class.java).putExtra("es_fp", root.path)
        val activity = Robolectric.buildActivity(StorageMyPDFActivity::class.java, intent).setup().get()
        val files = activity.findViewById<RecyclerView>(R.id.rcv_file_list)
        val crumbs = activity.findViewById<RecyclerView>(R.id.rcv_dir_list)
        fun listed() = (files.adapter as StorageFileAdapter).files.map { it.fileName }

        files.tap("Download")
        waitUntil { listed() == listOf("old", "letter.docx") }
        files.tap("old")
        waitUntil { listed() == listOf("archive.zip") }
        // root > Download > old, with a separator between each two.
        assertEquals(5, crumbs.adapter!!.itemCount)

        activity.onBackPressed()
        waitUntil { listed() == listOf("old", "letter.docx") }
        // Back leaves Download open, so the breadcrumb holds the root, a separator and Download: 3
        // items.
        assertEquals(3, crumbs.adapter!!.itemCount)
        // Tapping the root crumb jumps straight back from any depth. Download is checked by
        // membership because the root lists other folders too.
        crumbs.tap(root.name)
        waitUntil { crumbs.adapter!!.itemCount == 1 && "Download" in listed() }

        // At the root, Back leaves the screen.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
