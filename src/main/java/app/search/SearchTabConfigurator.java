/*
 * Titles the search screen's file-type tabs for a TabLayoutMediator, mapping each tab position to
 * a string resource read through the search fragment.
 */
package app.search;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.main.SearchFragment;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class SearchTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final SearchFragment searchFragment;
    
    public SearchTabConfigurator(final SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }
    
    @Override
    public final void onConfigureTab(final TabLayout.Tab tab, final int position) {
        final Fragment searchFragment = this.searchFragment;
        int titleRes;
        // Positions 1 to 6 map to PDF, Word, Excel, PPT, text and image, while position 0 and any
        // position outside 1 to 6 fall to the default all label; for example, position 3 gives the
        // Excel label and position 7 gives all.
        switch (position) {
            case 1:
                titleRes = R.string.file_type_pdf;
                break;
            case 2:
                titleRes = R.string.file_type_word;
                break;
            case 3:
                titleRes = R.string.file_type_excel;
                break;
            case 4:
                titleRes = R.string.file_type_ppt;
                break;
            case 5:
                titleRes = R.string.file_type_text;
                break;
            case 6:
                titleRes = R.string.image;
                break;
            default:
                titleRes = R.string.exe_all;
                break;
        }
        // Fragment.getString needs the fragment attached to a context, so tabs must be configured
        // while the fragment is attached.
        tab.setText(searchFragment.getString(titleRes));
    }
}
