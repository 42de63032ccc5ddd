package com.google.android.gms.internal.ads;

/**
 * Stands in for a media extractor of the Google Mobile Ads library that the app's merged helpers
 * create.
 */
public final class p2_2 implements pp2 {
    public p2_2(int flags) {
    }
}
