/*
 * Runs one of three deferred UI actions chosen by the kind code, and casts target to the type that
 * action expects. Kinds 0 and 1 log a folder-show analytics event, but only while the home or
 * first-loading fragment is still visible. Any other kind puts a scroll handle back to its last
 * scroll position and then hides it or refreshes its visibility. The caller must pair each kind
 * with a matching target, or the cast throws ClassCastException.
 */
package app.search;

import app.tracking.AnalyticsTracker;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.main.HomeFragment;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.main.loading.FirstLoadingFragment;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.wps.scroll.WPSScrollHandle;
import android.view.View;

public final class DeferredActionRunnable implements Runnable {
    /**
     * Action selector: 0 and 1 pick the two logging cases, and every other value falls to the
     * scroll-handle case.
     */
    public final int kind;
    public final Object target;

    public DeferredActionRunnable(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // kind selects which deferred action this instance performs
        switch (kind) {
            case 0: {
                final HomeFragment homeFragment = (HomeFragment) target;
                // The visible check skips the event when the fragment left view before this
                // deferred run.
                if (homeFragment.visible) {
                    AnalyticsTracker.INSTANCE.logEvent("home_folder_show_" + homeFragment.getFolderVariant());
                }
                return;
            }
            case 1: {
                final FirstLoadingFragment loadingFragment = (FirstLoadingFragment) target;
                if (loadingFragment.visible) {
                    AnalyticsTracker.INSTANCE.logEvent("home_folder_show_" + loadingFragment.getAbTestGroup());
                }
                return;
            }
            default: {
                final WPSScrollHandle scrollHandle = (WPSScrollHandle) target;
                scrollHandle.setScroll(scrollHandle.lastScroll);
                // When the page fits in the view there is nothing to scroll, so the handle is
                // hidden with INVISIBLE, which keeps its layout space, instead of recalculating
                // its visibility.
                if (scrollHandle.pageView.fitsInView()) {
                    scrollHandle.setVisibility(View.INVISIBLE);
                } else {
                    scrollHandle.updateVisibility();
                }
                return;
            }
        }
    }
}
