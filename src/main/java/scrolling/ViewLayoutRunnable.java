package scrolling;

import android.view.View;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.wps.scroll.WPSViewerScrollHandleInter;

/**
 * Puts the office engine's page view into the viewer's page area, once the load that made it has
 * finished.
 */
public final class ViewLayoutRunnable implements Runnable {
    public final WPSViewerScrollHandleInter handle;
    public final View view;

    public ViewLayoutRunnable(WPSViewerScrollHandleInter handle, View view) {
        this.handle = handle;
        this.view = view;
    }

    @Override
    public void run() {
        if (view != null && view.getParent() == null) {
            handle.setDocumentView(view);
        }
    }
}
