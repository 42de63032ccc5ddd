/*
 * Bottom dialog that repeats the all-files access message and adds a hint that points the user to
 * the settings screen, with two buttons. bindViews looks up every view first. It then fills each
 * text and attaches each listener only if that view exists, so a layout without one of these views
 * just skips that step. Both buttons get kind 3 with this dialog as the target, and those listener
 * classes decide what happens on a click.
 */
package app.dialogs;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;

import android.app.Activity;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.dialog2.BottomDialogBase;

import listeners.ActionClickListener;
import listeners.SelectAllClickListener;

import views.TextHelper;

import v7.ReaderSettings;

public final class StorageSettingsDialog extends BottomDialogBase {

    public static final int ZERO;

    public final Activity activity;
    public final ReaderSettings listener;

    static {
        ZERO = 0;
    }

    public StorageSettingsDialog(Activity activity, ReaderSettings listener) {
        super(activity, 1);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.bottom_dialog_storage_permission_to_setting_explain;
    }

    @Override
    public void loadSortPrefs() {
    }

    @Override
    public void bindViews() {
        AppCompatTextView tv_content = findViewById(R.id.tv_content);
        AppCompatTextView tv_hint = findViewById(R.id.tv_hint);
        TextView tv_bt_negative = findViewById(R.id.tv_bt_negative);
        TextView tv_bt_positive = findViewById(R.id.tv_bt_positive);

        if (tv_content != null) {
            String string1 = activity.getString(R.string.reader_all_files_access_required,
                    activity.getString(R.string.blue_all_readers, activity.getString(R.string.all_reader2_app_name))
            );
            TextHelper.setText(tv_content, string1);
        }

        if (tv_hint != null) {
            // The go_to_set label is passed as the format argument of the hint description.
            String string2 = activity.getString(R.string.reader_permission_gotoset_desc, activity.getString(R.string.go_to_set));
            TextHelper.setText(tv_hint, string2);
        }

        if (tv_bt_negative != null) {
            tv_bt_negative.setOnClickListener(new ActionClickListener(this, 3));
        }

        if (tv_bt_positive != null) {
            tv_bt_positive.setOnClickListener(new SelectAllClickListener(this, 3));
        }

        // Back presses and outside touches will not cancel this dialog.
        setCancelable(false);
    }
}
