/*
 * Reloads the recent-file and bookmark lists for HomeFragment on the IO dispatcher, stores them in
 * the fragment's recentFiles and bookmarkFiles, and pushes them to pager pages 10 and 11. The type
 * argument selects the work: null reloads both, 10 only recent, 11 only bookmarks, and any other
 * value reloads nothing. While the host activity's startupPending flag is set, the first finished
 * list only clears that flag instead of refreshing its page. onComplete runs once at the end in
 * every case.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.main

import elvibex.office.filereader.pdfreader.viewer.readerdocs.MainMyPDFActivity
import elvibex.office.filereader.pdfreader.viewer.readerdocs.loadfile.LoadFileRepo
import com.zaldadex.pdfscanner.loglib.CrashLogger
import app.shapes.BookmarkManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.cache.models.FileItem
import sorting.BookmarkFileComparator
import sorting.RecentFileComparator

/**
 * Being suspend, it must run in a coroutine; the field and adapter updates after each withContext
 * run back on the caller's dispatcher.
 */
internal suspend fun HomeFragment.updateRecentAndBookMarkList(type: Int?, onComplete: () -> Unit = UpdateRecentAndBookmarkNoop) {
    if (type == null || type == 10) {
        val recent = withContext(Dispatchers.IO) {
            // A detached fragment has no context, so an empty list is stored and shown.
            if (context != null) {
                val ctx = context!!
                val pinnedFiles = ArrayList<FileItem>()
                try {
                    val dao = LoadFileRepo.getInstance(ctx)
                    val fileModelList = dao.getFileModelList()
                    // The size is captured once; the loop stops at the smaller of the captured and
                    // the current size.
                    val size = fileModelList.size
                    var i = 0
                    // Also checks the current size in case the list shrinks while being read.
                    while (i < size && i < fileModelList.size) {
                        val item = fileModelList[i]
                        // Only files of a shown type with a positive open time count as recent.
                        if (item.isAvailable && item.recentOpenTimestamp > 0) {
                            pinnedFiles.add(item)
                        }
                        i++
                    }
                } catch (t: Throwable) {
                    CrashLogger.logError(t, "lfdugrfl")
                }
                val list = ArrayList(pinnedFiles)
                // A sort failure is logged, and the list keeps its filtered order.
                try {
                    list.sortWith(RecentFileComparator)
                } catch (t: Throwable) {
                    CrashLogger.logError(t, "fmusbotd")
                }
                list
            } else {
                ArrayList<FileItem>()
            }
        }
        recentFiles = recent
        // While the activity is starting up, only the pending flag is cleared.
        val main = activity as? MainMyPDFActivity
        if (main?.startupPending == true) {
            (activity as? MainMyPDFActivity)?.startupPending = false
        } else {
            // With no adapter, the list is kept only in recentFiles.
            pagerAdapter?.let { adapter ->
                adapter.setPageData(10, recent)
                adapter.refreshPage(10)
            }
        }
    }

    if (type == null || type == 11) {
        val bookmarks = withContext(Dispatchers.IO) {
            if (context != null) {
                val ctx = context!!
                // Unlike recent files, bookmarks are not filtered, only copied and sorted.
                val list = ArrayList(BookmarkManager.getBookmarkList(ctx))
                try {
                    list.sortWith(BookmarkFileComparator)
                } catch (t: Throwable) {
                    CrashLogger.logError(t, "fmusbftd")
                }
                list
            } else {
                ArrayList<FileItem>()
            }
        }
        bookmarkFiles = bookmarks
        // While the activity is starting up, only the pending flag is cleared.
        val main = activity as? MainMyPDFActivity
        // When type is null during startup, the recent section has already cleared the flag, so
        // this branch refreshes page 11 as usual.
        if (main?.startupPending == true) {
            (activity as? MainMyPDFActivity)?.startupPending = false
        } else {
            pagerAdapter?.let { adapter ->
                adapter.setPageData(11, bookmarks)
                adapter.refreshPage(11)
            }
        }
    }

    // Called even when type matches neither 10 nor 11.
    onComplete()
}
