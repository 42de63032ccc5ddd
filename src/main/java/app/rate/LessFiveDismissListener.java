/*
 * Shared dismiss handler for ThanksLessFiveDialog that clears AppFlags.dialogShowing whenever that
 * dialog goes away, undoing what show() set.
 */
package app.rate;

import app.flags.AppFlags;

import android.content.DialogInterface;

public final class LessFiveDismissListener implements DialogInterface.OnDismissListener {
    public static final LessFiveDismissListener INSTANCE = new LessFiveDismissListener();

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int flagIndex = ThanksLessFiveDialog.flagIndex;
        AppFlags.dialogShowing = false;
    }
}
