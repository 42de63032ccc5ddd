/*
 * Forwards a result to the interstitial slot's listeners as onAdShown and, unless a load is
 * pending, clears the slot's ad so that the next loadAd requests a new one.
 */
package app.ads2;

import ads.tracking.ConfigAdTracker;

public final class VisibilityListener implements ConfigAdTracker.ResultCallback {

    public final InterstitialAdSlot owner;

    public VisibilityListener(InterstitialAdSlot outer) {
        this.owner = outer;
    }

    @Override
    public final void onResult(boolean result) {
        owner.setAllVisibility(result);
        if (!owner.loading) {
            owner.ad = null;
        }
    }
}
