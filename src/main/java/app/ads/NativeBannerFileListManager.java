/*
 * Holds the native banner shown in the file list, built from the AdSettings native banner order,
 * the file-list native layout and six loaders. The factory builds one instance on demand, with
 * canShow read from AdSwitchConfig. destroy tears it down and clears the static reference so the
 * next getInstance starts fresh.
 */
package app.ads;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;

import ads2.FileListNativeBannerHolder;
import app.format.FileSizeFormatter;
import app.settings.AdSettings;
import app.ads.info.AdInfo;
import config.AdSwitchConfig;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.internal.ads.ip0;
import com.google.android.gms.internal.ads.lg2;
import com.google.android.gms.internal.ads.s80;

import java.util.ArrayList;

/**
 * instance is a static field holding an object built from a Context; the annotation silences the
 * lint check for that.
 */
@SuppressLint({"StaticFieldLeak"})
public final class NativeBannerFileListManager extends FileListNativeBannerHolder {
    public static volatile NativeBannerFileListManager instance;
    public static final NativeBannerFileListManagerFactory factory = new NativeBannerFileListManagerFactory(null);

    public final static class NativeBannerFileListManagerFactory {
        public NativeBannerFileListManagerFactory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        /**
         * Double-checked locking: the first caller's context builds the holder, and later contexts
         * are ignored.
         */
        public final NativeBannerFileListManager getInstance(Context context) {
            NativeBannerFileListManager inst = instance;
            if (inst == null) {
                synchronized (this) {
                    inst = instance;
                    if (inst == null) {
                        inst = new NativeBannerFileListManager(context);
                        instance = inst;
                    }
                }
            }
            return inst;
        }
    }

    // Removes the container's views before the base release, then clears listeners and drops the
    // instance. Clearing listeners also removes the clickCallback that AppOpenAdManager registers;
    // it is added to the new instance on the next activity resume.
    public void destroy(Activity activity) {
        logDestroy();
        ViewGroup vg = adContainer;
        // Skipped when no container has been set.
        if (vg != null) {
            vg.removeAllViews();
        }
        release(activity);
        listeners.clear();
        instance = null;
    }


    @Override
    public String getAdTag() {
        return "文中NativeBanner";
    }

    @Override
    public ArrayList<AdInfo> createAdList(Context context) {
        AdSettings aSet = AdSettings.Companion.getInstance(context);
        String unitId = "YOUR_AD_UNIT_ID_2";
        // The six loaders all use the same unit id; their order follows the parameter order of
        // buildBannerList.
        return FileSizeFormatter.buildBannerList(context, R.layout.layout_ad_native_banner_file_list, aSet.getNativeBannerOrder(), new s80("B_N_FileList"),
                new lg2(context, unitId),
                new lg2(context, unitId),
                new ip0(context, unitId),
                new ip0(context, unitId),
                new ip0(context, unitId),
                new lg2(context, unitId)
        );
    }


    public NativeBannerFileListManager(Context context) {
        super(context);
        // Read once per instance, so a switch change needs destroy and a rebuilt instance.
        this.canShow = AdSwitchConfig.getInstance().isFileListNativeBannerEnabled();
    }

}
