/*
 * Ordered tier values, each with a level and an inclusive flag. VALUES holds twelve entries from
 * level 0 to 10, alternating non-inclusive and inclusive, and level 10 appears twice.
 */
package app.modes;

public class Tier {
    public final int level;
    public final boolean inclusive;

    public static final Tier ZERO = new Tier(0, false);
    public static final Tier TWO = new Tier(2, false);
    public static final Tier FOUR = new Tier(4, false);
    public static final Tier SIX = new Tier(6, false);
    public static final Tier NINE = new Tier(9, true);

    public static final Tier[] VALUES = {
            ZERO, new Tier(1, true),
            TWO, new Tier(3, true),
            FOUR, new Tier(5, true),
            SIX, new Tier(7, true),
            new Tier(8, false), NINE,
            new Tier(10, false), new Tier(10, true)
    };

    public Tier(int level, boolean inclusive) {
        this.level = level;
        this.inclusive = inclusive;
    }

    /**
     * True if this level is lower, or if the levels are equal and this tier is non-inclusive or is
     * the NINE instance itself. For example, TWO covers a level-2 tier, new Tier(3, true) does not
     * cover another level-3 tier, and NINE covers level 9.
     */
    public boolean covers(Tier other) {
        return level < other.level || (!inclusive || NINE == this) && level == other.level;
    }
}
