/*
 * Runs one of four UI actions, chosen by the type code given at construction, on a target cast to
 * the class that action needs. Type 0 advances a progress bar. Type 1 hides a viewer's progress
 * text once its PDF view's h() returns true. Type 2 marks a permission activity idle through
 * IdleTimerHost's helper, and any other code starts a MediaCodec. A target that does not match its
 * code fails with ClassCastException when run.
 */
package app.ui.tasks2;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.view.FakeLoadingProgressBar;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.pdf.MyPDFViewerActivity;

import android.media.MediaCodec;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.b.PDFView;

import app.base.idle.IdleTimerHost;
import app.base.idle.IdleTimerPermissionActivity;

public final class HideOverlayTask implements Runnable {
    public final int type;
    public final Object target;

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                FakeLoadingProgressBar progressBar = (FakeLoadingProgressBar) this.target;
                progressBar.advance();
                return;
            case 1:
                MyPDFViewerActivity activity = (MyPDFViewerActivity) this.target;
                PDFView pdfView = activity.pdfView;
                if (pdfView != null && pdfView.h()) {
                    TextView textView = activity.progressText;
                    if (textView != null) {
                        textView.setVisibility(View.GONE);
                    }
                }
                return;
            case 2:
                IdleTimerPermissionActivity permissionActivity = (IdleTimerPermissionActivity) this.target;
                IdleTimerHost.IdleTimerHelper.markIdle(permissionActivity);
                return;
            default:
                ((MediaCodec) this.target).start();
                return;
        }
    }

    /**
     * Arguments are the target first, then the type code.
     */
    public HideOverlayTask(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }
}
