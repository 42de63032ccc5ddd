package com.google.android.gms.internal.ads;

/**
 * Stands in for the Google Mobile Ads library's banner size as stored: width a and height b, or
 * fluid when c is set.
 */
public final class mk1 {
    public final int a;
    public final int b;
    public final boolean c;

    public mk1(int a, int b, boolean c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
