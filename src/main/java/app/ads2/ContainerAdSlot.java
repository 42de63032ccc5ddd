/*
 * Shows an ad view inside adContainer by starting a NativeAdLoader with the request list from
 * createRequests. The loader's view callback records the show time, blocks focus on the view's
 * children and calls refreshAd to place the view. refreshAd reloads when the shown ad is over
 * thirty minutes old, and releaseAd detaches the view and destroys the loader. AdSlot's loading
 * flag and timestamps decide whether loadAd reuses, waits or requests, and all timestamps come
 * from the shared AdSlotParser.lastUpdateTime counter.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import app.ad.chain.NativeAdLoader;
import app.ads.parse.AdSlotParser;
import app.util2.AppUtils;
import ads.callbacks.ViewAdCallback;
import app.ads.AdError;
import ads.order.AdOrderItem;

import com.google.ads.ADRequestList;

import java.lang.ref.WeakReference;

public abstract class ContainerAdSlot extends AdSlot {

    public NativeAdLoader ad;
    public View adView;
    public ViewGroup adContainer;

    /**
     * Also resets loading so that a following loadAd is not blocked.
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
            this.ad.destroy(activity);
        }

        this.ad = null;
        this.adView = null;
    }

    public final void loadAd(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        // After ten minutes without an answer, the pending request is released so that a new one
        // can start.
        if (this.loading && this.isLoadExpired(activity)) {
            this.releaseAd(activity);
        }

        // A complete ad, meaning the loader plus its view, is reused without a request.
        if (this.ad != null && this.adView != null) {
            return;
        }

        if (this.loading) {
            return;
        }

        // Takes max(now, last + 1) from the shared counter; now 900 and last 950 gives 951, so
        // timestamps never repeat.
        long time = System.currentTimeMillis();
        long nowTimestamp = AdSlotParser.lastUpdateTime;
        if (time <= nowTimestamp) {
            time = 1L + nowTimestamp;
        }

        AdSlotParser.lastUpdateTime = time;
        this.lastLoadTime = time;
        ADRequestList requestList = new ADRequestList(new ViewAdCallback() {
            @Override
            public void showAdInView(Context activity, View view, AdOrderItem adInfo) {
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
                long lastTimestamp = AdSlotParser.lastUpdateTime;
                AdSlotParser.lastUpdateTime = refreshTime <= lastTimestamp ? lastTimestamp + 1L : refreshTime;

                ViewGroup group;
                if (view instanceof ViewGroup) {
                    group = (ViewGroup) view;
                } else {
                    group = null;
                }

                if (group != null) {
                    // Keep focus away from the ad's child views.
                    group.setDescendantFocusability(393216);
                }

                adView = view;
                Activity target;
                // Falls back from the remembered activity to the callback context when that is an
                // Activity, and to null otherwise; with null, refreshAd only moves the view.
                if (activityRef == null || (target = activityRef.get()) == null) {
                    if (activity instanceof Activity) {
                        target = (Activity) activity;
                    } else {
                        target = null;
                    }
                }
                // The show time was just refreshed, so refreshAd's expiry test sees milliseconds,
                // not thirty minutes, and attaches the view.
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
                ContainerAdSlot.this.notifyLoaded();
            }
        });
        requestList.addAll(createRequests(activity));
        notifyDestroyed();
        // Set before load so that a synchronous callback that clears loading keeps the final say.
        this.loading = true;
        NativeAdLoader ad = new NativeAdLoader();
        ad.load(activity, requestList, true);
        this.ad = ad;
    }

    public final void refreshAd(Activity activity) {
        View view;
        if (activity != null && this.isShowExpired(activity)) {
            this.releaseAd(activity);
            // Returns after reloading, since adView is now null.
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
            // The view moves only if its parent differs from adContainer. The old parent is set to
            // GONE, the view is added to and shows adContainer when one is set, and listeners get
            // onAdShown(true) from the mask.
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
