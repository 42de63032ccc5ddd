/*
 * Drives NativeAdLoader over an ADRequestList of AdInfo entries and records, as text, every call
 * its ViewAdCallback receives. With a NATIVE_SLOT entry followed by a NATIVE_BANNER entry, the
 * first fails and the second is shown. With the NATIVE_SLOT entry alone, the list runs out and a
 * single failure is reported.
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
import app.ads.info.AdInfo
import com.google.ads.ADRequestList
import elvibex.office.filereader.pdfreader.viewer.readerdocs.R
import kind.SlotKind
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A waterfall tries its ads in order: a failed ad hands on to the next, and the end of the list is reported. */
@RunWith(RobolectricTestRunner::class)
class AdWaterfallTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val events = mutableListOf<String>()

    @Test
    fun aFailedAdHandsOnToTheNextAndTheLastFailureIsReported() {
        load(SlotKind.NATIVE_SLOT, AdEventReporter.NATIVE_BANNER)
        // Positions count from zero, so the shown ad is the second of the two entries.
        assertEquals(listOf("shown 1 of 2"), events)

        events.clear()
        load(SlotKind.NATIVE_SLOT)
        // Running out of entries reaches the callback as exactly one failure event, with no show.
        assertEquals(listOf("failed: load all request, but no ads return (2)"), events)
    }

    private fun load(vararg types: String) {
        val list = ADRequestList(object : ViewAdCallback {
            override fun showAdInView(context: Context, view: View, item: AdOrderItem) {
                events.add("shown ${item.position} of ${item.size}")
            }

            override fun onAdClicked(context: Context, item: AdOrderItem) {}

            override fun onAdLoadFailed(error: app.ads.AdError) {
                events.add("failed: $error")
            }
        })
        // Each type becomes one AdInfo, and only the type differs between entries. Every bundle
        // carries the same layout_id value.
        types.forEach { list.add(AdInfo(it, "h", AdBundleBuilder("unit").apply { bundle.putInt("layout_id", R.layout.layout_ad_native_banner_file_list) })) }
        NativeAdLoader().load(activity, list, true)
        // Idling runs any loader work posted to the main looper before events is read.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
