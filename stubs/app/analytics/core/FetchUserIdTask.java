// Stand-in for a task of Firebase Analytics' measurement service (under the app's name): hands back the user id.
package app.analytics.core;

public final class FetchUserIdTask implements Runnable {
    private final AnalyticsService service;
    private final BlockingStringResult result;

    public FetchUserIdTask(AnalyticsService service, BlockingStringResult result) {
        this.service = service;
        this.result = result;
    }

    @Override
    public void run() {
        result.set(service.getUserId());
    }
}
