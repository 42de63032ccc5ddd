package com.google.android.gms.internal.ads;

/**
 * Stands in for a target of the Google Mobile Ads library that the app's merged callbacks run q() on.
 */
public interface nn0 {
    void q();
}
