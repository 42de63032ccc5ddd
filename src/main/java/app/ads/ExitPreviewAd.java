/*
 * Serves the exit-preview interstitial as one shared instance built through Factory.
 * shouldShowExitAd first requires a time gap from a timestamp kept in preferences, then accepts
 * ThirdPartySplashAd or this ad as ready. showExitAd tries this ad first and falls back to
 * ThirdPartySplashAd. The gate reads and writes static state shared with other classes:
 * AdSlotParser.lastUpdateTime and BaseAdManager.cachedFirstLaunchTime.
 */
package app.ads;

import callback.ViewerCallback;
import app.ads.info.AdInfo;
import ads.InterstitialAdHost;
import config.AdSwitchConfig;
import app.ads3.BaseAdManager;
import adunits.AdLoader;
import adunits.AdTargeting;
import app.ads.parse.AdSlotParser;
import app.util2.AppUtils;
import app.util2.PlatformConfig;
import app.utils.PreferenceStore;
import app.format.FileSizeFormatter;
import app.settings.AdSettings;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.internal.ads.s80;

import java.util.ArrayList;

public final class ExitPreviewAd extends InterstitialAdHost {

    public static final Factory factory = new Factory(null);

    public static volatile ExitPreviewAd instance;

    public ExitPreviewAd(Context context) {
        super(context);
        // The switch is read once here, so a later change in AdSwitchConfig does not reach an
        // instance that already exists.
        this.canShow = AdSwitchConfig.getInstance().exitPreviewAd();
    }

    @Override
    public ArrayList<AdInfo> createAdList(Context context) {
        AppUtils.checkParameter(context, "context");
        AdSettings settings = AdSettings.instance;
        // Stays null when AdSettings has no instance yet, and that null is passed on to the list
        // builder as is.
        String cfg = null;
        if (settings != null) {
            cfg = settings.getAdOrder();
        }
        s80 placement = new s80("I_ThirdPartyExitPreview");
        AdTargeting targeting = new AdTargeting(false);
        AdLoader loader1 = new AdLoader(context, "YOUR_EXIT_PREVIEW_AD_UNIT_ID");
        AdLoader loader2 = new AdLoader(context, "YOUR_EXIT_PREVIEW_AD_UNIT_ID");
        AdLoader loader3 = new AdLoader(context, "YOUR_EXIT_PREVIEW_AD_UNIT_ID");
        return FileSizeFormatter.buildInterstitialList(context, cfg, placement, targeting, loader1, loader2, loader3);
    }

    @Override
    public boolean isReadyToShow(Context context) {
        return super.isReadyToShow(context);
    }

    @Override
    public void addListener(ViewerCallback listener) {
        super.addListener(listener);
    }

    @Override
    public String getAdTag() {
        return "三斸全屏";
    }

    public static final class Factory {
        public Factory(PlatformConfig platformConfig) {
        }

        public final ExitPreviewAd getInstance(Context context) {
            AppUtils.checkParameter(context, "context");
            // Double-checked locking on the volatile field means only the first caller's context
            // builds the instance; contexts from later calls are ignored.
            ExitPreviewAd ad = ExitPreviewAd.instance;
            if (ad == null) {
                synchronized (this) {
                    ad = ExitPreviewAd.instance;
                    if (ad == null) {
                        ad = new ExitPreviewAd(context);
                        ExitPreviewAd.instance = ad;
                    }
                }
            }
            return ad;
        }
    }

    public final boolean shouldShowExitAd(Activity activity) {
        long now = System.currentTimeMillis();
        long last = AdSlotParser.lastUpdateTime;
        // keep the stored time strictly increasing
        if (now <= last) {
            // Example: last 1000 and now 1000 gives 1001. The shared value is written even when
            // the method goes on to return false.
            now = 1L + last;
        }
        AdSlotParser.lastUpdateTime = now;
        // The preference "ad_pl_lsft" is read only while the static cache is null, with 0 as the
        // default, and later calls reuse the cached value.
        if (BaseAdManager.cachedFirstLaunchTime == null) {
            BaseAdManager.cachedFirstLaunchTime = PreferenceStore.getInstance(activity).getLong("ad_pl_lsft", 0L);
        }
        Long lastShowTime = BaseAdManager.cachedFirstLaunchTime;
        // Math.abs makes a clock that was set back count as a gap too. With the default 0, the gap
        // is the whole current epoch time.
        if (Math.abs(now - lastShowTime.longValue()) < BaseAdManager.threshold) {
            return false;
        }
        // The third-party ad is checked before this one, and either being ready is enough to
        // return true.
        if (ThirdPartySplashAd.factory.getInstance(activity).isReadyToShow(activity)) {
            return true;
        }
        return super.isReadyToShow(activity);
    }

    public final void showExitAd(Activity activity) {
        // This ad is preferred over ThirdPartySplashAd, the reverse of the order shouldShowExitAd
        // checks. If neither is ready, nothing is shown.
        if (super.isReadyToShow(activity)) {
            showAdNow(activity);
        } else {
            ThirdPartySplashAd.Factory factory2 = ThirdPartySplashAd.factory;
            if (factory2.getInstance(activity).isReadyToShow(activity)) {
                factory2.getInstance(activity).showAdNow(activity);
            }
        }
    }
}
