/*
 * Tells the user a file type is not supported, with an OK button and custom back-key handling.
 * Pressing back dismisses the dialog and then reports onCancel to the optional callback. The
 * nested factory, reached through FACTORY, builds an instance with no callback and runs
 * setupContent on it.
 */
package app.dialog2;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.TextView;

import kotlin.jvm.internal.DefaultConstructorMarker;

import listeners.DialogClickListener;

public final class NotSupportedDialog extends BottomDialogBase {
    public static final NotSupportedFactory FACTORY = new NotSupportedFactory(null);

    /**
     * May be null: the factory always passes null, and the key handler checks for it before
     * calling.
     */
    public final NotSupportedCallback callback;

    public interface NotSupportedCallback {
        void onConfirm();
        void onCancel();
    }

    public NotSupportedDialog(Activity context, NotSupportedCallback callback) {
        super(context, 0);
        this.callback = callback;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_not_support_file;
    }

    @Override
    public void loadSortPrefs() {
    }

    @Override
    public void bindViews() {
        TextView okView = findViewById(R.id.tv_bt_ok);
        if (okView != null) {
            okView.setOnClickListener(new DialogClickListener(this, 1));
        }

        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP and returning true consumes the release, so the
                // dialog's default back handling does not also run. The key press itself returns
                // false.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    NotSupportedDialog.this.dismiss();
                    NotSupportedCallback notSupportedCallback = NotSupportedDialog.this.callback;
                    if (notSupportedCallback != null) {
                        notSupportedCallback.onCancel();
                        return true;
                    }
                    return true;
                }
                return false;
            }
        });
    }

    public static final class NotSupportedFactory {
        public NotSupportedFactory(DefaultConstructorMarker marker) {
        }

        public NotSupportedDialog show(Activity activity) {
            // With a null callback, back only dismisses the dialog and onCancel is never reached.
            NotSupportedDialog notSupportedDialog = new NotSupportedDialog(activity, null);
            notSupportedDialog.setupContent();
            return notSupportedDialog;
        }
    }
}
