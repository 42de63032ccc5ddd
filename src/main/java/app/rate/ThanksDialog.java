/*
 * Bottom-sheet thanks dialog with one positive button. While it is on screen
 * AppFlags.dialogShowing is true: show sets it only once the dialog really appears, and
 * loadSortPrefs installs the shared dismiss and cancel listeners that clear it.
 */
package app.rate;

import app.flags.AppFlags;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;

import android.app.Activity;
import android.view.View;

import app.dialog2.BottomDialogBase;
import listeners.DialogClickListener;

public final class ThanksDialog extends BottomDialogBase {

    public static final int flagIndex = 0;

    @Override
    public void show() {
        super.show();
        // The flag follows isShowing rather than the call, so a show that does not take effect
        // leaves it unchanged.
        if (isShowing()) {
            AppFlags.dialogShowing = true;
        }
    }

    public ThanksDialog(Activity activity) {
        super(activity, 1);
    }

    @Override
    public void loadSortPrefs() {
        setOnDismissListener(ThanksDismissListener.INSTANCE);
        setOnCancelListener(ThanksCancelListener.INSTANCE);
    }

    @Override
    public void bindViews() {
        View view = findViewById(R.id.tv_bt_positive);
        if (view != null) {
            view.setOnClickListener(new DialogClickListener(this, 3));
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.bottom_dialog_thanks_rate_us;
    }

}
