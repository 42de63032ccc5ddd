/*
 * Robolectric tests of MyPDFDebugEveryoneAdActivity tap its switches, rows and fields, then check
 * what the ad layer reads: a new InterstitialMainManager's loading flag and canShow,
 * AdLayerSettings' adOrder, and BaseAdManager.threshold. The ad layer keeps this state in statics
 * and singletons, so it is cleared before each test. The debug switches and the timing values are
 * cleared after each test, so one test's choices do not carry into the next.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.debug

import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.adconfig.AdSettings
import app.ads.InterstitialMainManager
import app.ads3.BaseAdManager
import app.settings.AdSettings as AdLayerSettings
import app.utils.PreferenceStore
import elvibex.office.filereader.pdfreader.viewer.readerdocs.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The ad debug screen: what it switches and sets reaches the ad layer's managers. */
@RunWith(RobolectricTestRunner::class)
class MyPDFDebugEveryoneAdActivityTest {

    @Before
    fun freshInstall() {
        // The private static instances are nulled by reflection so that no values stored by an
        // earlier test are read.
        PreferenceStore::class.java.getDeclaredField("instance").run { isAccessible = true; set(null, null) }
        AdSettings::class.java.getDeclaredField("settings").run { isAccessible = true; set(null, null) }
        AdLayerSettings.instance = null
        // The interval test sets both of these, so each test starts with no threshold and no
        // stored ad time.
        BaseAdManager.threshold = 0L
        BaseAdManager.cachedFirstLaunchTime = null
    }

    @After
    fun debugAdsOff() {
        // The debug switches set through the screen are held on the AdSwitchConfig singleton;
        // nulling them keeps debug ads from staying on in later tests.
        config.AdSwitchConfig.getInstance().run {
            javaClass.getDeclaredField("debugSwitches").apply { isAccessible = true }.set(this, null)
        }
        BaseAdManager.threshold = 0L
        BaseAdManager.cachedFirstLaunchTime = null
    }

    @Test
    fun switchingAPlacementOffLeavesItsManagerLoadingNothing() {
        val activity = Robolectric.buildActivity(MyPDFDebugEveryoneAdActivity::class.java).setup().get()
        // Before any tap, a fresh manager's refreshAd starts a load, which gives the baseline the
        // end of this test contrasts.
        assertTrue(InterstitialMainManager(activity).apply { refreshAd(activity) }.controller.loading)

        // The first tap turns debug ads on; the row tap then switches the home full-screen
        // placement off, which unticks its checkbox.
        activity.findViewById<android.view.View>(R.id.cb_is_debug).performClick()
        activity.findViewById<android.view.View>(R.id.ll_home_click_full).performClick()

        assertFalse(activity.findViewById<android.widget.CheckBox>(R.id.ck_home_click_full).isChecked)
        // A manager built after the switch neither may show nor starts a load.
        val manager = InterstitialMainManager(activity)
        manager.refreshAd(activity)
        assertFalse(manager.canShow)
        assertFalse(manager.controller.loading)
    }

    @Test
    fun chosenOrderIsTheOneTheAdLayerReads() {
        val activity = Robolectric.buildActivity(MyPDFDebugEveryoneAdActivity::class.java).setup().get()
        activity.findViewById<android.view.View>(R.id.cb_is_debug).performClick()
        activity.findViewById<android.view.View>(R.id.ll_full_config).performClick()
        // The dialog's first item, Admob, ticked.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // performItemClick needs the row's view, so the adapter builds row 0 without a parent.
        dialog.listView.performItemClick(dialog.listView.adapter.getView(0, null, dialog.listView), 0, 0L)

        // The order the screen stored for Admob is what AdLayerSettings hands the ad layer, and
        // the screen's label names it.
        assertEquals("[\"a-i-h\",\"a-i-r\"]", AdLayerSettings.Companion().getInstance(activity).adOrder)
        assertEquals("Admob", activity.fullConfigText!!.text.toString())

        // Debug ads off: the remote order is back.
        activity.findViewById<android.view.View>(R.id.cb_is_debug).performClick()
        // The second tap on the debug checkbox turns debug ads off, and adOrder no longer carries
        // the chosen order.
        assertEquals("", AdLayerSettings.Companion().getInstance(activity).adOrder)
    }

    @Test
    fun fullAdIntervalSetHereHoldsBackTheNextFullScreenAd() {
        val activity = Robolectric.buildActivity(MyPDFDebugEveryoneAdActivity::class.java).setup().get()
        // 3600000 ms is one hour; tapping the label applies the field's value as the threshold.
        activity.findViewById<EditText>(R.id.et_full_ad_interval_time).setText("3600000")
        activity.findViewById<android.view.View>(R.id.tv_full_ad_interval_time).performClick()

        assertEquals(3600000L, BaseAdManager.threshold)
        // A full-screen ad was shown just now: within the interval no new one is loaded.
        BaseAdManager.cachedFirstLaunchTime = System.currentTimeMillis()
        // The last ad was at the current time, so about 0 ms have elapsed, well under 3600000 ms,
        // and refreshAd starts no load.
        assertFalse(InterstitialMainManager(activity).apply { refreshAd(activity) }.controller.loading)
    }
}
