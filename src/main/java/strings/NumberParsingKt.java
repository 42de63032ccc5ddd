/*
 * Parses a base-10 string into a Long. It returns null instead of throwing on empty input, a lone
 * sign, a non-digit or overflow, and it accepts an optional leading '+' or '-'.
 */
package strings;

import kotlin.ranges.IntRange;

public class NumberParsingKt extends StringsJvm {
    public static final Long parseLongOrNull(String number) {
        if (!(new IntRange(2, 36)).contains(10)) {
            throw new IllegalArgumentException(unnamed.TextBuilder.concat("radix ", 10, " was not in valid range ")
                    .append(new IntRange(2, 36)).toString());
        }
        int length = number.length();
        if (length == 0) {
            return null;
        }
        char charAt = number.charAt(0);
        // Only a first char below '0' can be a sign; a char above it, such as a letter, is left
        // for the digit loop to reject.
        int firstCompare = charAt < '0' ? -1 : charAt == '0' ? 0 : 1;
        int i = 0;
        // For unsigned or '+' input the accumulated value may reach -Long.MAX_VALUE before
        // negation; the '-' branch widens this to Long.MIN_VALUE.
        long limit = -9223372036854775807L;
        boolean isNegative = false;
        if (firstCompare < 0) {
            // A lone "+" or "-" has no digits.
            if (length == 1) {
                return null;
            }
            if (charAt == '-') {
                isNegative = true;
                limit = Long.MIN_VALUE;
            } else {
                if (charAt != '+') {
                    return null;
                }
                isNegative = false;
            }
            i = 1;
        }
        // Digits are accumulated as a negative value so Long.MIN_VALUE can be represented
        long limitForMaxRadix = -256204778801521550L;
        long result = 0;
        for (int index = i; index < length; index++) {
            int digit = Character.digit((int) number.charAt(index), 10);
            if (digit < 0) {
                return null;
            }
            // A cheap pre-check. Once result falls below the starting threshold, the threshold is
            // tightened once to limit / 10 and result must stay at or above it. A later crossing
            // returns null at once, since multiplying by 10 would pass the limit.
            if (result < limitForMaxRadix) {
                if (limitForMaxRadix == -256204778801521550L) {
                    limitForMaxRadix = limit / 10;
                    if (result < limitForMaxRadix) {
                        return null;
                    }
                } else {
                    return null;
                }
            }
            long shifted = result * 10;
            long digitValue = digit;
            // Tests result * 10 - digit >= limit without subtracting past the limit. For
            // "9223372036854775808" the last step has shifted -9223372036854775800 and limit + 8 =
            // -9223372036854775799, so it returns null. For "-9223372036854775808", limit + 8
            // equals shifted, so the result is Long.MIN_VALUE.
            if (shifted < limit + digitValue) {
                return null;
            }
            result = shifted - digitValue;
        }
        // The result is zero or negative here, so non-negative input is negated; "12" accumulates
        // to -12 and returns 12.
        return isNegative ? Long.valueOf(result) : Long.valueOf(-result);
    }
}
