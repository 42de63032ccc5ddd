// Stand-in for a task of Firebase Analytics' measurement service (under the app's name): logs an event.
package app.analytics.core;

import android.os.Bundle;

public final class LogEventTask implements Runnable {
    private final AnalyticsService service;
    private final String name;
    private final String origin;
    private final Bundle bundle;

    public LogEventTask(AnalyticsService service, String name, String origin, Bundle bundle) {
        this.service = service;
        this.name = name;
        this.origin = origin;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        service.logEvent(name, origin, bundle, true, true, null);
    }
}
