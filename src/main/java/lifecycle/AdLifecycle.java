package lifecycle;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * The screen last come to the front that asked to be the one ads are shown over; held weakly so a
 * finished screen is not kept.
 */
public final class AdLifecycle {
    public static final AdLifecycle observer = new AdLifecycle();

    public WeakReference<Activity> current;

    public void register(Activity activity) {
        current = new WeakReference<>(activity);
    }
}
