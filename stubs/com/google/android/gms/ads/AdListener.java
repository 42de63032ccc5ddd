// Stand-in for AdMob's AdListener (play-services-ads): what a banner AdView tells of its ad.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }
}
