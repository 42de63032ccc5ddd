/*
 * One click listener whose kind picks among five actions: destroy the main interstitial ad,
 * dismiss a recent-folder dialog, pass 2 to the rate-feedback screen's toggleRating, report the
 * splash delay, or, for any other kind, open test dialog 4. The target is cast in each branch, so
 * a mismatched kind and object fails only when the view is clicked.
 */
package listeners;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.debug.MyPDFDebugEveryoneAdActivity;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.pages.MyPDFAll2RateFeedbackActivity;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.pages.SplashScreenMyPDF;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.utils.debug.MyPDFTestDialogActivity;

import android.view.View;

import app.ads.InterstitialMainManager;
import app.dialog2.MoveOutOfFolderRecentDialog;
import app.util2.AppUtils;

public final class DebugNavClickListener implements View.OnClickListener {
    /**
     * Kinds 0 to 3 are explicit, and any other value takes the test-dialog branch.
     */
    public final int kind;
    public final Object target;

    public DebugNavClickListener(Object target, int kind) {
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
                InterstitialMainManager.factory.getInstance(myPDFDebugEveryoneAdActivity).destroyAd(myPDFDebugEveryoneAdActivity);
                return;
            case 1:
                MoveOutOfFolderRecentDialog moveOutOfFolderRecentDialog = (MoveOutOfFolderRecentDialog) this.target;
                int i = MoveOutOfFolderRecentDialog.DEFAULT_STYLE;
                AppUtils.checkNotNullParameter(moveOutOfFolderRecentDialog, "this$0");
                // Closes the recent-folder dialog without calling its listener. Kind 2 of
                // MultiActionClickListener2 is the branch that reports the files first.
                moveOutOfFolderRecentDialog.dismiss();
                return;
            case 2:
                MyPDFAll2RateFeedbackActivity myPDFAll2RateFeedbackActivity = (MyPDFAll2RateFeedbackActivity) this.target;
                MyPDFAll2RateFeedbackActivity.Companion companion = MyPDFAll2RateFeedbackActivity.companion;
                AppUtils.checkNotNullParameter(myPDFAll2RateFeedbackActivity, "this$0");
                // 2 sits between the 1 and 3 that the other listeners pass to this screen.
                myPDFAll2RateFeedbackActivity.toggleRating(2);
                return;
            case 3:
                SplashScreenMyPDF splashScreenMyPDF = (SplashScreenMyPDF) this.target;
                AppUtils.checkNotNullParameter(splashScreenMyPDF, "this$0");
                // Only the splash screen's own method runs. No ad or dialog state is touched.
                splashScreenMyPDF.reportSplashDelay();
                return;
            default:
                MyPDFTestDialogActivity myPDFTestDialogActivity = (MyPDFTestDialogActivity) this.target;
                int i3 = MyPDFTestDialogActivity.ZERO;
                AppUtils.checkNotNullParameter(myPDFTestDialogActivity, "this$0");
                myPDFTestDialogActivity.showTestDialog(4);
                return;
        }
    }
}
