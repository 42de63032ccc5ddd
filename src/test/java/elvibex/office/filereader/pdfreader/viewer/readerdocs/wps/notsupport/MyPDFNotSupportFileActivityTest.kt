/*
 * Opens a file with a .zip name through ProcessFileUtil from a not-supported screen used as host,
 * and checks that the not-supported screen is started. It then builds that screen from the
 * recorded intent. The new screen shows the file name, and tapping OK on its NotSupportedDialog
 * finishes the activity.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.notsupport

import android.view.View
import android.widget.TextView
import app.dialog2.NotSupportedDialog
import elvibex.office.filereader.pdfreader.viewer.readerdocs.R
import elvibex.office.filereader.pdfreader.viewer.readerdocs.process.ProcessFileUtil
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MyPDFNotSupportFileActivityTest {

    @Test
    fun aFileOfAnUnsupportedTypeLandsInTheNotSupportedScreen() {
        // The bytes are no real archive; the file only has to exist under a .zip name.
        val file = File(RuntimeEnvironment.getApplication().filesDir, "archive.zip").apply { writeText("zip") }
        val host = Robolectric.buildActivity(MyPDFNotSupportFileActivity::class.java).setup().get()
        ProcessFileUtil.openFile(host, file.name, file.path, null, true)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(MyPDFNotSupportFileActivity::class.java.name, intent.component!!.className)

        // Building from the recorded intent gives the screen exactly the extras openFile put on
        // it.
        val activity = Robolectric.buildActivity(MyPDFNotSupportFileActivity::class.java, intent).setup().get()
        assertEquals("archive.zip", activity.findViewById<TextView>(R.id.tv_name).text.toString())
        // As this screen starts, the app-open ad that the host's start loaded puts its loading dialog over it.
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<NotSupportedDialog>().last()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.tv_bt_ok)!!.performClick()
        assertTrue(activity.isFinishing)
    }
}
