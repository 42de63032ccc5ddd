package adsize;

/**
 * A banner size in dp; FLUID fits its container.
 */
public final class BannerSize {
    public static final BannerSize FLUID = new BannerSize(-3, -4);

    public final int width;
    public final int height;

    public BannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
