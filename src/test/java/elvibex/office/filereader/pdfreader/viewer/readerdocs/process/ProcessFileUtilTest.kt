/*
 * Places files in ListTestStorage, scans them and opens a file list, then checks the activity
 * start that each tap or direct ProcessFileUtil call records. The first test maps each file type
 * to its viewer, and checks the es_lfp and eb_ifao extras and the recent entry in DBDataRepo. The
 * second shows that a file deleted after the scan starts nothing and stays out of recents, while a
 * zip goes to the not-supported screen. ListTestStorage is one shared object, so its watching is
 * stopped after every test.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.process

import androidx.appcompat.app.b.DBDataRepo
import app.cache.models.FileItem
import elvibex.office.filereader.pdfreader.viewer.readerdocs.ListTestStorage
import elvibex.office.filereader.pdfreader.viewer.readerdocs.ListTestStorage.content
import elvibex.office.filereader.pdfreader.viewer.readerdocs.ListTestStorage.openList
import elvibex.office.filereader.pdfreader.viewer.readerdocs.ListTestStorage.row
import elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.image.MyPDFImageViewerActivity
import elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.notsupport.MyPDFNotSupportFileActivity
import elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.pdf.MyPDFViewerActivity
import elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.wps.WPSViewerMyPDFActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProcessFileUtilTest {
    private val storage = ListTestStorage

    @After
    fun stopWatching() {
        storage.stopWatching()
    }

    @Test
    fun tappingAFileStartsTheViewerOfItsTypeAndRecordsItAsRecent() {
        storage.place("Documents/report.pdf", "Download/letter.docx", "Download/sheet.xlsx", "Download/slides.pptx",
            "Download/notes.txt", "Download/essay.rtf", "Pictures/photo.jpg")
        storage.scan()
        val activity = openList(0)
        val office = WPSViewerMyPDFActivity::class.java
        // Only the pdf and the jpg have their own viewers. The docx, xlsx, pptx, txt and rtf all
        // go to the office viewer.
        val viewers = mapOf("report.pdf" to MyPDFViewerActivity::class.java, "letter.docx" to office, "sheet.xlsx" to office,
            "slides.pptx" to office, "notes.txt" to office, "essay.rtf" to office, "photo.jpg" to MyPDFImageViewerActivity::class.java)
        for ((name, viewer) in viewers) {
            activity.row(name).content.performClick()
            val started = shadowOf(activity).nextStartedActivity
            // The file name is the assertion message, so a failure names the type that reached the
            // wrong viewer.
            assertEquals(name, viewer.name, started.component!!.className)
            // The list's own item supplies the filePath that es_lfp must equal, and it is also the
            // key for the recents lookup.
            val file = activity.fileList.first { it.fileName == name }
            assertEquals(file.filePath, started.getStringExtra("es_lfp"))
            assertTrue(started.getBooleanExtra("eb_ifao", false))
            // A non-null result shows the tap stored the file as recent.
            assertNotNull(name, DBDataRepo.getInstance(activity).findRecentFile(file))
        }
    }

    @Test
    fun aMissingFileOpensNothingAndOtherFilesOpenTheNotSupportedScreen() {
        // The test relies on place returning the created files in the order given, so files[0] is
        // the pdf and files[1] is the zip.
        val files = storage.place("Documents/report.pdf", "Download/archive.zip")
        storage.scan()
        val activity = openList(1)
        val report = activity.fileList.first { it.fileName == "report.pdf" }
        // Deleting after the scan leaves the item in the list while its file is gone.
        files[0].delete()
        ProcessFileUtil.handleFileClick(activity, report, 1)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertNull(DBDataRepo.getInstance(activity).findRecentFile(report))

        val archive = FileItem.fromFile(files[1])
        // The fourth parameter, passed as null in the not-supported screen's test, keeps its
        // default here.
        ProcessFileUtil.openFile(activity, archive.fileName, filePath = archive.filePath, isFromAppOpen = true)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MyPDFNotSupportFileActivity::class.java.name, started.component!!.className)
        assertEquals(archive.filePath, started.getStringExtra("es_lfp"))
    }
}
