// Stand-in for AdMob's InterstitialAdLoadCallback (play-services-ads, shrunk name a9.b).
package a9;

import r8.j_2;

public abstract class b_2 {
    public void onAdLoaded(a_2 ad) {
    }

    public void onAdFailedToLoad(j_2 adError) {
    }
}
