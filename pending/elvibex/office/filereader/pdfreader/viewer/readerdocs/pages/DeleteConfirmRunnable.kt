/*
 * Wraps a delete confirmation as a Runnable: running it launches a coroutine on the activity that
 * passes the list and both shared mutable completion flags to deleteConfirmed.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.pages

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import app.cache.models.FileItem

class DeleteConfirmRunnable(
    val activity: FileListMyPDFActivity,
    val deleteList: List<FileItem>,
    val deleteAppDataComplete: Ref.BooleanRef,
    val deleteRealFilesComplete: Ref.BooleanRef
) : Runnable {
    override fun run() {
        activity.launch {
            deleteConfirmed(activity, deleteList, deleteAppDataComplete, deleteRealFilesComplete)
        }
    }
}
