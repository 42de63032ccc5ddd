package elvibex.office.filereader.pdfreader.viewer.readerdocs.permisson

import android.app.Activity
import app.util2.AppUtils
import java.util.Timer
import java.util.TimerTask

/**
 * Polls for storage access while the user is in the system settings; PermissionCheckTask restarts
 * home once it is granted. The timer is the one AppUtils holds.
 */
object ReadPermissionChecker {

    var timer: Timer?
        get() = AppUtils.permissionTimer
        set(value) {
            AppUtils.permissionTimer = value
        }

    var timerTask: TimerTask?
        get() = AppUtils.permissionTimerTask
        set(value) {
            AppUtils.permissionTimerTask = value
        }

    fun startPermissionChecker(activity: Activity) {
        timer?.cancel()
        timerTask?.cancel()
        val task = PermissionCheckTask(activity)
        timerTask = task
        timer = Timer().also { it.schedule(task, 1000L, 500L) }
    }
}
