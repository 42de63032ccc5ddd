/*
 * Forwards a show result to the popup slot's listeners as onAdShown and, when no load is pending,
 * drops the slot's ad so that showAd cannot reuse it.
 */
package app.ads2;

import ads.tracking.ConfigAdTracker;

public final class FullScreenListener implements ConfigAdTracker.ResultCallback {

    public final PopupAdSlot owner;

    public FullScreenListener(PopupAdSlot outer) {
        this.owner = outer;
    }

    @Override
    public final void onResult(boolean result) {
        this.owner.setAllVisibility(result);
        if (!this.owner.loading) {
            this.owner.ad = null;
        }
    }
}
