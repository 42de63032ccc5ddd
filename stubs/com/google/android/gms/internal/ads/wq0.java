package com.google.android.gms.internal.ads;

/**
 * Stands in for a message of the Google Mobile Ads library that is run when handed on.
 */
public interface wq0 {
    void zza();
}
