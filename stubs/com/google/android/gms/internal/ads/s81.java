package com.google.android.gms.internal.ads;

import java.util.Locale;

/**
 * Stands in for the Google Mobile Ads library's text formatting: the same on every device.
 */
public final class s81 {
    public static String c(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}
