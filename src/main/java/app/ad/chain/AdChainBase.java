/*
 * Runs a waterfall over a request list. load resets the position, and loadAd builds a tracker for
 * the next AdInfo. Each failure reported through callbacks calls loadAd again with the following
 * entry. This goes on until one ad reports ready or the list or click limit stops it, and then
 * fail reports the end to the listener once. show later plays whatever ad is held in tracker.
 */
package app.ad.chain;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.ads.ADRequestList;

import ads.callbacks.FullScreenAdCallback;
import ads.tracking.AdTracker;
import ads.tracking.ConfigAdTracker;
import app.ads.AdError;
import app.ads.info.AdInfo;
import app.ads.parse.Logger;
import app.dialog.LoadingDialog;

/**
 * Waterfall for full-screen ads: each failure moves on to the next request until one loads or the
 * list runs out. The loaded ad waits in tracker until show.
 */
public class AdChainBase extends AdClickLimiter {

    public Activity activity;
    public ConfigAdTracker tracker;
    public FullScreenAdCallback listener;

    public AdTracker.Callback callbacks = new AdTracker.Callback() {
        @Override
        public void onAdFailed(Context context, AdError error) {
            Logger.getInstance().logError(context, error.toString());
            if (tracker != null) {
                tracker.trackFailure(context, error.toString());
            }
            // Moves one step down the waterfall; when nextAd returns null, loadAd ends the chain
            // through fail.
            loadAd(nextAd());
        }

        @Override
        public void onAdViewReady(Context context, View adView) {
            if (tracker != null) {
                tracker.trackLoaded(context);
            }
            if (listener != null) {
                listener.showFullScreenAd(context, getPreviousAd());
            }
        }

        @Override
        public void onAdLoaded(Context context) {
            if (listener != null) {
                listener.dismissAd(context);
            }
        }

        @Override
        public void onAdImpression(Context context) {
            if (tracker != null) {
                tracker.trackImpression(context);
            }
        }

        @Override
        public void onAdClicked(Context context) {
            if (tracker != null) {
                tracker.trackClick(context);
            }
            if (listener != null) {
                listener.onAdClicked(context, getPreviousAd());
            }
            // Records the click with the superclass, whose isClickLimitReached check in loadAd can
            // stop later requests.
            recordClick(context);
        }
    };

    public final void load(Activity activity, ADRequestList requestList, boolean clickLimitEnabled) {
        this.activity = activity;
        this.requestList = requestList;
        this.clickLimitEnabled = clickLimitEnabled;
        // Restarting at 0 makes every load walk the list from its first entry.
        position = 0;
        listener = (FullScreenAdCallback) requestList.getADListener();
        loadAd(nextAd());
    }

    /**
     * Shows the loaded ad, after a loading dialog of loadingMillis when withLoading is set. The
     * result tells whether the ad was shown.
     */
    public final void show(final Activity activity, final ConfigAdTracker.ResultCallback callback, boolean withLoading, int loadingMillis) {
        // Reads tracker into a final local once, so the dialog's delayed callback uses the ad that
        // is present now, even if a later load replaces the field.
        final ConfigAdTracker ad = tracker;
        if (ad == null || !ad.isReady()) {
            callback.onResult(false);
        } else if (withLoading) {
            LoadingDialog dialog = new LoadingDialog(activity, loadingMillis);
            dialog.listener = () -> ad.loadWithCallback(activity, callback);
            dialog.show();
        } else {
            ad.loadWithCallback(activity, callback);
        }
    }

    public final void loadAd(AdInfo adInfo) {
        // After fail clears activity, any callback that still arrives makes this method do
        // nothing.
        if (activity == null) {
            return;
        }
        Context applicationContext = activity.getApplicationContext();
        // A null entry means the list is exhausted; the click limit ends the chain the same way.
        if (adInfo == null || isClickLimitReached(applicationContext)) {
            fail(new AdError("load all request, but no ads return", 2));
            return;
        }
        try {
            if (tracker != null) {
                tracker.bindActivity(activity);
            }
            // The tracker type is named by reporterKey and made by reflection. A missing class, a
            // wrong type or an exception from loadAd all lead to fail and end the chain, without
            // trying the next entry.
            tracker = (ConfigAdTracker) Class.forName(adInfo.reporterKey).newInstance();
            tracker.loadAd(activity, adInfo, callbacks);
            tracker.trackRequest(applicationContext);
        } catch (Exception e) {
            e.printStackTrace();
            fail(new AdError("ad type or ad request config set error, please check.", 2));
        }
    }

    public final AdInfo nextAd() {
        if (requestList != null && position < requestList.size()) {
            // Post-increment hands out the current entry and advances: on a list of two, the calls
            // return entries 0 and 1, then null.
            return requestList.get(position++);
        }
        return null;
    }

    private void fail(AdError error) {
        if (listener != null) {
            listener.onAdLoadFailed(error);
        }
        // Clearing both fields means failure is reported once and no further loadAd runs until the
        // next load.
        listener = null;
        activity = null;
    }
}
