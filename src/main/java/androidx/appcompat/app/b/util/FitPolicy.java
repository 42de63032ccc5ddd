package androidx.appcompat.app.b.util;

/**
 * How a page is scaled to the view: to its width, to its height, or so that it fits in both.
 */
public enum FitPolicy {
    WIDTH, HEIGHT, BOTH
}
