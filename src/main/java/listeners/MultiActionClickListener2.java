/*
 * The largest of the kind-dispatched click listeners. Kind 0 opens the banner config chooser, 1
 * saves the splash long time text, 2 reports removed recent files and closes the dialog, and 3
 * opens the all-files-access settings while a timer checks for the grant. Kind 4 passes 3 to the
 * rating toggle, 5 shows the not-supported dialog, 6 toggles viewer full screen, and any other
 * kind dismisses a bottom sheet. Kind 3 keeps its timer and task in static AppUtils fields, so
 * each new click replaces a checker that is still running.
 */
package listeners;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.debug.MyPDFDebugAdActivity;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.debug.MyPDFDebugEveryoneAdActivity;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.main.HomeFragment;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.pages.MyPDFAll2RateFeedbackActivity;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.permisson.PermissionCheckTask;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.utils.debug.MyPDFTestDialogActivity;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.pdf.MyPDFViewerActivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.zaldadex.pdfscanner.loglib.CrashLogger;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.adconfig.AdSettings;
import app.ads.AppOpenAdManager;
import app.tracking.AnalyticsTracker;
import androidx.appcompat.app.AppCompatDialog;
import app.dialog2.BottomDialogBase;
import app.dialog2.MoveOutOfFolderRecentDialog;
import app.dialog2.NotSupportedDialog;
import app.cache.models.FileItem;
import session.SessionFlags;
import app.utils.PreferenceStore;
import app.util2.AppUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public final class MultiActionClickListener2 implements View.OnClickListener {
    /**
     * Kinds 0 to 6 are explicit, and other values reach the bottom-sheet branch.
     */
    public final int kind;
    public final Object target;

    public MultiActionClickListener2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        int i = this.kind;
        switch (i) {
            case 0:
                MyPDFDebugAdActivity myPDFDebugAdActivity = (MyPDFDebugAdActivity) this.target;
                String str = MyPDFDebugAdActivity.bannerConfig;
                AppUtils.checkNotNullParameter(myPDFDebugAdActivity, "this$0");
                myPDFDebugAdActivity.showSelectionDialog("Banner Config", MyPDFDebugAdActivity.bannerLabels, MyPDFDebugAdActivity.bannerChecked, MyPDFDebugAdActivity.bannerKeys);
                return;
            case 1:
                MyPDFDebugEveryoneAdActivity myPDFDebugEveryoneAdActivity = (MyPDFDebugEveryoneAdActivity) this.target;
                String str2 = MyPDFDebugEveryoneAdActivity.bannerSelection;
                AppUtils.checkNotNullParameter(myPDFDebugEveryoneAdActivity, "this$0");
                AdSettings settings = AdSettings.of(myPDFDebugEveryoneAdActivity);
                EditText editText = myPDFDebugEveryoneAdActivity.splashLongTimeEdit;
                // String.valueOf on a null reference yields "null", so a missing field stores the
                // text "null". Otherwise the field's text is saved as typed, with no parsing.
                String splashLongTime = settings.splashLongTime = String.valueOf(editText != null ? editText.getText() : null);
                // The same string goes to the settings object first, then to the preference store.
                PreferenceStore.getInstance(settings.context).putString("dps_slt", splashLongTime, false);
                Toast.makeText(myPDFDebugEveryoneAdActivity, "Set Success!", 0).show();
                return;
            case 2:
                MoveOutOfFolderRecentDialog moveOutOfFolderRecentDialog = (MoveOutOfFolderRecentDialog) this.target;
                int i2 = MoveOutOfFolderRecentDialog.DEFAULT_STYLE;
                AppUtils.checkNotNullParameter(moveOutOfFolderRecentDialog, "this$0");
                List<FileItem> list = moveOutOfFolderRecentDialog.files;
                // The listener is called only when a file list exists, and the dialog closes in
                // either case.
                if (list != null) {
                    moveOutOfFolderRecentDialog.listener.onRecentRemoved(list);
                }
                moveOutOfFolderRecentDialog.dismiss();
                return;
            case 3:
                // Here the target is the hosting FragmentActivity itself. It is the context for
                // the checker task, the settings intent and the ad manager.
                FragmentActivity context = (FragmentActivity) this.target;
                int i3 = HomeFragment.INITIAL_VALUE;
                AppUtils.checkNotNullParameter(context, "$context");
                // All-files access exists only from API 30 onward, so on older versions this click
                // does nothing.
                if (Build.VERSION.SDK_INT >= 30) {
                    AnalyticsTracker.logEvent("permission_home11", "home11_goset_click");
                    // Marks the session as having gone to the permission settings before any
                    // intent is fired.
                    SessionFlags.fromPermissionSettings = true;
                    try {
                        Timer _timer = AppUtils.permissionTimer;
                        // Cancels and clears any earlier timer and task so only one checker runs.
                        // A cancelled Timer cannot schedule again, so a new Timer is created after
                        // this.
                        if (_timer != null || AppUtils.permissionTimerTask != null) {
                            if (_timer != null) {
                                _timer.cancel();
                                AppUtils.permissionTimer = null;
                            }
                            TimerTask _task = AppUtils.permissionTimerTask;
                            if (_task != null) {
                                _task.cancel();
                                AppUtils.permissionTimerTask = null;
                            }
                        }
                        AppUtils.permissionTimer = new Timer();
                        PermissionCheckTask readPermissionChecker$startPermissionChecker$1 = new PermissionCheckTask(context);
                        AppUtils.permissionTimerTask = readPermissionChecker$startPermissionChecker$1;
                        Timer _timer2 = AppUtils.permissionTimer;
                        if (_timer2 != null) {
                            // The first check runs 1000 ms after the click, then every 500 ms
                            // until cancelled. Example: checks at 1.0 s, 1.5 s and 2.0 s.
                            _timer2.schedule(readPermissionChecker$startPermissionChecker$1, 1000L, 500L);
                        }
                    } catch (Throwable th) {
                        // A failure while starting the checker is logged, and the settings screen
                        // is still opened below.
                        CrashLogger.logError(th, "rpcspc");
                    }
                    try {
                        // The package URI points the settings page at this app's own entry.
                        Uri fromParts = Uri.parse("package:elvibex.office.filereader.pdfreader.viewer.readerdocs");
                        Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", fromParts);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } catch (Throwable th2) {
                        th2.printStackTrace();
                        try {
                            Intent intent2 = new Intent("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION");
                            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent2);
                        } catch (Throwable th3) {
                            CrashLogger.logError(th3, "apuwrm2 error ");
                        }
                    }
                    // Sets skipNextShow on the app-open ad manager after the launch attempt,
                    // whether or not it succeeded.
                    AppOpenAdManager.factory.getInstance(context).skipNextShow = true;
                    return;
                }
                return;
            case 4:
                MyPDFAll2RateFeedbackActivity myPDFAll2RateFeedbackActivity = (MyPDFAll2RateFeedbackActivity) this.target;
                MyPDFAll2RateFeedbackActivity.Companion companion = MyPDFAll2RateFeedbackActivity.companion;
                AppUtils.checkNotNullParameter(myPDFAll2RateFeedbackActivity, "this$0");
                myPDFAll2RateFeedbackActivity.toggleRating(3);
                return;
            case 5:
                MyPDFTestDialogActivity myPDFTestDialogActivity = (MyPDFTestDialogActivity) this.target;
                int i4 = MyPDFTestDialogActivity.ZERO;
                AppUtils.checkNotNullParameter(myPDFTestDialogActivity, "this$0");
                NotSupportedDialog.NotSupportedFactory notSupportedFactory = NotSupportedDialog.FACTORY;
                // Built with a null second argument and shown at once, so each click creates a new
                // dialog.
                BottomDialogBase notSupportedDialog = new NotSupportedDialog(myPDFTestDialogActivity, null);
                notSupportedDialog.setupContent();
                notSupportedDialog.show();
                return;
            case 6:
                MyPDFViewerActivity myPDFViewerActivity = (MyPDFViewerActivity) this.target;
                int i5 = MyPDFViewerActivity.DEFAULT_VIEW_MODE;
                AppUtils.checkNotNullParameter(myPDFViewerActivity, "this$0");
                myPDFViewerActivity.toggleFullScreen();
                return;
            default:
                // Default branch: the target is a bottom sheet dialog, and the click dismisses it.
                AppCompatDialog bottomSheetDialog = (BottomSheetDialog) this.target;
                AppUtils.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
                bottomSheetDialog.dismiss();
                return;
        }
    }
}
