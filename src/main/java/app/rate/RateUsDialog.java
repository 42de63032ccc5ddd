/*
 * Bottom-sheet dialog asking whether the user is satisfied, with the app name filled into its
 * message. BottomDialogBase drives it through getLayoutResId, loadSortPrefs and bindViews. The
 * close, positive and negative views get click listeners built with this dialog and an integer
 * code, and the caller's RateUsListener receives the outcome.
 */
package app.rate;

import app.tracking.AnalyticsTracker;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.dialog2.BottomDialogBase;
import app.list.CancelClickListener;
import listeners.PreviewClickListener;
import listeners.SortClickListener;

public final class RateUsDialog extends BottomDialogBase {

    public static final int DEFAULT_STYLE = 0;

    public final Activity activity;
    /**
     * Receiver of the three outcome callbacks declared in RateUsListener.
     */
    public final RateUsListener listener;

    public RateUsDialog(Activity activity, RateUsListener listener) {
        super(activity, 1);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.bottom_dialog_invate_rate_us;
    }

    @Override
    public void loadSortPrefs() {
        // Logs the inquire_open event each time the base class runs this hook.
        AnalyticsTracker.INSTANCE.logEvent("inquire_open");
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void bindViews() {
        // Touches outside the sheet do not close it, so the user has to pick a button or the close
        // icon.
        setCanceledOnTouchOutside(false);

        // Each view is looked up and may be absent from the layout; a null view is skipped instead
        // of failing.
        AppCompatTextView tvContent = (AppCompatTextView) findViewById(R.id.tv_content);
        if (tvContent != null) {
            tvContent.setText(getContext().getString(R.string.scanner_satisfied_tips, getContext().getString(R.string.all_reader2_app_name)));
        }

        View ivClose = findViewById(R.id.iv_close);
        if (ivClose != null) {
            ivClose.setOnClickListener(new CancelClickListener(this, 5));
        }

        View llPositive = findViewById(R.id.ll_positive);
        if (llPositive != null) {
            llPositive.setOnClickListener(new SortClickListener(this, 4));
        }

        View llNegative = findViewById(R.id.ll_negative);
        if (llNegative != null) {
            llNegative.setOnClickListener(new PreviewClickListener(this, 3));
        }
    }

    /**
     * Implemented by RateUsListenerImpl, which updates RateManager for each choice.
     */
    public interface RateUsListener {
        void onRate(Activity activity);
        void onFeedback(Activity activity);
        void onLater();
    }
}
