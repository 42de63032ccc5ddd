/*
 * Runs on Robolectric with a shadowed external storage root that the setup registers and grants
 * all-files access to. Each test builds a real screen or dialog, clicks a view by id and checks
 * the visible result or the listener method reached. The pdf helper writes a minimal valid PDF by
 * hand for the viewer to open. The idle helper lets background loading post its results back
 * before any clicks are made.
 */
package listeners

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import app.rate.RateUsDialog
import elvibex.office.filereader.pdfreader.viewer.readerdocs.ListTestStorage
import elvibex.office.filereader.pdfreader.viewer.readerdocs.R
import elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.pdf.MyPDFViewerActivity
import java.io.File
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
import org.robolectric.shadows.ShadowEnvironment

/** The shared click dispatchers: each screen's click reaches the case written for that screen. */
@RunWith(RobolectricTestRunner::class)
class DispatcherRoutingTest {
    private val root = Environment.getExternalStorageDirectory()

    @Before
    fun storage() {
        ShadowEnvironment.addExternalDir(root.path)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
    }

    /**
     * Alternates draining the main looper with short real sleeps, so work finished on other
     * threads gets posted and run. The default 50 rounds gives at least about half a second of
     * sleeping.
     */
    private fun idle(rounds: Int = 50) = repeat(rounds) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }

    /** A one-page PDF, written as the format lays it out. */
    private fun pdf(name: String): File {
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 200 200] >>"
        )
        val out = StringBuilder("%PDF-1.4\n")
        // Each offset is the buffer length taken before that object is appended, so it is the
        // object's byte position; the first is 9, the length of the header line.
        val offsets = objects.mapIndexed { i, body -> out.length.also { out.append("${i + 1} 0 obj\n$body\nendobj\n") } }
        val xref = out.length
        // The table has one entry per object plus the free entry 0, so 4 entries here.
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        // Each entry is exactly 20 characters (10 digits, space, 5 digits, space, n, space,
        // newline), a size the table format depends on.
        offsets.forEach { out.append(String.format("%010d 00000 n \n", it)) }
        // startxref gives the position recorded just before the table was written, so a reader can
        // find it.
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return File(root, "Documents/$name").apply { parentFile!!.mkdirs(); writeText(out.toString()) }
    }

    @Test
    fun tappingThePdfPageTogglesFullScreen() {
        val file = pdf("one.pdf")
        // The viewer is given the written file's path under this extra key.
        val intent = Intent(RuntimeEnvironment.getApplication(), MyPDFViewerActivity::class.java).putExtra("es_lfp", file.path)
        val activity = Robolectric.buildActivity(MyPDFViewerActivity::class.java, intent).setup().get()
        idle()

        // The first tap hides the toolbar and the second shows it again, so one listener toggles
        // the toolbar's visibility.
        activity.findViewById<View>(R.id.pdfView).performClick()
        assertEquals(View.GONE, activity.toolbarView!!.visibility)
        activity.findViewById<View>(R.id.pdfView).performClick()
        assertEquals(View.VISIBLE, activity.toolbarView!!.visibility)
    }

    @Test
    fun selectAllOnTheFileListSelectsEveryFileThenNone() {
        // A fresh install's scanned storage, as the list screens' tests start (the repository outlives a test).
        ListTestStorage.place("Documents/a.pdf", "Documents/b.pdf")
        ListTestStorage.scan()
        val activity = ListTestStorage.openList(1)
        // Watching stops after the list has opened, so no later storage event changes it during
        // the clicks.
        ListTestStorage.stopWatching()

        activity.findViewById<View>(R.id.iv_option_1).performClick()
        // After iv_option_1, iv_option_3 toggles between selecting both files and selecting none.
        activity.findViewById<View>(R.id.iv_option_3).performClick()
        assertEquals(2, activity.adapter!!.getSelectedItems().size)
        assertTrue(activity.adapter!!.isAllSelected())

        activity.findViewById<View>(R.id.iv_option_3).performClick()
        assertEquals(0, activity.adapter!!.getSelectedItems().size)
    }

    @Test
    fun rateUsDialogButtonsReachTheirAnswers() {
        val answers = mutableListOf<String>()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val listener = object : RateUsDialog.RateUsListener {
            override fun onRate(activity: Activity) { answers += "feedback page" }
            override fun onFeedback(activity: Activity) { answers += "stars" }
            override fun onLater() { answers += "later" }
        }
        // Each listener method appends its own label, so the expected list shows which method each
        // button reaches, in the order the ids are clicked.
        for (id in listOf(R.id.ll_positive, R.id.ll_negative, R.id.iv_close)) {
            // A fresh dialog is built for each button because every click is expected to dismiss
            // it.
            val dialog = RateUsDialog(activity, listener).apply { setupContent(); show() }
            dialog.findViewById<View>(id)!!.performClick()
            assertFalse(dialog.isShowing)
        }
        assertEquals(listOf("stars", "feedback page", "later"), answers)
    }
}
