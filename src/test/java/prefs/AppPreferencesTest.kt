package prefs

import android.content.Context
import app.utils.PreferenceStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Values one screen stores under a key and another screen reads back, within a run and in the next. */
@RunWith(RobolectricTestRunner::class)
class AppPreferencesTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun freshInstall() {
        PreferenceStore::class.java.getDeclaredField("instance").run { isAccessible = true; set(null, null) }
        nextStart()
    }

    /** A new process: the values in memory are gone, the stored ones stay. */
    private fun nextStart() {
        AppPreferences::class.java.getDeclaredField("instance").run { isAccessible = true; set(null, null) }
    }

    @Test
    fun firstRunGoesToTheLanguageScreenUntilALanguageIsSaved() {
        val prefs = AppPreferences.getInstance(context)
        // The splash screen records the first open before it routes the run.
        prefs.setFirstOpenApp(true)
        assertFalse(prefs.isFirst())
        assertTrue(PreferenceStore.getInstance(context).getBoolean("pb_ioab", false))

        // The language screen saves the choice as LanguageManager does.
        PreferenceStore.getInstance(context).prefs.edit().putString("ps_lc_code", "EN").commit()
        nextStart()
        assertTrue(AppPreferences.getInstance(context).isFirst())
    }

    @Test
    fun homeCountsOpensOnFromTheStoredCount() {
        PreferenceStore.getInstance(context).putInt("pi_aott", 11, true)
        nextStart()
        val prefs = AppPreferences.getInstance(context)
        assertEquals(11, prefs.getOpenCount())
        assertTrue(prefs.hasUsedBefore())
        // Home's own increment goes on from the stored count.
        prefs.appOpenTimes = (prefs.appOpenTimes ?: 0) + 1
        assertEquals(12, prefs.getOpenCount())
    }

    @Test
    fun firstLoadingScreenShowsUntilAScanHasEnded() {
        assertFalse(AppPreferences.getInstance(context).hasShownFirstLoading())
        // The first-loading guide stores state 1 when its scan ends.
        AppPreferences.getInstance(context).loadState = 1
        PreferenceStore.getInstance(context).putInt("pi_isml", 1, true)
        nextStart()
        assertTrue(AppPreferences.getInstance(context).hasShownFirstLoading())
    }
}
