/*
 * Reads the viewer's current zero-based page, or 0 when there is no PDF view, and shows the
 * progress guide for that page.
 */
package app.pdf.callbacks;

import app.util2.AppUtils;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.pdf.MyPDFViewerActivity;

public final class NextPageRunnable implements Runnable {
    public final MyPDFViewerActivity activity;

    public NextPageRunnable(MyPDFViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MyPDFViewerActivity activity = this.activity;
        AppUtils.checkNotNullParameter(activity, "this$0");
        int currentPage = 0;
        // With no view, the guide shows page 1.
        if (activity.pdfView != null) {
            currentPage = activity.pdfView.getCurrentPage();
        }
        // Pages are shown one-based
        MyPDFViewerActivity.showProgressGuide(activity, currentPage + 1);
    }
}
