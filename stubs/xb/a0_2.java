// Stand-in for Firebase Crashlytics' CrashlyticsReport (shrunk name a0_2): a report of a session.
package xb;

public abstract class a0_2 {
}
