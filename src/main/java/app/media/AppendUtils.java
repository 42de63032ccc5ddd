/*
 * Static string-building helpers that share no state. Each one either returns a new concatenation
 * or appends to the buffer it is given.
 */
package app.media;

import org.apache.poi.util.HexDump;

public final class AppendUtils {

    /**
     * Joins the four parts in argument order. Java concatenation writes any null part as "null".
     */
    public static String concatAndConcatPart(String leftA, String rightA, String leftB, String rightB) {
        return leftA + rightA + leftB + rightB;
    }

    public static String appendInt(String prefix, int value) {
        return prefix + value;
    }

    /**
     * Appends the hex text from HexDump.shortToHex first, then prefix, then suffix, so both
     * strings land after the hex digits.
     */
    public static void appendShortHex(int s, StringBuffer sb, String prefix, String suffix) {
        sb.append(HexDump.shortToHex(s));
        sb.append(prefix);
        sb.append(suffix);
    }

    public static void appendPrefixAndSuffix(StringBuilder sb, String messagePrefix, long value, String messageSuffix) {
        sb.append(messagePrefix);
        sb.append(value);
        sb.append(messageSuffix);
    }
}
