// Stand-in for the office engine's settings (a renderer that is not rebuilt): the screen size the viewer
// reports, how much of a document one read takes in, and whether the viewer is still open.
package config;

public final class ViewerConfig {
    public static int screenWidth;
    public static int screenHeight;
    /** The most paragraphs, rows or slides one read takes in; the rest of the document is left out. */
    public static int readLimit = 30000;
    /** Cleared when the viewer closes. */
    public static boolean isActive = true;

    private ViewerConfig() {
    }
}
