/*
 * Copies streams into files, writes strings to files, pulls a file name out of a path or Uri, and
 * sorts Uris by scheme. The two write helpers are suspend functions that move their work onto
 * Dispatchers.IO with withContext, so callers suspend until the file is done. To name a content
 * Uri, getFileNameFromUri tries the provider's cursor columns and DocumentFile in turn. It then
 * falls back to the last segment of the Uri path when nothing was found. The scheme checks accept
 * a null Uri and answer false.
 */
package com.zaldadex.pdfscanner.baselib.utils

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns
import androidx.documentfile.provider.DocumentFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

object FileUtil {
    /**
     * Writing starts at offset zero, so existing content is replaced rather than appended to, and
     * the parent directory must already exist. The input stream is closed here too, so callers
     * should not reuse it afterwards.
     */
    suspend fun copyFile(inputStream: InputStream, desFile: File) {
        withContext(Dispatchers.IO) {
            if (!desFile.exists()) {
                desFile.createNewFile()
            }
            var fos: FileOutputStream? = null
            try {
                fos = FileOutputStream(desFile)
                // Data is moved in 1024-byte chunks; the loop ends as soon as a read returns no
                // bytes.
                val buffer: ByteArray = ByteArray(1024)
                var byteCount: Int
                while ((inputStream.read(buffer).also { byteCount = it }) > 0) {
                    fos.write(buffer, 0, byteCount)
                }
            } finally {
                try {
                    inputStream.close()
                    fos?.close()
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
        }
    }

    /**
     * Missing parent directories are created and any previous content is replaced; write errors
     * are printed and then rethrown to the caller.
     */
    suspend fun writeStringToFile(content: String, file: File) {
        withContext(Dispatchers.IO) {
            var fileOutputStream: FileOutputStream? = null
            try {
                val parentFile = file.parentFile
                if (parentFile != null && !parentFile.exists()) {
                    parentFile.mkdirs()
                }
                // Deleting and recreating first means the append-mode stream below starts on an
                // empty file, so the file ends up holding only the content.
                file.delete()
                file.createNewFile()
                fileOutputStream = FileOutputStream(file, true)
                // Kotlin's toByteArray() encodes as UTF-8 by default.
                fileOutputStream.write(content.toByteArray())
                fileOutputStream.flush()
            } catch (e: Exception) {
                e.printStackTrace()
                throw e
            } catch (e: Error) {
                e.printStackTrace()
                throw e
            } finally {
                fileOutputStream?.close()
            }
        }
    }

    fun getFileNameFromPath(path: String?): String {
        // For "/a/b/c.pdf" lastIndexOf gives 4 and the result is "c.pdf"; with no slash the index
        // is -1 and the whole string comes back; a trailing slash yields "".
        if (path.isNullOrEmpty()) return ""

        val index = path.lastIndexOf("/")
        return path.substring(index + 1)
    }

    /**
     * A null Uri gives "", but the result can be null when every source fails and the Uri has no
     * path.
     */
    fun getFileNameFromUri(context: Context, uri: Uri?): String? {
        if (uri == null) return ""
        var fileName: String? = null
        val scheme = uri.scheme

        if (scheme == "content") {
            var cursor: Cursor? = null
            try {
                cursor = context.contentResolver.query(uri, null, null, null, null)
                // Only the first row of the query is read.
                if (cursor != null && cursor.moveToFirst()) {
                    val displayNameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (displayNameIndex != -1) {
                        fileName = cursor.getString(displayNameIndex)
                    }
                    // Each source is tried in turn: the display name column, then the document's
                    // name, then the last segment of the _data column.
                    if (fileName.isNullOrEmpty()) {
                        fileName =
                            DocumentFile.fromSingleUri(context, uri)?.name
                    }
                    if (fileName.isNullOrEmpty()) {
                        val dataIndex = cursor.getColumnIndex("_data")
                        if (dataIndex != -1) {
                            fileName = cursor.getString(dataIndex)
                        }
                        // For a _data value of "/storage/x/doc.pdf" the slash sits at 9, leaving
                        // "doc.pdf".
                        val slash = fileName?.lastIndexOf('/') ?: -1

                        if (slash != -1) {
                            fileName = fileName?.substring(slash + 1)
                        }
                    }
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            } finally {
                try {
                    cursor?.close()
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
        }
        if (fileName == null) {
            fileName = uri.path
            val slash = fileName?.lastIndexOf('/') ?: -1
            if (slash != -1) {
                fileName = fileName?.substring(slash + 1)
            }
        }

        return fileName
    }

    /**
     * The scheme check ignores case, so "FILE" also matches, unlike the exact comparison in
     * isContentUri.
     */
    fun isFileUri(uri: Uri?) = if (uri == null) {
        false
    } else {
        "file".equals(uri.scheme, true)
    }

    /**
     * The check is true only when the path starts with the literal "/file:/"; a null Uri or path
     * gives false.
     */
    fun containsFileSchemeInPath(uri: Uri?): Boolean {
        val path = uri?.path
        return path?.startsWith("/file:/") ?: false
    }

    fun isContentUri(uri: Uri?) = if (uri == null) {
        false
    } else {
        uri.scheme == ContentResolver.SCHEME_CONTENT
    }
}
