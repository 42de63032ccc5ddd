/*
 * Handles the close button of the home prompt for opening files from the file manager. It logs the
 * close click, hides that layout when the fragment has one, and stores a true flag in preferences
 * so the closed state outlives this screen.
 */
package app.search;

import app.tracking.AnalyticsTracker;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.main.HomeFragment;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.utils.PreferenceStore;
import prefs.AppPreferences;

public final class HomeBannerCloseListener implements View.OnClickListener {
    public final HomeFragment homeFragment;
    public final FragmentActivity activity;
    
    public HomeBannerCloseListener(final HomeFragment homeFragment, final FragmentActivity activity) {
        this.homeFragment = homeFragment;
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View view) {
        final HomeFragment homeFragment = this.homeFragment;
        final FragmentActivity activity = this.activity;
        AnalyticsTracker.INSTANCE.logEvent("home11_close_click");
        final View openFromManagerLayout;
        // The layout getter may return null; hiding is then skipped, but the event and the flag
        // are still recorded.
        if ((openFromManagerLayout = homeFragment.getOpenFromFileManagerLayout()) != null) {
            openFromManagerLayout.setVisibility(View.GONE);
        }
        final AppPreferences promoConfig = AppPreferences.getInstance(activity);
        // The flag is written through the store obtained for the preferences' context, under a
        // fixed key.
        PreferenceStore.getInstance(promoConfig.context).putBoolean("pb_hpinl", true, false);
    }
}
