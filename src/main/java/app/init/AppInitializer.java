package app.init;

import android.app.Application;

/**
 * Told of the application once it is created; nothing asks for it back, so nothing is kept.
 */
public final class AppInitializer {
    public static final AppInitializer INSTANCE = new AppInitializer();

    public void attach(Application application) {
    }
}
