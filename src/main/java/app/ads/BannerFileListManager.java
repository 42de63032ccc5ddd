/*
 * Holds the single banner ad shown in the file list. Its source list is built from the AdSettings
 * banner order, the file-list banner layout and a fixed set of loaders. The factory creates the
 * instance on demand, and release clears it so the next getInstance builds a fresh one. canShow is
 * fixed from AdSwitchConfig when that instance is constructed.
 */
package app.ads;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;

import ads2.BannerAdHolder;
import app.format.FileSizeFormatter;
import app.settings.AdSettings;
import config.AdSwitchConfig;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import com.google.android.gms.internal.ads.ip0;
import com.google.android.gms.internal.ads.lg2;
import com.google.android.gms.internal.ads.s80;

import java.util.ArrayList;

import app.ads.info.AdInfo;

/**
 * instance is a static field holding an object built from a Context; the annotation silences the
 * lint check for that.
 */
@SuppressLint({"StaticFieldLeak"})
public final class BannerFileListManager extends BannerAdHolder {

    public static volatile BannerFileListManager instance;


    public final static class BannerFileListManagerFactory {
        public BannerFileListManagerFactory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        /**
         * The first caller's context builds the holder; once it exists, the volatile read returns
         * it without locking.
         */
        public final BannerFileListManager getInstance(Context context) {
            BannerFileListManager inst = instance;
            if (inst == null) {
                synchronized (this) {
                    inst = instance;
                    if (inst == null) {
                        inst = new BannerFileListManager(context);
                        instance = inst;
                    }
                }
            }
            return inst;
        }

    }


    public static final BannerFileListManagerFactory factory = new BannerFileListManagerFactory(null);


    @Override
    public String getAdTag() {
        return "\u5e99\u80e9Banner";
    }

    @Override
    public void release(Activity activity) {
        // Base cleanup runs before the static reference is dropped, and any getInstance after this
        // builds a new holder.
        super.release(activity);
        instance = null;
    }

    @Override
    public ArrayList<AdInfo> createAdList(Context context) {
        AdSettings aSet = AdSettings.Companion.getInstance(context);
        String unitId = "YOUR_AD_UNIT_ID_3";
        return FileSizeFormatter.buildBannerList(context, R.layout.layout_ad_banner_file_list, aSet.getBannerOrder(), new s80("AD_B"),
                new lg2(context, unitId),
                new lg2(context, unitId),
                new ip0(context, unitId), new ip0(context, unitId),
                new ip0(context, unitId),
                new lg2(context, unitId)
        );
    }


    public BannerFileListManager(Context context) {
        super(context);
        // Read only here, so a change in AdSwitchConfig takes effect only after release and a new
        // instance.
        this.canShow = AdSwitchConfig.getInstance().isFileListBannerEnabled();
    }

}
