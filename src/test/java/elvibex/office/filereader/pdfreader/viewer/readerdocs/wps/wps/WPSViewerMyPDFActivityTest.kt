/*
 * Creates Word, Excel and PowerPoint files with Apache POI, plus text and RTF files by plain
 * writes. It starts WPSViewerMyPDFActivity on each with the es_lfp and eb_ifao extras and waits
 * until getPageCount is positive. Page text is read from the scroll handle's current page view and
 * the label from tv_progress. The tests check paging and dragging, the loading dialog, a view-mode
 * key kept apart for presentations, RTF conversion into a .txt copy, and the error dialog for a
 * damaged file.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.wps

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.dialog2.SimpleLoadingDialog
import app.utils.PreferenceStore
import elvibex.office.filereader.pdfreader.viewer.readerdocs.R
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import org.apache.poi.xslf.usermodel.XMLSlideShow
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.apache.poi.xwpf.usermodel.XWPFDocument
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

/** The office viewer on real Word, Excel, PowerPoint, text and RTF files, started as the file lists start it. */
@RunWith(RobolectricTestRunner::class)
class WPSViewerMyPDFActivityTest {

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
     * build returns the controller unstarted, so a test can step through the lifecycle itself;
     * open runs the whole setup.
     */
    private fun build(file: File) = Robolectric.buildActivity(WPSViewerMyPDFActivity::class.java,
        Intent(context, WPSViewerMyPDFActivity::class.java).putExtra("es_lfp", file.path).putExtra("eb_ifao", true))

    private fun open(file: File): WPSViewerMyPDFActivity = build(file).setup().get()

    /** Runs the main looper while the file is read on the engine's thread. */
    private fun waitFor(what: String, condition: () -> Boolean) {
        // The limit is 30 s of wall time. Each round moves the looper clock 20 ms and sleeps 20 ms
        // of real time, so timed posts and work on other threads both advance.
        val end = System.currentTimeMillis() + 30000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun loaded(activity: WPSViewerMyPDFActivity) = waitFor("the pages") { activity.getPageCount() > 0 }

    /**
     * The cast holds for every format these tests open, since each is shown as text.
     */
    private fun pageText(activity: WPSViewerMyPDFActivity) =
        (activity.scrollHandle!!.pageListView!!.currentPageView as TextView).text.toString()

    private fun pageLabel(activity: WPSViewerMyPDFActivity) = activity.findViewById<TextView>(R.id.tv_progress).text.toString()

    /** A Word document of [paragraphs] one-line paragraphs, "Paragraph 1" on. */
    private fun docx(name: String, paragraphs: Int) = File(context.filesDir, name).also { file ->
        XWPFDocument().use { doc ->
            repeat(paragraphs) { doc.createParagraph().createRun().setText("Paragraph ${it + 1}") }
            // The file is written while doc is still open, before use closes it.
            FileOutputStream(file).use { doc.write(it) }
        }
    }

    @Test
    fun aWordDocumentIsShownPageByPageAndGoesToAPage() {
        // 70 paragraphs load as 3 pages. Page 3 begins at Paragraph 61, so pages 1 and 2 hold
        // Paragraph 1 to 60 between them.
        val activity = open(docx("letter.docx", 70))
        loaded(activity)

        assertEquals(3, activity.getPageCount())
        assertEquals(1, activity.getCurrentPage())
        assertTrue(pageText(activity).startsWith("Paragraph 1\nParagraph 2\n"))
        assertEquals("1 / 3", pageLabel(activity))

        // The label follows the jump as "3 / 3".
        activity.gotoPage(3)
        assertEquals(3, activity.getCurrentPage())
        assertTrue(pageText(activity).startsWith("Paragraph 61\n"))
        assertEquals("3 / 3", pageLabel(activity))

        // The load went full screen: back first brings the toolbar back, then closes.
        assertEquals(View.GONE, activity.toolbarView!!.visibility)
        activity.onBackPressed()
        assertEquals(View.VISIBLE, activity.toolbarView!!.visibility)
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun draggingTheScrollHandleToTheEndShowsTheLastPage() {
        val activity = open(docx("long.docx", 70))
        loaded(activity)
        val handle = activity.scrollHandle!!.handle!!

        // Event times are counted from this down time.
        val down = SystemClock.uptimeMillis()
        // Far past the end along either axis, so the mode the preferences hold doesn't matter.
        handle.onTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, handle.x + 10f, handle.y + 10f, 0))
        // A drag starts 300 ms after the touch.
        Thread.sleep(350)
        // The move's event time is 350 ms after the down, and the real sleep before it has also
        // passed, so the move falls past the 300 ms mark either way.
        handle.onTouchEvent(MotionEvent.obtain(down, down + 350, MotionEvent.ACTION_MOVE, 100000f, 100000f, 0))
        handle.onTouchEvent(MotionEvent.obtain(down, down + 400, MotionEvent.ACTION_UP, 100000f, 100000f, 0))

        // A drag far past the end lands on the last page, 3 of 3.
        assertEquals(3, activity.getCurrentPage())
        assertTrue(pageText(activity).startsWith("Paragraph 61\n"))
        assertEquals("3 / 3", pageLabel(activity))
    }

