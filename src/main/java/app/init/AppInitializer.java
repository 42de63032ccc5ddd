package app.init;

import android.app.Application;

/**
 * Holds the application once it is created, for code that runs outside any activity.
 */
public final class AppInitializer {
    public static final AppInitializer INSTANCE = new AppInitializer();

    public Application application;

    public void attach(Application application) {
        this.application = application;
    }
}
