/*
 * Runnable posted with a delay that dispatches on kind. Kind 0 starts a PdfLoadingDialog's looping
 * Lottie animation. Kind 1 shows or hides a PDFViewerScrollHandle depending on its PDFView. Any
 * other value passes the target to a static call on its own class. PdfLoadingDialog posts kind 0
 * 100 ms after setupView, and each case casts the target to the type it expects.
 */
package app.dialog2;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.pdf.scroll.PDFViewerScrollHandle;

import androidx.appcompat.app.b.PDFView;

import app.util2.AppUtils;
import com.airbnb.lottie.LottieAnimationView;
import com.zaldadex.pdfscanner.loglib.CrashLogger;
import android.view.View;

public final class DelayedRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedRunnable(Object target, int kind) {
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
                try {

                    // lottieView is read once, so the three checks agree: either all three steps
                    // run or none do.
                    if (lottieView != null) {
                        // The animation is loaded from the progress.json asset, set to repeat
                        // without end (-1), then played; any failure is logged rather than thrown.
                        lottieView.setAnimation("progress.json");
                    }

                    if (lottieView != null) {
                        lottieView.setRepeatCount(-1);
                    }

                    if (lottieView != null) {
                        lottieView.playAnimation();
                    }
                } catch (Throwable e) {

                    CrashLogger.logError(e, "hpldsa");
                }
                break;
            case 1:
                PDFViewerScrollHandle handle = (PDFViewerScrollHandle) this.target;
                PDFView pdfView = handle.pdfView;
                if (pdfView != null) {
                    // When h() returns true the handle becomes INVISIBLE, which keeps its layout
                    // space; otherwise show() is called. With no PDFView nothing changes.
                    if (pdfView.h()) {
                        handle.setVisibility(View.INVISIBLE);
                    } else {
                        handle.show();
                    }
                }
                break;
            default:

                com.applovin.exoplayer2.ui.d_2.a((com.applovin.exoplayer2.ui.d_2) this.target);
        }
    }
}
