/*
 * Handles the per-file menu of the file list screen. Tapping the header opens an info dialog on
 * the file. A menu choice either shares the file through ProcessFileUtil or opens a rename or
 * delete dialog built around the activity.
 */
package app.files

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R
import elvibex.office.filereader.pdfreader.viewer.readerdocs.pages.FileListMyPDFActivity
import elvibex.office.filereader.pdfreader.viewer.readerdocs.process.ProcessFileUtil
import app.cache.models.FileItem
import app.dialog2.FileDeleteDialog
import app.dialog2.FileInfoDialog
import app.dialog2.FileMoreDialog
import app.dialog2.FileRenameDialog

/**
 * The file list's per-file menu: the header shows the file's details; share, rename and delete
 * act on that one file and answer to the list.
 */
class FileMenuActionListener(private val activity: FileListMyPDFActivity) : FileMoreDialog.FileMoreListener {

    override fun onFileRequested(fileItem: FileItem) {
        FileInfoDialog.create(activity, fileItem).show()
    }

    override fun onItemSelected(menu: String, fileItem: FileItem) {
        // Menu ids are matched as strings, and any other id does nothing. Share and delete get the
        // file in a one-element list. Rename gets the single file and the activity's mapped file
        // type. Both dialogs have their content set up before show.
        when (menu) {
            "more_share" -> ProcessFileUtil.shareFiles(
                activity, listOf(fileItem), activity.getString(
                    R.string.all_reader2_share_text_short_1,
                    activity.getString(R.string.all_reader2_app_name),
                    "https://docs-share.example/sharing"
                )
            )
            "more_rename" -> FileRenameDialog(activity, activity.mapFileType(activity.fileType), fileItem, activity).run {
                setupContent()
                show()
            }
            "more_delete" -> FileDeleteDialog(activity, listOf(fileItem), activity).run {
                setupContent()
                show()
            }
        }
    }
}
