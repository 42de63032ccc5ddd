package app.files;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;

import android.app.Activity;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Gives the two directories tabs their titles: position 0 the storage, every other position all
 * documents.
 */
public final class DirectoriesTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final Activity activity;

    public DirectoriesTabConfigurator(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfigureTab(final TabLayout.Tab tab, final int position) {
        tab.setText(activity.getString(position == 0 ? R.string.storage : R.string.all_documents));
    }
}
