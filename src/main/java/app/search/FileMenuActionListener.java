/*
 * Routes choices from the file more-menu in the search screen to the matching action for one file.
 * A request for the file itself opens an info dialog, and the share, rename and delete keys start
 * those actions. The activity supplies the context for the dialogs. The search fragment supplies
 * the strings and is handed to the rename and delete dialogs.
 */
package app.search;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.main.SearchFragment;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.process.ProcessFileUtil;

import app.cache.models.FileItem;
import app.config.BaseActivity;
import app.dialog2.BottomDialogBase;
import app.dialog2.FileDeleteDialog;
import app.dialog2.FileInfoDialog;
import app.dialog2.FileMoreDialog;
import app.dialog2.FileRenameDialog;

import kotlin.collections.CollectionsKt;

public final class FileMenuActionListener implements FileMoreDialog.FileMoreListener {
    public final BaseActivity activity;
    public final SearchFragment searchFragment;
    
    public FileMenuActionListener(final BaseActivity activity, final SearchFragment searchFragment) {
        this.activity = activity;
        this.searchFragment = searchFragment;
    }
    
    @Override
    public void onFileRequested(final FileItem fileItem) {
        FileInfoDialog.create(this.activity, fileItem).show();
    }
    
    @Override
    public void onItemSelected(final String s, final FileItem fileItem) {
        // The hash picks a candidate case, and the equals check then confirms it, so a different
        // string with the same hash does nothing; any unknown key also falls through with no
        // effect.
        switch (s.hashCode()) {
            case 380525173: {
                if (!s.equals("more_share")) {
                    break;
                }
                // The single item is wrapped in a one-element list because shareFiles takes a
                // list, and the share text is formatted from the app name and a fixed invite
                // address.
                ProcessFileUtil.INSTANCE.shareFiles(this.activity, CollectionsKt.listOf(new FileItem[]{fileItem}), this.searchFragment.getString(R.string.all_reader2_share_text_short_1, this.searchFragment.getString(R.string.all_reader2_app_name), "https://invite.example/sharing"));
                break;
            }
            case -1119649944: {
                if (!s.equals("more_rename")) {
                    break;
                }
                // setupContent runs before show so the dialog's content is built before it
                // appears; the delete dialog below keeps the same order.
                final FileRenameDialog fileRenameDialog = new FileRenameDialog(this.activity, 13, fileItem, this.searchFragment);
                fileRenameDialog.setupContent();
                fileRenameDialog.show();
                break;
            }
            case -1520513579: {
                if (s.equals("more_delete")) {
                    // Like share, delete takes a list, so the item is wrapped as a one-element
                    // list.
                    final BottomDialogBase bottomDialogBase = new FileDeleteDialog(this.activity, CollectionsKt.listOf(new FileItem[]{fileItem}), this.searchFragment);
                    bottomDialogBase.setupContent();
                    bottomDialogBase.show();
                    break;
                }
                break;
            }
        }
    }
}
