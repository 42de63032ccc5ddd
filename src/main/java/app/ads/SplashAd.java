/*
 * Serves the app-open interstitial as one shared instance created by Factory. Its ad list comes
 * from FileSizeFormatter.buildInterstitialList, using the settings order, a placement chosen by
 * whether the user is new, targeting set to true and three loaders.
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

public final class SplashAd extends InterstitialAdHost {
    public static final Factory factory = new Factory(null);

    public static volatile SplashAd instance;

    public SplashAd(Context context) {
        super(context);
        // The switch is read once at construction, from the splash entry of AdSwitchConfig.
        this.canShow = AdSwitchConfig.getInstance().splashAd();
    }

    @Override
    public ArrayList<AdInfo> createAdList(Context context) {
        AppUtils.checkParameter(context, "context");
        AdSettings settings = AdSettings.instance;
        // Stays null when AdSettings is not yet set, and is passed to the builder as is.
        String str = null;
        if (settings != null) {
            str = settings.getAdOrder();
        }
        AdLoader loader2;
        AdLoader loader3;
        AdTargeting targeting;
        AdLoader loader1;
        s80 placement;
        // The flag is read on every list build, so the placement can change between builds. Only
        // the placement name differs between the branches; the targeting and loaders are the same.
        if (AppFlags.isNewUser) {
            placement = new s80("I_SplashNewUser");
            targeting = new AdTargeting(true);
            loader1 = new AdLoader(context, "YOUR_SPLASH_AD_UNIT_ID");
            loader2 = new AdLoader(context, "YOUR_SPLASH_AD_UNIT_ID");
            loader3 = new AdLoader(context, "YOUR_SPLASH_AD_UNIT_ID");
        } else {
            placement = new s80("AD_INTERSTITIAL");
            targeting = new AdTargeting(true);
            loader1 = new AdLoader(context, "YOUR_SPLASH_AD_UNIT_ID");
            loader2 = new AdLoader(context, "YOUR_SPLASH_AD_UNIT_ID");
            loader3 = new AdLoader(context, "YOUR_SPLASH_AD_UNIT_ID");
        }
        return FileSizeFormatter.buildInterstitialList(context, str, placement, targeting, loader1, loader2, loader3);
    }

    @Override
    public String getAdTag() {
        // A fixed tag string for this host.
        return "\u5f00\u1456\u5c4f";
    }

    public static final class Factory {
        public Factory(PlatformConfig platformConfig) {
        }

        public final SplashAd getInstance(Context context) {
            AppUtils.checkParameter(context, "context");
            // The volatile field with a locked second check ensures only one instance is built.
            // Its context comes from the first caller.
            SplashAd ad = SplashAd.instance;
            if (ad == null) {
                synchronized (this) {
                    ad = SplashAd.instance;
                    if (ad == null) {
                        ad = new SplashAd(context);
                        SplashAd.instance = ad;
                    }
                }
            }
            return ad;
        }
    }
}
