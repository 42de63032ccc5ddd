/*
 * A Runnable whose action is chosen by kind: 0 runs the exit-preview ad step on a
 * BaseViewerActivity, and any other value shows a ContentLoadingProgressBar. The target is cast to
 * the type its kind expects, so pairing the wrong object with a kind fails with ClassCastException
 * when run.
 */
package app.ui;

import app.tracking.AnalyticsTracker;

import app.util2.AppUtils;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.BaseViewerActivity;

import androidx.core.widget.ContentLoadingProgressBar;

import app.ads.ExitPreviewAd;
import app.ads.ThirdPartySplashAd;

import java.util.Objects;
import android.view.View;

public final class PreviewRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public PreviewRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        AnalyticsTracker analyticsTracker;
        String str;
        switch (this.kind) {
            case 0:
                BaseViewerActivity baseViewerActivity = (BaseViewerActivity) this.target;
                AppUtils.checkNotNull(baseViewerActivity, "this$0");
                // When back is not enabled, nothing happens and isOverLimit is left unchanged.
                if (baseViewerActivity.isBackEnabled) {
                    ThirdPartySplashAd.Factory factory = ThirdPartySplashAd.factory;
                    ThirdPartySplashAd instance = factory.getInstance(baseViewerActivity);
                    // preview_load_start is logged only when the splash ad is neither ready nor
                    // loading; otherwise preview_load_has_full is logged. Both go under the debug
                    // event.
                    if (!instance.isReadyToShow(baseViewerActivity) && !factory.getInstance(baseViewerActivity).controller.loading) {
                        analyticsTracker = AnalyticsTracker.INSTANCE;
                        str = "preview_load_start";
                    } else {
                        analyticsTracker = AnalyticsTracker.INSTANCE;
                        str = "preview_load_has_full";
                    }
                    analyticsTracker.logEvent("debug", str);
                    ExitPreviewAd.Factory factory2 = ExitPreviewAd.factory;
                    // Registers a PreviewCallback so the outcome of the exit-ad load is reported
                    // to analytics.
                    factory2.getInstance(baseViewerActivity).addListener(new PreviewCallback());
                    ExitPreviewAd instance2 = factory2.getInstance(baseViewerActivity);
                    // The exit ad is refreshed only when it is allowed to show and the splash ad
                    // is neither ready nor loading.
                    if (instance2.canShow && !factory.getInstance(baseViewerActivity).isReadyToShow(baseViewerActivity) && !factory.getInstance(baseViewerActivity).controller.loading) {
                        instance2.refreshAd(baseViewerActivity);
                    }
                    // Set whether or not the refresh ran.
                    baseViewerActivity.isOverLimit = true;
                    break;
                }
                break;
            default:
                ContentLoadingProgressBar contentLoadingProgressBar = (ContentLoadingProgressBar) this.target;
                Objects.requireNonNull(contentLoadingProgressBar);
                System.currentTimeMillis();
                // Shows the bar directly rather than through ContentLoadingProgressBar's delayed
                // show.
                contentLoadingProgressBar.setVisibility(View.VISIBLE);
                break;
        }
    }
}
