package com.google.android.gms.internal.ads;

/**
 * Stands in for a media extractor of the Google Mobile Ads library that the app's merged helpers create;
 * the number holds its flags.
 */
public final class o3_2 implements pp2 {
    public final int flags;

    public o3_2(int flags) {
        this.flags = flags;
    }
}
