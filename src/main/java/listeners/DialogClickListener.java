/*
 * Routes clicks from debug, dialog and file-selection screens through one listener whose
 * constructor-fixed case index selects the branch and the class the target is cast to. Case 0
 * destroys the native banner for the file list, and case 1 confirms and closes a not-supported
 * dialog. Case 2 opens a delete confirmation for the selected recent or bookmarked files, case 3
 * closes a thanks dialog, and any other index opens a test dialog. A target of the wrong type for
 * its index fails the cast with a ClassCastException when clicked.
 */
package listeners;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.debug.MyPDFDebugEveryoneAdActivity;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.pages.SelectRecentAndBookmarkFileMyPDFActivity;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.utils.debug.MyPDFTestDialogActivity;

import android.view.View;

import java.util.ArrayList;

import app.ads.NativeBannerFileListManager;
import app.cache.models.FileItem;
import app.dialog2.FileDeleteDialog;
import app.dialog2.NotSupportedDialog;
import app.list.RecentAndBookmarkAdapter;
import app.rate.ThanksDialog;

public final class DialogClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final Object target;

    public DialogClickListener(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0: {
                MyPDFDebugEveryoneAdActivity this_ = (MyPDFDebugEveryoneAdActivity) target;
                String test_NoLoopKey_ = MyPDFDebugEveryoneAdActivity.bannerSelection;
                NativeBannerFileListManager.factory.getInstance(this_).destroy(this_);
                return;
            }
            case 1: {
                NotSupportedDialog this_ = (NotSupportedDialog) target;
                NotSupportedDialog.NotSupportedFactory factory = NotSupportedDialog.FACTORY;
                NotSupportedDialog.NotSupportedCallback callback = this_.callback;
                // The callback is optional; the dialog is dismissed whether or not one is set, and
                // only after onConfirm returns.
                if (callback != null) {
                    callback.onConfirm();
                }
                this_.dismiss();
                return;
            }
            case 2: {
                SelectRecentAndBookmarkFileMyPDFActivity this_ = (SelectRecentAndBookmarkFileMyPDFActivity) target;
                SelectRecentAndBookmarkFileMyPDFActivity.Companion companion = SelectRecentAndBookmarkFileMyPDFActivity.Companion;
                RecentAndBookmarkAdapter recentAndBookmarkAdapter = this_.fileAdapter;
                // With no adapter, or with an empty selection, the click does nothing, so the
                // delete dialog never opens for zero files.
                if (recentAndBookmarkAdapter != null) {
                    ArrayList<FileItem> selectedItems = recentAndBookmarkAdapter.getSelectedItems();
                    if (selectedItems.size() > 0) {
                        // The activity is passed both as context and as the third argument, and
                        // each click builds a fresh dialog holding the current selection list
                        // before setupContent and show are called.
                        FileDeleteDialog dialog = new FileDeleteDialog(this_, selectedItems, this_);
                        dialog.setupContent();
                        dialog.show();
                        return;
                    }
                    return;
                }
                return;
            }
            case 3: {
                ThanksDialog this_ = (ThanksDialog) target;
                int flagIndex = ThanksDialog.flagIndex;
                this_.dismiss();
                return;
            }
            default: {
                MyPDFTestDialogActivity this_ = (MyPDFTestDialogActivity) target;
                int zero = MyPDFTestDialogActivity.ZERO;
                // Any index above 3 lands here and requests test dialog 1.
                this_.showTestDialog(1);
                return;
            }
        }
    }
}
