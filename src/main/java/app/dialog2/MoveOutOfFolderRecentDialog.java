/*
 * Confirms removing files from the recent list in a bottom dialog. It uses the same layout as the
 * bookmark variant and differs only in the title word and in the listener classes bound to its
 * buttons. The files and a MoveOutOfFolderRecentListener are stored as fields; this class itself
 * invokes no callback.
 */
package app.dialog2;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;

import android.app.Activity;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

import app.cache.models.FileItem;
import listeners.DebugNavClickListener;
import listeners.MultiActionClickListener2;

public final class MoveOutOfFolderRecentDialog extends BottomDialogBase {

    public static final int DEFAULT_STYLE = 0;
    public final MoveOutOfFolderRecentListener listener;
    public List<FileItem> files;

    public interface MoveOutOfFolderRecentListener {
        void onRecentRemoved(List<FileItem> files);
    }

    public MoveOutOfFolderRecentDialog(Activity context, List<FileItem> files, MoveOutOfFolderRecentListener listener) {
        super(context, 0);
        this.files = files;
        this.listener = listener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_file_remove_recent;
    }

    @Override
    public void loadSortPrefs() {
    }

    @Override
    public void bindViews() {
        AppCompatTextView titleView = findViewById(R.id.tv_title);
        if (titleView != null) {
            // Fills the shared move-out-of-folder template with the recent string instead of the
            // bookmark verb.
            titleView.setText(getContext().getString(R.string.all_reader2_move_out_of_folder, getContext().getString(R.string.recent)));
        }

        TextView btNegative = findViewById(R.id.tv_bt_negative);
        if (btNegative != null) {
            btNegative.setOnClickListener(new DebugNavClickListener(this, 1));
        }

        TextView btPositive = findViewById(R.id.tv_bt_positive);
        if (btPositive != null) {
            // DebugNavClickListener and MultiActionClickListener2 define the button behaviour;
            // this class does not.
            btPositive.setOnClickListener(new MultiActionClickListener2(this, 2));
        }
    }

}
