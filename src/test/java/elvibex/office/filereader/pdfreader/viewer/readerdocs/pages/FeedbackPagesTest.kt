/*
 * Checks the feedback screen as the drawer opens it through AppUtils.FeedbackHelper.open. It lists
 * the reasons from R.array.fb_reasons, uses the package's .provider authority and allows four
 * photos. Submitting without a reason shows a warning and sends nothing. With a reason, one
 * ACTION_SEND_MULTIPLE mail starts, carrying the typed text, the reason, and each attachment as a
 * FileProvider content uri. A photo comes from the add tile, through the sheet's gallery entry, to
 * a GET_CONTENT result holding a file uri. A crash log written through LogFileHelper is attached
 * when present.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.pages

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import app.util2.AppUtils
import com.zaldadex.pdfscanner.loglib.LogFileHelper
import elvibex.office.filereader.pdfreader.viewer.readerdocs.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The drawer's feedback screen, its reasons, photos and the e-mail it sends. */
@RunWith(RobolectricTestRunner::class)
class FeedbackPagesTest {

    /** FileProvider keeps its roots in a static cache, but each Robolectric test has its own data dir. */
    @Before
    fun forgetTheLastTestsProviderRoots() {
        // sCache is a private static field of FileProvider, so reflection is needed to reach it.
        // If it were not cleared, uris would be built against an earlier test's data dir.
        val cache = FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
        (cache.get(null) as MutableMap<*, *>).clear()
    }

    /** The screen as the drawer opens it: FeedbackHelper.open(activity, 2, 0). */
    private fun openFromDrawer(): MyPDFAll2FeedbackActivity {
        // FeedbackHelper.open only needs an activity to start from. The intent it starts is read
        // back from that activity's shadow and used to build the feedback screen.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        AppUtils.FeedbackHelper.open(host, 2, 0)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(MyPDFAll2FeedbackActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(MyPDFAll2FeedbackActivity::class.java, intent).setup().get()
        // Idling lets the reason and photo lists bind before the tests read their children.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun Activity.list(id: Int) = findViewById<RecyclerView>(id)

    @Test
    fun openingFeedbackShowsTheReasonsItWasGiven() {
        val activity = openFromDrawer()
        val reasons = activity.resources.getStringArray(R.array.fb_reasons)
        val list = activity.list(R.id.rv_reason)
        assertEquals(reasons.size, list.adapter!!.itemCount)
        // Each reason row is a TextView whose text comes straight from the string array, in the
        // same order.
        assertEquals(reasons[0], (list.getChildAt(0) as TextView).text.toString())
        assertEquals(activity.packageName + ".provider", activity.getFileProviderAuthority())
        assertEquals(4, activity.getLimits().maxPhotos)
    }

    @Test
    fun submitNeedsAReasonThenMailsTheTextReasonAndPhoto() {
        val activity = openFromDrawer()
        activity.findViewById<EditText>(R.id.et_input).setText("The PDF does not open at all")

        // No reason chosen yet: the warning shows and nothing is sent.
        activity.findViewById<View>(R.id.tv_submit).performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tv_warning).visibility)
        // A null next intent means the click started nothing, so no mail was sent.
        assertNull(shadowOf(activity).nextStartedActivity)

        // A photo from the gallery: the add tile, then "gallery" in the sheet, then the picked file,
        // whose name holds characters that a uri reads apart.
        val photo = File(activity.filesDir, "shot #1.jpg").apply { writeText("jpeg") }
        activity.list(R.id.rv_photo).getChildAt(0).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_gallery).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // The test expects the gallery pick to use request code 1002.
        assertEquals(1002, pick.requestCode)
        // receiveResult hands the picked file uri back to the activity as if the gallery had
        // returned it.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // The stored path keeps the full name, with its space and #. In a uri string the # would
        // start a fragment.
        assertEquals(listOf(photo.path), activity.photoPaths)

        val reasonView = activity.list(R.id.rv_reason).getChildAt(0) as TextView
        reasonView.performClick()
        // The warning hides as INVISIBLE rather than GONE once a reason is picked.
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.tv_warning).visibility)
        activity.findViewById<View>(R.id.tv_submit).performClick()

        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.action)
        assertEquals(listOf(AppUtils.FeedbackHelper.EMAIL), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertEquals("PDF Reader feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        val text = mail.getStringExtra(Intent.EXTRA_TEXT)!!
        // The text is the input, three line breaks, then Tag: and the reason's text. startsWith
        // leaves room for anything added after, and the text itself is the failure message.
        assertTrue(text, text.startsWith("The PDF does not open at all\n\n\nTag:" + reasonView.text))
        val streams = mail.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The file under filesDir maps to the provider's files root. Its space and # are encoded
        // as %20 and %23.
        assertEquals(listOf("content://${activity.packageName}.provider/files/shot%20%231.jpg"), streams.map { it.toString() })
        // Sending the mail also finishes the feedback screen.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aCrashLogIsAttachedToTheMail() {
        val activity = openFromDrawer()
        // The crash log file is filled before submitting, so the submit finds it.
        LogFileHelper.getCrashLogFile(activity).writeText("2024-1-1 9:5:3 Base entrance page onCreate crash!\n")
        activity.findViewById<EditText>(R.id.et_input).setText("It closed by itself")
        activity.list(R.id.rv_reason).getChildAt(3).performClick()
        activity.findViewById<View>(R.id.tv_submit).performClick()

        val streams = shadowOf(activity).nextStartedActivity.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!
        // With no photo added, the crash log is the only stream. It maps to the provider's cache
        // root at crash/crash.log.
        assertEquals(listOf("content://${activity.packageName}.provider/cache/crash/crash.log"), streams.map { it.toString() })
    }
}
