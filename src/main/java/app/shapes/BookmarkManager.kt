package app.shapes

import android.content.Context
import app.cache.models.FileItem

/**
 * The bookmarked files: those of the scan, then bookmarks outside it whose file still exists.
 * The list is built by ShapeBuilder.loadDocumentList.
 */
object BookmarkManager {
    @Suppress("UNCHECKED_CAST")
    fun getBookmarkList(context: Context, clearSelection: Boolean = true): ArrayList<FileItem> =
        ShapeBuilder.loadDocumentList(null, context, clearSelection, 0) as ArrayList<FileItem>
}
