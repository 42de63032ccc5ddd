/*
 * One Runnable class serves several posted actions. The constructor stores a target and a type
 * code, and run casts the target to the class that code expects. Codes 0 to 3 act on the main
 * activity, a refresh layout, a viewer activity and a document viewer activity, and any other code
 * treats the target as FirebaseInstallations. A target that does not match its code throws
 * ClassCastException when run.
 */
package app.media;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.MainMyPDFActivity;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.pages.FileListMyPDFActivity;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.BaseViewerActivity;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.wps.WPSViewerMyPDFActivity;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.wps.scroll.WPSViewerScrollHandleInter;

import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.ui.OrientationHandler;
import app.util2.AppUtils;

import com.google.firebase.installations.FirebaseInstallations;

/**
 * Runnable that runs one of several posted actions, chosen by its type.
 */
public final class PostedActionRunnable implements Runnable {
    public final int type;
    /**
     * Its actual class must match type, because run casts it without checking.
     */
    public final Object target;

    public PostedActionRunnable(Object activity, int type) {
        this.type = type;
        this.target = activity;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                MainMyPDFActivity activity = (MainMyPDFActivity) target;
                AppUtils.checkNotNull(activity, "this$0");
                // The settings-permission dialog is shown only while the activity, used as a
                // coroutine scope, is still active; otherwise nothing happens.
                if (kotlinx.coroutines.CoroutineScopeKt.isActive(activity)) {
                    activity.showSettingsPermissionDialog(false);
                    return;
                }
                break;
            }
            case 1: {
                RefreshLayout refreshLayout = (RefreshLayout) target;
                int launcher = FileListMyPDFActivity.ALL_FILE_TYPE;
                AppUtils.checkNotNull(refreshLayout, "$refreshLayout");
                // Stops the pull-to-refresh indicator when the posted action runs.
                refreshLayout.finishRefresh();
                break;
            }
            case 2: {
                BaseViewerActivity activity = (BaseViewerActivity) target;
                AppUtils.checkNotNull(activity, "this$0");
                // The orientation is reapplied only while the activity is resumed and has an
                // orientation handler.
                if (activity.isResumed) {
                    OrientationHandler orientationHandler = activity.orientationListener;
                    if (orientationHandler != null) {
                        // When the system auto-rotate setting reads 0, the locked orientation is
                        // left as it is. If reading the setting throws for any reason, the error
                        // is printed and the orientation is applied anyway.
                        try {
                            // 系统关闭了自动旋转时不处理
                            if (Settings.System.getInt(
                                    orientationHandler.activityRef.get().getContentResolver(),
                                    "accelerometer_rotation"
                            ) == 0) {
                                return;
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        orientationHandler.applyLockedOrientation();
                    }
                }
                break;
            }
            case 3: {
                WPSViewerMyPDFActivity activity = (WPSViewerMyPDFActivity) target;
                int companion = WPSViewerMyPDFActivity.initialMode;
                AppUtils.checkNotNull(activity, "this$0");
                WPSViewerScrollHandleInter wPSViewerScrollHandleInter = activity.scrollHandle;
                if (wPSViewerScrollHandleInter != null) {
                    boolean shown;
                    // The progress label does the opposite of the scroll handle: it is visible
                    // while the handle is hidden and gone while the handle is shown. A missing
                    // label changes nothing.
                    shown = wPSViewerScrollHandleInter.isHandleShown();
                    TextView textView = activity.progressView;
                    if (!shown) {
                        if (textView == null) {
                            return;
                        }
                        textView.setVisibility(View.VISIBLE);
                        return;
                    }
                    if (textView == null) {
                        return;
                    }
                    textView.setVisibility(View.GONE);
                }
                break;
            }
            default: {
                // Every type code not handled above ends up here, so the target must then be a
                // FirebaseInstallations instance.
                FirebaseInstallations installations = (FirebaseInstallations) target;
                Object lock = FirebaseInstallations.m_3;
                installations.b(false);
                break;
            }
        }
    }
}
