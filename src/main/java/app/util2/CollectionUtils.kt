/*
 * Gathers static helpers that Java can call through @JvmStatic. Two routines copy a collection
 * into an array and cope with an iterator that yields fewer or more elements than the size
 * reported. There are also small range and clamp extensions, an argument check, and a lookup that
 * walks a saved Storage Access Framework tree uri down to a DocumentFile. Both array routines use
 * the same grow-or-trim loop. The document lookup depends on a tree uri already stored in
 * PreferenceStore and on AppUtils reporting the secondary storage root.
 */
package app.util2

import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import android.util.Log
import androidx.documentfile.provider.DocumentFile
import app.ads.parse.MeasurementConfig
import app.ads.parse.MeasurementHolder
import app.ads.parse.ValueProvider
import app.signal.ClearSignal
import app.utils.PreferenceStore
import java.io.File

/**
 * One object serves as both ValueProvider and ClearSignal listener, and its clear callback does
 * nothing.
 */
object CollectionUtils : ValueProvider, ClearSignal.Listener {
    @JvmField
    var sharedInstance: CollectionUtils? = null

    /**
     * Shared zero-length result that collectionToArray returns for empty input, so callers get the
     * same instance each time rather than a fresh array.
     */
    @JvmField
    val EMPTY_ARRAY = arrayOfNulls<Any>(0)

    /**
     * Copies the collection into [array] if it fits, otherwise into a new array with the
     * component type of [array]. When [array] is reused, the slot after the last element is set to null.
     */
    @JvmStatic
    fun collectionToTypedArray(
            collection: Collection<*>, array: Array<Any?>): Array<Any?> {
        // size is only a hint. The iterator checks below decide the real count, so a collection
        // that changes while it is copied still gives a correctly sized result.
        val size = collection.size
        if (size == 0) {
            if (array.size > 0) {
                array[0] = null
            }
            return array
        }
        val iterator = collection.iterator()
        // A collection that reports a nonzero size but yields nothing is treated like an empty
        // one.
        if (!iterator.hasNext()) {
            if (array.size > 0) {
                array[0] = null
            }
            return array
        }
        var actualArray: Array<Any?>
        // The caller's array is reused when the reported size fits. Otherwise a new array of the
        // same runtime component type is allocated, so a String array input still yields a String
        // array.
        if (size <= array.size) {
            actualArray = array
        } else {
            actualArray = java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
        }
        var i = 0
        while (true) {
            actualArray[i] = iterator.next()
            i++
            if (i >= actualArray.size) {
                if (!iterator.hasNext()) {
                    return actualArray
                }

                // grow by about 1.5 times the current size
                var newSize = (i * 3 + 1) ushr 1
                // If i * 3 + 1 overflows, newSize comes out no larger than i. The size then jumps
                // to Int.MAX_VALUE - 2, or OutOfMemoryError is thrown when i is already that
                // large. Example: i = 10 gives 31 ushr 1 = 15.
                if (newSize <= i) {
                    newSize = if (i < Int.MAX_VALUE - 2) Int.MAX_VALUE - 2 else throw OutOfMemoryError()
                }
                actualArray = actualArray.copyOf(newSize)
            } else if (!iterator.hasNext()) {
                // When the caller's longer array is reused, only the slot right after the elements
                // is nulled so the end can be found. A reused array filled exactly gets no marker.
                if (actualArray === array) {
                    array[i] = null // null-terminate
                    return array
                }

                // A newly allocated or grown array is trimmed to exactly i elements.
                return actualArray.copyOf(i)
            }
        }
    }

    @JvmStatic
    fun checkArgument(expression: Boolean) {
        if (!expression) {
            throw IllegalArgumentException()
        }
    }

    @JvmStatic
    infix fun Int.until(to: Int): IntRange {
        // to - 1 would wrap around at Int.MIN_VALUE, so that bound returns an empty range instead.
        // Otherwise 2 until 5 gives 2..4, and a to not above the start gives an empty range.
        if (to <= Int.MIN_VALUE) return IntRange.EMPTY
        return IntRange(this, to - 1)
    }

    /**
     * Clamps from below: 3L.coerceAtLeast(5L) is 5, while 7L.coerceAtLeast(5L) stays 7.
     */
    @JvmStatic
    fun Long.coerceAtLeast(minimumValue: Long): Long = if (this < minimumValue) minimumValue else this

    @JvmStatic
    fun Long.coerceAtMost(maximumValue: Long): Long = if (this > maximumValue) maximumValue else this

