/*
 * Runs after a page jump has been applied. It sends the page number to the scroll handle and
 * passes the page and the total page count to the page-number listener.
 */
package scrolling;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.wps.scroll.WPSViewerScrollHandleInter;

/**
 * Shows the page number a jump went to, once the jump has been applied.
 */
public final class PageScrollRunnable implements Runnable {
    public final WPSViewerScrollHandleInter handle;
    public final int page;
    public final int pageCount;

    public PageScrollRunnable(WPSViewerScrollHandleInter handle, int page, int pageCount) {
        this.handle = handle;
        this.page = page;
        this.pageCount = pageCount;
    }

    @Override
    public void run() {
        // Each target may be null and is checked on its own, so a missing handle still lets the
        // listener be told.
        if (handle.handle != null) {
            handle.handle.setPageNum(page);
        }
        if (handle.pageNumViewClickListener != null) {
            handle.pageNumViewClickListener.onSizeSet(page, pageCount);
        }
    }
}
