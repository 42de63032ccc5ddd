/*
 * When the loading guide is dismissed, unlocks the main activity's navigation drawer; a host that
 * is not MainMyPDFActivity, or has no drawer layout, is left alone.
 */
package app.ui.tasks;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.MainMyPDFActivity;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.main.loading.LoadingFileGuideLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;

public final class DrawerUnlockListener implements LoadingFileGuideLayout.LoadingGuideDismissListener {
    public final FragmentActivity activity;

    public DrawerUnlockListener(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        FragmentActivity it = this.activity;
        MainMyPDFActivity activity = it instanceof MainMyPDFActivity ? (MainMyPDFActivity) it : null;
        if (activity != null) {
            DrawerLayout drawerLayout = activity.getDrawerLayout();
            if (drawerLayout != null) {
                // Lock mode 0 is DrawerLayout.LOCK_MODE_UNLOCKED, so the user can open the drawer
                // again.
                drawerLayout.setDrawerLockMode(0);
            }
        }
    }
}
