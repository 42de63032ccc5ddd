package clicks;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.pages.FileListMyPDFActivity;

import android.view.View;

import java.util.ArrayList;

import app.cache.models.FileItem;
import app.dialog2.FileDeleteDialog;
import app.list.FileListWithAdAdapter;

/**
 * Shared click listener. kind picks the branch, and target must be the type cast in that branch.
 */
public final class DeleteClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public DeleteClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 2: {
                // The file list's select bar: asks to delete the checked files, if any.
                FileListMyPDFActivity activity = (FileListMyPDFActivity) target;
                FileListWithAdAdapter adapter = activity.getAdapter();
                if (adapter == null) {
                    return;
                }
                ArrayList<FileItem> selectedItems = adapter.getSelectedItems();
                if (selectedItems.size() > 0) {
                    FileDeleteDialog dialog = new FileDeleteDialog(activity, selectedItems, activity);
                    dialog.setupContent();
                    dialog.show();
                }
                return;
            }
        }
    }
}
