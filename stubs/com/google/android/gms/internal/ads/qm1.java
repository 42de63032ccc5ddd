package com.google.android.gms.internal.ads;

/**
 * Stands in for an int holder of the Google Mobile Ads library that the app creates; nothing reads
 * the value back.
 */
public final class qm1 {
    public qm1(int a) {
    }
}
