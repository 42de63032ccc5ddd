/*
 * Manages the main interstitial and coordinates it with the splash ad and the file-list
 * interstitial. canShowAd and showIfAvailable check the splash ad first, then this manager, then
 * InterstitialFileListManager.hasReadyAd. showIfAvailable shows from the first ready one. Shared
 * listeners reach the other two only if their instances already exist, and canShow comes from
 * AdSwitchConfig at construction.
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

public final class InterstitialMainManager extends InterstitialAdHost {
    /**
     * Volatile so the double-checked lookup in the factory reads a fully built instance.
     */
    public static volatile InterstitialMainManager instance;




    public static final InterstitialMainManagerFactory factory = new InterstitialMainManagerFactory(null);

    public final static class InterstitialMainManagerFactory {
        public InterstitialMainManagerFactory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        /**
         * The first caller's context builds the manager; later contexts are ignored.
         */
        public final InterstitialMainManager getInstance(Context context) {
            InterstitialMainManager inst = instance;
            if (inst == null) {
                synchronized (this) {
                    inst = instance;
                    if (inst == null) {
                        inst = new InterstitialMainManager(context);
                        instance = inst;
                    }
                }
            }
            return inst;
        }

    }


    @Override
    public String getAdTag() {
        return "点击非";
    }

    @Override
    public ArrayList<AdInfo> createAdList(Context context) {
        AdSettings aSet = AdSettings.instance;
        String defOrder = aSet != null ? aSet.getAdOrder() : null;

        String baseUnitId = "YOUR_AD_UNIT_ID_2";

        return FileSizeFormatter.buildInterstitialList(context, defOrder, new s80("I_Main"), new AdTargeting(false), new AdLoader(context, baseUnitId), new AdLoader(context, baseUnitId), new AdLoader(context, baseUnitId));
    }

    @Override
    public boolean isReadyToShow(Context context) {
        return super.isReadyToShow(context);
    }

    /**
     * Adds the listener here, and to SplashAd and InterstitialFileListManager only if their
     * instances already exist at call time.
     */
    public final void addSharedListener(ViewerCallback listener) {
        super.addListener(listener);
        BaseAdManager sa = SplashAd.instance;
        if (sa != null) {
            sa.addListener(listener);
        }
        InterstitialFileListManager m = InterstitialFileListManager.instance;
        if (m != null) {
            m.addListener(listener);
        }

    }

    /**
     * Mirrors addSharedListener over the instances that exist at call time.
     */
    public final void removeSharedListener(ViewerCallback listener) {
        super.removeListener(listener);
        BaseAdManager sa = SplashAd.instance;
        if (sa != null) {
            sa.removeListener(listener);
        }
        InterstitialFileListManager m = InterstitialFileListManager.instance;
        if (m != null) {
            m.removeListener(listener);
        }
    }

    /**
     * Same clock step and first-launch gate as the file-list manager's canShowAd, sharing the
     * cached value in BaseAdManager.
     */
    public final boolean canShowAd(Activity act) {
        long ct = System.currentTimeMillis();
        if (ct <= AdSlotParser.lastUpdateTime) {
            ct = AdSlotParser.lastUpdateTime + 1L;
        }
        AdSlotParser.lastUpdateTime = ct;
        if (BaseAdManager.cachedFirstLaunchTime == null) {
            BaseAdManager.cachedFirstLaunchTime = PreferenceStore.getInstance(act).getLong("ad_pl_lsft", 0L);
        }
        Long cachedFirstLaunchTime = BaseAdManager.cachedFirstLaunchTime;
        if (Math.abs(ct - cachedFirstLaunchTime.longValue()) < BaseAdManager.threshold) {
            return false;
        }
        if (SplashAd.factory.getInstance(act).isReadyToShow(act)) {
            return true;
        }
        if (super.isReadyToShow(act)) {
            return true;
        }
        // hasReadyAd checks splash, file list and this manager again, so it is true if any of the
        // three is ready.
        if (InterstitialFileListManager.factory.getInstance(act).hasReadyAd(act)) {
            return true;
        }
        return false;
    }

    /**
     * Unlike the file-list version, this shows instead of loading and does not check canShow; with
     * nothing ready, it does nothing.
     */
    public final void showIfAvailable(Activity activity) {
        if (SplashAd.factory.getInstance(activity).isReadyToShow(activity)) {
            SplashAd.factory.getInstance(activity).showAdNow(activity);
        } else {
            if (super.isReadyToShow(activity)) {
                super.showAdNow(activity);
                return;
            }
            // Splash and this manager were just found not ready, so a true result here normally
            // comes from the file-list ad that showAdNow then shows.
            if (InterstitialFileListManager.factory.getInstance(activity).hasReadyAd(activity)) {
                InterstitialFileListManager.factory.getInstance(activity).showAdNow(activity);
            }
        }

    }

    @Override
    public void showAdNow(Activity activity) {
        super.showAdNow(activity);
    }

    @Override
    public void addListener(ViewerCallback listener) {
        super.addListener(listener);
    }

    @Override
    public void removeListener(ViewerCallback listener) {
        super.removeListener(listener);
    }


    public InterstitialMainManager(Context context) {
        super(context);
        // Read once per instance from AdSwitchConfig.
        this.canShow = AdSwitchConfig.getInstance().isMainInterstitialEnabled();
    }

}
