/*
 * Drives an interstitial slot whose readiness comes from its ad's ConfigAdTracker, with a time
 * gate in front of showing. canRequest, refreshAd and showAdNow each take a strictly increasing
 * timestamp from the static AdSlotParser.lastUpdateTime. Each compares that timestamp with the
 * time stored by showAdNow, which is cached in cachedFirstLaunchTime and persisted under
 * "ad_pl_lsft"; within threshold they do nothing. The showing flag is set after showAdNow handles
 * a ready ad and cleared when a new ad loads. A listener registered in the constructor forwards
 * slot events to the host's log and notify methods.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import ads.tracking.ConfigAdTracker;
import app.ad.chain.AdChainBase;
import app.ads.parse.AdSlotParser;
import app.ads2.InterstitialAdSlot;
import app.ads2.VisibilityListener;
import app.ads3.BaseAdManager;
import app.utils.PreferenceStore;
import events.AdEventListener;
import app.ads.info.AdInfo;
import app.settings.AdSettings;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class InterstitialAdHost extends BaseAdManager {

    /**
     * While true, isReadyToShow returns false, so the same ad is not offered twice between a show
     * and the next load.
     */
    public boolean showing;
    public final InterstitialAdSlot controller = new InterstitialAdSlot() {
        @Override
        public ArrayList<AdInfo> createRequests(Context context) {
            return InterstitialAdHost.this.createAdList(context);
        }
    };

    public InterstitialAdHost(Context context) {
        super(context);

        AdEventListener listener = new AdEventListener() {
            @Override
            public void onAdClicked() {
                logClick();
                notifyClicked();
            }

            @Override
            public void onAdFailed(String message) {
                logLoadFailed(message);
                notifyFailed(message);
            }

            @Override
            public void onAdRequested() {
            }

            @Override
            public void onAdDismissed(boolean success) {
                // Static helpers generated for Kotlin default arguments
                BaseAdManager.logDisabled(InterstitialAdHost.this, null, 1, null);
                BaseAdManager.notifyListenersEnabled(InterstitialAdHost.this, false, 1, null);
            }

            @Override
            public void onAdLoaded() {
                // A fresh ad clears the flag left by the previous show, making the host ready
                // again.
                showing = false;
                logLoadSuccess();
                notifyLoaded();
            }

            @Override
            public void onAdShown(boolean b) {
                logShow(b);
                notifyShown(b);
            }
        };
        ArrayList<AdEventListener> listeners1 = controller.listeners;
        if (!listeners1.contains(listener)) {
            listeners1.add(listener);
        }
    }

    /**
     * Ready means canShow is set, the slot's ad has a tracker whose isReady is true, and no show
     * is in progress; a missing ad or tracker counts as not ready.
     */
    public boolean isReadyToShow(Context context) {
        if (!canShow) return false;
        AdChainBase ad = InterstitialAdHost.this.controller.ad;
        ConfigAdTracker tracker;
        boolean ready;
        if (ad != null && (tracker = ad.tracker) != null) {
            ready = tracker.isReady();
        } else {
            ready = false;
        }
        return ready && !showing;
    }

    public final boolean canRequest(Context context) {
        // Strictly increasing timestamp shared across ad slots
        long now = System.currentTimeMillis();
        long updated = AdSlotParser.lastUpdateTime;
        // If the clock has not moved past the last issued value, that value plus one is used, e.g.
        // now 5000 and last 5000 gives 5001, so calls in the same millisecond still get ordered
        // values.
        long localTimestamp = (now > updated) ? now : updated + 1L;
        AdSlotParser.lastUpdateTime = localTimestamp;
        // The stored time is read from preferences once and then served from the cache, which
        // showAdNow keeps in step with what it writes.
        if (cachedFirstLaunchTime == null) {
            cachedFirstLaunchTime = PreferenceStore.getInstance(context).getLong("ad_pl_lsft", 0L);
        }
        Long lastLocalTime = cachedFirstLaunchTime;
        // The gap is absolute, so a stored time ahead of the clock also blocks. With threshold
        // 30000, stored 100000 and timestamp 120000, the gap is 20000 and the request is refused.
        long diff = Math.abs(localTimestamp - lastLocalTime);
        boolean cannotLoad = diff < threshold;
        // Calling this advances the shared timestamp even when it returns false.
        return !cannotLoad && isReadyToShow(context);
    }

    public void refreshAd(Activity activity) {
        if (!canShow) return;
        long now = System.currentTimeMillis();
        long updated = AdSlotParser.lastUpdateTime;
        long localTimestamp = (now > updated) ? now : updated + 1L;
        AdSlotParser.lastUpdateTime = localTimestamp;
        if (cachedFirstLaunchTime == null) {
            cachedFirstLaunchTime = PreferenceStore.getInstance(activity).getLong("ad_pl_lsft", 0L);
        }
        Long lastLocalTime = cachedFirstLaunchTime;
        long diff = Math.abs(localTimestamp - lastLocalTime);
        boolean cannotShow = diff < threshold;
        if (!cannotShow) {
            // The activity is stored weakly only after the gate passes.
            this.activityRef = new WeakReference<Activity>(activity);
            // A ready ad is only announced through notifyLoaded; a load starts only when no ad is
            // ready and none is in progress.
            if (isReadyToShow(activity)) {
                logLoadedState();
                notifyLoaded();
            } else if (controller.loading) {
               logLoadingState();
            } else {
                logLoadStart();
                controller.loadAd(activity);
            }
        }
    }

    public final void showOrLoad(Activity activity) {
        if (isReadyToShow(activity)) {
            logLoadedState();
        } else if (controller.loading) {
            logLoadingState();
        } else {
            logLoadStart();
            controller.loadAd(activity);
        }
    }

    public void showAdNow(Activity activity) {
        if (!canShow) return;
        long now = System.currentTimeMillis();
        long updated = AdSlotParser.lastUpdateTime;
        long localTimestamp = (now > updated) ? now : updated + 1L;
        AdSlotParser.lastUpdateTime = localTimestamp;
        if (cachedFirstLaunchTime == null) {
            cachedFirstLaunchTime = PreferenceStore.getInstance(activity).getLong("ad_pl_lsft", 0L);
        }
        Long lastLocalTime = cachedFirstLaunchTime;
        long diff = Math.abs(localTimestamp - lastLocalTime);
        boolean cannotShow = diff < threshold;
        if (!cannotShow) {
            this.activityRef = new WeakReference<Activity>(activity);
            if (isReadyToShow(activity)) {

                InterstitialAdSlot slot = controller;
                // An ad that is missing or past its show window is hidden and released instead of
                // shown; the timestamp update below runs in both cases.
                if (slot.ad != null && !slot.isShowExpired(activity)) {
                    AdChainBase ad = slot.ad;
                    if (ad != null) {
                        // The VisibilityListener wraps the slot so show callbacks return to it,
                        // and the loading flag is read from AdSettings.
                        ad.show(activity, new VisibilityListener(slot), AdSettings.Companion.getInstance(activity).isLoadingEnabled(), 3000);
                    }
                } else {
                    slot.setAllVisibility(false);
                    slot.releaseAd(activity);
                }

                showing = true;
                // A new timestamp is issued and saved as both the cached and the persisted time,
                // which starts the next threshold window for canRequest, refreshAd and showAdNow.
                long now1 = System.currentTimeMillis();
                long updated1 = AdSlotParser.lastUpdateTime;
                long localTimestamp1 = (now1 > updated1) ? now1 : updated1 + 1L;
                AdSlotParser.lastUpdateTime = localTimestamp1;
                cachedFirstLaunchTime = localTimestamp1;
                PreferenceStore.getInstance(activity).putLong("ad_pl_lsft", localTimestamp1, false);
            } else if (controller.loading) {
               logLoadingState();
            } else {
                logLoadStart();
            }
        }
    }

    /**
     * Releases the slot's ad and empties both listener lists, so later slot events reach neither
     * this host nor its listeners.
     */
    public void destroyAd(Activity activity) {
        logDestroy();
        controller.releaseAd(activity);
        controller.listeners.clear();
        listeners.clear();
    }
}
