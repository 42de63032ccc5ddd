package com.google.android.gms.internal.ads;

/**
 * Stands in for a Google Mobile Ads library helper that the app keeps a shared instance of, by kind.
 */
public final class me0 {
    public me0(int kind) {
    }
}
