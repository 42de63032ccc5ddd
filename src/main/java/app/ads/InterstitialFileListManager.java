/*
 * Manages the file-list interstitial and coordinates it with the splash ad and the main
 * interstitial. canShowAd and hasReadyAd ask the three managers in a fixed order: splash, this
 * one, then main. showAd shows from the first one that is ready. showIfAvailable acts only when
 * the other two are neither ready nor loading. Shared listeners go only to those of the other two
 * that already exist. The first-launch time is cached in BaseAdManager, and canShowAd stays false
 * within BaseAdManager.threshold of it.
 */
package app.ads;

import ads.InterstitialAdHost;
import callback.ViewerCallback;
import app.ads.info.AdInfo;
import app.ads.parse.AdSlotParser;
import app.ads3.BaseAdManager;
import app.settings.AdSettings;
import app.format.FileSizeFormatter;
import app.utils.PreferenceStore;
import config.AdSwitchConfig;
import adunits.AdLoader;
import adunits.AdTargeting;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.internal.ads.s80;

import java.util.ArrayList;

public final class InterstitialFileListManager extends InterstitialAdHost {

    /**
     * Volatile so the double-checked lookup in the factory reads a fully built instance.
     */
    public static volatile InterstitialFileListManager instance;


    public static final InterstitialFileListManagerFactory factory = new InterstitialFileListManagerFactory(null);

    public final static class InterstitialFileListManagerFactory {
        public InterstitialFileListManagerFactory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        /**
         * The first caller's context builds the manager; later contexts are ignored.
         */
        public final InterstitialFileListManager getInstance(Context context) {
            InterstitialFileListManager inst = instance;
            if (inst == null) {
                synchronized (this) {
                    inst = instance;
                    if (inst == null) {
                        inst = new InterstitialFileListManager(context);
                        instance = inst;
                    }
                }
            }
            return inst;
        }

    }


    @Override
    public String getAdTag() {
        return "\u70b9\u51fb\u6585";
    }

    @Override
    public ArrayList<AdInfo> createAdList(Context context) {
        // AdSettings.instance may be null, in which case a null order is passed to
        // buildInterstitialList.
        AdSettings aSet = AdSettings.instance;
        String defOrder = aSet != null ? aSet.getAdOrder() : null;

        String baseUnitId = "YOUR_AD_UNIT_ID_2";

        return FileSizeFormatter.buildInterstitialList(context, defOrder, new s80("I_FileList"), new AdTargeting(false), new AdLoader(context, baseUnitId), new AdLoader(context, baseUnitId), new AdLoader(context, baseUnitId));
    }

    @Override
    public boolean isReadyToShow(Context context) {
        return super.isReadyToShow(context);
    }

    /**
     * Adds the listener here, and to SplashAd and InterstitialMainManager only if their instances
     * already exist; an instance created later does not receive it.
     */
    public final void addSharedListener(ViewerCallback listener) {
        super.addListener(listener);
        BaseAdManager sa = SplashAd.instance;
        if (sa != null) {
            sa.addListener(listener);
        }
        InterstitialMainManager m = InterstitialMainManager.instance;
        if (m != null) {
            m.addListener(listener);
        }

    }

    /**
     * Mirrors addSharedListener, removing from the same instances only if they exist at call time.
     */
    public final void removeSharedListener(ViewerCallback listener) {
        super.removeListener(listener);
        BaseAdManager sa = SplashAd.instance;
        if (sa != null) {
            sa.removeListener(listener);
        }
        InterstitialMainManager m = InterstitialMainManager.instance;
        if (m != null) {
            m.removeListener(listener);
        }
    }

    /**
     * Steps the shared strictly increasing clock, then returns false while the time is within
     * BaseAdManager.threshold of the cached first-launch time in either direction.
     */
    public final boolean canShowAd(Activity act) {
        long ct = System.currentTimeMillis();
        if (ct <= AdSlotParser.lastUpdateTime) {
            ct = AdSlotParser.lastUpdateTime + 1L;
        }
        AdSlotParser.lastUpdateTime = ct;
        if (BaseAdManager.cachedFirstLaunchTime == null) {
            // Loaded once from preferences under ad_pl_lsft. A missing value reads as 0, so the
            // gap equals the current epoch time and the check passes for any smaller threshold.
            BaseAdManager.cachedFirstLaunchTime = PreferenceStore.getInstance(act).getLong("ad_pl_lsft", 0L);
        }
        Long cachedFirstLaunchTime = BaseAdManager.cachedFirstLaunchTime;
        if (Math.abs(ct - cachedFirstLaunchTime.longValue()) < BaseAdManager.threshold) {
            return false;
        }
        // Readiness order: splash first, then this manager, then the main interstitial; the first
        // ready one gives true.
        if (SplashAd.factory.getInstance(act).isReadyToShow(act)) {
            return true;
        }
        if (super.isReadyToShow(act)) {
            return true;
        }
        if (InterstitialMainManager.factory.getInstance(act).isReadyToShow(act)) {
            return true;
        }
        return false;
    }

    /**
     * Returns without action when this manager is disabled, or when the splash ad or the main
     * interstitial is ready or still loading; only then does it call showOrLoad for this manager.
     */
    public final void showIfAvailable(Activity context2) {
        if (!this.canShow) {
            return;
        }
        if (SplashAd.factory.getInstance(context2).isReadyToShow(context2)) {
            return;
        }
        if (SplashAd.factory.getInstance(context2).controller.loading) {
            return;
        }
        if (InterstitialMainManager.factory.getInstance(context2).isReadyToShow(context2)) {
            return;
        }
        if (InterstitialMainManager.factory.getInstance(context2).controller.loading) {
            return;
        }
        showOrLoad(context2);
    }

    @Override
    public void showAdNow(Activity activity) {
        super.showAdNow(activity);
    }

    /**
     * Same readiness order as canShowAd, but with no clock step and no first-launch gate.
     */
    public final boolean hasReadyAd(Activity act) {
        if (SplashAd.factory.getInstance(act).isReadyToShow(act)) {
            return true;
        }
        if (super.isReadyToShow(act)) {
            return true;
        }
        if (InterstitialMainManager.factory.getInstance(act).isReadyToShow(act)) {
            return true;
        }
        return false;
    }

    /**
     * Shows from the first ready source in the same order; when none is ready, nothing is shown
     * and no load is started.
     */
    public final void showAd(Activity activity) {
        if (SplashAd.factory.getInstance(activity).isReadyToShow(activity)) {
            SplashAd.factory.getInstance(activity).showAdNow(activity);
        } else {
            if (super.isReadyToShow(activity)) {
                super.showAdNow(activity);
                return;
            }
            if (InterstitialMainManager.factory.getInstance(activity).isReadyToShow(activity)) {
                InterstitialMainManager.factory.getInstance(activity).showAdNow(activity);
            }
        }
    }

    @Override
    public void addListener(ViewerCallback listener) {
        super.addListener(listener);
    }

    @Override
    public void removeListener(ViewerCallback listener) {
        super.removeListener(listener);
    }

    public InterstitialFileListManager(Context context) {
        super(context);
        // Read once per instance from AdSwitchConfig; this manager stores no later change to the
        // switch.
        canShow = AdSwitchConfig.getInstance().isFileListInterstitialEnabled();
    }

}
