// Stand-in for AdMob's FullScreenContentCallback (play-services-ads): what a shown full-screen ad tells.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
