package app.theme;

/**
 * Corner radius and line width of the app's theme, set when the app starts.
 */
public final class ThemeDimens {
    public static int cornerRadius;
    public static boolean shadowEnabled;
    public static int lineWidth;
}
