package elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.pdf;

import app.ads.parse.Logger;

import dispatch.DispatcherHolder;

public final class PdfLoadErrorHandler {
    public final Object outer;

    public PdfLoadErrorHandler(Object obj) {
        this.outer = obj;
    }

    public void onError(Throwable th) {
        // The outer object must be a MyPDFViewerActivity, or this cast throws ClassCastException.
        MyPDFViewerActivity activity = (MyPDFViewerActivity) this.outer;
        // Handle the error inside a coroutine, then update the activity
        Logger.launch(activity, DispatcherHolder.dispatcher, null, new MyPDFViewerActivity$loadView$4$1(activity, th, null), 2, null);
        // Called right after the launch call, not from inside the launched block.
        activity.showTitleTemporarily(false);
    }
}
