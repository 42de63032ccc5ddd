/*
 * Checks the debounce: a click within the delay after an accepted one is dropped, and a click
 * after the delay runs again.
 */
package viewclick

import android.view.View
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewClickHelperTest {

    @Test
    fun dropsClicksWithinTheDelayOfTheLastAcceptedOne() {
        val view = View(RuntimeEnvironment.getApplication())
        var runs = 0
        ViewClickHelper.clickWithDebounce(view, 200L) { runs++ }

        view.performClick()
        view.performClick()
        assertEquals(1, runs)

        // Sleeping 250 ms passes the 200 ms delay, so the next click is accepted.
        Thread.sleep(250L)
        view.performClick()
        assertEquals(2, runs)
    }
}
