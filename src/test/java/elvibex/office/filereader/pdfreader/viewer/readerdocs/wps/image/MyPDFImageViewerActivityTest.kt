/*
 * Writes a 400 by 200 all-red PNG and starts the image viewer on it with the es_lfp and eb_ifao
 * extras. It waits until the view knows the source size and has drawn red pixels, then checks the
 * size, the fitted scale and the zoom limit. Last it checks that a tap flips the toolbar's
 * visibility. Native graphics mode makes compress, decode and draw work on real pixels that
 * getPixel can read.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.image

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import elvibex.office.filereader.pdfreader.viewer.readerdocs.R
import java.io.File
import java.io.FileOutputStream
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
import org.robolectric.annotation.GraphicsMode

/** The image viewer on a real PNG, started as the file lists start it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyPDFImageViewerActivityTest {

    /**
     * A getter, so each use asks Robolectric for the current test's application.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    /** Environment.isExternalStorageManager, asked when a document is counted as opened, reads the first external dir. */
    @Before
    fun storage() {
        ShadowEnvironment.addExternalDir("emulated")
    }

    /**
     * Polls the condition, idling the main looper and sleeping 20 ms of real time between checks
     * so work on other threads can finish. It fails after 15 s of wall time. The last idle runs
     * whatever was posted just before the condition held.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun anImageIsShownFittedToTheScreenAndATapTogglesFullScreen() {
        val file = File(context.filesDir, "photo.png")
        // Every pixel is red, so the centre pixel is red wherever the fitted image lands.
        val image = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        FileOutputStream(file).use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val intent = Intent(context, MyPDFImageViewerActivity::class.java)
            .putExtra("es_lfp", file.path)
            .putExtra("eb_ifao", true)
        val activity = Robolectric.buildActivity(MyPDFImageViewerActivity::class.java, intent).setup().get()

        val view = activity.imageView!!
        fun shot() = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        // Both checks are needed: a known source size alone doesn't show that anything was drawn.
        waitFor("the image's pixels") { view.sWidth > 0 && shot().getPixel(view.width / 2, view.height / 2) == Color.RED }
        shot()
        assertEquals(400, view.sWidth)
        assertEquals(200, view.sHeight)
        // The whole image fits the view, and it can be zoomed in to three times that.
        val fit = minOf(view.width / 400f, view.height / 200f)
        assertEquals(fit, view.scale, 0.001f)
        assertEquals(fit * 3, view.maxScale, 0.001f)

        val toolbar = activity.findViewById<View>(R.id.cl_toolbar)
        // The toolbar's state is read first instead of assumed, and the tap must flip it either
        // way.
        val fullScreenBefore = toolbar.visibility != View.VISIBLE
        view.performClick()
        assertEquals(!fullScreenBefore, toolbar.visibility != View.VISIBLE)
    }
}
