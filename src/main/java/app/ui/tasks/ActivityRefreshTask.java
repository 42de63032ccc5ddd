/*
 * Runs one of two deferred UI actions, picked by the mode given at construction, against a target
 * whose type must match that mode. Mode 0 expects a FirstLoadingFragment: it calls
 * onLoadingFinished on the host activity, then reloads the home screen if its no-permission view
 * is still visible but storage access has since been granted. Any other mode expects a
 * WPSScrollHandle and hides it.
 */
package app.ui.tasks;

import app.util2.AppUtils;
import app.utils.PermissionUtils;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.MainMyPDFActivity;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.main.HomeFragment;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.main.loading.FirstLoadingFragment;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.wps.scroll.WPSScrollHandle;

import android.os.Build;
import android.os.Environment;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

public final class ActivityRefreshTask implements Runnable {
    public final int mode;
    public final Object target;

    /**
     * The target is cast only inside run, so a mismatched target and mode fails there with
     * ClassCastException rather than here.
     */
    public ActivityRefreshTask(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                FirstLoadingFragment fragment = (FirstLoadingFragment) target;
                AppUtils.checkNotNullParameter(fragment, "this$0");
                FragmentActivity host = fragment.getActivity();
                MainMyPDFActivity hostActivity = host instanceof MainMyPDFActivity ? (MainMyPDFActivity) host : null;
                if (hostActivity != null) {
                    hostActivity.onLoadingFinished();
                }
                FragmentActivity host2 = fragment.getActivity();
                MainMyPDFActivity mainActivity = null;
                if (host2 instanceof MainMyPDFActivity) {
                    mainActivity = (MainMyPDFActivity) host2;
                }
                if (mainActivity != null) {
                    HomeFragment homeFragment = mainActivity.homeFragment;
                    boolean permissionViewShown = false;
                    if (homeFragment != null) {
                        View view = homeFragment.getNoPermissionLayout();
                        // Visibility 0 is View.VISIBLE; a gone or invisible layout, or no home
                        // fragment, leaves the home screen untouched.
                        if (view != null && view.getVisibility() == 0) {
                            permissionViewShown = true;
                        }
                        if (permissionViewShown) {
                            // From API 30 all-files access is checked with
                            // Environment.isExternalStorageManager; earlier versions use the
                            // runtime permission check in PermissionUtils.
                            if (Build.VERSION.SDK_INT >= 30 ? Environment.isExternalStorageManager() : PermissionUtils.hasStoragePermission(mainActivity)) {
                                homeFragment.checkPermissionAndLoad();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                WPSScrollHandle scrollHandle = (WPSScrollHandle) target;
                scrollHandle.hideHandle();
                return;
        }
    }
}
