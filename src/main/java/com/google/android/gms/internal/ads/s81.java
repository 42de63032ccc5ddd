package com.google.android.gms.internal.ads;

import java.util.Locale;

/**
 * Formats text the same way on every device.
 */
public final class s81 {
    public static String c(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}
