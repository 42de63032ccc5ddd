package sorting

import app.cache.models.FileItem

/**
 * The most recently opened file first.
 */
object RecentFileComparator : Comparator<FileItem> {
    override fun compare(a: FileItem, b: FileItem): Int = b.recentOpenTimestamp.compareTo(a.recentOpenTimestamp)
}
