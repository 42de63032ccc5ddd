/*
 * Shared cancel handler for ThanksDialog that clears AppFlags.dialogShowing, undoing the flag that
 * show() set.
 */
package app.rate;

import app.flags.AppFlags;

import android.content.DialogInterface;

public final class ThanksCancelListener implements DialogInterface.OnCancelListener {
    public static final ThanksCancelListener INSTANCE = new ThanksCancelListener();

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        int flagIndex = ThanksDialog.flagIndex;
        AppFlags.dialogShowing = false;
    }
}
