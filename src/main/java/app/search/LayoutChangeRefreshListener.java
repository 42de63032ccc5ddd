/*
 * Tells the home fragment to update its scroll positions when the observed view's bottom edge
 * moves between layouts.
 */
package app.search;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.main.HomeFragment;

import android.view.View;

public final class LayoutChangeRefreshListener implements View.OnLayoutChangeListener {
    public final HomeFragment homeFragment;
    
    public LayoutChangeRefreshListener(final HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }
    
    @Override
    public final void onLayoutChange(View view, int left, int top, final int right, final int bottom, final int oldLeft, final int oldTop, final int oldRight, final int oldBottom) {
        final HomeFragment homeFragment = this.homeFragment;
        // Only react once a previous layout exists and the bottom edge moved
        if (oldBottom != 0 && bottom != oldBottom) {
            // Example: a bottom that moves from 1800 to 1200 triggers an update, but a first
            // layout from 0 to 1800 does not.
            homeFragment.updateScrollPositions();
        }
    }
}