    @Test
    fun aWorkbookLoadsBehindTheLoadingDialogAndShowsEachSheet() {
        val file = File(context.filesDir, "budget.xlsx")
        // Two sheets load as two pages, one per sheet.
        XSSFWorkbook().use { book ->
            book.createSheet("Budget").createRow(0).apply {
                createCell(0).setCellValue("Rent")
                // The number 950.0 shows as 950 in the page text.
                createCell(1).setCellValue(950.0)
            }
            book.createSheet("Notes").createRow(0).createCell(0).setCellValue("Paid")
            FileOutputStream(file).use { book.write(it) }
        }
        // Up to the resume, before the main looper hands on the engine's answer (the read may be done by then).
        val controller = build(file).create().start().postCreate(null).resume()
        // SimpleLoadingDialog is a fragment, so it is looked for among the fragments before the
        // engine's answer is handed on.
        assertTrue(controller.get().supportFragmentManager.fragments.any { it is SimpleLoadingDialog })
        val activity = controller.visible().get()

        loaded(activity)
        // Once the pages are loaded, the loading fragment is gone.
        assertFalse(activity.supportFragmentManager.fragments.any { it is SimpleLoadingDialog })
        assertEquals(2, activity.getPageCount())
        // A sheet page starts with the sheet name, then each row with its cells separated by tabs.
        assertEquals("Budget\nRent\t950", pageText(activity).trimEnd())
        activity.gotoPage(2)
        assertEquals("Notes\nPaid", pageText(activity).trimEnd())
    }

    @Test
    fun aPresentationKeepsItsViewModeApartFromOtherDocuments() {
        val file = File(context.filesDir, "talk.pptx")
        XMLSlideShow().use { show ->
            listOf("Welcome", "Agenda").forEach { show.createSlide().createTextBox().text = it }
            FileOutputStream(file).use { show.write(it) }
        }
        val activity = open(file)
        loaded(activity)
        assertEquals(2, activity.getPageCount())
        assertEquals("Welcome", pageText(activity).trim())

        // The mode read before the switch sets what it must become.
        val before = prefs.AppPreferences.getInstance(activity).pptViewMode!!
        activity.findViewById<View>(R.id.iv_switch_page).performClick()
        val store = PreferenceStore.getInstance(activity)
        // Toggling flips 0 and 1, so 1 - before is the expected value. It is written under
        // pi_spt_ppt, and pi_spt is never written.
        assertEquals(1 - before, store.getInt("pi_spt_ppt", -1))
        assertFalse(store.prefs.contains("pi_spt"))
    }

    @Test
    fun aTextFileIsShownAsItsText() {
        // writeText uses UTF-8, and the é shows non-ASCII text comes through intact.
        val file = File(context.filesDir, "notes.txt").apply { writeText("Shopping list\nCafé au lait\n") }
        val activity = open(file)
        loaded(activity)

        // The whole text fits on one page.
        assertEquals(1, activity.getPageCount())
        assertEquals("Shopping list\nCafé au lait", pageText(activity).trimEnd())
        // One page: nothing to switch.
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.iv_switch_page).visibility)
    }

    @Test
    fun anRtfFileIsConvertedToTextAndShown() {
        val file = File(context.filesDir, "memo.rtf").apply {
            // The font table, control words and braces are dropped, the bold group's text stays
            // inline, and each \par becomes a line break.
            writeText("{\\rtf1\\ansi{\\fonttbl\\f0\\fswiss Helvetica;}\\f0\\pard Hello {\\b bold} world.\\par Second line.\\par}")
        }
        val activity = open(file)
        loaded(activity)

        assertEquals("Hello bold world.\nSecond line.", pageText(activity).trimEnd())
        // The converted text is written under filesDir to copy/memo.txt, with the extension
        // replaced.
        assertTrue(File(context.filesDir, "copy/memo.txt").length() > 0)

        // An upper-case extension is converted too, into a .txt beside the copy.
        val upper = open(File(context.filesDir, "MEMO.RTF").apply { writeText(file.readText()) })
        loaded(upper)
        assertEquals("Hello bold world.\nSecond line.", pageText(upper).trimEnd())
        // The name keeps its case: MEMO.RTF becomes copy/MEMO.txt.
        assertTrue(File(context.filesDir, "copy/MEMO.txt").length() > 0)
    }

    @Test
    fun aDamagedDocumentEndsInTheLoadErrorDialog() {
        val file = File(context.filesDir, "broken.docx").apply { writeText("not a document") }
        val activity = open(file)
        waitFor("the error dialog") { activity.exitDialog?.isShowing == true }

        val message = activity.exitDialog!!.findViewById<TextView>(R.id.tv_content)!!.text.toString()
        // The dialog's text is exactly the reader_load_fail_parse_error string.
        assertEquals(activity.getString(R.string.reader_load_fail_parse_error), message)
        activity.exitDialog!!.findViewById<View>(R.id.tv_bt_ok)!!.performClick()
        assertTrue(activity.isFinishing)
    }
}
