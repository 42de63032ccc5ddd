/*
 * Runs one of two deferred actions chosen by kind. Kind 0 logs a search-open event if the search
 * fragment is still visible, and any other kind hides the PDF viewer activity's scroll handle. The
 * target must match the type that kind expects, or the cast fails.
 */
package app.search;

import app.tracking.AnalyticsTracker;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.main.SearchFragment;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.pdf.MyPDFViewerActivity;

import android.view.View;
import android.widget.RelativeLayout;

import app.config.BaseFragment;

public final class SearchLogRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public SearchLogRunnable(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                final BaseFragment searchFragment = (SearchFragment) target;
                // The visible check drops the event when the fragment left view before this
                // deferred run.
                if (searchFragment.visible) {
                    AnalyticsTracker.INSTANCE.logEvent("home_open_search");
                }
                return;
            }
            default: {
                final MyPDFViewerActivity viewerActivity = (MyPDFViewerActivity) this.target;

                final RelativeLayout scrollHandle = viewerActivity.scrollHandle;
                // The handle field can be null, and then there is nothing to hide; INVISIBLE keeps
                // its layout space.
                if (scrollHandle != null) {
                    scrollHandle.setVisibility(View.INVISIBLE);
                }
                return;
            }
        }
    }
}
