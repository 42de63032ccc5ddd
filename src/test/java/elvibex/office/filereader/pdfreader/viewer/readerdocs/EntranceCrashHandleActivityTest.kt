/*
 * Starts EntranceCrashHandleActivity with a feedback address and subject as extras, then presses
 * the buttons of its alert dialog. The positive button starts a store view intent for this
 * package. The negative button starts a multi-send mail intent with the given address and subject.
 * Either button finishes the activity. The main looper is idled after each click so posted work
 * runs before the started intent is read.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The screen shown when the app's start page fails to come up. */
@RunWith(RobolectricTestRunner::class)
class EntranceCrashHandleActivityTest {

    /** As CrashReportingActivity starts it: the feedback address and subject as es_e and es_es. */
    private fun crashScreen(): EntranceCrashHandleActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), EntranceCrashHandleActivity::class.java)
            .putExtra("es_e", "feedback@mail.example")
            .putExtra("es_es", "PDF Reader feedback")
        return Robolectric.buildActivity(EntranceCrashHandleActivity::class.java, intent).setup().get()
    }

    @Test
    fun theDialogOffersToReinstallFromTheStore() {
        val activity = crashScreen()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // The dialog shows this fixed message.
        assertEquals("Program corrupted, please reinstall the app from Google Play.", shadowOf(dialog).message.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("com.android.vending", store.`package`)
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.packageName, store.dataString)
        // The activity finishes after sending the user to the store.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun feedbackMailsTheAddressItWasGiven() {
        val activity = crashScreen()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val mail = shadowOf(activity).nextStartedActivity
        // The mail goes out as ACTION_SEND_MULTIPLE, not ACTION_SEND.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.action)
        // EXTRA_EMAIL is a string array, and the single given address arrives as its only element.
        assertEquals(listOf("feedback@mail.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertEquals("PDF Reader feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        // The activity also finishes after handing off the mail.
        assertTrue(activity.isFinishing)
    }
}
