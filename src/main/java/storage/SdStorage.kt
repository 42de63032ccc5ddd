package storage

import android.content.Context
import app.util2.AppUtils
import app.utils.PreferenceStore
import java.io.File

/**
 * The removable SD card below API 30: files on it are changed through the folder tree the user
 * granted once (stored under "tree_uri_all_reader").
 */
class SdStorage(private val context: Context) {

    /** The context whose preferences hold the granted tree. */
    fun getRequiredPermission(): Context = context

    fun isExternalSdCardPath(path: String, sdRoot: String): Boolean =
        sdRoot.isNotEmpty() && (path == sdRoot || path.startsWith(sdRoot + File.separator))

    fun hasExtSdCardRootFolderPermission(sdRoot: String): Boolean {
        val tree = PreferenceStore.getInstance(context).getString("tree_uri_all_reader", "")
        return sdRoot.isNotEmpty() && tree.isNotEmpty() && context.contentResolver.persistedUriPermissions.any {
            it.uri.toString() == tree && it.isWritePermission
        }
    }

    fun isExternalSdCardWriteable(): Boolean =
        AppUtils.getSecondaryStoragePath(context)?.let { File(it).canWrite() } ?: false
}
