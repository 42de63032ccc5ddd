/*
 * Shows a banner-style ad inside adContainer. loadAd builds a request list from the subclass's
 * createRequests and starts a NativeAdLoader. The loader's view callback stores the returned view,
 * records the show time and calls refreshAd to place the view. refreshAd also reloads once the
 * shown ad is more than thirty minutes old, and releaseAd detaches the view and destroys the
 * loader. The loading flag, lastLoadTime and lastShowTime from AdSlot gate these steps, and every
 * timestamp goes through the shared AdSlotParser.lastUpdateTime counter.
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

public abstract class BannerAdSlot extends AdSlot {

    public NativeAdLoader ad;
    public View adView;
    public ViewGroup adContainer;

    /**
     * Clears loading as well, so the next loadAd is free to start a new request.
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
        // A request still pending after ten minutes is treated as stalled and dropped, which lets
        // the checks below start a new one.
        if (this.loading && this.isLoadExpired(activity)) {
            this.releaseAd(activity);
        }

        // A loaded ad that already has its view is reused as it is.
        if (this.ad != null && this.adView != null) {
            return;
        }

        if (this.loading) {
            return;
        }

        // Each timestamp is max(now, last + 1) over the shared counter, so it is strictly larger
        // than any earlier one; with now 5000 and last 5000 the result is 5001.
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

                adView = view;
                Activity target;
                // Uses the activity from the latest loadAd if it still exists, otherwise the
                // callback's context when that is an Activity; with null, refreshAd skips the
                // expiry check and only attaches the view.
                if (activityRef == null || (target = activityRef.get()) == null) {
                    if (activity instanceof Activity) {
                        target = (Activity) activity;
                    } else {
                        target = null;
                    }
                }
                // lastShowTime was set just above, so the expiry check inside refreshAd sees a gap
                // of a few milliseconds, far below thirty minutes, and does not reload.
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
        // Set before load, so that a callback fired during load, which clears loading, is not
        // overwritten afterwards.
        this.loading = true;
        NativeAdLoader ad = new NativeAdLoader();
        ad.load(activity, requestList, true);
        this.ad = ad;
    }

    public final void refreshAd(Activity activity) {
        View view;
        // The method returns after a reload, because releaseAd has just cleared adView.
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
            // The view is moved only when its parent is not adContainer. The old parent is hidden,
            // the view is added to adContainer when one is set, and through the mask listeners
            // receive onAdShown(true).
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
