/*
 * Bottom dialog that explains why storage access is needed. Its negative button is handled by
 * ClickHandler kind 1, and its positive button by PermissionClickListener kind 0. That handler
 * reads the listener field to call onConfirm and then dismisses this dialog, so listener has to be
 * non-null. Back presses and outside touches do not cancel it.
 */
package app.dialogs;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.dialog2.BottomDialogBase;
import app.dialog2.ClickHandler;

import views.TextHelper;

import v7.ReaderSettings;

public final class StoragePermissionDialog extends BottomDialogBase {

    public static final int ZERO;

    public final Activity activity;
    public final ReaderSettings listener;

    static {
        ZERO = 0;
    }

    public StoragePermissionDialog(Activity activity, ReaderSettings listener) {
        super(activity, 1);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.bottom_dialog_storage_permission_explain;
    }

    @Override
    public void loadSortPrefs() {
    }

    @Override
    public void bindViews() {
        AppCompatTextView tv_content = findViewById(R.id.tv_content);

        if (tv_content != null) {
            // Unlike ManageAllFilesDialog, strings come from the activity and not the dialog
            // context; the app name is formatted in first, then the whole text goes into the
            // access-required message.
            String string1 = activity.getString(R.string.reader_all_files_access_required,
                    activity.getString(R.string.blue_all_readers, activity.getString(R.string.all_reader2_app_name))
            );
            TextHelper.setText(tv_content, string1);
        }

        View tv_bt_negative = findViewById(R.id.tv_bt_negative);
        if (tv_bt_negative != null) {
            tv_bt_negative.setOnClickListener(new ClickHandler(this, 1));
        }

        View tv_bt_positive = findViewById(R.id.tv_bt_positive);
        if (tv_bt_positive != null) {
            // Kind 0 selects the branch that casts the target to StoragePermissionDialog, so this
            // dialog must be passed as the target.
            tv_bt_positive.setOnClickListener(new PermissionClickListener(this, 0));
        }

        setCancelable(false);
    }
}
