/*
 * Runs one of three UI actions, chosen by the kind passed with its target. Kind 0 stops a
 * PdfLoadingDialog's Lottie animation and dismisses the dialog. Kind 1 starts an endless
 * up-and-down animation on a SelectLanGuideLayout's hint view. Any other value re-applies a
 * PDFViewerScrollHandle's current page number. Each case casts the target to the type it expects,
 * so pairing a kind with another type throws ClassCastException when the runnable runs.
 * PdfLoadingDialog posts kind 0 from finishProgress, 200 ms after its bar reaches 100.
 */
package app.dialog2;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.pages.lan.SelectLanGuideLayout;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.pdf.scroll.PDFViewerScrollHandle;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.util2.AppUtils;
import com.airbnb.lottie.LottieAnimationView;
import com.zaldadex.pdfscanner.loglib.CrashLogger;

public final class AnimationRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public AnimationRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {

        switch (this.kind) {
            case 0:
                PdfLoadingDialog dialog = (PdfLoadingDialog) this.target;
                AppUtils.checkNotNullParameter(dialog, "this$0");
                LottieAnimationView lottieView = dialog.lottieView;
                if (lottieView != null) {
                    try {
                        // Cancelling can throw; the error is logged so that the dismissal below
                        // still runs.
                        lottieView.cancelAnimation();
                    } catch (Throwable e) {

                        CrashLogger.logError(e, "hpldsta");
                    }
                }

                dialog.dismissSafely();
                break;
            case 1:
                SelectLanGuideLayout layout = (SelectLanGuideLayout) this.target;
                int index = SelectLanGuideLayout.NONE;
                AppUtils.checkNotNullParameter(layout, "this$0");
                View hintView = layout.hintView;
                if (hintView != null) {
                    Context context = layout.getContext();
                    AppUtils.checkNotNullExpressionValue(context, "context");
                    // Travel is 5 dp rounded to whole pixels. At density 2.75, 2.75 * 5 + 0.5 =
                    // 14.25, which truncates to 14, so the view moves between 0 and 14 px.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(hintView, "translationY", new float[]{0.0F, (float) ((int) (context.getResources().getDisplayMetrics().density * 5.0F + 0.5))});
                    animator.setDuration(1500L);
                    // A repeat count of -1 repeats forever, and REVERSE makes every other cycle
                    // run backwards, so the hint moves down for 1.5 s and back up for 1.5 s
                    // without end.
                    animator.setRepeatCount(-1);
                    animator.setRepeatMode(ValueAnimator.REVERSE);
                    animator.setInterpolator(new AccelerateDecelerateInterpolator());
                    animator.start();
                }
                break;
            default:

                PDFViewerScrollHandle handle = (PDFViewerScrollHandle) this.target;
                // Passes the handle's own pageNum back to setPageNum; nothing new is computed
                // here.
                handle.setPageNum(handle.pageNum);
        }
    }
}
