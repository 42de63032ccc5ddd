package lifecycle;

import android.app.Activity;

/**
 * Told of the screen last come to the front that asks to be the one ads are shown over; nothing asks
 * for it back, so nothing is kept.
 */
public final class AdLifecycle {
    public static final AdLifecycle observer = new AdLifecycle();

    public void register(Activity activity) {
    }
}
