/*
 * Extends the base scroll handle so each page change also updates the activity's progress text
 * with the current page against the page count and may show the page-number guide. In full screen,
 * hiding the handle hides that text too.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.pdf

import elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.pdf.scroll.PDFViewerScrollHandle
import android.view.View
import androidx.appcompat.app.b.PDFView
import app.ads.parse.LocaleDateFormatter

/**
 * 处理页码显示和隐藏
 */
class ActivityScrollHandle(
    private val activity: MyPDFViewerActivity,
    private val pdfView: PDFView
) : PDFViewerScrollHandle(activity) {

    override fun hideHandle() {
        super.hideHandle()
        if (activity.isFullScreen) {
            activity.progressText?.visibility = View.INVISIBLE
        }
    }

    override fun setPageNum(no: Int) {
        super.setPageNum(no)
        // Values below 1 are clamped, so 0 or -3 are shown and passed to the guide as page 1.
        val safeNo = if (no < 1) 1 else no
        if (pdfView.h()) {
            activity.progressText?.visibility = View.GONE
        } else {
            activity.progressText?.visibility = View.VISIBLE
        }
        activity.progressText?.text = LocaleDateFormatter.formatRatio(activity, safeNo, pdfView.pageCount)

        MyPDFViewerActivity.showProgressGuide(activity, safeNo)
    }
}
