/*
 * One click listener serves several screens. The constructor stores a target object and an integer
 * kind, and onClick switches on kind, casts the target to the matching type and runs that screen's
 * action. Kind 0 destroys the exit preview ad, 1 passes a delete dialog's files to its listener
 * and closes it, 2 finishes the recent and bookmark picker, 3 shows a thanks dialog, 4 toggles
 * image viewer full screen, and any other kind finishes the feedback activity. Each kind must be
 * paired with a target of the matching type, or the cast in that branch throws when the view is
 * clicked.
 */
package listeners;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.debug.MyPDFDebugEveryoneAdActivity;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.pages.SelectRecentAndBookmarkFileMyPDFActivity;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.utils.debug.MyPDFTestDialogActivity;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.BaseViewerActivity;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.image.MyPDFImageViewerActivity;

import android.view.View;

import app.ads.ExitPreviewAd;
import app.dialog2.FileDeleteDialog;
import app.feedback.BaseFeedbackActivity;
import app.cache.models.FileItem;
import app.rate.ThanksDialog;
import app.util2.AppUtils;

import java.util.List;

public final class ActivityActionClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick. Any value outside 0 to 4 falls to the feedback-activity branch
     * and casts the target to BaseFeedbackActivity.
     */
    public final int kind;
    /**
     * Held as Object and cast in each branch, so its runtime type must match kind.
     */
    public final Object target;

    public ActivityActionClickListener(Object target, int kind) {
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
                ExitPreviewAd.factory.getInstance(myPDFDebugEveryoneAdActivity).destroyAd(myPDFDebugEveryoneAdActivity);
                return;
            case 1:
                FileDeleteDialog fileDeleteDialog = (FileDeleteDialog) this.target;
                int i = FileDeleteDialog.DEFAULT_STYLE;
                AppUtils.checkNotNullParameter(fileDeleteDialog, "this$0");
                List<FileItem> list = fileDeleteDialog.files;
                // The callback fires only when the dialog holds a file list and a listener is set.
                // If either is null the callback is skipped, but the dialog is still dismissed
                // below.
                if (list != null) {
                    FileDeleteDialog.FileDeleteListener listener = fileDeleteDialog.listener;
                    if (listener != null) {
                        listener.onFilesDeleted(list);
                    }
                }
                // Dismissal runs whether or not the callback fired.
                fileDeleteDialog.dismiss();
                return;
            case 2:
                SelectRecentAndBookmarkFileMyPDFActivity selectRecentAndBookmarkFileMyPDFActivity = (SelectRecentAndBookmarkFileMyPDFActivity) this.target;
                SelectRecentAndBookmarkFileMyPDFActivity.Companion companion = SelectRecentAndBookmarkFileMyPDFActivity.Companion;
                AppUtils.checkNotNullParameter(selectRecentAndBookmarkFileMyPDFActivity, "this$0");
                selectRecentAndBookmarkFileMyPDFActivity.finish();
                return;
            case 3:
                MyPDFTestDialogActivity myPDFTestDialogActivity = (MyPDFTestDialogActivity) this.target;
                int i2 = MyPDFTestDialogActivity.ZERO;
                AppUtils.checkNotNullParameter(myPDFTestDialogActivity, "this$0");
                // Each click builds a new dialog instance rather than reusing one.
                ThanksDialog thanksDialog = new ThanksDialog(myPDFTestDialogActivity);
                thanksDialog.setupContent();
                thanksDialog.show();
                return;
            case 4:
                // The target must be the image viewer subclass, which is then used through the
                // base viewer type.
                BaseViewerActivity viewerActivity = (MyPDFImageViewerActivity) this.target;
                int i3 = MyPDFImageViewerActivity.defaultMode;
                AppUtils.checkNotNullParameter(viewerActivity, "this$0");
                View toolbarView = viewerActivity.toolbarView;
                // Enters full screen when the toolbar is present and visible (0 is View.VISIBLE),
                // and leaves it when the toolbar is hidden, gone or null, so each click flips the
                // mode. Example: a visible toolbar gives setFullScreen(true), and a GONE toolbar
                // gives setFullScreen(false).
                viewerActivity.setFullScreen(toolbarView != null && toolbarView.getVisibility() == 0);
                return;
            default:
                // Reached by every kind other than 0 to 4.
                BaseFeedbackActivity baseFeedbackActivity = (BaseFeedbackActivity) this.target;
                int i4 = BaseFeedbackActivity.defaultValue;
                AppUtils.checkNotNullParameter(baseFeedbackActivity, "this$0");
                baseFeedbackActivity.finish();
                return;
        }
    }
}
