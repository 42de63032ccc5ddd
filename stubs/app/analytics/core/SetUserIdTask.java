// Stand-in for a task of Firebase Analytics' measurement service (under the app's name): sets the user id.
package app.analytics.core;

public final class SetUserIdTask implements Runnable {
    private final AnalyticsService service;
    private final String userId;

    public SetUserIdTask(AnalyticsService service, String userId) {
        this.service = service;
        this.userId = userId;
    }

    @Override
    public void run() {
        service.setUserId(userId);
    }
}
