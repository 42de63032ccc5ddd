/*
 * Checks that intents sent in by other apps reach the splash, and that shared text becomes a file
 * the home screen is asked to open. Setup resets both preference singletons, adds an external dir,
 * pauses the choreographer and picks English, so the splash goes home rather than to the language
 * screen. resolvesToSplash pins each intent to this package before asking the package manager, so
 * only this app's filters can match. The text test then runs the splash itself.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.pages

import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.utils.LanguageManager
import app.utils.PreferenceStore
import com.zaldadex.pdfscanner.baselib.data.LanCode
import elvibex.office.filereader.pdfreader.viewer.readerdocs.MainMyPDFActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowEnvironment
import prefs.AppPreferences
import java.io.File
import java.time.Duration

/** Another app shares a file or plain text; the splash takes it and hands it home to open. */
@RunWith(RobolectricTestRunner::class)
class ShareIntoAppTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun laterRun() {
        // Clears the static instance field of both preference classes by reflection, so values
        // stored by an earlier test don't carry over.
        listOf(PreferenceStore::class.java, AppPreferences::class.java)
            .forEach { it.getDeclaredField("instance").run { isAccessible = true; set(null, null) } }
        ShadowEnvironment.addExternalDir("emulated")
        ShadowChoreographer.setPaused(true)
        LanguageManager.setLanguage(app, LanCode.EN)
    }

    private fun resolvesToSplash(intent: Intent) = assertEquals(SplashScreenMyPDF::class.java.name,
        app.packageManager.resolveActivity(intent.setPackage(app.packageName), 0)?.activityInfo?.name)

    @Test
    fun sharedStreamsAndTextReachTheSplash() {
        // The file need not exist: resolving only matches intent filters and reads nothing.
        val stream = Uri.fromFile(File(app.filesDir, "a.pdf"))
        listOf("application/pdf", "text/plain", "image/jpeg", "application/vnd.ms-excel").forEach {
            resolvesToSplash(Intent(Intent.ACTION_SEND).setType(it).putExtra(Intent.EXTRA_STREAM, stream))
        }
        resolvesToSplash(Intent(Intent.ACTION_VIEW).setDataAndType(stream, "application/pdf"))
    }

    @Test
    fun sharedTextIsWrittenToShareTxtAndOpened() {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TITLE, "Notes").putExtra(Intent.EXTRA_TEXT, "Buy milk")
        resolvesToSplash(send)
        Robolectric.buildActivity(SplashScreenMyPDF::class.java, send).setup()
        // share.txt is written on an IO thread, which the splash waits for before it moves on.
        repeat(120) {
            // The real sleep lets the IO thread run, and each idleFor moves the looper clock 100
            // ms. So 120 rounds give 12 s of looper time and at least 1.2 s of wall time.
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }

        val home = shadowOf(app).nextStartedActivity
        assertEquals(MainMyPDFActivity::class.java.name, home.component!!.className)
        // es_ofu holds a file URI as a string, and its path names the file that was written.
        val file = File(Uri.parse(home.getStringExtra("es_ofu")).path!!)
        assertEquals("share.txt", file.name)
        // Title and text are joined by one blank line.
        assertEquals("Notes\n\nBuy milk", file.readText())
    }
}
