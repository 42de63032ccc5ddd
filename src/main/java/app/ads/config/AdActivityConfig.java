/*
 * Registers itself on the application when constructed, then passes each activity's start, resume
 * and pause to a listener. Created, stopped, save-state and destroyed events are ignored.
 */
package app.ads.config;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.util2.PlatformConfig;

/**
 * The app-open ad's hook on the activity lifecycle: tells the listener of every activity that
 * starts, resumes or pauses.
 */
public final class AdActivityConfig extends PlatformConfig implements Application.ActivityLifecycleCallbacks {
    /**
     * Every forwarded callback calls this without a null check, so the listener is required.
     */
    private final PlatformConfig.Listener listener;

    public AdActivityConfig(Application application, PlatformConfig.Listener listener) {
        this.listener = listener;
        // Registration happens in the constructor, so an instance reports activities from its
        // creation on.
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        listener.onActivityStarted(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        listener.onActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        listener.onActivityPaused(activity);
    }

    /**
     * The remaining four callbacks are required by the interface and do nothing.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
