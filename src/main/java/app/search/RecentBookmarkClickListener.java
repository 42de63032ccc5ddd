/*
 * Opens the screen for picking recent and bookmarked files when clicked. It passes the home
 * fragment's current page type, read at click time, and null as the last argument.
 */
package app.search;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.main.HomeFragment;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.pages.SelectRecentAndBookmarkFileMyPDFActivity;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public final class RecentBookmarkClickListener implements View.OnClickListener {
    public final Context context;
    public final HomeFragment homeFragment;
    
    public RecentBookmarkClickListener(final Context context, final HomeFragment homeFragment) {
        this.context = context;
        this.homeFragment = homeFragment;
    }
    
    @Override
    public final void onClick(View view) {
        final Context context = this.context;
        final HomeFragment homeFragment = this.homeFragment;
        // The stored context is cast to Activity, so this listener must be built with an Activity
        // context or the click throws ClassCastException.
        SelectRecentAndBookmarkFileMyPDFActivity.Companion.start((Activity)context, homeFragment.getCurrentPageType(), null);
    }
}
