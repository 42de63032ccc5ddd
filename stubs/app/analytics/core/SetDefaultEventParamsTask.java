// Stand-in for a task of Firebase Analytics' measurement service (under the app's name): sets the default event parameters.
package app.analytics.core;

import android.os.Bundle;

public final class SetDefaultEventParamsTask implements Runnable {
    private final AnalyticsService service;
    private final Bundle bundle;

    public SetDefaultEventParamsTask(AnalyticsService service, Bundle bundle) {
        this.service = service;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        service.setDefaultEventParameters(bundle);
    }
}
