// Part of the AdMob stand-in (play-services-ads): a banner's size; the stand-in's placeholder takes its
// height in dp (the SDK's BANNER is 320 by 50 dp).
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(50);

    private final int height;

    private AdSize(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
