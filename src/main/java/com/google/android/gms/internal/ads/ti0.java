package com.google.android.gms.internal.ads;

/**
 * Stands in for a task class of the Google Mobile Ads library that the app's merged helpers create; the
 * number picks which of its tasks it runs.
 */
public final class ti0 {
    public final int kind;

    public ti0(int kind) {
        this.kind = kind;
    }
}
