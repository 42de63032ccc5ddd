package com.google.android.gms.internal.ads;

import android.content.Context;

/**
 * Stands in for a callback of the Google Mobile Ads library that the app's merged helpers implement.
 */
public interface ls0 {
    void f(boolean enabled, Context context, un0 listener);
}
