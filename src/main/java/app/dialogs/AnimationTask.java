/*
 * Runs one of two deferred UI actions chosen by the kind given to the constructor, so one Runnable
 * class can be posted for either target. Kind 0 expects a ManageAllFilesDialog: it picks a
 * left-to-right or right-to-left Lottie animation from the device's primary locale, loops and
 * starts it, then logs an analytics event if the owning activity is a resumed BaseActivity. Any
 * other kind expects a PDFViewerScrollHandle and hides it.
 */
package app.dialogs;

import app.tracking.AnalyticsTracker;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.pdf.scroll.PDFViewerScrollHandle;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;

import app.config.BaseActivity;

import com.airbnb.lottie.LottieAnimationView;

import java.util.Locale;

public final class AnimationTask implements Runnable {
    public final int kind;
    public final Object target;

    public AnimationTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Each branch casts target to a fixed type, so pairing a kind with the wrong target throws
        // ClassCastException.
        switch (kind) {
            case 0: {
                ManageAllFilesDialog dialog = (ManageAllFilesDialog) target;
                LottieAnimationView lottieAnimationView = dialog.animationView;
                Context context = dialog.getContext();
                Configuration config = context.getResources().getConfiguration();
                int sdkInt = Build.VERSION.SDK_INT;
                Locale locale;
                // API 24 introduced the locale list; older releases expose only the single
                // config.locale field.
                if (sdkInt >= 24) {
                    locale = config.getLocales().get(0);
                } else {
                    locale = config.locale;
                }
                int direction = TextUtils.getLayoutDirectionFromLocale(locale);
                // TextUtils returns 1 (View.LAYOUT_DIRECTION_RTL) for right-to-left locales such
                // as Arabic, which selects the mirrored animation file.
                if (direction == 1) {
                    if (lottieAnimationView != null) {
                        lottieAnimationView.setAnimation("rtl_permission.json");
                    }
                } else {
                    if (lottieAnimationView != null) {
                        lottieAnimationView.setAnimation("permission.json");
                    }
                }
                if (lottieAnimationView != null) {
                    // -1 is Lottie's infinite repeat count, so the animation loops until it is
                    // stopped.
                    lottieAnimationView.setRepeatCount(-1);
                }
                if (lottieAnimationView != null) {
                    lottieAnimationView.playAnimation();
                }
                Activity activity = dialog.activity;
                // The instanceof check guards the cast, and the event is only sent while that
                // activity is resumed.
                if ((activity instanceof BaseActivity) && ((BaseActivity) activity).resumed) {
                    AnalyticsTracker.INSTANCE.logEvent("permission11", "permission_11_open");
                }
                return;
            }
            default: {
                ((PDFViewerScrollHandle) target).hideHandle();
                return;
            }
        }
    }
}
