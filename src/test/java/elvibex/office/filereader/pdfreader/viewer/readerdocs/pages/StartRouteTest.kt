package elvibex.office.filereader.pdfreader.viewer.readerdocs.pages

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.utils.LanguageManager
import app.utils.PreferenceStore
import com.zaldadex.pdfscanner.baselib.data.LanCode
import elvibex.office.filereader.pdfreader.viewer.readerdocs.DefaultLanguageRule
import elvibex.office.filereader.pdfreader.viewer.readerdocs.MainMyPDFActivity
import elvibex.office.filereader.pdfreader.viewer.readerdocs.R
import elvibex.office.filereader.pdfreader.viewer.readerdocs.pages.lan.SelectLanMyPDFActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowEnvironment
import prefs.AppPreferences
import java.time.Duration

/** The splash routes a first run to the language screen and a later one home; the picked language is saved. */
@RunWith(RobolectricTestRunner::class)
class StartRouteTest {
    @get:Rule
    val language = DefaultLanguageRule()

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun storage() {
        // A fresh install: no singleton of an earlier test keeps its values.
        listOf(PreferenceStore::class.java, AppPreferences::class.java)
            .forEach { it.getDeclaredField("instance").run { isAccessible = true; set(null, null) } }
        ShadowEnvironment.addExternalDir("emulated")
        LanguageManager.currentLanCode = null
        // Robolectric moves the clock on at each frame an endless animation asks for; frames wait for the clock.
        ShadowChoreographer.setPaused(true)
    }

    private fun splashGoesTo(): String? {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(SplashScreenMyPDF::class.java, launch).setup()
        // The splash waits for its ad: at least the least wait (3 s), at most the ad timeout (10 s).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNull(shadowOf(app).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        return shadowOf(app).nextStartedActivity?.component?.className
    }

    @Test
    fun firstRunGoesToTheLanguageScreenAndALaterRunHome() {
        assertEquals(SelectLanMyPDFActivity::class.java.name, splashGoesTo())
        LanguageManager.setLanguage(app, LanCode.EN)
        assertEquals(MainMyPDFActivity::class.java.name, splashGoesTo())
    }

    @Test
    fun pickingALanguageSavesItAndOpensHome() {
        val activity = Robolectric.buildActivity(SelectLanMyPDFActivity::class.java, Intent()).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rcv_language_list)
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 4000)
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        activity.findViewById<View>(R.id.iv_select_over).performClick()

        val next = shadowOf(app).nextStartedActivity
        assertEquals(MainMyPDFActivity::class.java.name, next.component!!.className)
        assertEquals(4, next.getIntExtra("ei_fromt", 0))
        LanguageManager.currentLanCode = null
        assertEquals(LanCode.DE, LanguageManager.getLanguage(app))
    }
}
