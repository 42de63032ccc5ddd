/*
 * Shared dismiss handler for ThanksDialog that clears AppFlags.dialogShowing whenever that dialog
 * goes away, undoing what show() set.
 */
package app.rate;

import app.flags.AppFlags;

import android.content.DialogInterface;

public final class ThanksDismissListener implements DialogInterface.OnDismissListener {
    public static final ThanksDismissListener INSTANCE = new ThanksDismissListener();

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int flagIndex = ThanksDialog.flagIndex;
        AppFlags.dialogShowing = false;
    }
}
