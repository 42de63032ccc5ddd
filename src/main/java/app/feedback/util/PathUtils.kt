package app.feedback.util

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import java.io.File

/**
 * The file behind a picked or captured photo's uri, so it can be attached by path.
 */
object PathUtils {

    @JvmStatic
    fun getPath(context: Context, uri: Uri?): String? {
        if (uri == null) return null
        if (uri.scheme == null || uri.scheme == "file") return uri.path
        // This app's own FileProvider: the first segment names a root of xml/file_paths.
        if (uri.authority == context.packageName + ".provider") {
            val segments = uri.pathSegments
            val root = when (segments.firstOrNull()) {
                "files" -> context.filesDir
                "cache" -> context.cacheDir
                "external" -> Environment.getExternalStorageDirectory()
                else -> return null
            }
            return File(root, segments.drop(1).joinToString("/")).path
        }
        if (DocumentsContract.isDocumentUri(context, uri) && uri.authority == "com.android.externalstorage.documents") {
            val parts = DocumentsContract.getDocumentId(uri).split(":", limit = 2)
            if (parts[0] == "primary" && parts.size == 2) {
                return Environment.getExternalStorageDirectory().path + "/" + parts[1]
            }
        }
        try {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
                val column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                if (column >= 0 && cursor.moveToFirst() && !cursor.isNull(column)) return cursor.getString(column)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // No path is exposed (a picker's uri): a copy in filesDir stands for it.
        return try {
            val copy = File.createTempFile("IMG", ".jpg", context.filesDir)
            context.contentResolver.openInputStream(uri)?.use { input -> copy.outputStream().use { input.copyTo(it) } }
            copy.path
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
