package adunits;

/**
 * Request options of a placement's AdMob entries.
 */
public final class AdTargeting {
    public final boolean skipInit;

    public AdTargeting(boolean skipInit) {
        this.skipInit = skipInit;
    }
}
