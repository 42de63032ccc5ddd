/*
 * Joins prefix, number and suffix: ("Page ", 3, "") gives "Page 3".
 */
package unnamed;

public final class TextBuilder {

    public static StringBuilder concat(String prefix, int value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }
}
