/*
 * Builds real PDFs with PDFBox, some of them password-protected, and starts MyPDFViewerActivity on
 * them with the es_lfp and eb_ifao extras. Opening and drawing run off the main thread, so most
 * tests first wait through shown until the view reaches State.SHOWN. They then act through the
 * activity's methods, views and dialogs, and check what it shows and what it stores. Native
 * graphics mode lets the drawing test read real rendered pixels.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.pdf

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.pdflib.data.PDFDocument
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.b.DBDataRepo
import androidx.appcompat.app.b.PDFView
import app.cache.models.FileItem
import app.documents.DocumentSource
import app.documents.FileDocumentSource
import elvibex.office.filereader.pdfreader.viewer.readerdocs.R
import elvibex.office.filereader.pdfreader.viewer.readerdocs.loadfile.LoadFileRepo
import java.io.File
import listener.LoadErrorListener
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.encryption.AccessPermission
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment

/** The PDF viewer on real PDF files, started as the file lists start it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyPDFViewerActivityTest {

    /**
     * A getter, so each use asks Robolectric for the current test's application.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun storage() {
        // Gives Environment an external directory before any viewer starts.
        ShadowEnvironment.addExternalDir("emulated")
    }

    /** A PDF of [pages] letter pages, each with a black box; encrypted when a password is given. */
    private fun pdf(name: String, pages: Int, password: String? = null): File {
        // A name reused within a test overwrites the earlier file.
        val file = File(context.filesDir, name)
        PDDocument().use { doc ->
            repeat(pages) {
                // PDPage() defaults to letter size, 612 by 792 points.
                val page = PDPage()
                doc.addPage(page)
                PDPageContentStream(doc, page).use { content ->
                    content.setNonStrokingColor(0f, 0f, 0f)
                    // The box starts 72 points from the left and bottom and is 468 by 648. That
                    // leaves one-inch white margins on every side: 72 + 468 + 72 = 612 and 72 +
                    // 648 + 72 = 792.
                    content.addRect(72f, 72f, 468f, 648f)
                    content.fill()
                }
            }
            if (password != null) {
                // The owner and user passwords differ, and the tests type the user password. A
                // default AccessPermission grants every permission.
                doc.protect(StandardProtectionPolicy("owner-$password", password, AccessPermission()).apply {
                    encryptionKeyLength = 128
                })
            }
            // The file is saved while doc is still open, before use closes it.
            doc.save(file)
        }
        return file
    }

    /**
     * setup takes the activity through create, start, resume and visible. The document may still
     * be loading when it returns.
     */
    private fun open(file: File): ActivityController<MyPDFViewerActivity> {
        val intent = Intent(context, MyPDFViewerActivity::class.java)
            .putExtra("es_lfp", file.path)
            .putExtra("eb_ifao", true)
        return Robolectric.buildActivity(MyPDFViewerActivity::class.java, intent).setup()
    }

    /** Runs the main looper while the document is opened and drawn on the view's threads. */
    private fun waitFor(what: String, condition: () -> Boolean) {
        // Same polling as the other viewer tests: idle, sleep 20 ms, re-check, with a 15 s
        // wall-clock limit.
        val end = System.currentTimeMillis() + 15000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Tests call shown again after any action that reloads the view, such as switching the mode.
     */
    private fun shown(activity: MyPDFViewerActivity) =
        waitFor("the first page") { activity.pdfView?.state == PDFView.State.SHOWN }

    /**
     * Depth-first search of the view tree. It returns the first TextView whose text equals the
     * given string, or null.
     */
    private fun findText(root: View, text: String): View? {
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) findText(root.getChildAt(i), text)?.let { return it }
        return null
    }

    @Test
    fun opensThePdfDrawsItsPagesAndReopensAtTheSavedPage() {
        val file = pdf("three.pdf", 3)
        val first = open(file)
        val activity = first.get()
        shown(activity)

        assertEquals(3, activity.getPageCount())
        assertEquals(View.VISIBLE, activity.pdfView!!.visibility)
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.cl_loading).visibility)
        // The page is drawn: across the first page, its white margins and the black box of the file.
        val view = activity.pdfView!!
        // Reads one row a quarter of the way down the view. A drawn page has white margins and a
        // black box, so the row must hold both pure black and pure white. A blank or half-drawn
        // view keeps the wait going.
        waitFor("the page's pixels") {
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // Arguments: offset 0, stride equal to the width, x 0, y at height / 4, the full
            // width, and one row.
            val row = IntArray(view.width).also { bitmap.getPixels(it, 0, view.width, 0, view.height / 4, view.width, 1) }
            row.contains(0xFF000000.toInt()) && row.contains(0xFFFFFFFF.toInt())
        }

        // gotoPage takes a page number from 1, as getCurrentPage reports it.
        activity.gotoPage(3)
        assertEquals(3, activity.getCurrentPage())
        // Tearing the first activity down is what stores its page.
        first.pause().stop().destroy()
        // The stored page counts from 0: page 3 on screen is saved as 2, and reopening returns to
        // page 3.
        assertEquals(2, DBDataRepo.getInstance(context).getSavePage(file.path)!!.currentPage)

        val again = open(file).get()
        shown(again)
        assertEquals(3, again.getCurrentPage())
    }

    @Test
    fun switchingToPageByPageKeepsThePageAndTheChoice() {
        val activity = open(pdf("modes.pdf", 3)).get()
        shown(activity)
        activity.gotoPage(2)

        // The switch reloads the document, so shown is waited for again before the page is read.
        activity.findViewById<View>(R.id.iv_switch_page).performClick()
        shown(activity)

        // After one switch viewMode is 1 in the activity and in AppPreferences, and page 2 is
        // kept.
        assertEquals(1, activity.viewMode)
        assertFalse(activity.pdfView!!.A)
        assertEquals(2, activity.getCurrentPage())
        assertEquals(1, prefs.AppPreferences.getInstance(activity).getViewMode())
    }

    @Test
    fun tappingThePageTogglesFullScreen() {
        val activity = open(pdf("tap.pdf", 2)).get()
        shown(activity)

        activity.pdfView!!.performClick()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.cl_toolbar).visibility)
        // Back first leaves full screen and brings the toolbar back, without finishing the
        // activity.
        activity.onBackPressed()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.cl_toolbar).visibility)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aTapOnTheScrollHandleTellsItsClickListenerThePage() {
        val activity = open(pdf("handle.pdf", 3)).get()
        shown(activity)
        val taps = mutableListOf<Pair<Int, Int>>()
        val handle = activity.scrollHandle!!
        handle.setPageNumViewClickListener { page, count -> taps.add(page to count) }

        // Down and up at the same spot, 50 ms apart. The listener must be called exactly once,
        // with page 1 of 3.
        handle.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        handle.onTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
        assertEquals(listOf(1 to 3), taps)
    }

    @Test
    fun aViewTakenOffItsWindowClosesItsDocument() {
        val activity = open(pdf("detach.pdf", 2)).get()
        shown(activity)
        val view = activity.pdfView!!

        (view.parent as ViewGroup).removeView(view)
        assertNull(view.pdfFile)
    }

    @Test
    fun aProtectedPdfAsksForItsPasswordAndOpensWithTheRightOne() {
        val activity = open(pdf("locked.pdf", 2, password = "secret")).get()
        // One idle is enough for the password dialog to be showing.
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = activity.passwordDialog!!
        assertTrue(dialog.isShowing)
        // The loading overlay stays up while the password is asked for.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.cl_loading).visibility)

        // A wrong password keeps the dialog open and shows its error tip.
        dialog.passwordField!!.setText("wrong")
        dialog.findViewById<View>(R.id.tv_bt_positive)!!.performClick()
        assertTrue(dialog.isShowing)
        assertEquals(View.VISIBLE, dialog.errorTip!!.visibility)

        dialog.passwordField!!.setText("secret")
        dialog.findViewById<View>(R.id.tv_bt_positive)!!.performClick()
        // The right password closes the dialog, and only then does the document load.
        assertFalse(dialog.isShowing)
        shown(activity)
        assertEquals(2, activity.getPageCount())
    }

    @Test
    fun aDamagedFileEndsInTheLoadErrorDialog() {
        // Text bytes under a .pdf name, so opening fails.
        val file = File(context.filesDir, "broken.pdf").apply { writeText("not a pdf") }
        val activity = open(file).get()
        waitFor("the error dialog") { activity.exitDialog?.isShowing == true }
        // The view closes the descriptor of a document that failed to open.
        var document: PDFDocument? = null
        var failed = false
        // Opens the same file a second time through the view. The source wraps FileDocumentSource
        // and keeps the PDFDocument it opened, so its descriptor can be checked once the listener
        // reports the failure.
        activity.pdfView!!.b_2(DocumentSource { c, p -> FileDocumentSource(file.path).openDocument(c, p).also { document = it } }, null)
            .apply { d = LoadErrorListener { failed = true } }.a()
        waitFor("the second failure") { failed }
        // An invalid FileDescriptor shows it was closed.
        assertFalse(document!!.parcelFileDescriptor.fileDescriptor.valid())

        activity.exitDialog!!.findViewById<View>(R.id.tv_bt_ok)!!.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun goToPageTakesOnlyPagesOfTheDocument() {
        val activity = open(pdf("jump.pdf", 4)).get()
        shown(activity)

        // A tap on the progress label opens the go-to-page dialog.
        activity.findViewById<View>(R.id.tv_progress).performClick()
        val dialog = activity.gotoPageDialog!!
        assertTrue(dialog.isShowing)

        // 9 is past the 4 pages, so the dialog stays open, shows its error and the page stays at
        // 1.
        dialog.pageInput!!.setText("9")
        dialog.findViewById<View>(R.id.tv_bt_positive)!!.performClick()
        assertTrue(dialog.isShowing)
        assertEquals(View.VISIBLE, dialog.errorTipLayout!!.visibility)
        assertEquals(1, activity.getCurrentPage())

        // 3 lies within 1 to 4, so the dialog closes and the view moves there.
        dialog.pageInput!!.setText("3")
        dialog.findViewById<View>(R.id.tv_bt_positive)!!.performClick()
        assertFalse(dialog.isShowing)
        assertEquals(3, activity.getCurrentPage())
    }

    @Test
    fun aOnePageDocumentGetsNoGoToPageDialog() {
        val activity = open(pdf("single.pdf", 1)).get()
        shown(activity)

        // Even called with true, a one-page document gets no dialog, so gotoPageDialog stays null.
        activity.showGotoPageDialog(true)
        assertNull(activity.gotoPageDialog)
    }

    @Test
    fun printFromTheMoreMenuHandsThePdfToThePrintAdapter() {
        val file = pdf("print.pdf", 2)
        LoadFileRepo.getInstance(context).fileModelList.add(FileItem.fromFile(file))
        val activity = open(file).get()
        shown(activity)

        val more = activity.findViewById<View>(R.id.iv_more)
        // The more button may still be hidden right after the pages show, so the test waits for
        // it.
        waitFor("the more button") { more.visibility == View.VISIBLE }
        more.performClick()
        waitFor("the more menu") { activity.moreDialog?.isShowing == true }
        // The print entry is found by its localised label in the menu's view tree.
        val print = findText(activity.moreDialog!!.window!!.decorView, activity.getString(R.string.print))
        assertNotNull(print)
        (generateSequence(print) { it.parent as? View }.first { it.hasOnClickListeners() }).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The print framework gets the file's own bytes as the document to print.
        val out = File(context.filesDir, "printed.pdf")
        // A separate adapter for the same path gets onWrite with all pages, an uncancelled signal
        // and a callback that ignores results. use closes the descriptor before printed.pdf is
        // read back.
        val adapter = printing.PdfPrintAdapter(file.path)
        android.os.ParcelFileDescriptor.open(out, android.os.ParcelFileDescriptor.MODE_CREATE or
            android.os.ParcelFileDescriptor.MODE_WRITE_ONLY).use { fd ->
            adapter.onWrite(arrayOf(android.print.PageRange.ALL_PAGES), fd, android.os.CancellationSignal(),
                object : android.print.PrintDocumentAdapter.WriteResultCallback() {})
        }
        assertTrue(file.readBytes().contentEquals(out.readBytes()))
        // After the print click, the app-open ad manager is set to skip its next show.
        assertTrue(app.ads.AppOpenAdManager.factory.getInstance(activity).skipNextShow)
    }

    @Test
    fun aProtectedPdfIsNotPrinted() {
        val file = pdf("locked-print.pdf", 2, password = "secret")
        LoadFileRepo.getInstance(context).fileModelList.add(FileItem.fromFile(file))
        val activity = open(file).get()
        // After one idle the password dialog is up, and the right password opens the document.
        shadowOf(Looper.getMainLooper()).idle()
        activity.passwordDialog!!.passwordField!!.setText("secret")
        activity.passwordDialog!!.findViewById<View>(R.id.tv_bt_positive)!!.performClick()
        shown(activity)

        val more = activity.findViewById<View>(R.id.iv_more)
        waitFor("the more button") { more.visibility == View.VISIBLE }
        more.performClick()
        waitFor("the more menu") { activity.moreDialog?.isShowing == true }
        val print = findText(activity.moreDialog!!.window!!.decorView, activity.getString(R.string.print))!!
        (generateSequence(print) { it.parent as? View }.first { it.hasOnClickListeners() }).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // For the protected file the click shows printDialog, and it is the latest dialog
        // Robolectric recorded.
        assertTrue(activity.printDialog!!.isShowing)
        assertTrue(ShadowDialog.getLatestDialog() === activity.printDialog)
    }
}
