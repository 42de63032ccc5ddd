/*
 * Routes one click to one of several screens or dialogs, chosen by `kind` (0 to 4, with any other
 * value taking the last branch). In each branch `target` is cast to the type that branch expects,
 * so a mismatched `target` and `kind` throws `ClassCastException`. The branches destroy a native
 * banner, log an analytics event before handing a file to the dialog's listener, open the host
 * drawer, go back, offer a move dialog for the selected files, or show a loading dialog and post a
 * runnable two seconds later.
 */
package listeners

import app.tracking.AnalyticsTracker
import elvibex.office.filereader.pdfreader.viewer.readerdocs.MainMyPDFActivity
import elvibex.office.filereader.pdfreader.viewer.readerdocs.R
import elvibex.office.filereader.pdfreader.viewer.readerdocs.debug.MyPDFDebugEveryoneAdActivity
import elvibex.office.filereader.pdfreader.viewer.readerdocs.main.HomeFragment
import elvibex.office.filereader.pdfreader.viewer.readerdocs.pages.MyPDFAll2FeedbackActivity
import elvibex.office.filereader.pdfreader.viewer.readerdocs.pages.SelectRecentAndBookmarkFileMyPDFActivity
import elvibex.office.filereader.pdfreader.viewer.readerdocs.utils.debug.MyPDFTestDialogActivity
import app.ads.NativeBannerHomeManager
import prefs.AppPreferences
import app.dialog2.BottomDialogBase
import app.dialog2.FileMoreDialog
import app.dialog2.MoveOutOfFolderBookmarkDialog
import app.dialog2.MoveOutOfFolderRecentDialog
import app.dialog2.PdfLoadingDialog
import runnables.MultiActionRunnable
import android.view.View
import android.widget.LinearLayout

class DialogClickListener2(
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // MyPDFDebugEveryoneAdActivity - Native banner destroy
                val activity = target as MyPDFDebugEveryoneAdActivity
                NativeBannerHomeManager.factory.getInstance(activity).destroy(activity)
            }
            1 -> {
                // FileMoreDialog - More info click
                val dialog = target as FileMoreDialog
                // Source 14 logs a preview event keyed by the file type name; every other source
                // logs an event keyed by the source name.
                if (dialog.source == 14) {
                    AnalyticsTracker.logEvent("preview_more_info_click_" + AnalyticsTracker.getFileTypeName(dialog.fileItem.fileType))
                } else {
                    AnalyticsTracker.logEvent("file_more_info_click_" + AnalyticsTracker.getSourceName(dialog.source))
                }
                // The listener receives the file before the dialog is dismissed.
                dialog.listener.onFileRequested(dialog.fileItem)
                dialog.dismiss()
            }
            2 -> {
                // HomeFragment - Title more clicked, open drawer
                val fragment = target as HomeFragment
                // If the fragment is detached or hosted by another activity type, the safe cast
                // yields null and the click does nothing.
                val act = fragment.activity as? MainMyPDFActivity ?: return
                act.openDrawer()
            }
            3 -> {
                // MyPDFAll2FeedbackActivity - Back
                val activity = target as MyPDFAll2FeedbackActivity
                activity.onBackPressed()
            }
            4 -> {
                // SelectRecentAndBookmarkFileMyPDFActivity - Move select item
                val activity = target as SelectRecentAndBookmarkFileMyPDFActivity
                // With no adapter or no selected items, no dialog appears.
                val adapter = activity.fileAdapter ?: return
                val selectedItems = adapter.getSelectedItems()
                if (selectedItems.isNotEmpty()) {
                    // Mode 10 picks the recent-files move dialog; any other mode picks the
                    // bookmark one. The activity is passed both as the context and as the third
                    // argument.
                    val dialog: BottomDialogBase = if (activity.mode == 10) {
                        MoveOutOfFolderRecentDialog(activity, selectedItems, activity)
                    } else {
                        MoveOutOfFolderBookmarkDialog(activity, selectedItems, activity)
                    }
                    // The content is set up before `show`, so the dialog is filled in when it
                    // appears.
                    dialog.setupContent()
                    dialog.show()
                }
            }
            else -> {
                // MyPDFTestDialogActivity - Show loading dialog
                val activity = target as MyPDFTestDialogActivity
                val limit = AppPreferences.getInstance(activity).getLoadingPlanTime()
                val dialog = PdfLoadingDialog()
                // A stored time of zero or less leaves the dialog's default `planTime` untouched.
                if (limit > 0) {
                    dialog.planTime = limit
                }
                // The dialog is kept on the activity so the activity can reach it after this click
                // returns.
                activity.dialogLoader = dialog
                dialog.showSafely(activity.supportFragmentManager)
                // After 2000 ms, `MultiActionRunnable` with action 0 runs through the loading
                // layout's handler. The layout must exist in the activity's view tree.
                activity.findViewById<LinearLayout>(R.id.ll_home_loading)
                    .postDelayed(MultiActionRunnable(activity, 0), 2000L)
            }
        }
    }
}
