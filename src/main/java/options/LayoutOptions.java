package options;

/**
 * How a native card is laid out: the width of its cover in pixels.
 */
public final class LayoutOptions {
    public final float coverWidth;

    public LayoutOptions(float coverWidth) {
        this.coverWidth = coverWidth;
    }
}
