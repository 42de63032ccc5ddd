package lifecycle;

import android.app.Activity;

/**
 * Told of the activity last resumed; nothing asks for it back, so nothing is kept.
 */
public final class ActivityTracker {
    public static final ActivityTracker shared = new ActivityTracker();

    public void update(Activity activity) {
    }
}
