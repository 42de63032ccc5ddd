/*
 * Checks that showBookmarkedToast defers its toast. Nothing is shown straight after the call, and
 * after 100 ms of looper time the latest toast's tv_text holds the bookmarked string. The test
 * first puts its own Toast and a main-looper Handler into ToastHelper's static fields.
 */
package app.ui.tasks2

import android.os.Handler
import android.os.Looper
import android.widget.TextView
import android.widget.Toast
import elvibex.office.filereader.pdfreader.viewer.readerdocs.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ToastHelperTest {

    @Test
    fun bookmarkToastShowsAfterItsDelay() {
        val context = RuntimeEnvironment.getApplication()
        // Swapping the static toast and handler makes the delayed post run on the main looper that
        // the test advances.
        ToastHelper.toast = Toast(context)
        ToastHelper.handler = Handler(Looper.getMainLooper())

        // Only the timing and the text are asserted here, not the effect of the null and 10f
        // arguments.
        ToastHelper.INSTANCE.showBookmarkedToast(context, null, 10f)
        assertNull(ShadowToast.getLatestToast())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val shown = ShadowToast.getLatestToast()
        assertEquals(context.getString(R.string.all_reader2_bookmarked), shown.view!!.findViewById<TextView>(R.id.tv_text)!!.text.toString())
    }
}
