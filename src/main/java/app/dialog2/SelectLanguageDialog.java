/*
 * A bottom dialog that lists languages in a vertical RecyclerView. bindViews creates the adapter
 * and stores it in languageAdapter, then attaches it to the list. It then posts a
 * ScrollToSelectedTask, which reads that field to bring the selected language into view. The OK
 * button gets an ActionClickListener.
 */
package app.dialog2;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.list.SelectLanguageAdapter;
import listeners.ActionClickListener;

public final class SelectLanguageDialog extends BottomDialogBase {

    public static final int DEFAULT_VALUE = 0;

    public final Activity activity;
    /**
     * Null until bindViews runs; ScrollToSelectedTask reads the adapter from this field.
     */
    public SelectLanguageAdapter languageAdapter;

    public SelectLanguageDialog(final Activity context) {
        super(context, DEFAULT_VALUE);
        this.activity = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_select_language;
    }

    @Override
    public void loadSortPrefs() {
    }

    @Override
    public void bindViews() {
        Context context = getContext();
        SelectLanguageAdapter adapter = new SelectLanguageAdapter(context);
        this.languageAdapter = adapter;
        RecyclerView rv = (RecyclerView)findViewById(R.id.rcv_list);
        if (rv != null) {
            rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        }

        if (rv != null) {
            rv.setAdapter(adapter);
        }

        if (rv != null) {
            // The task is posted rather than run directly, so it executes after the current
            // message, once the list already has its layout manager and adapter.
            rv.post(new ScrollToSelectedTask(rv, this));
        }

        View okButton = findViewById(R.id.tv_bt_ok);
        if (okButton != null) {
            okButton.setOnClickListener(new ActionClickListener(this, 1));
        }

    }
}
