/*
 * Holds the banner ad for the preview screen. Like the file-list banner, it is a lazily built
 * single instance that release clears, gated by an AdSwitchConfig switch read at construction. Its
 * source list uses the main banner layout and the AdSettings banner order. AppFlags.isNewUser is
 * read on each createAdList call and picks the key passed to s80.
 */
package app.ads;

import app.flags.AppFlags;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;

import ads2.BannerAdHolder;
import app.format.FileSizeFormatter;
import app.settings.AdSettings;
import app.ads.info.AdInfo;
import config.AdSwitchConfig;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import com.google.android.gms.internal.ads.ip0;
import com.google.android.gms.internal.ads.lg2;
import com.google.android.gms.internal.ads.s80;

import java.util.ArrayList;

/**
 * instance is a static field holding an object built from a Context; the annotation silences the
 * lint check for that.
 */
@SuppressLint({"StaticFieldLeak"})
public final class BannerPreviewManager extends BannerAdHolder {

    public static volatile BannerPreviewManager instance;


    public final static class BannerPreviewManagerFactory {
        public BannerPreviewManagerFactory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        /**
         * Double-checked locking: the first caller's context builds the holder, and later contexts
         * are ignored.
         */
        public final BannerPreviewManager getInstance(Context context) {
            BannerPreviewManager inst = instance;
            if (inst == null) {
                synchronized (this) {
                    inst = instance;
                    if (inst == null) {
                        inst = new BannerPreviewManager(context);
                        instance = inst;
                    }
                }
            }
            return inst;
        }

    }


    public static final BannerPreviewManagerFactory factory = new BannerPreviewManagerFactory(null);


    @Override
    public String getAdTag() {
        return "\u9884\u4564\u90e8Banner";
    }

    @Override
    public void release(Activity activity) {
        // Base cleanup runs first, then the static reference is cleared so the next getInstance
        // rebuilds the holder and rereads its switch.
        super.release(activity);
        instance = null;
    }

    @Override
    public ArrayList<AdInfo> createAdList(Context context) {
        AdSettings aSet = AdSettings.Companion.getInstance(context);
        String string = "YOUR_AD_UNIT_ID_3";
        // Only the s80 key changes with isNewUser; both sides of every other conditional build the
        // same kind of object from the same context and unit id.
        return FileSizeFormatter.buildBannerList(context, R.layout.layout_ad_banner_main, aSet.getBannerOrder(),
                AppFlags.isNewUser ? new s80("B_PreviewTopNewUser") : new s80("B_PreviewTop"),
                    AppFlags.isNewUser ? new lg2(context, string) : new lg2(context, string),
                new lg2(context, string),
                AppFlags.isNewUser ? new ip0(context, string) : new ip0(context, string),
                AppFlags.isNewUser ? new ip0(context, string) : new ip0(context, string),
                AppFlags.isNewUser ? new ip0(context, string) : new ip0(context, string),
                AppFlags.isNewUser ? new lg2(context, string) : new lg2(context, string)
                );
    }


    public BannerPreviewManager(Context context) {
        super(context);
        // Read once per instance; it changes only when a new instance is built after release.
        this.canShow = AdSwitchConfig.getInstance().isPreviewBannerEnabled();
    }

}
