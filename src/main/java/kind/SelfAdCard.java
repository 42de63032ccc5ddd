package kind;

import android.app.Activity;

import ads.tracking.AdTracker;
import app.ads.AdError;
import app.ads.info.AdInfo;

/**
 * The self-promotion entry of a waterfall. The promoter's download service brings no app to
 * promote here, so the request fails and the waterfall goes on.
 */
public class SelfAdCard extends AdTracker {
    @Override
    public String getPlacement() {
        return "SelfAd";
    }

    @Override
    public void bindActivity(Activity activity) {
    }

    @Override
    public void loadAd(Activity activity, AdInfo adInfo, Callback callback) {
        callback.onAdFailed(activity, new AdError("SelfAd: no app to promote", 2));
    }
}
