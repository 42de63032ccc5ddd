/*
 * Asks the user to confirm deleting a list of files in a bottom dialog. The file list and a
 * FileDeleteListener are kept as public fields. The negative and positive buttons are wired to
 * separate listener classes, each of which receives this dialog; no deletion or callback runs
 * directly in this class.
 */
package app.dialog2;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;

import android.app.Activity;
import android.widget.TextView;

import java.util.List;

import app.cache.models.FileItem;
import listeners.ActivityActionClickListener;
import listeners.DialogClickListener3;

public final class FileDeleteDialog extends BottomDialogBase {

    public static final int DEFAULT_STYLE = 0;
    public final FileDeleteListener listener;
    /**
     * Not final, so the list may be reassigned after construction.
     */
    public List<FileItem> files;

    public interface FileDeleteListener {
        void onFilesDeleted(List<FileItem> files);
    }

    public FileDeleteDialog(Activity context, List<FileItem> files, FileDeleteListener listener) {
        super(context, 0);
        this.files = files;
        this.listener = listener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_file_delete;
    }

    @Override
    public void loadSortPrefs() {
    }

    @Override
    public void bindViews() {
        TextView btNegative = findViewById(R.id.tv_bt_negative);
        if (btNegative != null) {
            btNegative.setOnClickListener(new DialogClickListener3(this, 1));
        }

        TextView btPositive = findViewById(R.id.tv_bt_positive);
        if (btPositive != null) {
            btPositive.setOnClickListener(new ActivityActionClickListener(this, 1));
        }
    }

}
