/*
 * Dispatches a click by `kind` (0 to 3, with anything else taking the last branch), casting
 * `target` to the type each branch needs. The branches start or load an interstitial ad, toggle
 * password visibility, choose name sorting, handle a drawer tap on the first loading screen, or
 * put a file list into selection mode. Each branch changes the target's state first and then calls
 * that target's own refresh method.
 */
package listeners

import elvibex.office.filereader.pdfreader.viewer.readerdocs.MainMyPDFActivity
import elvibex.office.filereader.pdfreader.viewer.readerdocs.debug.MyPDFDebugEveryoneAdActivity
import elvibex.office.filereader.pdfreader.viewer.readerdocs.main.loading.FirstLoadingFragment
import elvibex.office.filereader.pdfreader.viewer.readerdocs.pages.FileListMyPDFActivity
import app.ads.InterstitialMainManager
import app.dialog2.PasswordDialog
import app.dialog2.SortDialog
import android.view.View

class LoadingClickListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // MyPDFDebugEveryoneAdActivity - Interstitial load
                val activity = target as MyPDFDebugEveryoneAdActivity
                InterstitialMainManager.factory.getInstance(activity)
                    .showOrLoad(activity)
            }
            1 -> {
                // PasswordDialog - Toggle password visibility
                val dialog = target as PasswordDialog
                // The flag is flipped before `updatePasswordView`, so the view reflects the new
                // state.
                dialog.passwordShown = !dialog.passwordShown
                dialog.updatePasswordView()
            }
            2 -> {
                // SortDialog - Sort by file name
                val dialog = target as SortDialog
                // Only the sort field and its indicators change here.
                dialog.sortField = "file_name"
                dialog.updateSortIndicators()
            }
            3 -> {
                // FirstLoadingFragment - Open drawer when guide layout hidden
                val fragment = target as FirstLoadingFragment
                // In load state 2, a toast is shown instead of opening the drawer.
                if (fragment.loadState == 2) {
                    fragment.showFirstLoadingToast()
                } else {
                    // A null guide layout counts as not visible, so the drawer still opens.
                    val guideVisible = fragment.guideLayout?.visibility == View.VISIBLE
                    if (!guideVisible) {
                        val act = fragment.activity as? MainMyPDFActivity ?: return
                        act.openDrawer()
                    }
                }
            }
            else -> {
                // FileListMyPDFActivity - Enter selection mode
                val activity = target as FileListMyPDFActivity
                // If the adapter is null, only the activity's select state is changed.
                activity.adapter?.setSelectionMode(true, null)
                activity.setSelectState(true, true)
            }
        }
    }
}
