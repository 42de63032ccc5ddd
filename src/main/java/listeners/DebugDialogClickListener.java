/*
 * Routes a click by kind to a close or release action on its target. Kind 0 releases the file-list
 * banner ad, 1 dismisses a bookmark-folder dialog without notifying its listener, 2 runs the
 * rate-feedback screen's back handling, and any other kind opens test dialog 2. Each branch casts
 * the target, so the kind must match the object passed in.
 */
package listeners;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.debug.MyPDFDebugEveryoneAdActivity;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.pages.MyPDFAll2RateFeedbackActivity;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.utils.debug.MyPDFTestDialogActivity;

import android.view.View;

import app.ads.BannerFileListManager;
import app.dialog2.MoveOutOfFolderBookmarkDialog;
import app.util2.AppUtils;

public final class DebugDialogClickListener implements View.OnClickListener {
    /**
     * Every value above 2 takes the test-dialog branch.
     */
    public final int kind;
    public final Object target;

    public DebugDialogClickListener(Object target, int kind) {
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
                BannerFileListManager.factory.getInstance(myPDFDebugEveryoneAdActivity).release(myPDFDebugEveryoneAdActivity);
                return;
            case 1:
                MoveOutOfFolderBookmarkDialog moveOutOfFolderBookmarkDialog = (MoveOutOfFolderBookmarkDialog) this.target;
                int i = MoveOutOfFolderBookmarkDialog.DEFAULT_STYLE;
                AppUtils.checkNotNullParameter(moveOutOfFolderBookmarkDialog, "this$0");
                // Only dismisses the dialog and passes no files to the listener. The branch that
                // reports files before closing is kind 1 of DebugActionClickListener.
                moveOutOfFolderBookmarkDialog.dismiss();
                return;
            case 2:
                MyPDFAll2RateFeedbackActivity myPDFAll2RateFeedbackActivity = (MyPDFAll2RateFeedbackActivity) this.target;
                MyPDFAll2RateFeedbackActivity.Companion companion = MyPDFAll2RateFeedbackActivity.companion;
                AppUtils.checkNotNullParameter(myPDFAll2RateFeedbackActivity, "this$0");
                // Calling onBackPressed rather than finish lets any back handling the screen
                // overrides run.
                myPDFAll2RateFeedbackActivity.onBackPressed();
                return;
            default:
                MyPDFTestDialogActivity myPDFTestDialogActivity = (MyPDFTestDialogActivity) this.target;
                int i2 = MyPDFTestDialogActivity.ZERO;
                AppUtils.checkNotNullParameter(myPDFTestDialogActivity, "this$0");
                myPDFTestDialogActivity.showTestDialog(2);
                return;
        }
    }
}
