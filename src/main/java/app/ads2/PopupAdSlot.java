/*
 * Holds a full-screen ad chain that showAd either displays or discards. If the ad is missing or
 * was shown more than thirty minutes ago, listeners receive onAdShown(false) and the ad is
 * released. Otherwise the chain shows the ad and FullScreenListener reports the outcome.
 */
package app.ads2;

import android.app.Activity;

import app.ad.chain.DefaultAdChain;
import ads.tracking.AdTracker;
import app.settings.AdSettings;

public abstract class PopupAdSlot extends AdSlot {

    public DefaultAdChain ad;

    public final void releaseAd(Activity activity) {
        this.loading = false;
        if (this.ad != null) {
            DefaultAdChain ad = this.ad;

            if (ad.tracker != null) {

                AdTracker adTracker = ad.tracker;
                adTracker.bindActivity(activity);
            }

            ad.listener = null;
            ad.activity = null;
        }

        this.ad = null;
    }

    public final void showAd(Activity activity) {
        if (this.ad == null || isShowExpired(activity)) {
            setAllVisibility(false);
            releaseAd(activity);
        } else {
            if (this.ad != null) {
                ad.show(activity, new FullScreenListener(this), AdSettings.Companion.getInstance(activity).isLoadingEnabled(), 3000);
            }
        }

    }


}
