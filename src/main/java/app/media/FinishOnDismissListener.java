/*
 * Finishes the crash-handling activity whenever its dialog is dismissed, for any reason, so the
 * activity never stays open without its dialog.
 */
package app.media;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.EntranceCrashHandleActivity;

import android.content.DialogInterface;

import app.util2.AppUtils;

public final class FinishOnDismissListener implements DialogInterface.OnDismissListener {
    public final EntranceCrashHandleActivity activity;

    public FinishOnDismissListener(EntranceCrashHandleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        EntranceCrashHandleActivity this$0 = this.activity;
        int launcher = EntranceCrashHandleActivity.Launcher;
        AppUtils.checkNotNull(this$0, "this$0");
        // The dialog argument is not needed; the activity captured at construction is finished
        // directly.
        this$0.finish();
    }
}
