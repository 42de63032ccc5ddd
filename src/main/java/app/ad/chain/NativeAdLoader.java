/*
 * Runs the banner and native banner waterfall for one request list and relays its render, click
 * and failure events to the list's ViewAdCallback. load stores the activity, list and click-limit
 * flag in the fields shared with AdChainLoader, installs a forwarding listener and starts loading.
 * destroy clears the provider, listener and activity.
 */
package app.ad.chain;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.ads.ADRequestList;

import ads.callbacks.ViewAdCallback;
import ads.callbacks.ViewAdLoadCallback;
import ads.order.AdOrderItem;
import app.ads.AdError;

/**
 * AdChainLoader's waterfall for banner and native banner views, reporting to the request list's
 * ViewAdCallback.
 */
public class NativeAdLoader extends AdChainLoader {

    public final void load(Activity activity, ADRequestList requestList, boolean clickLimitEnabled) {
        // The request list's listener must be a ViewAdCallback, or this cast throws before any
        // field is changed.
        final ViewAdCallback callback = (ViewAdCallback) requestList.getADListener();
        this.activity = activity;
        this.requestList = requestList;
        this.clickLimitEnabled = clickLimitEnabled;
        // Reset here so that a repeated load starts the chain again from position 0.
        position = 0;
        listener = new ViewAdLoadCallback() {
            @Override
            public void renderAdInView(Context context, View view, AdOrderItem adOrderItem) {
                callback.showAdInView(context, view, adOrderItem);
            }

            @Override
            public void onAdClicked(Context context, AdOrderItem adOrderItem) {
                callback.onAdClicked(context, adOrderItem);
            }

            @Override
            public void onAdLoadFailed(AdError adError) {
                callback.onAdLoadFailed(adError);
            }
        };
        loadAd(nextAd());
    }

    /** Releases the ad in use and ends the chain, so nothing more is reported. */
    public final void destroy(Activity activity) {
        if (adProvider != null) {
            adProvider.bindActivity(activity);
        }
        adProvider = null;
        listener = null;
        this.activity = null;
    }
}
