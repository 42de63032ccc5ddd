/*
 * Thanks dialog variant with its own layout and a single positive button wired through
 * DialogClickListener3. show sets AppFlags.dialogShowing only once the dialog is actually showing,
 * and LessFiveDismissListener and LessFiveCancelListener, installed in loadSortPrefs, clear it
 * again.
 */
package app.rate;

import app.flags.AppFlags;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;

import android.app.Activity;
import android.view.View;

import app.dialog2.BottomDialogBase;
import listeners.DialogClickListener3;

public final class ThanksLessFiveDialog extends BottomDialogBase {
    public static final int flagIndex = 0;
    @Override
    public void loadSortPrefs() {
        setOnDismissListener(LessFiveDismissListener.INSTANCE);
        setOnCancelListener(LessFiveCancelListener.INSTANCE);
    }

    @Override
    public void bindViews() {
        View view = findViewById(R.id.tv_bt_positive);
        if (view != null) {
            view.setOnClickListener(new DialogClickListener3(this, 3));
        }
    }

    @Override
    public void show() {
        super.show();
        // Checked after super.show(), so the flag reflects whether the dialog really appeared.
        if (isShowing()) {
            AppFlags.dialogShowing = true;
        }
    }

    public ThanksLessFiveDialog(Activity activity) {
        super(activity, 1);
    }
    @Override
    public int getLayoutResId() {
        return R.layout.bottom_dialog_thanks_less_five_stars_rate_us;
    }
}
