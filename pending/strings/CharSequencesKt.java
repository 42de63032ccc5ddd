package strings;

import kotlin.text.a_2;

import java.util.NoSuchElementException;

public class CharSequencesKt extends a_2 {
    public static final char first(CharSequence sequence) {
        // Empty input throws NoSuchElementException rather than an index error.
        if (sequence.length() == 0) {
            throw new NoSuchElementException("Char sequence is empty.");
        }
        return sequence.charAt(a_2.F(sequence));
    }
}
