/*
 * Keeps a container-hosted ad slot tied to a host view group. The slot gets its request list from
 * the host, and a listener registered in the constructor forwards slot events to the host's log
 * and notify methods. On a successful load, the ad is placed into adContainer only when an
 * activity can still be reached through activityRef and adContainer is set. release empties the
 * container and drops the slot, container, listeners and activity.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.ads2.ContainerAdSlot;
import app.ads3.BaseAdManager;
import events.AdEventListener;
import app.ads.info.AdInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class BannerAdHost extends BaseAdManager {

    public ViewGroup adContainer;
    /**
     * Sends the slot's request building to createAdList, so a subclass decides which ads are
     * requested.
     */
    public final ContainerAdSlot controller = new ContainerAdSlot() {
        @Override
        public ArrayList<AdInfo> createRequests(Context context) {
            return BannerAdHost.this.createAdList(context);
        }
    };

    /**
     * True only when the inherited canShow flag is set and the slot holds an ad; the context is
     * not used.
     */
    public boolean hasLoadedAd(Context context) {
        return canShow && controller.ad != null;
    }
    public BannerAdHost(Context context) {
        super(context);
        AdEventListener adListener = new AdEventListener() {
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
                BaseAdManager.logDisabled(BannerAdHost.this, null, 1, null);
                BaseAdManager.notifyListenersEnabled(BannerAdHost.this, false, 1, null);
            }

            @Override
            public void onAdLoaded() {
                logLoadSuccess();
                notifyLoaded();

                // The activity is held weakly, so if it was never set or has been collected, the
                // load is still logged and reported but nothing is placed.
                WeakReference<Activity> activityRef = BannerAdHost.this.activityRef;
                if (activityRef != null) {
                    Activity activity = activityRef.get();
                    if (activity != null) {
                        ViewGroup adContainer = BannerAdHost.this.adContainer;
                        if (adContainer != null) {
                            // A hidden container is made visible before the slot receives it, so
                            // the placed ad is not left in an invisible view.
                            if (adContainer.getVisibility() != View.VISIBLE) {
                                adContainer.setVisibility(View.VISIBLE);
                            }
                            controller.adContainer = adContainer;
                            controller.loadAd(activity);
                            controller.refreshAd(activity);
                        }
                    }
                }
            }

            @Override
            public void onAdShown(boolean b) {
                logShow(b);
                notifyShown(b);
            }
        };
        // Registers the forwarding listener with the slot; without it no slot event would reach
        // this host.
        ArrayList<AdEventListener> listeners1 = controller.listeners;
        if (!listeners1.contains(adListener)) {
            listeners1.add(adListener);
        }
    }

    public final void loadIntoActivity(Activity activity) {
        // Only the last branch asks the slot to load, so repeated calls while an ad is held or
        // pending do not start a second request.
        if (hasLoadedAd(activity)) {
            logLoadedState();
        } else if (controller.loading) {
            logLoadingState();
        } else {
            logLoadStart();
            controller.loadAd(activity);
        }
    }

    public void release(Activity activity) {
        logDestroy();
        // Child views are removed before the reference is dropped, so the placed ad leaves the
        // screen.
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
        BannerAdHost bannerAd = this;
        bannerAd.adContainer = null;
        ContainerAdSlot slot = bannerAd.controller;
        slot.releaseAd(activity);
        slot.adContainer = null;
        // Slot and host listeners and the activity are cleared last, so no further events reach
        // this host and a late ad is not placed.
        slot.listeners.clear();
        bannerAd.activityRef = null;
        listeners.clear();
    }
}
