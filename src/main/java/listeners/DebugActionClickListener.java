/*
 * Dispatches a click by the stored kind to one of four actions on a target object. Kind 0 releases
 * the banner preview ad, 1 passes a bookmark-folder dialog's files to its listener and closes it,
 * 2 passes 1 to the rate-feedback screen's toggleRating, and any other kind opens test dialog 3.
 * The target's runtime type must match the kind, or the cast in that branch throws.
 */
package listeners;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.debug.MyPDFDebugEveryoneAdActivity;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.pages.MyPDFAll2RateFeedbackActivity;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.utils.debug.MyPDFTestDialogActivity;

import android.view.View;

import app.ads.BannerPreviewManager;
import app.dialog2.MoveOutOfFolderBookmarkDialog;
import app.cache.models.FileItem;
import app.util2.AppUtils;

import java.util.List;

public final class DebugActionClickListener implements View.OnClickListener {
    /**
     * Values 0 to 2 each pick a branch, and every other value goes to the test-dialog branch.
     */
    public final int kind;
    public final Object target;

    public DebugActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                MyPDFDebugEveryoneAdActivity myPDFDebugEveryoneAdActivity = (MyPDFDebugEveryoneAdActivity) this.target;
                String str = MyPDFDebugEveryoneAdActivity.bannerSelection;
                AppUtils.checkNotNullParameter(myPDFDebugEveryoneAdActivity, "this$0");
                BannerPreviewManager.factory.getInstance(myPDFDebugEveryoneAdActivity).release(myPDFDebugEveryoneAdActivity);
                return;
            case 1:
                MoveOutOfFolderBookmarkDialog moveOutOfFolderBookmarkDialog = (MoveOutOfFolderBookmarkDialog) this.target;
                int i = MoveOutOfFolderBookmarkDialog.DEFAULT_STYLE;
                AppUtils.checkNotNullParameter(moveOutOfFolderBookmarkDialog, "this$0");
                List<FileItem> list = moveOutOfFolderBookmarkDialog.files;
                // With no file list the callback is skipped, but the dialog still closes.
                if (list != null) {
                    moveOutOfFolderBookmarkDialog.listener.onFilesRemoved(list);
                }
                moveOutOfFolderBookmarkDialog.dismiss();
                return;
            case 2:
                MyPDFAll2RateFeedbackActivity myPDFAll2RateFeedbackActivity = (MyPDFAll2RateFeedbackActivity) this.target;
                MyPDFAll2RateFeedbackActivity.Companion companion = MyPDFAll2RateFeedbackActivity.companion;
                AppUtils.checkNotNullParameter(myPDFAll2RateFeedbackActivity, "this$0");
                // Passes 1 to toggleRating. DebugNavClickListener passes 2 and
                // MultiActionClickListener2 passes 3 to the same screen.
                myPDFAll2RateFeedbackActivity.toggleRating(1);
                return;
            default:
                MyPDFTestDialogActivity myPDFTestDialogActivity = (MyPDFTestDialogActivity) this.target;
                int i2 = MyPDFTestDialogActivity.ZERO;
                AppUtils.checkNotNullParameter(myPDFTestDialogActivity, "this$0");
                // Requests test dialog 3. DebugDialogClickListener requests 2 and
                // DebugNavClickListener requests 4.
                myPDFTestDialogActivity.showTestDialog(3);
                return;
        }
    }
}