    /**
     * Copies the collection into a new array sized to its elements.
     */
    @JvmStatic
    fun collectionToArray(collection: Collection<*>): Array<Any?> {
        val size = collection.size
        if (size == 0) {
            return EMPTY_ARRAY
        }
        val iterator = collection.iterator()
        if (!iterator.hasNext()) {
            return EMPTY_ARRAY
        }
        // Starts at the reported size. As in collectionToTypedArray, it grows by about half when
        // the iterator yields more, and copyOf trims it when the iterator yields fewer.
        var actualArray = arrayOfNulls<Any>(size)
        var i = 0
        while (true) {
            actualArray[i] = iterator.next()
            i++
            if (i >= actualArray.size) {
                if (!iterator.hasNext()) {
                    // When the array is exactly full and the iterator is exhausted, the array is
                    // returned as is without copying.
                    break
                }

                // grow by about 1.5 times the current size
                var newSize = (i * 3 + 1) ushr 1
                if (newSize <= i) {
                    newSize = if (i < Int.MAX_VALUE - 2) Int.MAX_VALUE - 2 else throw OutOfMemoryError()
                }
                actualArray = actualArray.copyOf(newSize)
            } else if (!iterator.hasNext()) {
                return actualArray.copyOf(i)
            }
        }
        return actualArray
    }

    /**
     * Resolves [file] to a document under the saved tree uri. Missing folders are created when
     * [create] is set; a missing last part is created as a folder when [isDir] is set, else as a file.
     */
    @JvmStatic
    fun findDocumentFile(context: Context, file: File, isDir: Boolean, create: Boolean): DocumentFile? {
        // An empty stored value means no tree uri is saved, and the method falls through to return
        // null.
        val path = PreferenceStore.getInstance(context).getString("tree_uri_all_reader", "")
        val uri = if (path.isNotEmpty()) Uri.parse(path) else null
        if (uri != null) {
            var documentFile: DocumentFile? = DocumentFile.fromTreeUri(context, uri)
            var relativePath: String? = null
            val rootPath: String = AppUtils.getSecondaryStoragePath(context) ?: return null
            val fullPath: String = file.absolutePath
            // The relative path is whatever follows the storage root. A path that does not contain
            // the root gives null and a debug log.
            if (file.path.indexOf(rootPath) != -1) {
                relativePath = fullPath.substring(rootPath.length)
            }
            if (relativePath == null) {
                Log.d(
                    "getDocumentFile",
                    "unable to find the document file, filePath:" + file.path + " root: " + rootPath
                )
                return null
            }
            var relativePathRef = relativePath
            // Example: root /storage/ABCD and file /storage/ABCD/Docs/a.pdf give /Docs/a.pdf.
            // Dropping the leading separator gives Docs/a.pdf, which splits into the segments Docs
            // and a.pdf.
            if (relativePathRef.startsWith(File.separator)) {
                relativePathRef = relativePathRef.substring(1)
            }
            val splits = relativePathRef.split("/").toTypedArray()
            var index = 0
            while (index < splits.size) {
                val pathSegmentRef = splits[index]
                // Each segment is matched against the children of the current document, first by
                // exact name and then by case-insensitive name, which lists the children a second
                // time.
                val nextDocFile: DocumentFile? = if (null != pathSegmentRef && null != documentFile) {
                    documentFile.listFiles().find { pathSegmentRef == it.name } ?: documentFile.listFiles()
                        .find { pathSegmentRef.equals(it?.name, true) }
                } else null
                if (null != nextDocFile) {
                    documentFile = nextDocFile
                    index++
                    continue
                } else if (index < splits.size - 1) {
                    // A missing intermediate folder is created only when create is set. Otherwise
                    // control falls through to return null.
                    if (create) {
                        documentFile = documentFile?.createDirectory(splits[index])
                        index++
                        continue
                    }
                } else if (isDir) {
                    // A missing last segment becomes a folder whenever isDir is set, whatever the
                    // value of create.
                    documentFile = documentFile?.createDirectory(splits[index])
                    index++
                    continue
                } else {
                    if (create) {
                        try {
                            // Otherwise the last segment is created as a file, with "image" passed
                            // as the mime type and the segment as the display name.
                            return documentFile?.createFile("image", splits[index])
                        } catch (e: Exception) {
                            // If createFile throws, the result is null.
                            Log.d("getDocumentFile", "unable to create the document file", e)
                            return null
                        }
                    }
                }
                // Reached only when a missing segment may not be created.
                return null
            }
            // Every segment was found or created, but the result can still be null if a
            // createDirectory call returned null.
            return documentFile
        }
        return null
    }

    override fun onCleared() {}

    override fun getValue(): Any? {
        val config: MeasurementConfig = MeasurementHolder.config
        return com.google.android.gms.internal.measurement.i_2.d.zza().zzc()
    }
}
