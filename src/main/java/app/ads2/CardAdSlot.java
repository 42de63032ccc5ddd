/*
 * Shows a card-style ad in adContainer through an AdChainLoader that loadAd configures field by
 * field. It binds the activity, the request list and the callback, then either starts the chain
 * with nextAd or, when free RAM is low, reports a load failure at once. The view callback records
 * the show time, stores the view and calls refreshAd, which moves the view into adContainer or
 * reloads after thirty minutes. releaseAd detaches the view and clears the loader's listener and
 * activity references. All timestamps share the strictly increasing AdSlotParser.lastUpdateTime
 * counter.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import app.ad.chain.AdChainLoader;
import app.ads.parse.AdSlotParser;
import app.util2.AppUtils;
import ads.tracking.AdTracker;
import admemory.MemoryChecker;
import ads.callbacks.AdCallback;
import ads.callbacks.ViewAdLoadCallback;
import app.ads.AdError;
import ads.order.AdOrderItem;

import com.google.ads.ADRequestList;

import java.lang.ref.WeakReference;

public abstract class CardAdSlot extends AdSlot {

    public AdChainLoader ad;
    public View adView;
    public ViewGroup adContainer;

    /**
     * Clears loading too, so the next loadAd can issue a fresh request.
     */
    public final void releaseAd(Activity activity) {
        Object adViewParent = null;
        this.loading = false;
        if (this.adView instanceof View) {
            ViewParent viewParent = this.adView.getParent();
            adViewParent = viewParent;
        }

        if (adViewParent instanceof ViewGroup) {
            ((ViewGroup) adViewParent).removeView(this.adView);
        }

        if (this.ad != null) {
            AdChainLoader ad = this.ad;

            if (ad.adProvider != null) {
                AdTracker adTracker = ad.adProvider;
                adTracker.bindActivity(activity);
            }

            ad.listener = null;
            ad.activity = null;
        }

        this.ad = null;
        this.adView = null;
    }


    public final void loadAd(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        // A request that is still pending after ten minutes counts as stalled and is released, so
        // a new request can follow below.
        if (this.loading && this.isLoadExpired(activity)) {
            this.releaseAd(activity);
        }

        // An ad that already delivered its view is kept and no request is made.
        if (this.ad != null && this.adView != null) {
            return;
        }

        // While a request is in flight, a second call does nothing.
        if (this.loading) {
            return;
        }

        // The load time is max(now, last + 1) on the shared counter; for example, now 7000 and
        // last 7003 gives 7004.
        long time = System.currentTimeMillis();
        long lastTimestamp = AdSlotParser.lastUpdateTime;
        if (time <= lastTimestamp) {
            time = 1L + lastTimestamp;
        }

        AdSlotParser.lastUpdateTime = time;
        this.lastLoadTime = time;
        ADRequestList requestList = new ADRequestList(new ViewAdLoadCallback() {
            @Override
            public void renderAdInView(Context activity, View view, AdOrderItem adInfo) {
                loading = false;
                long cTime = System.currentTimeMillis();
                long nowTimestamp = AdSlotParser.lastUpdateTime;
                if (cTime <= nowTimestamp) {
                    cTime = nowTimestamp + 1L;
                }

                AdSlotParser.lastUpdateTime = cTime;
                lastShowTime = cTime;

                // The shared timestamp is advanced once more; the value itself is not kept.
                long refreshTime = System.currentTimeMillis();
                long previousTimestamp = AdSlotParser.lastUpdateTime;
                AdSlotParser.lastUpdateTime = refreshTime <= previousTimestamp ? previousTimestamp + 1L : refreshTime;

                adView = view;
                Activity target;
                // The target is the activity from the latest loadAd while it is alive, otherwise
                // the callback context when it is an Activity, otherwise null, which makes
                // refreshAd skip its expiry check.
                if (activityRef == null || (target = activityRef.get()) == null) {
                    if (activity instanceof Activity) {
                        target = (Activity) activity;
                    } else {
                        target = null;
                    }
                }
                // Because lastShowTime was just updated, the expiry check in refreshAd sees only
                // milliseconds elapsed and simply attaches the view.
                refreshAd(target);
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
        });
        requestList.addAll(createRequests(activity));
        notifyDestroyed();
        // Set before the loader runs, because the low-RAM path below calls the failure callback
        // synchronously and that callback must be able to clear it.
        this.loading = true;
        AdChainLoader ad = new AdChainLoader();
        ad.activity = activity;
        Context applicationContext = activity.getApplicationContext();
        ad.clickLimitEnabled = true;
        ad.placementId = "";
        // Both checks guard the cast below; either one throws after loading was set, so loading
        // stays true until a later loadAd finds the request older than ten minutes.
        if (requestList.getADListener() == null) {
            throw new IllegalArgumentException("NativeCardAD:requestList.getADListener() == null, please check.");
        }
        if (!(requestList.getADListener() instanceof ViewAdLoadCallback)) {
            throw new IllegalArgumentException("NativeCardAD:requestList.getADListener() type error, please check.");
        }
        ad.position = 0;
        ad.listener = (ViewAdLoadCallback) requestList.getADListener();
        ad.requestList = requestList;
        // When RAM is low, the listener taken from the request list is told of the failure with an
        // AdError of code 2 instead of a load, and the loader's references are dropped.
        if (MemoryChecker.getInstance().isRamLow(applicationContext)) {
            AdError lowRamError = new AdError("Free RAM Low, can't load ads.", 2);
            AdCallback callback = ad.listener;
            if (callback != null) {
                callback.onAdLoadFailed(lowRamError);
            }

            ad.listener = null;
            ad.activity = null;
        } else {
            ad.loadAd(ad.nextAd());
        }

        this.ad = ad;
    }

    public final void refreshAd(Activity activity) {
        View view;
        // A shown ad older than thirty minutes is replaced; the method returns, since releaseAd
        // has cleared adView.
        if (activity != null && this.isShowExpired(activity)) {
            this.releaseAd(activity);
            this.loadAd(activity);
            return;
        }

        if (this.adView instanceof View) {
            ViewGroup adContainer = this.adContainer;
            if (adContainer != null) {
                view = adContainer;
            } else {
                view = null;
            }
            // Acts only when the view's parent is not adContainer. The old parent is hidden, the
            // view goes into adContainer when set, and listeners get onAdShown(true) through the
            // mask.
            if (!AppUtils.areEqual(view, this.adView.getParent())) {
                ViewParent parent = this.adView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(this.adView);
                    ((ViewGroup) parent).setVisibility(View.GONE);
                }

                ViewGroup container = this.adContainer;
                if (container != null) {
                    container.addView(this.adView);
                }

                ViewGroup shownContainer = this.adContainer;
                if (shownContainer != null) {
                    shownContainer.setVisibility(View.VISIBLE);
                }

                setAllVisibility$default(this, false, 1, (Object) null);
            }
        }

    }
}
