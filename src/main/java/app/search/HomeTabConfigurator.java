/*
 * Titles the home screen's tabs for a TabLayoutMediator. Position 0 gets the recent label and
 * every other position gets the bookmarks label, read through the home fragment.
 */
package app.search;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.main.HomeFragment;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class HomeTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final HomeFragment homeFragment;
    
    public HomeTabConfigurator(final HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }
    
    @Override
    public final void onConfigureTab(final TabLayout.Tab tab, final int position) {
        final Fragment homeFragment = this.homeFragment;
        // Any position other than 0 maps to bookmarks, so extra tabs would share that title.
        tab.setText(homeFragment.getString(position == 0 ? R.string.recent : R.string.action_bookmarks));
    }
}
