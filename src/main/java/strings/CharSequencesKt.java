/*
 * Returns the first char of a sequence and throws NoSuchElementException when the sequence is
 * empty.
 */
package strings;

import java.util.NoSuchElementException;

public class CharSequencesKt extends StringsKt {
    public static final char first(CharSequence sequence) {
        if (sequence.length() == 0) {
            throw new NoSuchElementException("Char sequence is empty.");
        }
        return sequence.charAt(0);
    }
}
