/*
 * Handles actions chosen in a file's more menu on the home fragment. Rename, delete and remove
 * each open a dialog that reports back to the fragment. Share passes the file to the share helper,
 * and a details request opens the info dialog. Unlike the bookmark menu listener, it has no
 * unbookmark action, and only remove logs an analytics click.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.main

import app.tracking.AnalyticsTracker
import elvibex.office.filereader.pdfreader.viewer.readerdocs.R
import elvibex.office.filereader.pdfreader.viewer.readerdocs.process.ProcessFileUtil
import app.config.BaseActivity
import app.dialog2.FileDeleteDialog
import app.dialog2.FileInfoDialog
import app.dialog2.FileMoreDialog
import app.dialog2.FileRenameDialog
import app.dialog2.MoveOutOfFolderRecentDialog
import app.cache.models.FileItem
import kotlin.collections.listOf

class MoreMenuListener(
    private val activity: BaseActivity,
    private val homeFragment: HomeFragment
) : FileMoreDialog.FileMoreListener {
    override fun onItemSelected(id: String, file: FileItem) {
        // Ids not listed here are ignored.
        when (id) {
            "more_rename" -> {
                FileRenameDialog(activity, 10, file, homeFragment).also {
                    it.setupContent()
                    it.show()
                }
            }
            "more_delete" -> {
                // The single file is wrapped in a list because the dialog takes a list of files.
                FileDeleteDialog(
                    activity,
                    listOf(file),
                    homeFragment
                ).also {
                    it.setupContent()
                    it.show()
                }
            }
            "more_share" -> {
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
            "more_remove" -> {
                AnalyticsTracker.logEvent("filemore_remove_click")
                MoveOutOfFolderRecentDialog(
                    activity,
                    listOf(file),
                    homeFragment
                ).also {
                    it.setupContent()
                    it.show()
                }
            }
        }
    }

    override fun onFileRequested(fileItem: FileItem) {
        FileInfoDialog.create(activity, fileItem).show()
    }
}
