package app.ads.parse;

/**
 * Looks up a string by two keys.
 */
public interface StringLookup {
    String getNullString(String first, String second);
}
