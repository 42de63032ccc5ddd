package com.google.android.gms.internal.ads;

/**
 * Stands in for a listener type of the Google Mobile Ads library.
 */
public interface un0 {
}
