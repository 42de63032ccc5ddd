/*
 * Static concatenation helpers. Each call builds and returns a new String or StringBuilder and
 * touches no shared state.
 */
package app.media;

public final class ConcatUtils {

    /**
     * No separator is added: "delay ", 500 and "ms" give "delay 500ms".
     */
    public static String buildUserTestSegment(String description, long delayInMs, String unit) {
        return description + delayInMs + unit;
    }

    public static StringBuilder charBuilder(char first) {
        return new StringBuilder().append(first);
    }

    /**
     * Returns the builder, not a String, so callers can keep appending to it.
     */
    public static StringBuilder joinToBuilder(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth);
    }
}
