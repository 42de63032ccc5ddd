/*
 * Reports a preview load outcome to analytics: failure checks that the message is non-null and
 * logs preview_load_failed, while success logs preview_load_success.
 */
package app.ui;

import app.tracking.AnalyticsTracker;

import app.util2.AppUtils;

import callback.ViewerCallback;

public final class PreviewCallback extends ViewerCallback {
    @Override
    public void onFailed(String str) {
        AppUtils.checkNotNull(str, "msg");
        AnalyticsTracker.logEvent("preview_load_failed");
    }

    @Override
    public void onLoaded() {
        AnalyticsTracker.logEvent("preview_load_success");
    }
}
