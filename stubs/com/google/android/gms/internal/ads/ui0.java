package com.google.android.gms.internal.ads;

/**
 * Stands in for a task class of the Google Mobile Ads library that the app's merged helpers create.
 */
public final class ui0 {
    public ui0(int kind) {
    }
}
