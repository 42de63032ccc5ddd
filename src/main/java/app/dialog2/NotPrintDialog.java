/*
 * A bottom dialog with one OK button, which dismisses it through ClickHandler kind 0. The back key
 * instead reports onConfirm to the listener and consumes the key rather than dismissing the
 * dialog.
 */
package app.dialog2;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatTextView;

public final class NotPrintDialog extends BottomDialogBase {
    public final PrintDialogListener listener;

    public NotPrintDialog(final Activity context, final PrintDialogListener listener) {
        super(context, 0);
        this.listener = listener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_not_print;
    }

    @Override
    public void bindViews() {
        final AppCompatTextView view = (AppCompatTextView)this.findViewById(R.id.tv_bt_ok);
        if (view != null) {
            view.setOnClickListener(new ClickHandler(this, 0));
        }

        this.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public final boolean onKey(final DialogInterface dialog, final int keyCode, final KeyEvent event) {
                // Checking for key-up means onConfirm runs once per press. Returning true stops
                // the dialog's own back handling, so the dialog does not dismiss itself here.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    listener.onConfirm();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void loadSortPrefs() {
    }

    public static interface PrintDialogListener {
        public void onConfirm();
    }
}
