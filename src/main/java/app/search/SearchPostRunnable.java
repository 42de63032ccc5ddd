/*
 * Runs one of two deferred actions chosen by kind. Kind 0 shows the soft keyboard for the search
 * fragment's edit text, and any other kind calls b on an f_2 target.
 */
package app.search;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.main.SearchFragment;

import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import app.utils.ShowKeyboardRunnable;

public final class SearchPostRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public SearchPostRunnable(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                final SearchFragment searchFragment = (SearchFragment)target;

                final FragmentActivity g = searchFragment.getActivity();
                // A detached fragment has no activity to give the keyboard helper, so nothing
                // happens then, nor when the edit text is absent.
                if (g != null) {
                    final EditText searchEditText;
                    if ((searchEditText = searchFragment.searchEditText) != null) {
                        try {
                            // Posting on the edit text's own queue defers the keyboard call until
                            // that view's pending work has run; any exception from posting is only
                            // printed.
                            searchEditText.post(new ShowKeyboardRunnable(searchEditText, g));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                return;
            }

            default:
                ((com.applovin.exoplayer2.ui.f_2) target).b();
                return;
        }
    }
}
