/*
 * Non-cancelable loading dialog with a progress bar whose text is always a fixed loading label.
 * setupView resets the bar to 0 with a plan time of 0, and replays finishProgress if it was called
 * before the views existed. finishProgress sets the bar to 100; 200 ms later, DelayedRunnable2
 * kind 0 dismisses the dialog. The back key never closes the dialog; its release is forwarded to
 * closeListener when one is set.
 */
package app.dialog2;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.view.FakeLoadingProgressBar;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.config.BaseDialogFragment;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SimpleLoadingDialog extends BaseDialogFragment {
    public boolean progressDone;
    public Map<Integer, View> cachedViews = new LinkedHashMap<>();
    /**
     * Optional; receives back-key releases while the dialog is showing.
     */
    public BackKeyListener closeListener;

    public FakeLoadingProgressBar progressBar;
    public AppCompatTextView progressText;
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.cachedViews.clear();
    }

    public SimpleLoadingDialog() {
    }

    @Override
    public float getWidthFraction() {
        return 0.792F;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_loading;
    }

    @Override
    public void setupView(View view, Context context) {
        setCancelable(false);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(false);
        }

        this.progressBar = view.findViewById(R.id.loading_progress_bar);
        this.progressText = view.findViewById(R.id.tv_progress);
        FakeLoadingProgressBar bar = this.progressBar;
        if (bar != null) {
            // Resets to 0 and notifies whichever listener the bar already has, before the label
            // listener below replaces it.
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
            // The plan time is 0 here, unlike PdfLoadingDialog, which falls back to 180000 ms when
            // unset.
            bar.setPlanTime(0L);
        }

        bar = this.progressBar;
        if (bar != null) {
            bar.setOnProgressListener(new FakeLoadingProgressBar.OnProgressListener() {
                @Override
                public void onProgress(int progress) {
                    AppCompatTextView textView = progressText;
                    if (textView != null) {
                        // The progress value is ignored; every update writes the same loading
                        // string.
                        textView.setText(context.getString(R.string.loading));
                    }

                }
            });
        }

        // Replays a finishProgress call made while progressBar was still null.
        if (progressDone) {
            finishProgress();
        }

        dialog = getDialog();
        if (dialog != null) {
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                    // Both the press and the release of back are consumed, so back never closes
                    // the dialog. Only the release reaches closeListener, so it fires once per
                    // press.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        BackKeyListener listener = closeListener;
                        if (listener != null && event.getAction() == KeyEvent.ACTION_UP) {
                            listener.onBackPressed();
                        }
                        return true;
                    }
                    return false;
                }
            });
        }

    }

    public final void finishProgress() {
        // Set before touching the bar, so setupView can replay the finish later.
        progressDone = true;
        FakeLoadingProgressBar bar = progressBar;
        if (bar != null) {
            bar.progress = 100;
            FakeLoadingProgressBar.OnProgressListener listener = bar.progressListener;
            if (listener != null) {
                listener.onProgress(100);
            }

            bar.invalidate();
        }

        bar = progressBar;
        if (bar != null) {
            // Dismissal waits 200 ms so the full bar is seen. With no bar, nothing is posted and
            // the dialog stays open.
            bar.postDelayed(new DelayedRunnable2(this, 0), 200L);
        }

    }

    public interface BackKeyListener {
        void onBackPressed();
    }
}
