package strings;

import ranges.IndexRange;

public interface MatchResult {
    /**
     * In RegexMatchResult, null means no further match exists.
     */
    MatchResult next();

    IndexRange getRange();
}
