package storage

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * The storage permission check below Android 11, where reading and writing are granted at run
 * time.
 */
class StorageHelper {
    fun hasPermission(context: Context): Boolean = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    ).all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    companion object {
        val instance = StorageHelper()
    }
}
