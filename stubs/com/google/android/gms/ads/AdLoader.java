// Stand-in for AdMob's native AdLoader (play-services-ads): a load answers the listener on the main looper
// with a placeholder native ad.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.i20;

import e9.a_2;

public class AdLoader {
    private final a_2.c_2 listener;

    public AdLoader(Context context, String adUnitId, a_2.c_2 listener) {
        this.listener = listener;
    }

    public void loadAd() {
        PlaceholderAd.post(() -> listener.a(new i20()));
    }
}
