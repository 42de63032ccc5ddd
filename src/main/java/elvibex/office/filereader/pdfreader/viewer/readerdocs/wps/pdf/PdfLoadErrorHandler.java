package elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.pdf;

import listener.LoadErrorListener;


public final class PdfLoadErrorHandler implements LoadErrorListener {
    public final Object outer;

    public PdfLoadErrorHandler(Object obj) {
        this.outer = obj;
    }

    public void onError(Throwable th) {
        // The outer object must be a MyPDFViewerActivity, or this cast throws ClassCastException.
        MyPDFViewerActivity activity = (MyPDFViewerActivity) this.outer;
        // The view reports the error on the main thread, so the activity is updated at once.
        activity.onLoadViewFailed(th);
        activity.showTitleTemporarily(false);
    }
}
