package app.pdf.callbacks;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.pdf.MyPDFViewerActivity;

import androidx.appcompat.app.b.PDFView;

import listener.LoadCompleteListener;
import listener.PageChangeListener;

/**
 * Pairs a viewer activity with its PDF view. Both fields are fixed at construction. It hears the
 * view's load and page changes for the activity.
 */
public final class ActivityPdfViewHolder implements LoadCompleteListener, PageChangeListener {
    public final MyPDFViewerActivity activity;
    public final PDFView pdfView;

    public ActivityPdfViewHolder(MyPDFViewerActivity activity, PDFView pdfView) {
        this.activity = activity;
        this.pdfView = pdfView;
    }

    @Override
    public void loadComplete(int pagesCount) {
        activity.onDocumentLoaded(activity, pdfView, pagesCount);
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        activity.postScrollHandleUpdate();
    }
}
