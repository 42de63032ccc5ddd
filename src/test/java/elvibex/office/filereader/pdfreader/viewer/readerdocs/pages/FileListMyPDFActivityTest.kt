/*
 * Exercises the file list screen for each type over files placed and scanned through
 * ListTestStorage. The tests cover type filtering, an empty load behind a full-screen ad, sorting
 * through the sort dialog, swipe-to-delete, select-all delete, rename from the more menu, and
 * pull-to-refresh. openList opens the list for a type number (0 all, 1 PDF, 2 Word, as these tests
 * use them), and names reads its rows. Changes that finish later are checked with
 * storage.waitUntil rather than at once. The watcher is stopped after each test.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.pages

import android.content.Intent
import android.os.Environment
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.dialog2.FileMoreDialog
import app.dialog2.FileRenameDialog
import app.utils.PreferenceStore
import elvibex.office.filereader.pdfreader.viewer.readerdocs.ListTestStorage
import elvibex.office.filereader.pdfreader.viewer.readerdocs.ListTestStorage.content
import elvibex.office.filereader.pdfreader.viewer.readerdocs.ListTestStorage.names
import elvibex.office.filereader.pdfreader.viewer.readerdocs.ListTestStorage.openList
import elvibex.office.filereader.pdfreader.viewer.readerdocs.ListTestStorage.row
import elvibex.office.filereader.pdfreader.viewer.readerdocs.R
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class FileListMyPDFActivityTest {
    private val storage = ListTestStorage

    @After
    fun stopWatching() {
        storage.stopWatching()
    }

    /**
     * Taps the positive button of the dialog opened last. The delete and rename tests use it to
     * confirm.
     */
    private fun confirmDialog() = ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_bt_positive).performClick()

    @Test
    fun listsOnlyTheFilesOfItsTypeAndImagesLastInAll() {
        storage.place("Documents/report.pdf", "Download/manual.pdf", "Download/letter.docx", "Download/essay.rtf", "Pictures/photo.jpg", "Download/archive.zip")
        storage.scan()
        assertEquals(setOf("report.pdf", "manual.pdf"), openList(1).names().toSet())
        // The Word list takes RTF too; the all list leaves out what no viewer opens.
        assertEquals(setOf("letter.docx", "essay.rtf"), openList(2).names().toSet())
        val all = openList(0).names()
        // Six files are placed, and only archive.zip is left out, which leaves 5 with the image at
        // the end.
        assertEquals(5, all.size)
        assertEquals("photo.jpg", all.last())
    }

    @Test
    fun aListLoadedEmptyBehindTheInterstitialShowsItsEmptyViewWhenTheAdCloses() {
        storage.place("Download/letter.docx")
        storage.scan()
        val intent = Intent(RuntimeEnvironment.getApplication(), FileListMyPDFActivity::class.java).putExtra("ei_ft", 1).putExtra("ei_fn", 2)
        // The controller is driven step by step so the ad can be reported as shown after create
        // but before start. The load then runs while the interstitial covers the screen.
        val controller = Robolectric.buildActivity(FileListMyPDFActivity::class.java, intent).create()
        val activity = controller.get()
        activity.fullScreenAdListener.onShown(true)
        controller.start().resume().visible()
        // The load ends with the loaded count, none, in place of the launch's 2.
        storage.waitUntil { activity.sourceIndex == 0 }
        // The load has ended empty, yet the progress bar stays up while the ad is showing.
        assertEquals(View.VISIBLE, activity.progressBar!!.visibility)

        // Here onEnabled(true) plays the ad closing. Only then does the screen swap the progress
        // bar for its empty view.
        activity.fullScreenAdListener.onEnabled(true)
        assertEquals(View.GONE, activity.progressBar!!.visibility)
        assertEquals(View.VISIBLE, activity.emptyView!!.visibility)
    }

    @Test
    fun sortDialogOrdersByNameSizeOrDateAndKeepsTheChoice() {
        val files = storage.place("Documents/alpha.pdf", "Documents/be.pdf", "Documents/gammas.pdf")
        files[0].setLastModified(1_000_000L)
        files[1].setLastModified(3_000_000L)
        files[2].setLastModified(2_000_000L)
        storage.scan()
        val activity = openList(1)
        // The first order is newest first by modification time: be at 3,000,000, gammas at
        // 2,000,000, alpha at 1,000,000.
        assertEquals(listOf("be.pdf", "gammas.pdf", "alpha.pdf"), activity.names())

        // Opens the sort dialog from iv_option_2, picks a field and a direction, and confirms with
        // the positive button.
        fun sort(field: Int, order: Int) {
            activity.findViewById<View>(R.id.iv_option_2).performClick()
            val dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<View>(field).performClick()
            dialog.findViewById<View>(order).performClick()
            dialog.findViewById<View>(R.id.tv_bt_positive).performClick()
        }
        sort(R.id.ll_name, R.id.ll_ascending)
        storage.waitUntil { activity.names() == listOf("alpha.pdf", "be.pdf", "gammas.pdf") }
        // Sizes follow the written text: gammas 31 bytes, alpha 30, be 27.
        sort(R.id.ll_file_size, R.id.ll_descending)
        storage.waitUntil { activity.names() == listOf("gammas.pdf", "alpha.pdf", "be.pdf") }
        // A newly opened list keeps the size order, which shows the choice was saved.
        assertEquals(listOf("gammas.pdf", "alpha.pdf", "be.pdf"), openList(1).names())
    }

    @Test
    fun swipingARowRevealsDeleteWhichRemovesTheFileFromDiskAndList() {
        val files = storage.place("Documents/report.pdf", "Documents/manual.pdf")
        storage.scan()
        val activity = openList(1)
        val list = activity.recyclerView!!
        val row = activity.row("report.pdf")
        // Every event uses the row's vertical centre, so the swipe stays on this row.
        val y = row.top + row.height / 2f
        val start = SystemClock.uptimeMillis()
        // A down at 90% of the row width, then moves to 70% and 40%, make a leftward swipe across
        // half the row. All events share the down time start.
        listOf(MotionEvent.ACTION_DOWN to 0.9f, MotionEvent.ACTION_MOVE to 0.7f, MotionEvent.ACTION_MOVE to 0.4f)
            .forEach { (action, x) -> list.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), action, row.width * x, y, 0)) }
        assertTrue(row.scrollX > 0)

        (row.getChildAt(2) as ViewGroup).getChildAt(0).performClick()
        confirmDialog()
        storage.waitUntil { !files[0].exists() && activity.names() == listOf("manual.pdf") }
        assertTrue(files[1].exists())
    }

    @Test
    fun selectModeSelectsAllAndDeletesThem() {
        val files = storage.place("Documents/report.pdf", "Documents/manual.pdf", "Download/letter.docx")
        storage.scan()
        val activity = openList(1)
        // iv_option_1 enters select mode, and iv_option_3 then selects all rows.
        activity.findViewById<View>(R.id.iv_option_1).performClick()
        assertTrue(activity.isSelectMode)
        activity.findViewById<View>(R.id.iv_option_3).performClick()
        assertTrue(activity.fileList.filter { it.fileType != 100 }.all { it.isSelected })

        activity.findViewById<View>(R.id.ll_delete).performClick()
        confirmDialog()
        // The list is type 1, so only the two PDFs are selected and deleted. letter.docx stays on
        // disk, and the delete also ends select mode.
        storage.waitUntil { files.take(2).none { it.exists() } && activity.names().isEmpty() }
        assertTrue(files[2].exists())
        assertFalse(activity.isSelectMode)
    }

    @Test
    fun renameFromTheMoreMenuRenamesTheFileOnDisk() {
        val files = storage.place("Documents/report.pdf")
        storage.scan()
        val activity = openList(1)
        activity.row("report.pdf").content.findViewById<View>(R.id.iv_more).performClick()
        (ShadowDialog.getLatestDialog() as FileMoreDialog).onItemClick("more_rename")
        val rename = ShadowDialog.getLatestDialog() as FileRenameDialog
        rename.nameInput!!.setText("summary")
        confirmDialog()
        // Only the base name is typed, and the file becomes summary.pdf in the same folder, so the
        // extension is kept.
        val renamed = File(files[0].parentFile, "summary.pdf")
        storage.waitUntil { renamed.exists() }
        assertFalse(files[0].exists())
    }

    @Test
    fun pullingTheListDownRescansTheStorage() {
        storage.place("Documents/report.pdf")
        storage.scan()
        val activity = openList(1)
        // A minute later a new file is there (the repository reuses a scan finished less than 5 s ago).
        PreferenceStore.getInstance(activity).putLong("pl_llft", System.currentTimeMillis() - 60_000L)
        // The new file is written straight to disk after the scan, so only a rescan can list it.
        File(Environment.getExternalStorageDirectory(), "Download/manual.pdf").apply { parentFile!!.mkdirs() }.writeText("new")
        // onRefresh is called directly with the layout, the same call a pull-down gesture makes.
        activity.onRefresh(activity.refreshLayout!!)
        storage.waitUntil { "manual.pdf" in activity.names() }
    }
}
