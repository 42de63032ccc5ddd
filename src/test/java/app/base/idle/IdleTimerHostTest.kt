package app.base.idle

import android.os.Handler
import android.os.Looper
import app.base.idle.IdleTimerHost.IdleTimerHelper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IdleTimerHostTest {

    /** A screen as the idle hosts are: its timer task marks it idle, which refreshes it. */
    private class Screen : IdleTimerHost {
        var ready = true
        var refreshes = 0
        private var last = 0L
        private var pending = false
        private val handler = Handler(Looper.getMainLooper())
        private val task = Runnable { IdleTimerHelper.markIdle(this) }

        override fun getHandler() = handler
        override fun getLastActionTime() = last
        override fun getTimerTask() = task
        override fun isPendingRestart() = pending
        override fun isReady() = ready
        override fun onIdle() { refreshes++ }
        override fun setLastActionTime(time: Long) { last = time }
        override fun setPendingRestart(pending: Boolean) { this.pending = pending }
        override fun showAd() {}
        override fun requestShowAd() = IdleTimerHelper.handleShowRequest(this)
        override fun onVisible() = IdleTimerHelper.handleVisible(this)
    }

    private fun pass(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun updatesRefreshAScreenAtMostOnceInThreeSeconds() {
        val screen = Screen()
        IdleTimerHelper.markIdle(screen)
        assertEquals(1, screen.refreshes)

        // A burst of updates right after a refresh waits for the end of the 3 s window, once.
        repeat(4) { screen.onVisible() }
        pass(2500)
        assertEquals(1, screen.refreshes)
        pass(600)
        assertEquals(2, screen.refreshes)

        // After a quiet spell the next update refreshes a second later.
        screen.setLastActionTime(System.currentTimeMillis() - 5000)
        screen.onVisible()
        pass(900)
        assertEquals(2, screen.refreshes)
        pass(200)
        assertEquals(3, screen.refreshes)

        // A hidden screen keeps the update for when it shows again.
        screen.ready = false
        screen.setLastActionTime(System.currentTimeMillis() - 5000)
        screen.onVisible()
        pass(5000)
        assertEquals(3, screen.refreshes)
        screen.ready = true
        IdleTimerHelper.handleResume(screen, RuntimeEnvironment.getApplication())
        pass(1100)
        assertEquals(4, screen.refreshes)
    }
}
