package com.google.android.gms.internal.ads;

/**
 * Stands in for a callback type of the Google Mobile Ads library that the app's merged helpers implement.
 */
public interface n1_2 {
}
