package com.google.android.gms.internal.ads;

/**
 * Stands in for a task class of the Google Mobile Ads library that the app's merged helpers create.
 */
public final class ak0 {
    public ak0(int kind) {
    }
}
