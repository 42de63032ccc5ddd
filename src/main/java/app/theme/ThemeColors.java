package app.theme;

/**
 * Colours of the app's theme, set when the app starts.
 */
public final class ThemeColors {
    public static int colorSecondary;
    public static int colorAccent;
    public static int primaryColor;
    public static int colorBackground;
}
