/*
 * Checks the timing rules of the ad managers. A full-screen show writes its time to a preference
 * entry and to the static cached time on BaseAdManager, and managers created later read that time
 * to refuse full-screen ads until the configured interval has passed. Each manager is loaded
 * through refreshAd, and the main looper is drained so the load finishes before any assertion
 * runs. Two further tests backdate a loaded ad, or an app-open loader's pending load, past its age
 * limit.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.os.Looper
import app.ads.parse.AdSlotParser
import app.ads3.BaseAdManager
import app.utils.PreferenceStore
import callback.ViewerCallback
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
import java.time.Duration

/** The time that must pass between two full-screen ads, and the age at which a loaded ad is dropped. */
@RunWith(RobolectricTestRunner::class)
class AdIntervalTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Holds each onShown value in the order it arrives: true for a show, false for an ad dropped
     * before it could show.
     */
    private val shown = mutableListOf<Boolean>()

    @Before
    fun freshStart() {
        // The field is static and a show writes its show time into it, as asserted below, so it
        // has to be cleared before each test.
        BaseAdManager.cachedFirstLaunchTime = 0L
        // As the splash does at start: full-screen ads keep the configured interval.
        AdSlotParser.config.initInterval(context)
    }

    /**
     * Each call builds a fresh manager whose listener appends to shown, starts a load, and idles
     * the looper so the load completes before the caller continues.
     */
    private fun loadedManager() = InterstitialMainManager(context).apply {
        addListener(object : ViewerCallback() {
            override fun onShown(shown: Boolean) {
                this@AdIntervalTest.shown.add(shown)
            }
        })
        refreshAd(activity)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun afterAShowTheNextFullScreenAdWaitsOutTheInterval() {
        val manager = loadedManager()
        assertTrue(manager.canShowAd(activity))

        manager.showAdNow(activity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(listOf(true), shown)
        val showTime = PreferenceStore.getInstance(context).getLong("ad_pl_lsft", 0L)
        // The stored preference value and the static cached time must be the same number, so
        // managers created later see the show.
        assertEquals(BaseAdManager.cachedFirstLaunchTime, showTime)

        val next = loadedManager()
        assertFalse(next.isReadyToShow(activity))
        assertFalse(next.canShowAd(activity))
        assertFalse(ExitPreviewAd(context).shouldShowExitAd(activity))

        // Worked example: with interval I, a cached time of showTime − I − 1000 makes the last
        // show look one second older than I, so the reload below is allowed.
        BaseAdManager.cachedFirstLaunchTime = showTime - AdSlotParser.config.getShowInterval() - 1_000L
        next.refreshAd(activity)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(next.canShowAd(activity))
    }

    @Test
    fun anAdLoadedOverHalfAnHourAgoIsDroppedInsteadOfShown() {
        val manager = loadedManager()
        // Thirty-one minutes is one minute past the half-hour limit, so showAdNow drops the ad and
        // reports false.
        manager.controller.lastShowTime = System.currentTimeMillis() - 31 * 60 * 1000L

        manager.showAdNow(activity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(listOf(false), shown)
        assertFalse(manager.isReadyToShow(activity))
    }

    @Test
    fun anAppOpenLoadPendingOverTenMinutesIsDroppedAndRequestedAgain() {
        val manager = AppOpenAdManager(context)
        val stale = System.currentTimeMillis() - 11 * 60 * 1000L
        // A load flagged as running that started eleven minutes ago, one minute past the limit,
        // makes showOrLoad restart it, which stamps a newer lastLoadTime.
        manager.loader.loading = true
        manager.loader.lastLoadTime = stale

        manager.showOrLoad(activity)
        assertTrue(manager.loader.lastLoadTime > stale)
    }
}
