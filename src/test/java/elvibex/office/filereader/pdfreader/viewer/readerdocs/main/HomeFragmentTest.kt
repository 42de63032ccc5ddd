package elvibex.office.filereader.pdfreader.viewer.readerdocs.main

import android.Manifest
import android.os.Environment
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.dialog2.FileMoreDialog
import app.dialog2.FileRenameDialog
import androidx.appcompat.app.b.DBDataRepo
import androidx.appcompat.app.b.db.AppDatabase
import androidx.recyclerview.widget.RecyclerView
import app.utils.PreferenceStore
import elvibex.office.filereader.pdfreader.viewer.readerdocs.ListTestStorage
import elvibex.office.filereader.pdfreader.viewer.readerdocs.ListTestStorage.waitUntil
import elvibex.office.filereader.pdfreader.viewer.readerdocs.MainMyPDFActivity
import elvibex.office.filereader.pdfreader.viewer.readerdocs.R
import elvibex.office.filereader.pdfreader.viewer.readerdocs.loadfile.LoadFileRepo
import elvibex.office.filereader.pdfreader.viewer.readerdocs.main.home.RecentAndBookmarkRCVAdapter
import elvibex.office.filereader.pdfreader.viewer.readerdocs.process.ProcessFileUtil
import java.io.File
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
import app.ads.parse.LocaleDateFormatter
import prefs.AppPreferences
import repo.RepoHolder

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    private val root = Environment.getExternalStorageDirectory()

    @Before
    fun placeFiles() {
        // A fresh install: no singleton of an earlier test keeps its files, database or values.
        ListTestStorage.stopWatching()
        listOf(PreferenceStore::class.java, AppPreferences::class.java, LoadFileRepo::class.java)
            .forEach { it.getDeclaredField("instance").run { isAccessible = true; set(null, null) } }
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
        DBDataRepo.instance = null
        // The application's start handed its repository on before the reset; hand on the new one.
        RepoHolder.COMPANION.getInstance().repo = LoadFileRepo.getInstance(RuntimeEnvironment.getApplication())
        // All-files access; Environment.isExternalStorageManager reads the first external dir.
        ShadowEnvironment.addExternalDir(root.path)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        listOf("Documents/report.pdf", "Download/letter.docx", "Download/notes.txt", "Download/archive.zip")
            .forEach { File(root, it).apply { parentFile!!.mkdirs() }.writeText("content of $it") }
    }

    /** The hint under a tile of the home grid, e.g. "1 file" under PDF. */
    private fun HomeFragment.tile(name: String): String {
        val grid = findView<RecyclerView>(R.id.rcv_list)
        return (0 until grid.childCount).map { grid.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_name).text == name }
            .findViewById<TextView>(R.id.tv_hint).text.toString()
    }

    @Test
    fun homeCountsTheFilesOfEachTypeAndPullToRefreshRescans() {
        val activity = Robolectric.buildActivity(MainMyPDFActivity::class.java).setup().get()
        val home = activity.supportFragmentManager.findFragmentByTag("home") as HomeFragment
        waitUntil { home.tile("PDF") == "1 file" }
        assertEquals("1 file", home.tile("Word"))
        assertEquals("1 file", home.tile("TXT"))
        assertEquals("0 files", home.tile("Excel"))
        assertEquals("3 files", home.tile("All"))

        // Once the first load has ended (the tiles may count its files before it stamps its
        // finish time), a minute later a new file is there; pulling the list down rescans.
        waitUntil { LoadFileRepo.getInstance(activity).job!!.isCompleted }
        PreferenceStore.getInstance(activity).putLong("pl_llft", System.currentTimeMillis() - 60_000L)
        File(root, "Download/sheet.xlsx").writeText("cells")
        home.onRefresh(home.smartRefreshLayout!!)
        waitUntil { home.tile("Excel") == "1 file" }
        assertEquals("4 files", home.tile("All"))
    }

    /** The row of a file on the Recent page (bound as the page binds it) with its date hint. */
    private fun RecentAndBookmarkRCVAdapter.hint(context: android.content.Context, name: String): String {
        val holder = onCreateViewHolder(FrameLayout(context), 0)
        onBindViewHolder(holder, dataList.indexOfFirst { it.fileName == name })
        return holder.itemView.findViewById<TextView>(R.id.tv_hint).text.toString()
    }

    @Test
    fun recentTabShowsTheOpenTimeAndRenamesFromItsMoreMenu() {
        val activity = Robolectric.buildActivity(MainMyPDFActivity::class.java).setup().get()
        val home = activity.supportFragmentManager.findFragmentByTag("home") as HomeFragment
        waitUntil { home.tile("Word") == "1 file" }
        val letter = File(root, "Download/letter.docx")
        ProcessFileUtil.handleFileClick(activity, LoadFileRepo.getInstance(activity).getFileModelByPath(letter.path)!!)
        HomeFragment.refreshRecentAndBookmarks(home)
        val recent = home.pagerAdapter!!.adapters
        waitUntil { recent[0]?.dataList?.any { it.fileName == "letter.docx" } == true }
        val opened = recent[0]!!.dataList.first().recentOpenTimestamp
        assertTrue(recent[0]!!.hint(activity, "letter.docx").startsWith(LocaleDateFormatter.formatDateTime(activity, opened)))

        // An empty name is refused in the dialog; a new one renames the file on disk and in the list.
        home.onMoreClick(recent[0]!!.dataList.first(), 10)
        (ShadowDialog.getLatestDialog() as FileMoreDialog).onItemClick("more_rename")
        val rename = ShadowDialog.getLatestDialog() as FileRenameDialog
        rename.nameInput!!.setText("")
        rename.findViewById<View>(R.id.tv_bt_positive)!!.performClick()
        assertEquals(activity.getString(R.string.enter_name), rename.errorText!!.text.toString())
        rename.nameInput!!.setText("letter2")
        rename.findViewById<View>(R.id.tv_bt_positive)!!.performClick()
        waitUntil { File(root, "Download/letter2.docx").exists() && recent[0]!!.dataList.first().fileName == "letter2.docx" }
        assertTrue(!letter.exists())
    }
}
