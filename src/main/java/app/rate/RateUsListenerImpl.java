/*
 * Connects RateUsDialog choices to the shared RateManager: later and rate only clear the showing
 * flag, with rate also opening FeedbackHelper, while feedback opens the star dialog as rateType 6.
 */
package app.rate;

import app.tracking.AnalyticsTracker;

import android.app.Activity;

import app.ads.parse.AdSlotParser;
import app.util2.AppUtils;

public final class RateUsListenerImpl implements RateUsDialog.RateUsListener {
    @Override
    public void onLater() {
        rateManager.rateDialogShowing = false;
    }

    @Override
    public void onRate(Activity activity) {
        AppUtils.checkParamNotNull(activity, "activity");
        rateManager.rateDialogShowing = false;
        AppUtils.FeedbackHelper.open(activity, 5, 0);
    }

    @Override
    public void onFeedback(Activity activity) {
        AppUtils.checkParamNotNull(activity, "activity");
        // Tags the prompt as type 6, opens the star dialog with tracking forced off, then sets
        // session bit 0x10 and stamps a monotonic last-show time itself.
        rateManager.rateType = 6;
        AnalyticsTracker.INSTANCE.logEvent("rate_open_6");
        RateManager.showRateDialogWithDefaults(rateManager, activity, false, 2);
        rateManager.saveSessionState(rateManager.getSessionState() | 0x10);
        long now = System.currentTimeMillis();
        long last = AdSlotParser.lastUpdateTime;
        now = (now > last) ? now : last + 1;
        AdSlotParser.lastUpdateTime = now;
        rateManager.saveLastShowTime(now);
    }

    public RateUsListenerImpl(RateManager rateManager) {
        this.rateManager = rateManager;
    }

    public final RateManager rateManager;
}
