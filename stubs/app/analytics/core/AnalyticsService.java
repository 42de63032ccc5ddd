// Stand-in for Firebase Analytics' measurement service (under the app's name): keeps the user id, default event
// parameters and user properties it is given and writes events to Logcat; its tasks run on one background thread.
package app.analytics.core;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Each event's bundle is laid over a copy of the defaults taken under the lock, then only printed;
 * Firebase Analytics instead stores events and uploads them.
 */
public class AnalyticsService {
    public final Executor executor = Executors.newSingleThreadExecutor();

    private final String appId;
    private final String appInstanceId = UUID.randomUUID().toString();
    private final String sessionId = String.valueOf(System.currentTimeMillis() / 1000);
    private final Bundle defaultParameters = new Bundle();
    private final Map<String, Object> userProperties = new HashMap<>();
    private String userId;

    public AnalyticsService(String appId) {
        this.appId = appId;
    }

    public void logEvent(String name, String origin, Bundle bundle, boolean fromApp, boolean immediate, Long timestamp) {
        Bundle params;
        synchronized (this) {
            params = new Bundle(defaultParameters);
        }
        if (bundle != null) {
            params.putAll(bundle);
        }
        Log.i("FirebaseAnalytics", origin + " " + name + " " + params);
    }

    public synchronized void setUserId(String userId) {
        this.userId = userId;
    }

    public synchronized void setDefaultEventParameters(Bundle bundle) {
        defaultParameters.clear();
        if (bundle != null) {
            defaultParameters.putAll(bundle);
        }
    }

    public synchronized void clearUserProperty(String name) {
        userProperties.remove(name);
    }

    public String getAppInstanceId() {
        return appInstanceId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public synchronized String getUserId() {
        return userId;
    }

    public String getAppId() {
        return appId;
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public synchronized int getCount(String origin) {
        return userProperties.size();
    }

    /** No conditional user properties are set here. */
    public List getConditionalUserProperties(String name, String origin) {
        return new ArrayList<>();
    }

    public synchronized Map getUserProperties(String name, String origin, boolean includeInternal) {
        return new HashMap<>(userProperties);
    }
}
