package com.google.android.gms.internal.ads;

/**
 * Stands in for the media extractor type of the Google Mobile Ads library.
 */
public interface pp2 {
}
