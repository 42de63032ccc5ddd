/*
 * Runs an ad waterfall over requestList: loadAd builds the tracker class named by an entry's
 * reporterKey by reflection and starts it with the shared callbacks. A failed load takes the next
 * entry through nextAd and calls loadAd again. The chain ends with one onAdLoadFailed when
 * activity is null, the list runs out, the daily click limit is hit, or the tracker cannot be
 * built. Ready views and clicks reach the listener with getPreviousAd, the entry in use.
 */
package app.ad.chain;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.ads.parse.Logger;

import ads.callbacks.ViewAdLoadCallback;
import ads.tracking.AdTracker;

import app.ads.AdError;
import app.ads.info.AdInfo;

public class AdChainLoader extends AdClickLimiter {

    public Activity activity;
    public AdTracker adProvider;
    public ViewAdLoadCallback listener;

    public AdTracker.Callback callbacks = new AdTracker.Callback() {

        @Override
        public void onAdFailed(Context context, AdError error) {
            Logger.getInstance().logError(context, error.toString());

            if (adProvider != null) {
                adProvider.trackFailure(context, error.toString());
            }

            // Fall through to the next ad in the request list
            AdInfo adInfo = nextAd();
            // At the end of the list nextAd returns null, which loadAd reports as a failure,
            // ending the chain.
            loadAd(adInfo);
        }

        @Override
        public void onAdViewReady(Context context, View adView) {
            if (adProvider != null) {
                adProvider.trackLoaded(context);
            }

            if (listener != null) {
                listener.renderAdInView(context, adView, getPreviousAd());
            }
        }

        @Override
        public void onAdLoaded(Context context) {

        }

        @Override
        public void onAdClicked(Context context) {
            if (adProvider != null) {
                adProvider.trackClick(context);
            }

            if (listener != null) {
                listener.onAdClicked(context, getPreviousAd());
            }

            recordClick(context);
        }

        @Override
        public void onAdImpression(Context context) {
            if (adProvider != null) {
                adProvider.trackImpression(context);
            }
        }
    };

    public final void loadAd(AdInfo adInfo) {
        if (activity == null) {
            AdError error = new AdError("Context/Activity == null", 2);

            if (listener != null) {
                listener.onAdLoadFailed(error);
            }

            // Clearing both makes any later loadAd fall into the null-activity branch with no
            // listener left to call.
            listener = null;
            activity = null;
            return;
        }

        final Context applicationContext = activity.getApplicationContext();

        if (adInfo == null || isClickLimitReached(applicationContext)) {
            AdError error = new AdError("load all request, but no ads return", 2);

            if (listener != null) {
                listener.onAdLoadFailed(error);
            }

            listener = null;
            activity = null;
            return;
        }

        // An entry without a reporterKey starts no load and sends no callback.
        if (adInfo.reporterKey != null) {
            try {
                if (adProvider != null) {
                    adProvider.bindActivity(activity);
                }

                // The class needs a public no-argument constructor and must implement AdTracker;
                // otherwise the exception is caught below and the chain ends.
                adProvider = (AdTracker) Class.forName(adInfo.reporterKey).newInstance();
                adProvider.loadAd(activity, adInfo, callbacks);

                if (adProvider != null) {
                    adProvider.trackRequest(applicationContext);
                }

            } catch (Exception e) {
                e.printStackTrace();
                AdError error = new AdError("ad type or ad request config set error, please check.", 2);

                if (listener != null) {
                    listener.onAdLoadFailed(error);
                }

                listener = null;
                activity = null;
            }
        }
    }

    /**
     * Returns the entry at position and advances it; with three entries, successive calls return
     * items 0, 1, 2, then null.
     */
    public final AdInfo nextAd() {
        AdInfo item = null;
        if (requestList != null && requestList.size() > 0 && position < requestList.size()) {
            item = requestList.get(position);
            position++;
        }
        return item;
    }
}
