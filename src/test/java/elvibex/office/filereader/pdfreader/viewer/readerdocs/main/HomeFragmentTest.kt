package elvibex.office.filereader.pdfreader.viewer.readerdocs.main

import android.Manifest
import android.os.Environment
import android.widget.TextView
import androidx.appcompat.app.b.DBDataRepo
import androidx.appcompat.app.b.db.AppDatabase
import androidx.recyclerview.widget.RecyclerView
import app.utils.PreferenceStore
import elvibex.office.filereader.pdfreader.viewer.readerdocs.ListTestStorage.waitUntil
import elvibex.office.filereader.pdfreader.viewer.readerdocs.MainMyPDFActivity
import elvibex.office.filereader.pdfreader.viewer.readerdocs.R
import elvibex.office.filereader.pdfreader.viewer.readerdocs.loadfile.LoadFileRepo
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import prefs.AppPreferences
import repo.RepoHolder

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    private val root = Environment.getExternalStorageDirectory()

    @Before
    fun placeFiles() {
        // A fresh install: no singleton of an earlier test keeps its files, database or values.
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

        // A minute later a new file is there; pulling the list down rescans.
        PreferenceStore.getInstance(activity).putLong("pl_llft", System.currentTimeMillis() - 60_000L)
        File(root, "Download/sheet.xlsx").writeText("cells")
        home.onRefresh(home.smartRefreshLayout!!)
        waitUntil { home.tile("Excel") == "1 file" }
        assertEquals("4 files", home.tile("All"))
    }
}
