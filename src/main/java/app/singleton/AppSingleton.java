package app.singleton;

/**
 * The process-wide instance the application creates once, under the companion's lock.
 */
public final class AppSingleton {
    public static final Companion companion = new Companion();

    public static volatile AppSingleton instance;

    public static final class Companion {
    }
}
