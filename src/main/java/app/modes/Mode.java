/*
 * Fixed set of five mode values, each with a numeric code and two flags. VALUES lists them by code
 * from 0 to 4. Only code 1 is locked, and only ALT (code 2) is disabled.
 */
package app.modes;

public class Mode {

    public final int code;
    public final boolean enabled;
    public final boolean locked;

    public static final Mode DEFAULT = new Mode(0, true, false);
    public static final Mode ALT = new Mode(2, false, false);
    public static final Mode THIRD = new Mode(3, true, false);
    public static final Mode FOURTH = new Mode(4, true, false);

    public static final Mode[] VALUES = {
        DEFAULT, new Mode(1, true, true),
        ALT, THIRD,
        FOURTH
    };

    /**
     * The isolated argument is stored in the locked field.
     */
    public Mode(int code, boolean enabled, boolean isolated) {
        this.code = code;
        this.enabled = enabled;
        this.locked = isolated;
    }
}
