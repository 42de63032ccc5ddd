/*
 * Key listener for the crash dialog that finishes the crash-handling activity when the back key is
 * released. It never consumes a key event.
 */
package app.media;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.EntranceCrashHandleActivity;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.util2.AppUtils;

public final class FinishOnBackKeyListener implements DialogInterface.OnKeyListener {
    public final EntranceCrashHandleActivity activity;

    public FinishOnBackKeyListener(EntranceCrashHandleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        EntranceCrashHandleActivity this$0 = this.activity;
        int launcher = EntranceCrashHandleActivity.Launcher;
        AppUtils.checkNotNull(this$0, "this$0");
        // onKey sees both the down and up events of one press; the activity finishes on the up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            // Finishing here does not dismiss the dialog directly; the return value below decides
            // what happens to the key.
            this$0.finish();
        }
        // Returning false leaves every key, back included, to the dialog's own handling after the
        // activity has been told to finish.
        return false;
    }
}
