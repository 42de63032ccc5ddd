/*
 * Bottom dialog that explains why a file failed to load and reports the failure to analytics.
 * bindViews makes the dialog non-cancelable and picks the message and event from errorType. Both
 * the OK button and the back key are routed to the ErrorDialogListener. The OK path
 * (ClickActionListener kind 0) also dismisses the dialog; the back-key path does not.
 */
package app.dialog2;

import app.tracking.AnalyticsTracker;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public final class LoadFileErrorDialog extends BottomDialogBase {
    public final Activity activity;
    public final ErrorDialogListener listener;
    /**
     * Chooses the suffix in the analytics event names: true gives A, false gives B.
     */
    public final boolean isSecondary;
    public int errorType;

    public LoadFileErrorDialog(Activity context, boolean isSecondary, int errorType, ErrorDialogListener listener) {
        super(context, 0);
        this.activity = context;
        this.isSecondary = isSecondary;
        this.errorType = errorType;
        this.listener = listener;
    }

    @Override
    public void loadSortPrefs() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_load_file_error;
    }

    @Override
    public void bindViews() {
        // Touching outside and the standard back cancel are both off, so closing depends on the OK
        // button and the listener wired below.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        AppCompatTextView msg = findViewById(R.id.tv_content);
        // Types 1, 2 and 4 log an event and set a message. Type 3 sets a message without an event.
        // Any other value keeps the layout's own text and logs nothing. For example, type 2 with
        // isSecondary false logs preview_error_open_B_one.
        switch (errorType) {
            case 1:
                AnalyticsTracker.INSTANCE.logEvent("preview_error_open_" + (false == isSecondary ? "B" : "A") + "_two");
                if (msg != null) {

                    msg.setText(activity.getString(R.string.reader_load_fail_lack_memory));
                }

                break;
            case 2:
                AnalyticsTracker.INSTANCE.logEvent("preview_error_open_" + (false == isSecondary ? "B" : "A") + "_one");
                if (msg != null) {

                    msg.setText(activity.getString(R.string.reader_load_fail_parse_error));
                }

                break;
            case 3:
                if (msg != null) {

                    msg.setText(activity.getString(R.string.reader_unsupported_file_des));
                }

                break;
            case 4:
                AnalyticsTracker.INSTANCE.logEvent("preview_error_open_" + (false == isSecondary ? "B" : "A") + "_three");
                if (msg != null) {

                    msg.setText(activity.getString(R.string.reader_load_fail_system_error));
                }

                break;
        }

        View ok = findViewById(R.id.tv_bt_ok);
        if (ok != null) {
            // Kind 0 tells the listener to close, then dismisses this dialog.
            ok.setOnClickListener(new ClickActionListener(this, 0));
        }

        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // onClose runs once per press, on the key's release. The dialog itself is not
                // dismissed here.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    listener.onClose();
                    return true;
                }

                return false;
            }
        });
    }

    public interface ErrorDialogListener {
        void onClose();
    }
}
