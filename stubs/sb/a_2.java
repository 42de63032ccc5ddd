// Stand-in for Firebase Crashlytics' native component (shrunk name a_2): there is no native crash reporting here.
package sb;

public interface a_2 {
}
