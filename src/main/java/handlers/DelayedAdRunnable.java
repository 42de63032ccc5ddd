package handlers;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.BaseViewerActivity;

/**
 * Runs once the page handle has been left alone for a moment: the banner is put back in the
 * container of the current orientation if it is not there already. kind names the task; the
 * viewer's is 2.
 */
public final class DelayedAdRunnable implements Runnable {
    public final Object target;

    public DelayedAdRunnable(Object target, int kind) {
        this.target = target;
    }

    @Override
    public void run() {
        ((BaseViewerActivity) target).updateAdBanner(true);
    }
}
