package version

import android.app.Activity
import elvibex.office.filereader.pdfreader.viewer.readerdocs.utils.debug.MyPDFDebugActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Taps on the drawer's version line; five in a row open the debug screen. */
@RunWith(RobolectricTestRunner::class)
class VersionClickHandlerTest {

    @Test
    fun fifthTapInARowOpensTheDebugScreen() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        repeat(4) { VersionClickHandler.handle(activity) }
        assertNull(shadowOf(activity).nextStartedActivity)

        VersionClickHandler.handle(activity)
        assertEquals(MyPDFDebugActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // The count starts again after the screen opened.
        VersionClickHandler.handle(activity)
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
