package app.globals;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Process-wide values the application sets in onCreate: itself, and the Firebase Analytics instance
 * when the user's consent allows it.
 */
public final class AppGlobals {
    public static Application application;

    public static FirebaseAnalytics firebaseAnalytics;

    public static boolean analyticsEnabled;
}
