package scrolling;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.wps.scroll.WPSScrollHandle;

/**
 * Marks that the handle was left near the end, so the next release there puts it back on the page
 * shown.
 */
public final class ScrollEndTask implements Runnable {
    public final WPSScrollHandle handle;

    public ScrollEndTask(WPSScrollHandle handle) {
        this.handle = handle;
    }

    @Override
    public void run() {
        handle.wasAtEnd = true;
    }
}
