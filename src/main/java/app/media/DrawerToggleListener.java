/*
 * Copies the navigation drawer's open or closed state into the main activity's drawer flag. Slide
 * and state-change events otherwise do nothing.
 */
package app.media;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.MainMyPDFActivity;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import app.util2.AppUtils;

public final class DrawerToggleListener implements DrawerLayout.DrawerListener {
    public final MainMyPDFActivity activity;

    public DrawerToggleListener(MainMyPDFActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        // Only checks that the view is not null; the slide offset is ignored.
        AppUtils.checkNotNull(drawerView, "drawerView");
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // Fires once the drawer has fully opened, not while it is sliding, so the flag never shows
        // a half-open drawer as open.
        activity.setDrawerIsOpen(true);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        activity.setDrawerIsOpen(false);
    }

    /**
     * Intentionally empty, because open and closed are already reported by the two callbacks
     * above.
     */
    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
