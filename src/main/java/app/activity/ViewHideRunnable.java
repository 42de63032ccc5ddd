/*
 * Runnable that hides a view, chosen by kind. Kind 0 treats the target as the viewer activity and
 * hides its progress text only while its scroll handle is shown. Any other kind treats the target
 * as a loading progress bar and hides it outright.
 */
package app.activity;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.wps.WPSViewerMyPDFActivity;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.wps.scroll.WPSViewerScrollHandleInter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

public final class ViewHideRunnable implements Runnable {
  public final int kind;
  
  public final Object target;
  
  public ViewHideRunnable(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }
  
  public final void run() {
    switch (this.kind) {
      case 0: {
        WPSViewerMyPDFActivity target = (WPSViewerMyPDFActivity)this.target;
        int mode = WPSViewerMyPDFActivity.initialMode;
        WPSViewerScrollHandleInter scrollHandle = target.scrollHandle;
        // A null handle or a hidden handle leaves the progress text as it is, and so does a
        // missing progress view.
        if (scrollHandle != null && scrollHandle.isHandleShown()) {
          TextView tV = target.progressView;
          if (tV != null)
            tV.setVisibility(View.GONE); 
        } 
        break;
      }
      default: {
        // A non-zero kind must be paired with a ContentLoadingProgressBar target, or this cast
        // throws ClassCastException.
        ProgressBar target = (ContentLoadingProgressBar)this.target;
        target.setVisibility(View.GONE);
        break;
      }
    } 
  }
}
