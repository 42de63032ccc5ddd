/*
 * Callback for recording a named event with its origin, a Bundle of parameters and a timestamp.
 */
package app.ads.parse;

import android.os.Bundle;

public interface EventLogger {
    void logEvent(String origin, String name, Bundle params, long timestamp);
}
