package media

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import java.io.File

/**
 * The file path behind a document URI of the system file picker: a file of the internal storage
 * ("primary:Documents/a.pdf"), or one the provider names by its raw path ("raw:/storage/...").
 */
object DocumentPathResolver {

    /** Null for any other document, or a URI that is not a document. */
    @JvmStatic
    fun getPath(context: Context, uri: Uri): String? {
        if (!DocumentsContract.isDocumentUri(context, uri)) return null
        val documentId = DocumentsContract.getDocumentId(uri)
        return when {
            documentId.startsWith("raw:") -> documentId.substring(4)
            uri.authority == "com.android.externalstorage.documents" && documentId.startsWith("primary:") ->
                File(Environment.getExternalStorageDirectory(), documentId.substring(8)).path
            else -> null
        }
    }
}
