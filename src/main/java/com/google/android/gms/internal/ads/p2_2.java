package com.google.android.gms.internal.ads;

/**
 * Stands in for a media extractor of the Google Mobile Ads library that the app's merged helpers create;
 * the number holds its flags.
 */
public final class p2_2 implements pp2 {
    public final int flags;

    public p2_2(int flags) {
        this.flags = flags;
    }
}
