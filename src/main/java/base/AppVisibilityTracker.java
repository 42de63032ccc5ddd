package base;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Whether the app is on screen (state 1); each observer hears when it comes to the front.
 */
public abstract class AppVisibilityTracker {
    public static int state;

    public static final Object lock = new Object();

    public static final List<WeakReference<AppVisibilityTracker>> observers = new ArrayList<>();

    public abstract void onForeground();
}
