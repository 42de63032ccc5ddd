package app.files;

import androidx.appcompat.app.b.PDFView;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.pdf.MyPDFViewerActivity;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.pdf.scroll.PDFViewerScrollHandle;

/**
 * Puts the PDF viewer's page handle back where the document is, after a load, a page change or a
 * layout change. kind names the task; the viewer's is 1.
 */
public final class ViewActionRunnable implements Runnable {
    public final Object target;

    public ViewActionRunnable(Object target, int kind) {
        this.target = target;
    }

    @Override
    public void run() {
        MyPDFViewerActivity activity = (MyPDFViewerActivity) target;
        PDFView pdfView = activity.pdfView;
        PDFViewerScrollHandle handle = activity.scrollHandle;
        if (pdfView != null && handle != null && handle.pdfView != null) {
            handle.setScroll(pdfView.getPositionOffset());
        }
    }
}
