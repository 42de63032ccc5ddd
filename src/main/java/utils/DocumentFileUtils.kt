package utils

import android.content.Context
import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import app.util2.AppUtils
import app.utils.PreferenceStore
import java.io.File

/**
 * Files on the SD card through the folder access the user granted to its root (the tree saved as
 * "tree_uri_all_reader"), for the changes a plain File may not make there.
 */
object DocumentFileUtils {

    /**
     * The card file of file, walked down from the granted root; null when no root was granted or
     * the file is not on the card. A missing part of the path is made only when create is set, as
     * a folder, or for the last part as a folder or a file as isDirectory says.
     */
    @JvmStatic
    fun getDocumentFile(context: Context, file: File, isDirectory: Boolean, create: Boolean): DocumentFile? {
        val treeUri = PreferenceStore.getInstance(context).getString("tree_uri_all_reader", "")
        val sdRoot = AppUtils.getSecondaryStoragePath(context) ?: return null
        val path = file.absolutePath
        if (treeUri.isEmpty() || !path.startsWith("$sdRoot/")) return null
        var document = DocumentFile.fromTreeUri(context, Uri.parse(treeUri)) ?: return null
        val parts = path.substring(sdRoot.length + 1).split('/')
        for ((index, name) in parts.withIndex()) {
            val last = index == parts.lastIndex
            document = document.findFile(name) ?: when {
                !create -> return null
                last && !isDirectory -> document.createFile("", name)
                else -> document.createDirectory(name)
            } ?: return null
        }
        return document
    }
}
