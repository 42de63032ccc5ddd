/*
 * Wraps a java.util.regex Matcher that sits on a match, together with its input, and exposes the
 * match's range and the next match. Each next() call builds a new matcher from the same pattern
 * over the same input, so earlier results keep their own match state.
 */
package strings;

import kotlin.ranges.IntRange;
import app.util2.AppUtils;
import app.util2.CollectionUtils;

import java.util.regex.Matcher;

public final class RegexMatchResult implements MatchResult {
    public final Matcher matcher;
    public final CharSequence input;

    @Override
    public final IntRange getRange() {
        Matcher matcher = this.matcher;
        // Matcher.start and end throw IllegalStateException if the matcher holds no match.
        return CollectionUtils.until(matcher.start(), matcher.end());
    }

    @Override
    public final MatchResult next() {
        // An empty match advances by one so the search does not stay in place
        int end = this.matcher.end() + (this.matcher.end() == this.matcher.start() ? 1 : 0);
        RegexMatchResult nextMatch = null;
        // For example, an empty match at index 3 searches again from 4; a start past the input's
        // length ends the sequence with null.
        if (end <= this.input.length()) {
            Matcher matcher = this.matcher.pattern().matcher(this.input);
            AppUtils.checkValueNotNull(matcher, "matcher.pattern().matcher(input)");
            CharSequence input = this.input;
            // find(end) resets the fresh matcher before searching from end.
            nextMatch = matcher.find(end) ? new RegexMatchResult(matcher, input) : null;
        }
        return nextMatch;
    }

    public RegexMatchResult(Matcher matcher, CharSequence input) {
        AppUtils.checkParamNotNull(input, "input");
        this.matcher = matcher;
        this.input = input;
    }
}
