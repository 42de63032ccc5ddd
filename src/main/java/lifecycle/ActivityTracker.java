package lifecycle;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * The activity last resumed, held weakly.
 */
public final class ActivityTracker {
    public static final ActivityTracker shared = new ActivityTracker();

    public WeakReference<Activity> current;

    public void update(Activity activity) {
        current = new WeakReference<>(activity);
    }
}
