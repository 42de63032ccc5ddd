package media

import app.cache.models.FileItem

/**
 * Sorts by "file_name" (ignoring case), "file_size" or, for any other field, "file_date"; the
 * order "asc" is ascending, any other descending.
 */
class FileSortComparator(private val sortField: String, private val sortOrder: String) : Comparator<FileItem> {
    override fun compare(a: FileItem, b: FileItem): Int {
        val result = when (sortField) {
            "file_name" -> a.fileName.compareTo(b.fileName, ignoreCase = true)
            "file_size" -> a.fileLength.compareTo(b.fileLength)
            else -> a.modifiedTimestamp.compareTo(b.modifiedTimestamp)
        }
        return if (sortOrder == "asc") result else -result
    }
}
