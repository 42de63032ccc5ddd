// Stand-in for a task of Firebase Analytics' measurement service (under the app's name): clears a user property.
package app.analytics.core;

public final class ClearUserPropertyTask implements Runnable {
    private final AnalyticsService service;
    private final String name;

    public ClearUserPropertyTask(AnalyticsService service, String name) {
        this.service = service;
        this.name = name;
    }

    @Override
    public void run() {
        service.clearUserProperty(name);
    }
}
