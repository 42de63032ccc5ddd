/*
 * Click listener shared by five unrelated screens; id chooses both the action and the type that
 * target is cast to. Id 0 opens the card-config selection dialog, 1 destroys the interstitial
 * file-list ad, and 2 clears the rename dialog's input. Id 3 toggles rating 4 on the feedback
 * screen, 4 shows a rate-us dialog, and any other id forwards to the PDF viewer's preview-mode
 * handler. A target that does not match its id throws ClassCastException.
 */
package listeners;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.debug.MyPDFDebugAdActivity;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.debug.MyPDFDebugEveryoneAdActivity;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.pages.MyPDFAll2RateFeedbackActivity;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.utils.debug.MyPDFTestDialogActivity;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.pdf.MyPDFViewerActivity;

import android.view.View;
import android.widget.EditText;

import app.util2.AppUtils;

import app.ads.InterstitialFileListManager;

import app.callback.RateCallback;

import app.dialog2.BottomDialogBase;
import app.dialog2.FileRenameDialog;

import app.rate.RateUsDialog;

public final class DebugClickDispatcher implements View.OnClickListener {
    public final int id;
    public final Object target;

    public DebugClickDispatcher(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                MyPDFDebugAdActivity debugAdActivity = (MyPDFDebugAdActivity) this.target;
                String str = MyPDFDebugAdActivity.bannerConfig;
                AppUtils.checkNotNullParameter(debugAdActivity, "this$0");
                // Uses the activity's static card arrays, so every such click works on the same
                // label, checked and key arrays.
                debugAdActivity.showSelectionDialog("Card Config", MyPDFDebugAdActivity.cardLabels, MyPDFDebugAdActivity.cardChecked, MyPDFDebugAdActivity.cardKeys);
                return;
            case 1:
                MyPDFDebugEveryoneAdActivity everyoneAdActivity = (MyPDFDebugEveryoneAdActivity) this.target;
                String str2 = MyPDFDebugEveryoneAdActivity.bannerSelection;
                AppUtils.checkNotNullParameter(everyoneAdActivity, "this$0");
                // The manager instance is fetched for this activity, and its ad is destroyed.
                // Nothing is reloaded afterwards.
                InterstitialFileListManager.factory.getInstance(everyoneAdActivity).destroyAd(everyoneAdActivity);
                return;
            case 2:
                FileRenameDialog renameDialog = (FileRenameDialog) this.target;
                AppUtils.checkNotNullParameter(renameDialog, "this$0");
                EditText editText = renameDialog.nameInput;
                // The input field may be null, and then the click does nothing.
                if (editText != null) {
                    editText.setText("");
                    return;
                }
                return;
            case 3:
                MyPDFAll2RateFeedbackActivity rateFeedbackActivity = (MyPDFAll2RateFeedbackActivity) this.target;
                MyPDFAll2RateFeedbackActivity.Companion rateCompanion = MyPDFAll2RateFeedbackActivity.companion;
                AppUtils.checkNotNullParameter(rateFeedbackActivity, "this$0");
                // Always toggles rating value 4, whichever view was clicked.
                rateFeedbackActivity.toggleRating(4);
                return;
            case 4:
                MyPDFTestDialogActivity testDialogActivity = (MyPDFTestDialogActivity) this.target;
                int i2 = MyPDFTestDialogActivity.state;
                AppUtils.checkNotNullParameter(testDialogActivity, "this$0");
                RateCallback rateCallback = new RateCallback();
                // A fresh callback and dialog are built on each click, and setupContent runs
                // before show.
                BottomDialogBase dialog = new RateUsDialog(testDialogActivity, rateCallback);
                dialog.setupContent();
                dialog.show();
                return;
            default:
                // Passes the clicked view on to the viewer's static handler.
                MyPDFViewerActivity.onPreviewModeClick((MyPDFViewerActivity) this.target, view);
                return;
        }
    }
}
