/*
 * Checks when the app's start shows the first-scan loading screen rather than home. With ten
 * earlier opens it shows FirstLoadingFragment under the tag fil, puts its guide view on the
 * activity's content view, and leaves 1 in the int preference pi_isml. The start after that goes
 * to home. With nine opens, or with AppState flagging low storage, home comes first. grantStorage
 * resets the static singletons and database, grants storage access and writes one PDF. open stores
 * the count before each activity is built.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.main.loading

import android.Manifest
import android.os.Environment
import android.view.ViewGroup
import androidx.appcompat.app.b.DBDataRepo
import androidx.appcompat.app.b.db.AppDatabase
import app.utils.PreferenceStore
import elvibex.office.filereader.pdfreader.viewer.readerdocs.ListTestStorage
import elvibex.office.filereader.pdfreader.viewer.readerdocs.ListTestStorage.waitUntil
import elvibex.office.filereader.pdfreader.viewer.readerdocs.MainMyPDFActivity
import elvibex.office.filereader.pdfreader.viewer.readerdocs.loadfile.LoadFileRepo
import elvibex.office.filereader.pdfreader.viewer.readerdocs.main.HomeFragment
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
import org.robolectric.shadows.ShadowEnvironment
import prefs.AppPreferences
import repo.RepoHolder
import state.AppState

@RunWith(RobolectricTestRunner::class)
class FirstLoadingFragmentTest {
    private val context = RuntimeEnvironment.getApplication()
    private val root = Environment.getExternalStorageDirectory()

    @Before
    fun grantStorage() {
        // A fresh install: no singleton of an earlier test keeps its files, database or values.
        ListTestStorage.stopWatching()
        // Three singletons lose their static instance through reflection, so each is rebuilt
        // against this test's application and files.
        listOf(PreferenceStore::class.java, AppPreferences::class.java, LoadFileRepo::class.java)
            .forEach { it.getDeclaredField("instance").run { isAccessible = true; set(null, null) } }
        // The old database is closed before its static field is cleared, so its connection is
        // released. DBDataRepo's instance is cleared in the same reset.
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
        DBDataRepo.instance = null
        // The application's start handed its repository on before the reset; hand on the new one.
        RepoHolder.COMPANION.getInstance().repo = LoadFileRepo.getInstance(context)
        ShadowEnvironment.addExternalDir(root.path)
        shadowOf(context).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        // One PDF on storage gives the first scan a file to find.
        File(root, "Documents/report.pdf").apply { parentFile!!.mkdirs() }.writeText("pdf")
    }

    private fun open(opensBefore: Int): MainMyPDFActivity {
        // The count goes in before the activity is built. The tests compare the screen chosen with
        // the values 9, 10 and 11.
        PreferenceStore.getInstance(context).putInt("pi_aott", opensBefore, true)
        return Robolectric.buildActivity(MainMyPDFActivity::class.java).setup().get()
    }

    @Test
    fun eleventhOpenShowsTheFirstScanWithItsGuideOnce() {
        val activity = open(10)
        val loading = activity.supportFragmentManager.findFragmentByTag("fil") as FirstLoadingFragment
        // The guide is attached after the fragment starts, so the test waits for it to gain a
        // parent before checking which view that is.
        waitUntil { loading.guideLayout?.parent != null }
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        assertTrue(loading.guideLayout!!.parent === content)
        assertEquals(1, PreferenceStore.getInstance(context).getInt("pi_isml", 0))

        // Shown once: the next start goes to home.
        val next = open(11)
        // Opening again with 11 must skip the loading screen, because it was shown once already.
        assertTrue(next.supportFragmentManager.findFragmentByTag("home") is HomeFragment)
    }

    @Test
    fun firstScanScreenWaitsForTenOpensAndEnoughStorage() {
        assertTrue(open(9).supportFragmentManager.findFragmentByTag("home") is HomeFragment)
        // AppState.isLowStorage is global. The finally block resets it so that later tests start
        // without low storage.
        AppState.isLowStorage = true
        try {
            assertTrue(open(10).supportFragmentManager.findFragmentByTag("home") is HomeFragment)
        } finally {
            AppState.isLowStorage = false
        }
    }
}
