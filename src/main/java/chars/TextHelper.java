/*
 * Lets Java code use Kotlin's whitespace test on a single character.
 */
package chars;

import kotlin.text.CharsKt;

public class TextHelper {

    public static boolean isWhitespace(char c) {
        return CharsKt.isWhitespace(c);
    }
}
