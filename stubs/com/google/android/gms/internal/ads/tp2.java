package com.google.android.gms.internal.ads;

import android.net.Uri;

import java.util.Map;

/**
 * Stands in for a factory of the Google Mobile Ads library that the app's merged helpers implement: the
 * media extractors for a URI and its response headers.
 */
public interface tp2 {
    pp2[] a(Uri uri, Map map);
}
