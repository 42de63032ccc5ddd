/*
 * Runnable whose kind picks one of two delayed actions on an untyped target. Kind 0 treats the
 * target as the PDF viewer activity and passes the current page and false to its view's m. Any
 * other kind treats the target as a scroll handle and shows or hides its page label according to
 * shouldHideText. The target is cast only in run, so a target of the wrong type fails there with a
 * ClassCastException.
 */
package app.pdf.callbacks;

import app.util2.AppUtils;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.pdf.MyPDFViewerActivity;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.wps.scroll.WPSViewerScrollHandleInter;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.wps.scroll.WPSViewerScrollHandle;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.b.PDFView;

public final class PdfViewerDelayedAction implements Runnable {
    /**
     * 0 selects the viewer action; every other value selects the scroll-handle action.
     */
    public final int kind;
    public final Object target;

    public PdfViewerDelayedAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                MyPDFViewerActivity activity = (MyPDFViewerActivity) this.target;
                int viewMode = MyPDFViewerActivity.DEFAULT_VIEW_MODE;
                AppUtils.checkNotNullParameter(activity, "this$0");
                // With no view, nothing happens. pdfView is read again below and rechecked.
                if (activity.pdfView != null) {
                    int currentPage = activity.pdfView.getCurrentPage();
                    PDFView pdfView = activity.pdfView;
                    if (pdfView != null) {
                        pdfView.m(currentPage, false);
                        return;
                    }
                    return;
                }
                return;
            }
            default: {
                WPSViewerScrollHandleInter wPSViewerScrollHandleInter = (WPSViewerScrollHandleInter) this.target;
                int defaultValue = WPSViewerScrollHandle.DEFAULT_INDEX;
                AppUtils.checkNotNullParameter(wPSViewerScrollHandleInter, "this$0");
                // A null label makes either branch a no-op.
                if (wPSViewerScrollHandleInter.shouldHideText()) {
                    TextView textView = wPSViewerScrollHandleInter.pageLabel;
                    if (textView == null) {
                        return;
                    }
                    textView.setVisibility(View.GONE);
                    return;
                }
                TextView textView2 = wPSViewerScrollHandleInter.pageLabel;
                if (textView2 != null) {
                    textView2.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            }
        }
    }
}
