/*
 * Handles four click actions through one listener whose constructor-fixed case index selects the
 * branch and the class the target is cast to. The actions are a banner-config debug dialog,
 * confirming a low-memory dialog and allowing the manage-all-files permission prompt. Any other
 * index opens the document viewer's go-to-page dialog. A wrong pairing of index and target makes
 * the cast throw on click.
 */
package listeners;

import app.tracking.AnalyticsTracker;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.debug.MyPDFDebugEveryoneAdActivity;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.wps.WPSViewerMyPDFActivity;

import android.view.View;

import app.dialog2.MemoryLowDialog;
import app.dialogs.ManageAllFilesDialog;

import com.airbnb.lottie.LottieAnimationView;

public final class PermissionClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final Object target;

    public PermissionClickListener(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0: {
                MyPDFDebugEveryoneAdActivity this_ = (MyPDFDebugEveryoneAdActivity) target;
                String test_NoLoopKey_ = MyPDFDebugEveryoneAdActivity.bannerSelection;
                this_.showMultiChoiceDialog(
                        "Adaptive Banner Config",
                        MyPDFDebugEveryoneAdActivity.bannerNames,
                        MyPDFDebugEveryoneAdActivity.bannerChecked,
                        MyPDFDebugEveryoneAdActivity.bannerKeys
                );
                return;
            }
            case 1: {
                MemoryLowDialog this_ = (MemoryLowDialog) target;
                int defaultState = MemoryLowDialog.DEFAULT_STATE;
                // The listener is not null-checked and must be set before the click; it is
                // confirmed before the dialog is dismissed.
                this_.listener.onConfirm();
                this_.dismiss();
                return;
            }
            case 2: {
                ManageAllFilesDialog this_ = (ManageAllFilesDialog) target;
                int sDialKey = ManageAllFilesDialog.ZERO;
                AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
                // The static pending flag is set before the event is logged and before the
                // listener is confirmed, so code reached from onConfirm already sees it as true.
                AnalyticsTracker.permission11Pending = true;
                tracker.logEvent("permission11", "permission_11_allow_click");
                this_.listener.onConfirm();
                LottieAnimationView lottieAnimationView = this_.animationView;
                if (lottieAnimationView != null) {
                    // The animation is stopped before dismiss, and a missing animation view is
                    // skipped.
                    lottieAnimationView.cancelAnimation();
                }
                this_.dismiss();
                return;
            }
            default: {
                WPSViewerMyPDFActivity this_ = (WPSViewerMyPDFActivity) target;
                int initialMode = WPSViewerMyPDFActivity.initialMode;
                this_.showGotoPageDialog(false);
                return;
            }
        }
    }
}
