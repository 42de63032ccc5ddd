/*
 * Wraps a card slot for a subclass that supplies the ad list, and forwards slot events to the
 * host's log and notify methods through a listener registered in the constructor. On a successful
 * load, the listener shows the ad in adContainer when both an activity reference and a container
 * have been set on the host. The slot is then given the container and asked to load and refresh.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.ads2.CardAdSlot;
import app.ads3.BaseAdManager;
import events.AdEventListener;
import app.ads.info.AdInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class RewardAdHost extends BaseAdManager {

    public ViewGroup adContainer;
    /**
     * The slot gets its requests from createAdList.
     */
    public final CardAdSlot controller = new CardAdSlot() {
        @Override
        public ArrayList<AdInfo> createRequests(Context context) {
            return RewardAdHost.this.createAdList(context);
        }
    };

    /**
     * Shares its name with the inherited canShow flag it reads; returns true only when that flag
     * is set and the slot has an ad.
     */
    public boolean canShow(Context context) {
        return canShow && controller.ad != null;
    }
    public RewardAdHost(Context context) {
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
                BaseAdManager.logDisabled(RewardAdHost.this, null, 1, null);
                BaseAdManager.notifyListenersEnabled(RewardAdHost.this, false, 1, null);
            }

            @Override
            public void onAdLoaded() {
                logLoadSuccess();
                notifyLoaded();

                WeakReference<Activity> activityRef = RewardAdHost.this.activityRef;
                if (activityRef != null) {
                    Activity activity = activityRef.get();
                    if (activity != null) {
                        ViewGroup adContainer = RewardAdHost.this.adContainer;
                        if (adContainer != null) {
                            // The container is made visible first so the placed ad is not left in
                            // a hidden view.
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
        // Without this registration the slot's events would never reach the host.
        ArrayList<AdEventListener> listeners1 = controller.listeners;
        if (!listeners1.contains(adListener)) {
            listeners1.add(adListener);
        }
    }
}
