package app.ads.parse;

/**
 * Supplies one setting of the measurement library.
 */
public interface ValueProvider {
    Object getValue();
}
