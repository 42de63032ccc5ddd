/*
 * Runs as a timer task that checks, on each run, whether storage access has been granted. Once it
 * has, it opens the main screen and cancels and clears the timer and task stored in AppUtils,
 * which stops the polling. On Android 11 (R) and later the check is all-files access through
 * isExternalStorageManager; earlier versions use PermissionUtils.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.permisson

import app.util2.AppUtils

import elvibex.office.filereader.pdfreader.viewer.readerdocs.MainMyPDFActivity

import android.app.Activity
import android.os.Build
import android.os.Environment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import app.utils.PermissionUtils

import java.util.TimerTask

class PermissionCheckTask(private val activity: Activity) : TimerTask() {
    override fun run() {
        // The check and navigation run on the main thread
        GlobalScope.launch(Dispatchers.Main) {
            val hasPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Environment.isExternalStorageManager()
            } else {
                PermissionUtils.hasStoragePermission(activity)
            }

            // Until access is granted, each run does nothing and the timer keeps calling it.
            if (hasPermission) {
                MainMyPDFActivity.start(
                    activity,
                    3,
                    null,
                    null
                )
                AppUtils.permissionTimer?.cancel()
                AppUtils.permissionTimer = null
                AppUtils.permissionTimerTask?.cancel()
                AppUtils.permissionTimerTask = null
            }
        }
    }
}
