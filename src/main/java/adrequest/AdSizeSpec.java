package adrequest;

import android.content.Context;

import adsize.BannerSize;

/**
 * The size requested for a banner: the first of the sizes it accepts.
 */
public final class AdSizeSpec {
    public final boolean isFluid;
    public final int width;
    public final int height;

    public AdSizeSpec(Context context, BannerSize[] sizes) {
        BannerSize size = sizes[0];
        isFluid = size == BannerSize.FLUID;
        width = size.width;
        height = size.height;
    }
}
