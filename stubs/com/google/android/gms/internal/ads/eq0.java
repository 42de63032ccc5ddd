package com.google.android.gms.internal.ads;

/**
 * Stands in for a callback of the Google Mobile Ads library that the app's merged helpers implement.
 */
public interface eq0 {
    void zza(Object target);
}
