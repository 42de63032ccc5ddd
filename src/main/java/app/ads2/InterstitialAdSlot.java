/*
 * Loads a full-screen ad through an AdChainBase and reports progress to the AdSlot listeners.
 * loadAd first drops a request pending for more than ten minutes or an ad shown more than thirty
 * minutes ago. It then either reports a ready ad at once or starts a new request. The request's
 * callback records the show time and forwards failures, clicks and dismissal. releaseAd clears
 * loading as well as the chain's listener and activity.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;

import app.ad.chain.AdChainBase;
import app.ads.parse.AdSlotParser;
import ads.callbacks.FullScreenAdCallback;
import ads.tracking.AdTracker;
import app.ads.AdError;
import ads.order.AdOrderItem;

import com.google.ads.ADRequestList;

import java.lang.ref.WeakReference;

public abstract class InterstitialAdSlot extends AdSlot {

    public AdChainBase ad;

    public final void releaseAd(Activity activity) {
        this.loading = false;
        if (this.ad != null) {
            AdChainBase ad = this.ad;

            if (ad.tracker != null) {
                AdTracker adTracker = ad.tracker;
                adTracker.bindActivity(activity);
            }

            ad.listener = null;
            ad.activity = null;
        }

        this.ad = null;
    }

    public void loadAd(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        if (this.loading && this.isLoadExpired(activity)) {
            this.releaseAd(activity);
        }

        // A shown ad older than thirty minutes is released here when no load is in flight.
        if (!this.loading && this.isShowExpired(activity)) {
            this.releaseAd(activity);
        }

        // When the existing chain's tracker reports ready, listeners get onAdLoaded and no new
        // request is made.
        if (this.ad != null && this.ad.tracker != null) {
            if (this.ad.tracker.isReady()) {
                this.notifyShown();
                return;
            }
        }

        // A request already in flight is not duplicated.
        if (this.loading) {
            return;
        }

        // The load time is max(now, last + 1) on the shared counter, for example now 2000 and last
        // 2000 gives 2001.
        long time = System.currentTimeMillis();
        long lastTimestamp = AdSlotParser.lastUpdateTime;
        if (time <= lastTimestamp) {
            time = 1L + lastTimestamp;
        }

        AdSlotParser.lastUpdateTime = time;
        this.lastLoadTime = time;
        ADRequestList requestList = new ADRequestList(new FullScreenAdCallback() {
            @Override
            public void showFullScreenAd(Context activity, AdOrderItem adInfo) {
                loading = false;
                long showTime = System.currentTimeMillis();
                long lastTimestamp = AdSlotParser.lastUpdateTime;
                if (showTime <= lastTimestamp) {
                    showTime = 1L + lastTimestamp;
                }

                AdSlotParser.lastUpdateTime = showTime;
                lastShowTime = showTime;
                notifyShown();
            }

            @Override
            public void onAdLoadFailed(AdError adError) {
                loading = false;
                ad = null;
                String error = adError != null ? adError.toString() : null;
                if (error == null) {
                    error = "";
                }

                notifyFailed(error);
            }

            @Override
            public void onAdClicked(Context activity, AdOrderItem adInfo) {
                notifyLoaded();
            }

            @Override
            public void dismissAd(Context activity) {
                // Bit 0 of the mask turns the flag into true, so listeners get
                // onAdDismissed(true).
                dispatchFlag$default(InterstitialAdSlot.this, false, 1, (Object) null);
            }
        });
        requestList.addAll(createRequests(activity));
        // Set before load so that a callback firing during load can still clear it.
        this.loading = true;
        AdChainBase ad = new AdChainBase();
        ad.load(activity, requestList, true);
        this.ad = ad;
    }


}
