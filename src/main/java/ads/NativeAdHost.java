/*
 * Hosts a banner-style slot inside a caller-supplied view group. attachAd records the activity and
 * container, then either places an ad the slot already holds or asks for one. The constructor's
 * listener places a newly loaded ad into the recorded container and forwards every slot event to
 * the host's log and notify methods. release detaches the container and clears the slot's ad and
 * listeners.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.ads2.BannerAdSlot;
import app.ads3.BaseAdManager;
import events.AdEventListener;
import app.ads.info.AdInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class NativeAdHost extends BaseAdManager {

    public ViewGroup adContainer;
    /**
     * Request lists come from createAdList, which the subclass provides.
     */
    public final BannerAdSlot controller = new BannerAdSlot() {
        @Override
        public ArrayList<AdInfo> createRequests(Context context) {
            return NativeAdHost.this.createAdList(context);
        }
    };

    /**
     * Holds only if canShow is on and the slot has an ad; the context argument is ignored.
     */
    public boolean hasLoadedAd(Context context) {
        return canShow && controller.ad != null;
    }
    public NativeAdHost(Context context) {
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
                BaseAdManager.logDisabled(NativeAdHost.this, null, 1, null);
                BaseAdManager.notifyListenersEnabled(NativeAdHost.this, false, 1, null);
            }

            @Override
            public void onAdLoaded() {
                logLoadSuccess();
                notifyLoaded();

                // Placement needs both a live activity and a set container; if either is missing,
                // the success is logged and reported but the ad is not shown.
                WeakReference<Activity> activityRef = NativeAdHost.this.activityRef;
                if (activityRef != null) {
                    Activity activity = activityRef.get();
                    if (activity != null) {
                        ViewGroup adContainer = NativeAdHost.this.adContainer;
                        if (adContainer != null) {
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
        ArrayList<AdEventListener> listeners1 = controller.listeners;
        if (!listeners1.contains(adListener)) {
            listeners1.add(adListener);
        }
    }

    /**
     * Does nothing while canShow is off; otherwise the activity and container are stored first so
     * that a later onAdLoaded can place the ad.
     */
    public void attachAd(Activity activity, ViewGroup adContainer) {
        if (!canShow) return;
        this.activityRef = new WeakReference<Activity>(activity);
        this.adContainer = adContainer;
        // An ad already held is shown at once by giving the slot the container and calling loadAd
        // then refreshAd, the same steps onAdLoaded takes.
        if (hasLoadedAd(activity)) {
            logLoadedState();
            if (adContainer.getVisibility() != View.VISIBLE) {
                adContainer.setVisibility(View.VISIBLE);
            }
            controller.adContainer = adContainer;
            controller.loadAd(activity);
            controller.refreshAd(activity);
        } else {
            // Only the log line depends on the loading state; loadAd is called in both cases.
            if (controller.loading) {
               logLoadingState();
            } else {
                logLoadStart();
            }
            controller.loadAd(activity);
        }
    }

    public final void loadIntoActivity(Activity activity) {
        // Unlike attachAd, this stores no container or activity, so an ad loaded this way is
        // placed only if attachAd ran earlier.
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
        adContainer = null;
        controller.releaseAd(activity);
        controller.adContainer = null;
        controller.listeners.clear();
    }
}
