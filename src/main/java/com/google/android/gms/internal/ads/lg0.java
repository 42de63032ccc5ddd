package com.google.android.gms.internal.ads;

/**
 * Stands in for a task class of the Google Mobile Ads library that the app's merged helpers create; the
 * number picks which of its tasks it runs.
 */
public final class lg0 {
    public final int kind;

    public lg0(int kind) {
        this.kind = kind;
    }
}
