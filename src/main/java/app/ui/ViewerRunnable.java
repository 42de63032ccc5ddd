/*
 * A Runnable that does one of two jobs by kind. Kind 0 hides the zoom toast of a
 * BaseViewerActivity; any other kind registers a ControllerCallback for a ControllerHost with that
 * host's delegate. The target must match its kind's type, or the cast fails when run.
 */
package app.ui;

import app.util2.AppUtils;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.BaseViewerActivity;

import android.view.View;
import android.widget.TextView;

import controller.ControllerCallback;
import controller.ControllerHost;

public final class ViewerRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ViewerRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BaseViewerActivity baseViewerActivity = (BaseViewerActivity) this.target;
                AppUtils.checkNotNull(baseViewerActivity, "this$0");
                TextView textView = baseViewerActivity.zoomToastView;
                // The toast view may not exist yet; then nothing happens.
                if (textView != null) {
                    textView.setVisibility(View.GONE);
                }
                break;
            default:
                ControllerHost controllerHost = (ControllerHost) this.target;
                controllerHost.delegate.register(new ControllerCallback(controllerHost));
                break;
        }
    }
}
