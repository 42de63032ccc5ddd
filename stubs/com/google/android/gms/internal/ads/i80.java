// Stand-in for AdMob's logger (play-services-ads, shrunk name i80): writes to Logcat.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class i80 {
    private static final String TAG = "Ads";

    public static void e(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void f(String message) {
        Log.i(TAG, message);
    }

    public static void h(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
