/*
 * Shows a bottom dialog from the dialog_favorite_file_path_changed_exception layout. Its only
 * wired control is the OK view, and PreviewClickListener handles that click.
 */
package app.dialog2;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;

import android.app.Activity;
import android.view.View;

import listeners.PreviewClickListener;

public final class FavoritePathChangedDialog extends BottomDialogBase {

    public static final int DEFAULT_STYLE = 0;

    public FavoritePathChangedDialog(Activity context) {
        super(context, 0);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_favorite_file_path_changed_exception;
    }

    @Override
    public void loadSortPrefs() {
    }

    @Override
    public void bindViews() {
        View okView = findViewById(R.id.tv_bt_ok);
        // The lookup returns null when the layout has no such id, so the listener is attached only
        // when the view exists.
        if (okView != null) {
            okView.setOnClickListener(new PreviewClickListener(this, 1));
        }
    }

}
