/*
 * Schedules the pager-sizing pass of HomeLayoutMeasureRunnable, kind 0, on the message queue of
 * view. The pass therefore runs after that view's pending work. otherView is passed first and view
 * second, so otherView is the one measured for page type 10.
 */
package app.search;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.main.HomeFragment;

import android.view.View;

public final class HomeLayoutPostRunnable implements Runnable {
    public final View view;
    public final View otherView;
    public final HomeFragment homeFragment;

    public HomeLayoutPostRunnable(final View view, final View otherView, final HomeFragment getInfoInstance) {
        this.view = view;
        this.otherView = otherView;
        this.homeFragment = getInfoInstance;
    }

    @Override
    public final void run() {
        final View view = this.view;
        final View otherView = this.otherView;
        final HomeFragment homeFragment = this.homeFragment;
        // A null view has no queue to post to, so nothing is scheduled.
        if (view != null) {
            view.post((Runnable)new HomeLayoutMeasureRunnable(otherView, view, homeFragment, 0));
        }
    }
}
