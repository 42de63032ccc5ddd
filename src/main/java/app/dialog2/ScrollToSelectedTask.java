/*
 * A Runnable posted to the language list that scrolls it to the selected entry in the owning
 * dialog's adapter.
 */
package app.dialog2;

import androidx.recyclerview.widget.RecyclerView;

import app.list.SelectLanguageAdapter;

/**
 * Scrolls the language list to the position of the selected language.
 */
public final class ScrollToSelectedTask implements Runnable {
    public final RecyclerView recyclerView;
    public final SelectLanguageDialog owner;

    public ScrollToSelectedTask(final RecyclerView recyclerView, final SelectLanguageDialog owner) {
        this.recyclerView = recyclerView;
        this.owner = owner;
    }

    @Override
    public final void run() {
        RecyclerView list = this.recyclerView;
        SelectLanguageDialog dialog = this.owner;
        // Stays at 0, the top of the list, when the adapter is unset or no entry matches.
        int index = 0;

        SelectLanguageAdapter adapter = dialog.languageAdapter;
        if (adapter != null) {
            int count = adapter.languages.size();
            for (int position = 0; position < count; ++position) {
                // The match uses ==, so selectedLanguage must be the very object held in
                // languages, not merely an equal one.
                if (adapter.languages.get(position) == adapter.selectedLanguage) {
                    index = position;
                    break;
                }
            }
        }

        list.scrollToPosition(index);
    }
}
