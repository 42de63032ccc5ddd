package com.google.android.gms.internal.ads;

/**
 * Stands in for a value supplier of the Google Mobile Ads library.
 */
public interface yt1 {
    Object zza();
}
