/*
 * Non-cancelable loading dialog that pairs a time-driven progress bar with a looping Lottie
 * animation. setupView resets the bar to 0, shows each reported value as a percentage, sets the
 * plan time, and starts the animation 100 ms later through DelayedRunnable kind 0. finishProgress
 * jumps the bar to 100; 200 ms later, AnimationRunnable kind 0 stops the animation and dismisses
 * the dialog. progressFinished lets finishProgress be called before the views exist, because
 * setupView replays it.
 */
package app.dialog2;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.view.FakeLoadingProgressBar;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PdfLoadingDialog extends BottomDialogFragment {

    public FakeLoadingProgressBar progressBar;
    public AppCompatTextView progressText;
    public LottieAnimationView lottieView;
    /**
     * Plan time in milliseconds for the bar. 0 means unset and falls back to 180000 (3 minutes).
     */
    public long planTime;
    public boolean progressFinished;
    public Map<Integer, View> cachedViews = new LinkedHashMap<>();
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.cachedViews.clear();
    }

    public PdfLoadingDialog() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_home_page_loading;
    }

    @Override
    public void setupView(View view , Context context) {
        setCancelable(false);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(false);
        }

        this.progressBar = view.findViewById(R.id.loading_progress_bar);
        this.lottieView = view.findViewById(R.id.lv_load);
        this.progressText = view.findViewById(R.id.tv_progress);
        FakeLoadingProgressBar bar = this.progressBar;
        if (bar != null) {
            // The bar is reset by hand: progress is set to 0, the current listener is notified,
            // and the bar is redrawn. This happens before the text listener below is installed.
            bar.progress = 0;
            FakeLoadingProgressBar.OnProgressListener listener = bar.progressListener;
            if (listener != null) {
                listener.onProgress(0);
            }

            System.currentTimeMillis();
            bar.invalidate();
        }

        bar = this.progressBar;
        if (bar != null) {
            bar.setOnProgressListener(new FakeLoadingProgressBar.OnProgressListener() {
                @Override
                public void onProgress(int progress) {
                    TextView textView = progressText;
                    if (textView != null) {
                        // Shows the value with a percent sign inside the loading_files_x string;
                        // for example, 42 becomes 42%.
                        textView.setText(context.getString(R.string.loading_files_x, progress + "%"));
                    }

                }
            });
        }

        long time = this.planTime;
        if (time != 0L) {
            bar = this.progressBar;
            if (bar != null) {
                bar.setPlanTime(time);
            }
        } else {
            bar = this.progressBar;
            if (bar != null) {
                bar.setPlanTime(180000L);
            }
        }

        if (this.progressFinished) {
            // Replays a finishProgress call made before the views existed, when the bar was still
            // null.
            this.finishProgress();
        }

        ImageView lottie = this.lottieView;
        if (lottie != null) {
            lottie.postDelayed(new DelayedRunnable(this, 0), 100L);
        }

    }

    public final void finishProgress() {
        // Recorded first, so a later setupView can replay the finish if the bar is not bound yet.
        this.progressFinished = true;
        FakeLoadingProgressBar bar = this.progressBar;
        if (bar != null) {
            bar.progress = 100;
            FakeLoadingProgressBar.OnProgressListener listener = bar.progressListener;
            if (listener != null) {
                listener.onProgress(100);
            }

            bar.invalidate();
        }

        bar = this.progressBar;
        if (bar != null) {
            // The 200 ms delay keeps the 100% state on screen before dismissal. With no bar,
            // nothing is posted and the dialog stays open.
            bar.postDelayed(new AnimationRunnable(this, 0), 200L);
        }

    }
}
