package com.google.android.gms.internal.ads;

/**
 * Stands in for a Google Mobile Ads library helper that the app keeps a shared instance of.
 */
public final class r11 {
}
