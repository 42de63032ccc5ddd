package elvibex.office.filereader.pdfreader.viewer.readerdocs

import android.Manifest
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.b.DBDataRepo
import androidx.appcompat.app.b.db.AppDatabase
import androidx.appcompat.app.srvl.SwipeMenuLayout
import app.utils.PreferenceStore
import elvibex.office.filereader.pdfreader.viewer.readerdocs.loadfile.LoadFileRepo
import elvibex.office.filereader.pdfreader.viewer.readerdocs.pages.FileListMyPDFActivity
import java.io.File
import java.nio.file.WatchService
import java.time.Duration
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.util.ReflectionHelpers
import prefs.AppPreferences
import repo.RepoHolder

/**
 * The list screens' tests: a fresh install with all-files access, real files in the emulated
 * storage, scanned by the app's repository as the application's start hands it on.
 */
object ListTestStorage {
    private val app get() = RuntimeEnvironment.getApplication()
    private val root get() = Environment.getExternalStorageDirectory()

    /** Writes the files (paths below the storage root) of a fresh install. */
    fun place(vararg paths: String): List<File> {
        stopWatching()
        listOf(PreferenceStore::class.java, AppPreferences::class.java, LoadFileRepo::class.java)
            .forEach { it.getDeclaredField("instance").run { isAccessible = true; set(null, null) } }
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
        DBDataRepo.instance = null
        // All-files access; Environment.isExternalStorageManager reads the first external dir.
        ShadowEnvironment.addExternalDir(root.path)
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        return paths.map { File(root, it).apply { parentFile!!.mkdirs(); writeText("content of $it") } }
    }

    fun scan() {
        val repo = LoadFileRepo.getInstance(app)
        RepoHolder.COMPANION.getInstance().repo = repo
        repo.activeRefresh(null)
        waitUntil { repo.job!!.isCompleted }
    }

    fun stopWatching() = release(LoadFileRepo.getInstance(app))

    /**
     * Stops a repository's watchers and closes their watch services. Robolectric's FileObserver
     * keeps its inotify instance open otherwise, and a run's fresh installs near the user's 128.
     * Each watcher's thread then ends with a ClosedWatchServiceException in the log.
     */
    fun release(repo: LoadFileRepo) = repo.observerManager?.observers?.observers?.forEach {
        it.stopWatching()
        ReflectionHelpers.getField<WatchService>(Shadow.extract(it), "watchService").close()
    }

    fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000L
        while (!condition()) {
            assertTrue(System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** The file list of a type (0 all, 1 pdf, 2 word ...) as the home screen opens it, once loaded. */
    fun openList(type: Int): FileListMyPDFActivity {
        val intent = Intent(app, FileListMyPDFActivity::class.java).putExtra("ei_ft", type).putExtra("ei_fn", 0)
        val activity = Robolectric.buildActivity(FileListMyPDFActivity::class.java, intent).setup().get()
        waitUntil { activity.fileList.isNotEmpty() }
        return activity
    }

    /** The listed files in their order; the ad row has no file. */
    fun FileListMyPDFActivity.names() = fileList.filter { it.fileType != 100 }.map { it.fileName }

    /** The swipe row of a file; child 1 holds the row's own view. */
    fun FileListMyPDFActivity.row(name: String): SwipeMenuLayout {
        val position = fileList.indexOfFirst { it.fileName == name }
        recyclerView!!.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        return recyclerView!!.findViewHolderForAdapterPosition(position)!!.itemView as SwipeMenuLayout
    }

    val SwipeMenuLayout.content: View get() = (getChildAt(1) as ViewGroup).getChildAt(0)
}
