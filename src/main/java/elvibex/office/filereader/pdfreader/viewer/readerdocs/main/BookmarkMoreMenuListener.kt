/*
 * Handles the actions picked from a bookmarked file's more menu on the home fragment.
 * Unbookmarking clears the item's favorite flag, logs the removal with the list position and file
 * type, shows a toast, and deletes the favorite from the database. It then updates the pager page
 * and refreshes the recent and bookmark lists. Rename and delete open dialogs that report back to
 * the fragment, share passes the file to the share helper, and a details request opens the info
 * dialog.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.main

import app.tracking.AnalyticsTracker
import elvibex.office.filereader.pdfreader.viewer.readerdocs.R
import elvibex.office.filereader.pdfreader.viewer.readerdocs.process.ProcessFileUtil
import androidx.appcompat.app.b.DBDataRepo
import app.config.BaseActivity
import app.dialog2.FileDeleteDialog
import app.dialog2.FileInfoDialog
import app.dialog2.FileMoreDialog
import app.dialog2.FileRenameDialog
import app.cache.models.FileItem
import app.ui.tasks2.ToastHelper
import kotlin.collections.listOf

/**
 * position is read only for the bookmark-removed analytics event.
 */
class BookmarkMoreMenuListener(
  private val activity: BaseActivity,
  private val homeFragment: HomeFragment,
  private val position: Int
) : FileMoreDialog.FileMoreListener {

  override fun onItemSelected(id: String, file: FileItem) {
    // Ids not matched below fall through and do nothing.
    when (id) {
      "more_unbookmarks" -> {
        AnalyticsTracker.logEvent("file_more_unmark_click")
        AnalyticsTracker.logBookmarkRemoved(position, file.fileType)
        file.setFavorite(false)
        ToastHelper.showRemovedToast(ToastHelper.INSTANCE, activity, homeFragment.adContainer, 16f, 0)
        DBDataRepo.getInstance(activity).removeFavoriteFile(file)
        // pagerAdapter may be null; then the page update is skipped but the list refresh still
        // runs.
        homeFragment.pagerAdapter?.addFileToPage(10, file)
        // This refresh runs last, after the database removal, so the lists are rebuilt once the
        // file is no longer stored as a favorite.
        HomeFragment.refreshRecentAndBookmarks(homeFragment, 11)
      }
      "more_rename" -> {
        homeFragment.run {
          FileRenameDialog(activity, 11, file, this).also {
            it.setupContent()
            it.show()
          }
        }
      }
      "more_delete" -> {
        homeFragment.run {
          FileDeleteDialog(
            activity,
            listOf(file),
            this
          ).also {
            it.setupContent()
            it.show()
          }
        }
      }
      "more_share" -> {
        // The share text is filled from the app name and a fixed link, passed into the share
        // string resource.
        ProcessFileUtil.shareFiles(
          activity,
          listOf(file),
          homeFragment.getString(
            R.string.all_reader2_share_text_short_1,
            homeFragment.getString(R.string.all_reader2_app_name),
            "https://share.example/sharing"
          )
        )
      }
    }
  }

  override fun onFileRequested(fileItem: FileItem) {
    FileInfoDialog.create(activity, fileItem).show()
  }
}
