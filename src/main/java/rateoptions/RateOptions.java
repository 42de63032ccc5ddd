package rateoptions;

/**
 * How the star dialog is shown.
 */
public final class RateOptions {
    public boolean regionAllowed = true;
    public boolean cancelOnTouchOutside;

    /** Right-to-left: the stars fill from the right, unless forceLtr. */
    public boolean rtl;
    public boolean forceLtr;
}
