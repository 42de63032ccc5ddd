/*
 * Unrelated static helpers for path drawing and string indexing, with no shared state.
 */
package app.media;

import android.graphics.Path;
import android.graphics.Rect;

/**
 * Small path and string helpers.
 */
public final class PathTextUtils {

    /**
     * Draws a line to (x, y - pathPad) on the given path and returns the horizontal centre of
     * textBounds as the caller's next x position.
     */
    public static int lineToAndAdvance(float y, float pathPad, Path path, float x, Rect textBounds) {
        path.lineTo(x, y - pathPad);
        return textBounds.centerX();
    }

    /**
     * Returns the character prefixLength places from the end: "abc_d" with 2 gives '_', at index 5
     * - 2 = 3.
     */
    public static char getCharAtFromLastUnderscore(String stringClass, int prefixLength) {
        return stringClass.charAt(stringClass.length() - prefixLength);
    }

    /**
     * Starts a new builder holding text, ready for more appends.
     */
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder().append(text);
    }
}
