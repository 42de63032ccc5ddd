package app.ads.parse;

import android.content.Context;

import app.ads3.BaseAdManager;

/**
 * The splash's waits for its ad and the least time between two full-screen ads.
 */
public final class AdTimeConfig {
    /** The splash stays at least this long. */
    public long getMinWaitTime() {
        return 3000L;
    }

    /** The splash leaves once this much time passed without an ad. */
    public long getAdLoadTimeout() {
        return 10000L;
    }

    public long getShowInterval() {
        return 60000L;
    }

    /** Full-screen ads keep the show interval from the start on. */
    public void initInterval(Context context) {
        BaseAdManager.threshold = getShowInterval();
    }
}
