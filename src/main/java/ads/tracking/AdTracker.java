/*
 * Base for ad trackers that load ads through a Callback and report request, failure, load,
 * impression and click events for the placement named by getPlacement. Each report method returns
 * early on a null context. It then checks the shared TrackingConfig singleton to see whether that
 * kind of event is switched on, initialising the config first when needed.
 */
package ads.tracking;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import config.TrackingConfig;
import app.ads.AdError;
import app.ads.info.AdInfo;

public abstract class AdTracker {

    public Object lock = new Object();

    /**
     * Results of loadAd are delivered through these methods, each with the context it applies to.
     */
    public interface Callback {
        void onAdFailed(Context context, AdError error);
        void onAdViewReady(Context context, View adView);
        /** A full-screen ad was closed. */
        void onAdLoaded(Context context);
        void onAdImpression(Context context);
        void onAdClicked(Context context);
    }

    /**
     * Keeps the last five characters of longer ids: "abcdefgh" gives "defgh", "abc" stays "abc",
     * and null or empty gives an empty string.
     */
    public String shortenId(String fullId) {
        if (!TextUtils.isEmpty(fullId)) {
            if (fullId.length() >= 5) {
                return fullId.substring(fullId.length() - 5);
            } else {
                return fullId;
            }
        }
        return "";
    }

    public abstract String getPlacement();

    public void trackRequest(Context context) {
        if (context == null) {
            return;
        }
        TrackingConfig config = TrackingConfig.getInstance();
        // A state of -1 causes init to run before the check, and only a state of 1 sends the
        // event; the other report methods follow the same pattern.
        if (config.requestState == -1) {
            config.init(context);
        }
        if (config.requestState == 1) {
            TrackingConfig.getInstance().track(context, getPlacement(), "request");
        }
    }

    public void trackFailure(Context context, String key) {
        if (context == null) {
            return;
        }
        TrackingConfig config = TrackingConfig.getInstance();
        if (config.failedState == -1) {
            config.init(context);
        }
        if (config.failedState == 1) {
            // The key is appended after a colon, e.g. key "timeout" sends "failed:timeout".
            TrackingConfig.getInstance().track(context, getPlacement(), "failed" + ":" + key);
        }
    }

    public void trackLoaded(Context context) {
        if (context == null) {
            return;
        }
        TrackingConfig config = TrackingConfig.getInstance();
        if (config.loadedState == -1) {
            config.init(context);
        }
        if (config.loadedState == 1) {
            TrackingConfig.getInstance().track(context, getPlacement(), "loaded");
        }
    }

    public void trackImpression(Context context) {
        if (context == null) {
            return;
        }
        TrackingConfig config = TrackingConfig.getInstance();
        if (config.impressionState == -1) {
            config.init(context);
        }
        if (config.impressionState == 1) {
            TrackingConfig.getInstance().track(context, getPlacement(), "impression");
        }
    }

    public void trackClick(Context context) {
        if (context == null) {
            return;
        }
        TrackingConfig config = TrackingConfig.getInstance();
        if (config.clickState == -1) {
            config.init(context);
        }
        // Unlike the other events, any state but 0 sends a click, so -1 also counts.
        if (config.clickState != 0) {
            TrackingConfig.getInstance().track(context, getPlacement(), "click");
        }
    }

    public abstract void bindActivity(Activity activity);

    public abstract void loadAd(Activity activity, AdInfo adInfo, Callback callback);
}
