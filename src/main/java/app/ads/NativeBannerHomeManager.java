/*
 * Holds the native banner on the home loading screen. It follows the same single-instance pattern
 * as the file-list native banner: factory-built on demand, canShow fixed from AdSwitchConfig at
 * construction, and torn down by destroy. Its source list uses the home loading layout, the native
 * banner order and three loaders with separate unit ids.
 */
package app.ads;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;

import ads2.HomeLoadingNativeBannerHolder;
import app.format.FileSizeFormatter;
import app.settings.AdSettings;
import app.ads.info.AdInfo;
import config.AdSwitchConfig;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.internal.ads.lg2;
import com.google.android.gms.internal.ads.s80;

import java.util.ArrayList;

/**
 * instance is a static field holding an object built from a Context; the annotation silences the
 * lint check for that.
 */
@SuppressLint({"StaticFieldLeak"})
public final class NativeBannerHomeManager extends HomeLoadingNativeBannerHolder {
    public static volatile NativeBannerHomeManager instance;
    public static final NativeBannerHomeManagerFactory factory = new NativeBannerHomeManagerFactory(null);

    public final static class NativeBannerHomeManagerFactory {
        public NativeBannerHomeManagerFactory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        /**
         * Double-checked locking: the first caller's context builds the holder, and later contexts
         * are ignored.
         */
        public final NativeBannerHomeManager getInstance(Context context) {
            NativeBannerHomeManager inst = instance;
            if (inst == null) {
                synchronized (this) {
                    inst = instance;
                    if (inst == null) {
                        inst = new NativeBannerHomeManager(context);
                        instance = inst;
                    }
                }
            }
            return inst;
        }
    }

    // Same teardown order as the file-list native banner: views, base release, listeners, then the
    // static reference, which lets the next getInstance reread the switch.
    public void destroy(Activity activity) {
        logDestroy();
        ViewGroup vg = adContainer;
        if (vg != null) {
            vg.removeAllViews();
        }
        release(activity);
        listeners.clear();
        instance = null;
    }


    @Override
    public String getAdTag() {
        return "首文件NativeBanner";
    }

    @Override
    public ArrayList<AdInfo> createAdList(Context context) {
        AdSettings aSet = AdSettings.Companion.getInstance(context);
        // Three distinct unit ids go to the lg2 loaders, and the three middle loader positions are
        // passed as null.
        return FileSizeFormatter.buildBannerList(context, R.layout.layout_ad_native_home_loading, aSet.getNativeBannerOrder(), new s80("B_N_LoadFile"),
                new lg2(context, "YOUR_AD_UNIT_ID_4"),
                new lg2(context, "YOUR_AD_UNIT_ID_5"),
                null,
                null,
                null,
                new lg2(context, "YOUR_AD_UNIT_ID_6")
                );
    }


    public NativeBannerHomeManager(Context context) {
        super(context);
        // Read once per instance from AdSwitchConfig.
        this.canShow = AdSwitchConfig.getInstance().isHomeNativeBannerEnabled();
    }
}
