package app.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * The runtime storage permission, asked for below API 30 (from 30 on the app asks for all-files
 * access instead).
 */
object PermissionUtils {

    @JvmField
    val storagePermissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /** Asked for together with storage; the app asks for none. */
    @JvmField
    val extraPermissions = arrayOf<String>()

    @JvmStatic
    fun hasStoragePermission(context: Context): Boolean = storagePermissions.all {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }

    @JvmStatic
    fun containsPermissions(permissions: Array<out String>, wanted: Array<String>): Boolean = permissions.any { it in wanted }

    @JvmStatic
    fun shouldShowRationale(activity: Activity, permissions: Array<String>): Boolean = permissions.any {
        ActivityCompat.shouldShowRequestPermissionRationale(activity, it)
    }

    /**
     * 1: granted. With explainFirst the app's own dialog comes before the system's: 3 for the
     * explanation, 2 for the settings hint once a denial ("pl_prf_rst") can no longer be asked again.
     * Otherwise the system is asked and the answer comes to onRequestPermissionsResult (0).
     */
    @JvmStatic
    fun requestPermissions(activity: Activity, requestCode: Int, explainFirst: Boolean): Int {
        if (hasStoragePermission(activity)) return 1
        if (explainFirst) {
            val deniedBefore = PreferenceStore.getInstance(activity).getLong("pl_prf_rst", 0L) > 0L
            return if (deniedBefore && !shouldShowRationale(activity, storagePermissions)) 2 else 3
        }
        ActivityCompat.requestPermissions(activity, storagePermissions, requestCode)
        return 0
    }
}
