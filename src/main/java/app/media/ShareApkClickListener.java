/*
 * Dialog button handler that sends a feedback email with the crash details stored on the
 * crash-handling activity and then finishes that activity.
 */
package app.media;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.EntranceCrashHandleActivity;

import android.content.DialogInterface;

import app.guide.FeedbackEmailHelper;
import app.util2.AppUtils;

public final class ShareApkClickListener implements DialogInterface.OnClickListener {
    public final EntranceCrashHandleActivity activity;

    public ShareApkClickListener(EntranceCrashHandleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        EntranceCrashHandleActivity this$0 = this.activity;
        int launcher = EntranceCrashHandleActivity.Launcher;
        AppUtils.checkNotNull(this$0, "this$0");
        
        // Both strings are read when the button is clicked, so they hold whatever the activity
        // recorded for the crash on screen.
        String message = this$0.errorMessage;
        String detailedError = this$0.errorDetail;
        
        // 发送包含错误信息的反馈
        FeedbackEmailHelper.INSTANCE.sendFeedbackEmail(
            this$0,
            message,
            detailedError,
            "",
            "apk",
            null
        );
        
        // Called as soon as the feedback helper returns, whatever the helper did.
        this$0.finish();
    }
}
