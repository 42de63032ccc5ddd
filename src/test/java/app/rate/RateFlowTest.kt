/*
 * Tests when RateManager makes its prompts due, and where the rate dialogs lead. Before each test,
 * the PreferenceStore and RateManager singletons are cleared so counts and flags start empty. In
 * the invite RateUsDialog, the positive button opens the star dialog. Five stars there start a
 * store view intent and mark the app rated. Fewer stars, or the invite's negative button, start
 * MyPDFAll2RateFeedbackActivity with a star count as an extra. That screen's star views then show
 * the count it received.
 */
package app.rate

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.utils.PreferenceStore
import elvibex.office.filereader.pdfreader.viewer.readerdocs.R
import elvibex.office.filereader.pdfreader.viewer.readerdocs.pages.MyPDFAll2RateFeedbackActivity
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment

/** When the rate prompts are due, and where the stars lead. */
@RunWith(RobolectricTestRunner::class)
class RateFlowTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var rateManager: RateManager

    @Before
    fun freshInstall() {
        // PreferenceStore's instance is private and is reset through reflection, while
        // RateManager's instance is cleared directly.
        PreferenceStore::class.java.getDeclaredField("instance").run { isAccessible = true; set(null, null) }
        RateManager.instance = null
        rateManager = RateManager.getInstance(app)
    }

    @Test
    fun theInvitePromptWaitsForADocumentAndTheOpenSceneForTheFifthOpen() {
        // The invite ("are you satisfied") needs one counted document read with storage access.
        assertFalse(rateManager.shouldShowFirst())
        // Both grants come before onFileOpened, so the open is recorded with storage access.
        ShadowEnvironment.addExternalDir("emulated")
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        rateManager.onFileOpened()
        assertTrue(rateManager.shouldShowFirst())
        // markShownNow is static and takes the manager; once it has run, the invite is no longer
        // due.
        RateManager.markShownNow(rateManager)
        assertFalse(rateManager.shouldShowFirst())

        // A second manager over the same preferences checks the open-scene counter apart from the
        // invite.
        RateManager.instance = null
        val manager = RateManager.getInstance(app)
        // Clears the saved show time before the opens are counted.
        manager.saveLastShowTime(0L)
        // Worked count: four increments leave shouldShow(1) false, the fifth makes it true, and
        // recordShow(1) turns it false again.
        repeat(4) { manager.increaseOpenAfterTimes() }
        assertFalse(manager.shouldShow(1))
        manager.increaseOpenAfterTimes()
        assertTrue(manager.shouldShow(1))
        manager.recordShow(1)
        assertFalse(manager.shouldShow(1))
    }

    /** The invite dialog's "Yes" opens the star dialog; the stars are chosen and rated. */
    private fun rate(stars: Int): AppCompatActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val invite = RateUsDialog(host, RateUsListenerImpl(rateManager))
        invite.setupContent()
        invite.show()
        invite.findViewById<View>(R.id.ll_positive)!!.performClick()
        // After the positive click, the star dialog is the most recently shown dialog.
        val starDialog = ShadowDialog.getLatestDialog()
        // starIds[stars - 1] maps a count from 1 to 5 onto its view, so other counts fall outside
        // the list.
        val starIds = listOf(R.id.rate_dialog_star_1, R.id.rate_dialog_star_2, R.id.rate_dialog_star_3, R.id.rate_dialog_star_4, R.id.rate_dialog_star_5)
        starDialog.findViewById<View>(starIds[stars - 1]).performClick()
        // tv_rate submits the chosen stars, and the dialog closes, as asserted next.
        starDialog.findViewById<View>(R.id.tv_rate).performClick()
        assertFalse(starDialog.isShowing)
        // Idling runs anything the submit posted before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle()
        return host
    }

    @Test
    fun fiveStarsOpenTheStore() {
        val host = rate(5)
        val store = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("com.android.vending", store.`package`)
        // A Play store details link for this package, aimed at the store app through its package
        // name.
        assertEquals("https://play.google.com/store/apps/details?id=" + host.packageName, store.dataString)
        assertTrue(rateManager.hasRated())
        // A five-star rate marks the app rated and leaves no rate dialog flagged as showing.
        assertFalse(rateManager.rateDialogShowing)
    }

    @Test
    fun fewerStarsOpenTheRateFeedbackScreenWithThem() {
        val host = rate(3)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(MyPDFAll2RateFeedbackActivity::class.java.name, intent.component!!.className)
        // The star count travels under "ei_rsc", and fewer than five stars do not mark the app
        // rated.
        assertEquals(3, intent.getIntExtra("ei_rsc", 0))
        assertFalse(rateManager.hasRated())

        // Starting the feedback screen from the same intent checks that the count reaches its star
        // views.
        val screen = Robolectric.buildActivity(MyPDFAll2RateFeedbackActivity::class.java, intent).setup().get()
        val star3 = screen.findViewById<View>(R.id.rate_star_3)
        assertTrue(star3.isSelected)
        assertFalse(screen.findViewById<View>(R.id.rate_star_4).isSelected)
        // Tapping the chosen star again takes one star off.
        star3.performClick()
        // Worked example: three stars become two, and star 3 is no longer selected.
        assertEquals(2, screen.rating)
        assertFalse(star3.isSelected)
    }

    @Test
    fun notReallyOpensTheRateFeedbackScreenWithoutStars() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val invite = RateUsDialog(host, RateUsListenerImpl(rateManager))
        invite.setupContent()
        invite.show()
        invite.findViewById<View>(R.id.ll_negative)!!.performClick()
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(MyPDFAll2RateFeedbackActivity::class.java.name, intent.component!!.className)
        // The negative path sends 5 under "es_fr" and 0 under "ei_rsc". Reading with a default of
        // -1 proves the zero is really present.
        assertEquals(5, intent.getIntExtra("es_fr", 0))
        assertEquals(0, intent.getIntExtra("ei_rsc", -1))
        // The invite closes once its negative button has started the feedback screen.
        assertFalse(invite.isShowing)
    }
}
