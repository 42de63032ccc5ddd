/*
 * String helpers for a blank test, replace-all, a prefix test and equality, each with optional
 * case-insensitivity. The trailing int on replace, startsWith and equalsWithOptions is a bit mask;
 * when its bit is set, ignoreCase is forced to false whatever was passed.
 */
package strings;

import chars.TextHelper;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.IntRange;
import app.util2.AppUtils;

import java.util.Collection;
import java.util.Iterator;

public class StringsKt extends NumberParsingKt{
    /**
     * Returns true for an empty sequence or one in which every char passes
     * TextHelper.isWhitespace.
     */
    public static final boolean isBlank(CharSequence sequence) {
        AppUtils.checkParamNotNull(sequence, "<this>");
        if (sequence.length() != 0) {
            IntProgression indices = new IntRange(0, sequence.length() - 1);
            if (!(indices instanceof Collection) || !((Collection) indices).isEmpty()) {
                Iterator it = indices.iterator();
                while (((IntProgressionIterator) it).hasNext()) {
                    if (!TextHelper.isWhitespace(sequence.charAt(((IntIterator) it).nextInt()))) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Replaces every occurrence of oldValue. For "a-b-c" with "-" and "+", matches at 1 and 3
     * append "a", "+", "b", "+", then the tail "c", giving "a+b+c".
     */
    public static String replace(String text, String oldValue, String newValue, boolean ignoreCase, int i) {
        int index;
        if ((i & 4) != 0) {
            ignoreCase = false;
        }
        if ((index = kotlin.text.StringsKt.indexOf(text, oldValue, 0, ignoreCase)) < 0) {
            // With no match, the input string itself is returned.
            return text;
        }
        int length = oldValue.length();
        // An empty oldValue still advances one char per step, so the search cannot repeat the same
        // index.
        int searchStep = length >= 1 ? length : 1;
        int baseLength = text.length() - length;
        int capacity = newValue.length() + baseLength;
        // A negative sum means the int capacity overflowed.
        if (capacity < 0) {
            throw new OutOfMemoryError();
        }
        StringBuilder sb = new StringBuilder(capacity);
        int lastEnd = 0;
        do {
            sb = sb.append(text, lastEnd, index).append(newValue);
            lastEnd = index + length;
            // Stops after a match at the very end of the text, which only an empty oldValue can
            // produce.
            if (index >= text.length()) {
                break;
            }
            index = kotlin.text.StringsKt.indexOf(text, oldValue, index + searchStep, ignoreCase);
        } while (index > 0);
        // Appends the text after the last match.
        String result = sb.append(text, lastEnd, text.length()).toString();
        AppUtils.checkValueNotNull(result, "stringBuilder.append(this, i, length).toString()");
        return result;
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase, int i) {
        if ((i & 2) != 0) {
            ignoreCase = false;
        }
        AppUtils.checkParamNotNull(text, "<this>");
        AppUtils.checkParamNotNull(prefix, "prefix");
        // The case-insensitive path compares the first prefix.length() chars of text with the
        // prefix.
        return !ignoreCase ? text.startsWith(prefix) : regionMatchesImpl(text, 0, prefix, 0, prefix.length(), ignoreCase);
    }

    public static final boolean regionMatchesImpl(String text, int thisOffset, String other, int otherOffset, int length, boolean ignoreCase) {
        AppUtils.checkParamNotNull(text, "<this>");
        AppUtils.checkParamNotNull(other, "other");
        return !ignoreCase ? text.regionMatches(thisOffset, other, otherOffset, length) : text.regionMatches(ignoreCase, thisOffset, other, otherOffset, length);
    }

    /**
     * null equals only null; a non-null str compared with a null other gives false.
     */
    public static final boolean equalsImpl(String str, String other, boolean ignoreCase) {
        if (str == null) {
            return other == null;
        }
        return !ignoreCase ? str.equals(other) : str.equalsIgnoreCase(other);
    }

    public static boolean equalsWithOptions(String text, String other, boolean ignoreCase, int i) {
        if ((i & 2) != 0) {
            ignoreCase = false;
        }
        return equalsImpl(text, other, ignoreCase);
    }
}
