/*
 * Rate button handler for the crash dialog. It opens this app's store page and then finishes the
 * crash-handling activity, whether or not the page opened.
 */
package app.media;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.EntranceCrashHandleActivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.util2.AppUtils;

public final class RateAppClickListener implements DialogInterface.OnClickListener {
    public final EntranceCrashHandleActivity activity;

    public RateAppClickListener(EntranceCrashHandleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        EntranceCrashHandleActivity this$0 = this.activity;
        int launcher = EntranceCrashHandleActivity.Launcher;
        AppUtils.checkNotNull(this$0, "this$0");
        
        // 优先使用 Play Store 应用打开
        String marketUri = "https://play.google.com/store/apps/details?id=" + this$0.getPackageName();
        // The link is built from the runtime package name. The first attempt is limited to the
        // com.android.vending package, so if that app is missing, startActivity throws and the
        // catch tries again.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUri));
            intent.setPackage("com.android.vending");
            this$0.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // The retry drops the package limit, so any app that handles https links can open the
            // page. If this also fails, the error is only printed.
            try {
                // 如果没有 Play Store，使用浏览器打开
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUri));
                // Starts the activity as a new task, which the first attempt does not do.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this$0.startActivity(intent);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        // Runs after either attempt, whether it succeeded or failed.
        this$0.finish();
    }
}
