package com.google.android.gms.internal.ads;

/**
 * Stands in for the answer of an ad request of the Google Mobile Ads library.
 */
public final class f9_2 {
}
