package config;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Which ad events the trackers report to analytics. Each state is -1 until init, then 1 to report
 * and 0 to stay quiet; the app turns reporting on at start through enabled.
 */
public final class TrackingConfig {
    private static final TrackingConfig instance = new TrackingConfig();

    public boolean enabled;
    public int requestState = -1;
    public int failedState = -1;
    public int loadedState = -1;
    public int impressionState = -1;
    public int clickState = -1;

    public static TrackingConfig getInstance() {
        return instance;
    }

    public void init(Context context) {
        int state = enabled ? 1 : 0;
        requestState = state;
        failedState = state;
        loadedState = state;
        impressionState = state;
        clickState = state;
    }

    /** Logs the event under the placement's name, e.g. "AdmobBanner" with event "loaded". */
    public void track(Context context, String placement, String event) {
        Bundle params = new Bundle();
        params.putString("event", event);
        FirebaseAnalytics.getInstance(context).logEvent(placement, params);
    }
}
