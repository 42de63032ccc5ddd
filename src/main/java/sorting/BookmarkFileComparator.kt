package sorting

import app.cache.models.FileItem

/**
 * The most recently bookmarked file first.
 */
object BookmarkFileComparator : Comparator<FileItem> {
    override fun compare(a: FileItem, b: FileItem): Int = b.favoriteTimestamp.compareTo(a.favoriteTimestamp)
}
