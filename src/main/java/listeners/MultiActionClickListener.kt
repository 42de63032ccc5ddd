/*
 * Sends a click to one of five actions chosen by `kind`, casting `target` to the expected type, so
 * a mismatched pair throws `ClassCastException`. The actions open a full-config selection dialog
 * from the debug activity's static label, checked and key arrays, destroy the splash ad, launch
 * the system file picker from the home screen, set a five-star rating, or open the go-to-page
 * dialog. Only the picker branch checks its host: it returns quietly when the fragment has no
 * `MainMyPDFActivity`.
 */
package listeners

import app.tracking.AnalyticsTracker
import elvibex.office.filereader.pdfreader.viewer.readerdocs.MainMyPDFActivity
import elvibex.office.filereader.pdfreader.viewer.readerdocs.debug.MyPDFDebugAdActivity
import elvibex.office.filereader.pdfreader.viewer.readerdocs.debug.MyPDFDebugEveryoneAdActivity
import elvibex.office.filereader.pdfreader.viewer.readerdocs.main.HomeFragment
import elvibex.office.filereader.pdfreader.viewer.readerdocs.pages.MyPDFAll2RateFeedbackActivity
import elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.pdf.MyPDFViewerActivity
import app.ads.SplashAd
import android.content.Intent
import android.view.View

class MultiActionClickListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // MyPDFDebugAdActivity - Full Config button
                val activity = target as MyPDFDebugAdActivity
                activity.showSelectionDialog(
                    "Full Config",
                    MyPDFDebugAdActivity.fullLabels,
                    MyPDFDebugAdActivity.fullChecked,
                    MyPDFDebugAdActivity.fullKeys
                )
            }
            1 -> {
                // MyPDFDebugEveryoneAdActivity - splash ad destroy
                val activity = target as MyPDFDebugEveryoneAdActivity
                SplashAd.factory.getInstance(activity).destroyAd(activity)
            }
            2 -> {
                // HomeFragment - Go Pick button clicked, open system picker
                val fragment = target as HomeFragment
                // The event is logged before the host check, so it is recorded even when no picker
                // opens.
                AnalyticsTracker.logEvent("permission_home11", "home11_go_click")
                val act = fragment.activity as? MainMyPDFActivity ?: return
                val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                    type = "*/*"
                    addCategory(Intent.CATEGORY_OPENABLE)
                }
                // The picker is started from the activity, so the result with request code 101 is
                // delivered to the activity, not the fragment.
                act.startActivityForResult(intent, 101)
            }
            3 -> {
                // MyPDFAll2RateFeedbackActivity - 5 star rating
                val activity = target as MyPDFAll2RateFeedbackActivity
                activity.toggleRating(5)
            }
            else -> {
                // MyPDFViewerActivity - Go to page button
                val activity = target as MyPDFViewerActivity
                activity.showGotoPageDialog(false)
            }
        }
    }
}
