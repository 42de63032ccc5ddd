/*
 * Serves a third-party interstitial as one shared instance created by Factory. ExitPreviewAd also
 * uses it as its fallback, both when checking readiness and when showing. The list comes from
 * FileSizeFormatter.buildInterstitialList, with the settings order and a placement that depends on
 * whether the user is new.
 */
package app.ads;

import app.ads.info.AdInfo;
import ads.InterstitialAdHost;
import config.AdSwitchConfig;
import adunits.AdLoader;
import adunits.AdTargeting;
import app.util2.AppUtils;
import app.util2.PlatformConfig;
import app.flags.AppFlags;
import app.format.FileSizeFormatter;
import app.settings.AdSettings;

import android.content.Context;

import com.google.android.gms.internal.ads.s80;

import java.util.ArrayList;

public final class ThirdPartySplashAd extends InterstitialAdHost {
    public static final Factory factory = new Factory(null);

    public static volatile ThirdPartySplashAd instance;

    public ThirdPartySplashAd(Context context) {
        super(context);
        // The switch is read once, from the third-party splash entry of AdSwitchConfig.
        this.canShow = AdSwitchConfig.getInstance().thirdPartySplashAd();
    }

    @Override
    public ArrayList<AdInfo> createAdList(Context context) {
        AppUtils.checkParameter(context, "context");
        AdSettings settings = AdSettings.instance;
        // Stays null when AdSettings has no instance, and the builder receives that null.
        String str = null;
        if (settings != null) {
            str = settings.getAdOrder();
        }
        AdLoader loader2;
        AdLoader loader3;
        AdTargeting targeting;
        AdLoader loader1;
        s80 placement;
        // Re-read on each build. The new-user and regular branches differ only in their placement
        // names.
        if (AppFlags.isNewUser) {
            placement = new s80("I_ThirdPartySplashNewUser");
            targeting = new AdTargeting(true);
            loader1 = new AdLoader(context, "YOUR_SPLASH_AD_UNIT_ID");
            loader2 = new AdLoader(context, "YOUR_SPLASH_AD_UNIT_ID");
            loader3 = new AdLoader(context, "YOUR_SPLASH_AD_UNIT_ID");
        } else {
            placement = new s80("I_ThirdPartySplash");
            targeting = new AdTargeting(true);
            loader1 = new AdLoader(context, "YOUR_SPLASH_AD_UNIT_ID");
            loader2 = new AdLoader(context, "YOUR_SPLASH_AD_UNIT_ID");
            loader3 = new AdLoader(context, "YOUR_SPLASH_AD_UNIT_ID");
        }
        // The same builder as SplashAd and ExitPreviewAd, so the ordering rules match across these
        // hosts.
        return FileSizeFormatter.buildInterstitialList(context, str, placement, targeting, loader1, loader2, loader3);
    }

    @Override
    public String getAdTag() {
        // A fixed tag string for this host.
        return "三方";
    }

    public static final class Factory {

        public Factory(PlatformConfig platformConfig) {
        }

        public final ThirdPartySplashAd getInstance(Context context) {
            // The context is checked before the lock. Only the first successful caller's context
            // constructs the instance.
            AppUtils.checkParameter(context, "context");
            ThirdPartySplashAd ad = ThirdPartySplashAd.instance;
            if (ad == null) {
                synchronized (this) {
                    ad = ThirdPartySplashAd.instance;
                    if (ad == null) {
                        ad = new ThirdPartySplashAd(context);
                        ThirdPartySplashAd.instance = ad;
                    }
                }
            }
            return ad;
        }
    }
}
