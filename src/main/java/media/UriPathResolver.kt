package media

import android.content.Context
import android.net.Uri
import android.provider.MediaStore

/**
 * The file path behind a content URI, as its provider reports it in the media "_data" column.
 */
object UriPathResolver {

    /** Null when the provider has no such column, no row or refuses the query. */
    @JvmStatic
    fun getPath(context: Context, uri: Uri): String? = try {
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
            val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
            if (index >= 0 && cursor.moveToFirst()) cursor.getString(index) else null
        }
    } catch (e: Exception) {
        null
    }
}
