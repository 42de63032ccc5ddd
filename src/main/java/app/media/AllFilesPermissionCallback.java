/*
 * Handles the two answers to the all-files storage access prompt. Confirming restarts a shared
 * polling timer that checks the permission, opens the system settings screen and tells the
 * app-open ad manager to skip its next show. Cancelling stores a preference flag.
 */
package app.media;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.MainMyPDFActivity;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.permisson.PermissionCheckTask;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.ads.AppOpenAdManager;
import prefs.AppPreferences;
import session.SessionFlags;
import app.util2.AppUtils;
import app.utils.PreferenceStore;

import com.zaldadex.pdfscanner.loglib.CrashLogger;

import java.util.Timer;
import java.util.TimerTask;

import v7.ReaderSettings;

public final class AllFilesPermissionCallback implements ReaderSettings {
    public final MainMyPDFActivity activity;

    public AllFilesPermissionCallback(MainMyPDFActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // Marks the session so other code can tell that the user went to the permission settings
        // screen.
        SessionFlags.fromPermissionSettings = true;
        MainMyPDFActivity activity = this.activity;
        AppUtils.checkNotNull(activity, "activity");
        try {
            // A timer or task left in AppUtils by an earlier confirm is cancelled and cleared
            // first, so two checkers never poll at once.
            if (AppUtils.permissionTimer != null || AppUtils.permissionTimerTask != null) {
                Timer timer = AppUtils.permissionTimer;
                if (timer != null) {
                    if (timer != null) {
                        timer.cancel();
                    }

                    AppUtils.permissionTimer = null;
                }

                TimerTask timerTask = AppUtils.permissionTimerTask;
                if (timerTask != null) {
                    if (timerTask != null) {
                        timerTask.cancel();
                    }

                    AppUtils.permissionTimerTask = null;
                }
            }

            // The new checker first runs after 1000 ms and then every 500 ms while the user is in
            // settings. The timer and task are kept in AppUtils statics so a later confirm can
            // cancel them.
            AppUtils.permissionTimer = new Timer();
            TimerTask checkerTask = AppUtils.permissionTimerTask = new PermissionCheckTask(activity);
            Timer timer = AppUtils.permissionTimer;
            if (timer != null) {
                timer.schedule(checkerTask, 1000L, 500L);
            }
        } catch (Throwable e) {
            // A failure while setting up the timer is only logged, and the settings screen still
            // opens.
            CrashLogger.logError(e, "rpcspc");
        }

        Context context = this.activity;
        AppUtils.checkNotNull(context, "context");
        try {
            // First tries the settings page for this package. If starting it throws, the code
            // falls back to the general all-files access list, which takes no package URI.
            Uri uri = Uri.parse("package:elvibex.office.filereader.pdfreader.viewer.readerdocs");
            Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            try {
                Intent intent = new Intent("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Throwable throwable1) {
                CrashLogger.logError(throwable1, "apuwrm2 error ");
            }
        }

        // Set after the settings screen has been launched, so coming back from it does not show an
        // app-open ad.
        AppOpenAdManager.factory.getInstance(this.activity).skipNextShow = true;
    }

    @Override
    public void onCancel() {
        AppPreferences config = AppPreferences.getInstance(this.activity);
        // Records the refusal under key pb_israfpd in the preference store built from the
        // AppPreferences context.
        PreferenceStore.getInstance(config.context).putBoolean("pb_israfpd", true, false);
    }
}
