package app.pdf.callbacks;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.pdf.MyPDFViewerActivity;

import androidx.appcompat.app.b.PDFView;

/**
 * Pairs a viewer activity with its PDF view. Both fields are fixed at construction.
 */
public final class ActivityPdfViewHolder {
    public final MyPDFViewerActivity activity;
    public final PDFView pdfView;

    public ActivityPdfViewHolder(MyPDFViewerActivity activity, PDFView pdfView) {
        this.activity = activity;
        this.pdfView = pdfView;
    }
}
