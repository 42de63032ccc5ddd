package app.ads.parse;

import android.content.Context;
import android.util.Log;

/**
 * The ad layer's log, to Logcat under "AdLog" while enabled.
 */
public final class Logger {
    private static final String TAG = "AdLog";

    public static boolean enabled = true;

    /** Cleared when an idle-timer screen is destroyed. */
    public static boolean isActive;

    public static final Logger instance = new Logger();

    /** The same logger, for callers that log without a context. */
    public static final Logger Companion = instance;

    public static Logger getInstance() {
        return instance;
    }

    public void log(String message) {
        if (enabled) {
            Log.d(TAG, message);
        }
    }

    public void log(Context context, String message) {
        log(message);
    }

    public void logError(Context context, String message) {
        if (enabled) {
            Log.e(TAG, message);
        }
    }

    public void logError(Context context, Throwable error) {
        if (enabled) {
            Log.e(TAG, "Error", error);
        }
    }

    public void logException(Context context, Throwable error) {
        if (enabled) {
            Log.w(TAG, "Exception", error);
        }
    }

    /**
     * The name from its last dot on, dot included: "a.b.pdf" gives ".pdf"; a name without a dot
     * gives "".
     */
    public static String getFileExtension(String fileName) {
        int index = fileName.lastIndexOf('.');
        return index >= 0 ? fileName.substring(index) : "";
    }
}
