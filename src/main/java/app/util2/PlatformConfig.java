package app.util2;

import android.app.Activity;

/**
 * Holds an activity-lifecycle hook of the app-open ad; the hook's listener hears of each activity that is
 * started, resumed or paused.
 */
public class PlatformConfig {

    public interface Listener {
        void onActivityStarted(Activity activity);

        void onActivityResumed(Activity activity);

        void onActivityPaused(Activity activity);
    }
}
