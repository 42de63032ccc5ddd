/*
 * Receives full-screen ad events for a PopupAdSlot and turns them into slot state and listener
 * calls. When an ad is shown, loading is cleared and lastShowTime is taken from the shared,
 * strictly increasing AdSlotParser counter before listeners get onAdLoaded. A failure also clears
 * the ad and passes on the error text, which is empty when there is none. A dismissal reaches
 * listeners as onAdDismissed(true) and a click as onAdClicked.
 */
package app.ads2;

import android.content.Context;

import app.ads.parse.AdSlotParser;
import ads.callbacks.FullScreenAdCallback;
import app.ads.AdError;
import ads.order.AdOrderItem;

public final class AdRequestListener implements FullScreenAdCallback {

    public final PopupAdSlot owner;

    public AdRequestListener(PopupAdSlot outer) {
        this.owner = outer;
    }

    @Override
    public void showFullScreenAd(Context activity, AdOrderItem adInfo) {
        owner.loading = false;
        long showTime = System.currentTimeMillis();
        long lastTimestamp = AdSlotParser.lastUpdateTime;
        if (showTime <= lastTimestamp) {
            showTime = 1L + lastTimestamp;
        }

        AdSlotParser.lastUpdateTime = showTime;
        owner.lastShowTime = showTime;

        owner.notifyShown();
    }

    @Override
    public void dismissAd(Context activity) {
        AdSlot.dispatchFlag$default(owner, false, 1, null);
    }

    @Override
    public void onAdLoadFailed(AdError adError) {
        owner.loading = false;
        owner.ad = null;
        String error = adError != null ? adError.toString() : null;
        if (error == null) {
            error = "";
        }

        owner.notifyFailed(error);
    }

    @Override
    public void onAdClicked(Context activity, AdOrderItem adInfo) {
        owner.notifyLoaded();
    }

}
