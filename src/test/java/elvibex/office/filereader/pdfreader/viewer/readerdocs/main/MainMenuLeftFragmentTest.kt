/*
 * Drives home's drawer Language dialog through three picks in one test, starting from German.
 * Picking French saves it and relabels the drawer. Pressing OK without tapping a row keeps the
 * same activity object. Picking the null row clears the saved choice, so English returns. The pick
 * helper opens the dialog, lays out its list so a row holder exists, taps the row and then OK. It
 * then idles the main looper so that work posted by the clicks runs before the asserts.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.main

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog2.SelectLanguageDialog
import app.utils.LanguageManager
import app.utils.PreferenceStore
import com.zaldadex.pdfscanner.baselib.data.LanCode
import elvibex.office.filereader.pdfreader.viewer.readerdocs.DefaultLanguageRule
import elvibex.office.filereader.pdfreader.viewer.readerdocs.MainMyPDFActivity
import elvibex.office.filereader.pdfreader.viewer.readerdocs.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import prefs.AppPreferences

/**
 * The drawer's Language dialog saves the picked language and rebuilds home in it; the Default
 * row clears the saved choice, and OK on the row in force changes nothing.
 */
@RunWith(RobolectricTestRunner::class)
class MainMenuLeftFragmentTest {
    @get:Rule
    val language = DefaultLanguageRule()

    private val app = RuntimeEnvironment.getApplication()

    /** The drawer's Language entry. */
    private fun MainMyPDFActivity.drawerText(): String =
        (findViewById<ViewGroup>(R.id.cl_language_options).getChildAt(0) as TextView).text.toString()

    /** Opens the drawer's Language dialog on [home], taps [row] (none: OK as it opens) and OK. */
    private fun pick(home: ActivityController<MainMyPDFActivity>, row: LanCode? = null, tap: Boolean = true) {
        home.get().findViewById<View>(R.id.cl_language_options).performClick()
        val dialog = ShadowDialog.getLatestDialog() as SelectLanguageDialog
        if (tap) {
            val list = dialog.findViewById<RecyclerView>(R.id.rcv_list)!!
            // Robolectric does not lay out this list by itself, and
            // findViewHolderForAdapterPosition gives null for rows that are not laid out.
            // Measuring and laying it out at 720 by 4000 pixels binds the rows, and the tall
            // height keeps every language row within the list.
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 720, 4000)
            // The row is found by its index in the adapter's languages list, so indexOf(null)
            // finds the null entry. A row that is not in the list gives -1, no holder, and a
            // failed !!.
            list.findViewHolderForAdapterPosition(dialog.languageAdapter!!.languages.indexOf(row))!!.itemView.performClick()
        }
        dialog.findViewById<View>(R.id.tv_bt_ok)!!.performClick()
        // Idling runs whatever the OK click posted to the main thread before the drawer text is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun languageDialogSavesThePickAndDefaultClearsIt() {
        // Both preference singletons lose their static instance through reflection, so they are
        // rebuilt for this test's application without values from an earlier test.
        listOf(PreferenceStore::class.java, AppPreferences::class.java)
            .forEach { it.getDeclaredField("instance").run { isAccessible = true; set(null, null) } }
        ShadowEnvironment.addExternalDir("emulated")
        LanguageManager.setLanguage(app, LanCode.DE)
        val home = Robolectric.buildActivity(MainMyPDFActivity::class.java).setup()
        assertEquals("Sprache", home.get().drawerText())

        pick(home, LanCode.FR)
        // Clearing the cached code keeps the next getLanguage from answering out of currentLanCode
        // in memory, so the assert checks what was stored.
        LanguageManager.currentLanCode = null
        assertEquals(LanCode.FR, LanguageManager.getLanguage(app))
        assertEquals("Langue", home.get().drawerText())

        // OK on the language already in force must leave this exact activity object in place,
        // which assertSame checks by identity.
        val shown = home.get()
        pick(home, tap = false)
        assertSame(shown, home.get())

        // A null row means the Default entry. The saved choice is dropped, and the language falls
        // back to EN.
        pick(home, null)
        assertFalse(LanguageManager.hasSavedLanguage(app))
        assertEquals(LanCode.EN, LanguageManager.getLanguage(app))
        assertEquals("Language", home.get().drawerText())
    }
}
