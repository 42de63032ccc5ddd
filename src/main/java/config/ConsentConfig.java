package config;

/**
 * Marks that the app set up the promoter at start (Promoter.config), which test mode requires.
 */
public final class ConsentConfig {
    public static ConsentConfig create(Object fetchCallback) {
        return new ConsentConfig();
    }
}
