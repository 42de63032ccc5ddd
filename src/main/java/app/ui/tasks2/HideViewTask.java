/*
 * Runs one of three UI actions, chosen by the type code given at construction, on a target cast to
 * the class that action needs. Type 0 advances a progress bar, 1 hides a viewer's scroll handle,
 * and any other code marks a fragment idle through IdleTimerHost's helper. A target that does not
 * match its code fails with ClassCastException when run.
 */
package app.ui.tasks2;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.view.FakeLoadingProgressBar;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.pdf.MyPDFViewerActivity;

import android.view.View;
import android.widget.RelativeLayout;

import app.base.idle.IdleTimerFragment;
import app.base.idle.IdleTimerHost;

public final class HideViewTask implements Runnable {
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
                RelativeLayout layout = activity.scrollHandle;
                if (layout != null) {
                    // INVISIBLE keeps the handle's layout space, unlike GONE.
                    layout.setVisibility(View.INVISIBLE);
                }
                return;
            default:
                IdleTimerFragment fragment = (IdleTimerFragment) this.target;
                IdleTimerHost.IdleTimerHelper.markIdle(fragment);
                return;
        }
    }

    public HideViewTask(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }
}
