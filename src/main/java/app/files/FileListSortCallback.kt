package app.files

import elvibex.office.filereader.pdfreader.viewer.readerdocs.pages.FileListMyPDFActivity
import app.dialog2.SortDialog

/**
 * The sort dialog's OK on the file list: the new field and order are saved, so the list reloads
 * and sorts by them.
 */
class FileListSortCallback(private val activity: FileListMyPDFActivity) : SortDialog.OnSortChangeListener {
    override fun onChanged() {
        activity.reloadData()
    }
}
