package app.tracking

import android.os.Bundle
import app.globals.AppGlobals

/**
 * Logs the app's analytics events: a plain event name, or a category with the item that happened in
 * it. File events name the list a file was in (the source) and its type. They go to the Firebase
 * Analytics instance that the application made, none when the user's consent is non-personalized.
 */
object AnalyticsTracker {

    /** A permission dialog's allow button was clicked; home logs the grant once it comes. */
    @JvmField var permission11Pending = false
    @JvmField var permission10FirstPending = false
    @JvmField var permission10SecondPending = false

    @JvmStatic
    fun logEvent(name: String) = send(name, null)

    @JvmStatic
    fun logEvent(category: String, item: String) = send(category, Bundle().apply { putString("item_id", item) })

    @JvmStatic
    fun logBookmarkAdded(source: Int, fileType: Int) =
        logEvent("file", "file_mark_click_" + getSourceName(source) + "_" + getFileTypeName(fileType))

    @JvmStatic
    fun logBookmarkRemoved(source: Int, fileType: Int) =
        logEvent("file", "file_unmark_click_" + getSourceName(source) + "_" + getFileTypeName(fileType))

    @JvmStatic
    fun logMoreClick(source: Int, fileType: Int) =
        logEvent("file", "file_more_click_" + getSourceName(source) + "_" + getFileTypeName(fileType))

    /** File types 1 to 7 and the list of all files (0). */
    @JvmStatic
    fun getFileTypeName(type: Int): String = when (type) {
        0 -> "all"
        1 -> "pdf"
        2 -> "word"
        3 -> "excel"
        4 -> "ppt"
        5 -> "txt"
        6 -> "img"
        7 -> "rtf"
        else -> "other"
    }

    /** The file lists by type, recent (10), bookmarks (11), directories (12), search (13) and the viewer (14). */
    @JvmStatic
    fun getSourceName(source: Int): String = when (source) {
        10 -> "recent"
        11 -> "bookmark"
        12 -> "dire"
        13 -> "search"
        14 -> "preview"
        else -> getFileTypeName(source)
    }

    private fun send(name: String, params: Bundle?) {
        AppGlobals.firebaseAnalytics?.logEvent(name, params)
    }
}
