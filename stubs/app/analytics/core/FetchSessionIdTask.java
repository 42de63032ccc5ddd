// Stand-in for a task of Firebase Analytics' measurement service (under the app's name): hands back the session id.
package app.analytics.core;

public final class FetchSessionIdTask implements Runnable {
    private final AnalyticsService service;
    private final BlockingStringResult result;

    public FetchSessionIdTask(AnalyticsService service, BlockingStringResult result) {
        this.service = service;
        this.result = result;
    }

    @Override
    public void run() {
        result.set(service.getSessionId());
    }
}
