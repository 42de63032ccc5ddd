/*
 * Switches two placements off through remote-config defaults. It then checks that neither the main
 * interstitial nor the file-list native banner loads anything, and that the banner's container
 * gets no child view. After the test, the RemoteConfig singleton is cleared through reflection so
 * later tests build it again from their own defaults.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.widget.FrameLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import remote.RemoteConfig

/** A placement whose remote switch is off neither loads nor shows an ad. */
@RunWith(RobolectricTestRunner::class)
class AdSwitchTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @After
    fun remoteDefaultsBack() {
        // Nulls the private static instance field, so the next getInstance call creates a new
        // RemoteConfig.
        RemoteConfig::class.java.getDeclaredField("instance").run { isAccessible = true; set(null, null) }
    }

    @Test
    fun switchedOffPlacementsLoadNothing() {
        RemoteConfig.getInstance()
        // A value of "0" is what switches each named placement off.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("ad_main_interstitial" to "0", "ad_file_list_native_banner" to "0"))

        val interstitial = InterstitialMainManager(context)
        interstitial.refreshAd(activity)
        val banner = NativeBannerFileListManager(context)
        val container = FrameLayout(activity)
        banner.attachAd(activity, container)
        shadowOf(Looper.getMainLooper()).idle()

        // The looper was idled above, so any load would have finished by now. A null ad, a cleared
        // loading flag and an empty container together show that nothing was requested.
        assertNull(interstitial.controller.ad)
        assertFalse(banner.controller.loading)
        assertEquals(0, container.childCount)
    }
}
