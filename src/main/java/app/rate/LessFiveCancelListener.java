/*
 * Shared cancel handler for ThanksLessFiveDialog that clears the app-wide AppFlags.dialogShowing
 * flag its show() had set.
 */
package app.rate;

import app.flags.AppFlags;

import android.content.DialogInterface;

public final class LessFiveCancelListener implements DialogInterface.OnCancelListener {
    public static final LessFiveCancelListener INSTANCE = new LessFiveCancelListener();

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        int flagIndex = ThanksLessFiveDialog.flagIndex;
        AppFlags.dialogShowing = false;
    }
}
