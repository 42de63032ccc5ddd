/*
 * Runnable that, when run, asks the held viewer activity for its current page and then shows its
 * switch guide, in that order, discarding the page value.
 */
package app.activity;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.wps.WPSViewerMyPDFActivity;

public final class ActivityRefreshRunnable implements Runnable {
  public final WPSViewerMyPDFActivity activity;
  
  public ActivityRefreshRunnable(WPSViewerMyPDFActivity activity) {
    this.activity = activity;
  }
  
  public final void run() {
    WPSViewerMyPDFActivity activity = this.activity;
    activity.getCurrentPage();
    activity.showSwitchGuide();
  }
}
