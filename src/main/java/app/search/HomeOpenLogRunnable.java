/*
 * Logs home-screen analytics after a delay, and only while the home fragment is visible. It logs a
 * home-open event when the app has storage access. It logs a no-file event only when all of these
 * hold: the host is MainMyPDFActivity, no permission dialog is on screen, the home has been shown
 * more than once, storage access is still missing, and the device runs API 30 or later.
 */
package app.search;

import app.tracking.AnalyticsTracker;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.MainMyPDFActivity;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.main.HomeFragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import app.config.BaseActivity;
import app.utils.PermissionUtils;

public final class HomeOpenLogRunnable implements Runnable {
    public final HomeFragment homeFragment;
    public final Context context;
    public final BaseActivity activity;

    public HomeOpenLogRunnable(final HomeFragment homeFragment, final Context context, final BaseActivity baseActivity) {
        this.homeFragment = homeFragment;
        this.context = context;
        this.activity = baseActivity;
    }

    @Override
    public final void run() {
        final HomeFragment homeFragment = this.homeFragment;
        final Context context = this.context;
        final BaseActivity activity = this.activity;

        if (homeFragment.visible) {
            boolean b;
            // From API 30 on, storage access means all-files access through
            // isExternalStorageManager; older versions use the storage permission check.
            if (Build.VERSION.SDK_INT >= 30) {
                b = Environment.isExternalStorageManager();
            } else {
                b = PermissionUtils.hasStoragePermission(context);
            }
            if (b) {
                AnalyticsTracker.INSTANCE.logEvent("home_open");
            }

            if (activity instanceof MainMyPDFActivity) {
                final Dialog permissionDialog = ((MainMyPDFActivity) activity).permissionDialog;
                boolean b2;
                if (permissionDialog != null) {
                    // XOR with true negates, so b2 is true when the dialog exists but is not
                    // showing.
                    b2 = true ^ permissionDialog.isShowing();
                } else {
                    // Having no dialog object counts as not showing.
                    b2 = true;
                }

                if (b2) {
                    if (homeFragment.getShowCount() > 1) {
                        boolean b3;
                        if (Build.VERSION.SDK_INT >= 30) {
                            b3 = !Environment.isExternalStorageManager();
                        } else {
                            b3 = !PermissionUtils.hasStoragePermission(context);
                        }
                        // When this is true, b3 came from the API 30 branch, so the event fires
                        // only for missing all-files access; below API 30 a missing permission
                        // logs nothing.
                        if (b3 && Build.VERSION.SDK_INT >= 30) {
                            AnalyticsTracker.INSTANCE.logEvent("home11_nofile_open");
                        }
                    }
                }
            }
        }
    }
}
