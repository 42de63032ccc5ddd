/*
 * Declares a match that exposes its index range and can find the following match.
 */
package strings;

import kotlin.ranges.IntRange;

public interface MatchResult {
    MatchResult next();

    IntRange getRange();
}
