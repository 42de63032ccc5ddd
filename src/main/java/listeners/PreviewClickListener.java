/*
 * Dispatches six click actions through one listener whose constructor-fixed case index picks the
 * branch and the class the target is cast to. The actions are showing or loading a splash ad,
 * closing a favorite-path dialog, choosing ascending sort order, the rate dialog's negative button
 * and a test error toast. Any other index toggles the viewer's screen orientation. A target of the
 * wrong type for its index throws ClassCastException on click.
 */
package listeners;

import app.tracking.AnalyticsTracker;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.debug.MyPDFDebugEveryoneAdActivity;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.utils.debug.MyPDFTestDialogActivity;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.BaseViewerActivity;

import android.view.View;

import app.ads.SplashAd;
import app.dialog2.FavoritePathChangedDialog;
import app.dialog2.SortDialog;
import app.rate.RateUsDialog;
import app.ui.tasks2.ToastHelper;

public final class PreviewClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final Object target;

    public PreviewClickListener(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0: {
                MyPDFDebugEveryoneAdActivity this_ = (MyPDFDebugEveryoneAdActivity) target;
                String test_NoLoopKey_ = MyPDFDebugEveryoneAdActivity.bannerSelection;
                SplashAd.factory.getInstance(this_).showOrLoad(this_);
                return;
            }
            case 1: {
                FavoritePathChangedDialog this_ = (FavoritePathChangedDialog) target;
                int defaultStyle = FavoritePathChangedDialog.DEFAULT_STYLE;
                this_.dismiss();
                return;
            }
            case 2: {
                SortDialog this_ = (SortDialog) target;
                int modeDefault = SortDialog.MODE_DEFAULT;
                // Only the order is set here, the indicators are then updated to match, and the
                // dialog stays open.
                this_.sortOrder = "asc";
                this_.updateSortIndicators();
                return;
            }
            case 3: {
                RateUsDialog this_ = (RateUsDialog) target;
                int defaultStyle = RateUsDialog.DEFAULT_STYLE;
                AnalyticsTracker.INSTANCE.logEvent("inquire", "inquire_notreally_click");
                // listener is not null-checked, so it must be set before this click. It runs
                // before dismiss, with the dialog's activity passed through.
                this_.listener.onRate(this_.activity);
                this_.dismiss();
                return;
            }
            case 4: {
                MyPDFTestDialogActivity this_ = (MyPDFTestDialogActivity) target;
                int zero = MyPDFTestDialogActivity.ZERO;
                ToastHelper.INSTANCE.showMessageToast(this_, this_.getString(R.string.all_reader2_unknow_error));
                return;
            }
            default: {
                BaseViewerActivity this_ = (BaseViewerActivity) target;
                boolean displayFlag = BaseViewerActivity.sDisplayFlag;
                AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
                // The event name ends with the file type name, and it is logged before the
                // orientation check, so every click is counted.
                tracker.logEvent("preview_horizontal_click_" + tracker.getFileTypeName(this_.fileType));
                // Configuration orientation 2 is landscape and 1 is portrait, and each flips the
                // requested orientation to the other (1 for portrait, 0 for landscape). Any other
                // value, such as undefined, leaves the orientation unchanged after the event is
                // logged.
                if (this_.getResources().getConfiguration().orientation == 2) {
                    this_.setRequestedOrientation(1);
                    return;
                } else if (this_.getResources().getConfiguration().orientation == 1) {
                    this_.setRequestedOrientation(0);
                    return;
                } else {
                    return;
                }
            }
        }
    }
}
