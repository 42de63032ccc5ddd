package com.google.android.gms.internal.ads;

/**
 * Stands in for a class of the Google Mobile Ads library whose static value the app's merged helpers
 * read, which loads the class first.
 */
public final class bc0 {
    public static int x;
}
