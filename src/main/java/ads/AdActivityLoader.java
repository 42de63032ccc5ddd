/*
 * Keeps one PopupAdSlot whose requests come from createAdList and bridges its events to
 * BaseAdManager logging and listener notification. The constructor registers that bridge on the
 * slot. showOrLoad then stores the activity weakly and either logs the ready or loading state, or
 * releases an expired ad and starts a fresh DefaultAdChain. isAdAvailable and showOrLoad both
 * return early when canShow is false.
 */
package ads;

import app.ad.chain.DefaultAdChain;
import app.ads.info.AdInfo;
import app.ads3.BaseAdManager;
import events.AdEventListener;
import app.ads2.AdRequestListener;
import app.ads2.PopupAdSlot;
import app.ads.parse.AdSlotParser;
import ads.tracking.ConfigAdTracker;
import app.util2.PlatformConfig;

import android.app.Activity;
import android.content.Context;

import com.google.ads.ADRequestList;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Popup ad manager for one activity. Slot callbacks feed both the base logging and the listener
 * hooks. A new mediated load starts only when no ad is ready and none has been loading for up to
 * ten minutes.
 */
abstract public class AdActivityLoader extends BaseAdManager implements PlatformConfig.Listener {
    /**
     * showOrLoad calls createRequests on this slot to fill each new request list, and it delegates
     * to this manager's createAdList.
     */
    public final PopupAdSlot loader = new PopupAdSlot() {
        @Override
        public ArrayList<AdInfo> createRequests(Context ctx) {
            return AdActivityLoader.this.createAdList(ctx);
        }
    };

    public PlatformConfig config;

    public AdActivityLoader(Context context) {
        super(context);

        // Each slot event is both logged and forwarded to listeners; the dismiss handler ignores
        // its flag and passes fixed arguments, and onAdRequested does nothing.
        final AdEventListener adListener = new AdEventListener() {

            @Override
            public void onAdClicked() {
                logClick();
                notifyClicked();
            }

            @Override
            public void onAdFailed(String msg) {
                logLoadFailed(msg);
                notifyFailed(msg);
            }


            @Override
            public void onAdLoaded() {
                logLoadSuccess();
                notifyLoaded();
            }

            @Override
            public void onAdShown(boolean isValid) {
                logShow(isValid);
                notifyShown(isValid);
            }

            @Override
            public void onAdDismissed(boolean enable) {
                // static helpers that call the base methods with their default arguments
                BaseAdManager.logDisabled(AdActivityLoader.this, null, 1, null);
                BaseAdManager.notifyListenersEnabled(AdActivityLoader.this, false, 1, null);
            }

            @Override
            public void onAdRequested() {
            }
        };

        if (!loader.listeners.contains(adListener))
            loader.listeners.add(adListener);
    }

    /**
     * True only when showing is allowed and the slot holds a chain whose tracker reports ready.
     */
    public boolean isAdAvailable(Context context) {
        if (!canShow) return false;
        DefaultAdChain current = loader.ad;
        ConfigAdTracker currentAdapter;
        return current != null && (currentAdapter = current.tracker) != null && currentAdapter.isReady();
    }

    public void showOrLoad(Activity activity) {
        if (!canShow) return;
        // Held weakly so this manager does not keep the activity alive.
        activityRef = new WeakReference<>(activity);
        if (isAdAvailable(activity)) {
            logLoadedState();
        } else {
            // A load pending over ten minutes counts as stale and goes on to be released below.
            if (loader.loading && !loader.isLoadExpired(activity)) {
                logLoadingState();
            } else {
                logLoadStart();
                loader.activityRef = new WeakReference<>(activity);
                // Either expiry releases the current ad before readiness is checked again below.
                if (loader.loading && loader.isLoadExpired(activity)) {
                    loader.releaseAd(activity);
                }
                if (loader.isShowExpired(activity)) {
                    loader.releaseAd(activity);
                }
                DefaultAdChain current = loader.ad;
                boolean loaded = false;
                if (current != null) {
                    ConfigAdTracker currentAdapter = current.tracker;
                    if (currentAdapter != null) {
                        loaded = currentAdapter.isReady();
                    }
                }
                // An ad still ready after the release checks is reported through the slot's
                // notifyShown instead of starting a new load.
                if (loaded) {
                    loader.notifyShown();
                } else if (!loader.loading) {
                    // request time must be strictly increasing
                    long currentTimeMillis = System.currentTimeMillis();
                    long lastTime = AdSlotParser.lastUpdateTime;
                    // Example: with lastUpdateTime at 5000 and a clock reading of 5000 or less,
                    // the result is 5001. The counter is static on AdSlotParser, so it is shared
                    // beyond this slot.
                    if (currentTimeMillis <= lastTime) {
                        currentTimeMillis = 1L + lastTime;
                    }
                    AdSlotParser.lastUpdateTime = currentTimeMillis;
                    loader.lastLoadTime = currentTimeMillis;
                    ADRequestList list = new ADRequestList(new AdRequestListener(loader));
                    list.addAll(loader.createRequests(activity));
                    // Set before the chain starts, so later showOrLoad calls log the loading state
                    // instead of starting a second chain until isLoadExpired reports the load
                    // stale.
                    loader.loading = true;
                    DefaultAdChain newMediator = new DefaultAdChain();
                    newMediator.load(activity, list, true);
                    // isAdAvailable and the readiness check above read this chain's tracker.
                    loader.ad = newMediator;
                }
            }
        }
    }
}
