/*
 * A Robolectric test of the ad-click cap. With a cap of 1 in AdConfigStore's preferences, one
 * reported click stops the next NativeAdLoader from showing an ad. Moving the stored click-start
 * time back a day lets an ad show again. The loads helper runs one load and reports whether an ad
 * view reached the callback.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import admob.banner.AdEventReporter
import ads.callbacks.ViewAdCallback
import ads.order.AdOrderItem
import app.ad.chain.NativeAdLoader
import app.ads.bundle.AdBundleBuilder
import app.ads.config.AdConfigStore
import app.ads.info.AdInfo
import com.google.ads.ADRequestList
import elvibex.office.filereader.pdfreader.viewer.readerdocs.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The daily cap on ad clicks: once reached, no ad loads until the next day. */
@RunWith(RobolectricTestRunner::class)
class AdClickLimitTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun theClickCapStopsTheWaterfallUntilTheNextDay() {
        // commit writes synchronously, so the cap is stored before any loader reads it.
        AdConfigStore.prefs(context).edit().putInt("ad_click_times", 1).commit()
        val first = NativeAdLoader()
        assertTrue(loads(first))
        // One click reported through the first loader's callbacks reaches the cap of 1.
        first.callbacks.onAdClicked(activity)

        assertFalse(loads(NativeAdLoader()))

        // 24 × 60 × 60 × 1000 = 86,400,000 ms, so this is exactly one day before now.
        val yesterday = System.currentTimeMillis() - 24 * 60 * 60 * 1000L
        AdConfigStore.prefs(context).edit().putLong("last_start_click_ad_time", yesterday).commit()
        assertTrue(loads(NativeAdLoader()))
    }

    private fun loads(loader: NativeAdLoader): Boolean {
        var shown = false
        // shown becomes true only when showAdInView is called, and clicks and load failures leave
        // it false.
        val list = ADRequestList(object : ViewAdCallback {
            override fun showAdInView(context: Context, view: View, item: AdOrderItem) {
                shown = true
            }

            override fun onAdClicked(context: Context, item: AdOrderItem) {}

            override fun onAdLoadFailed(error: app.ads.AdError) {}
        })
        list.add(AdInfo(AdEventReporter.NATIVE_BANNER, "h", AdBundleBuilder("unit").apply { bundle.putInt("layout_id", R.layout.layout_ad_native_banner_file_list) }))
        loader.load(activity, list, true)
        // Idling the main looper runs the load work posted there, so shown is settled before it is
        // returned.
        shadowOf(Looper.getMainLooper()).idle()
        return shown
    }
}
