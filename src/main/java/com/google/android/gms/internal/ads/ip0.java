package com.google.android.gms.internal.ads;

import android.content.Context;

/**
 * A banner ad unit of a placement.
 */
public final class ip0 {
    public final String adUnitId;

    public ip0(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
