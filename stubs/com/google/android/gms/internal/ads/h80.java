// Stand-in for AdMob's debug-logging state (play-services-ads, shrunk name h80): its lock and whether the
// enablement was already updated.
package com.google.android.gms.internal.ads;

public final class h80 {
    public static final Object b = new Object();
    public static boolean c;
}
