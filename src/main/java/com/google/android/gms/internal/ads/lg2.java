package com.google.android.gms.internal.ads;

import android.content.Context;

/**
 * A native ad unit of a placement.
 */
public final class lg2 {
    public final String adUnitId;

    public lg2(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
