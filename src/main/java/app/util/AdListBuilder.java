package app.util;

import android.text.TextUtils;

import com.google.android.gms.internal.ads.lg2;

import java.util.ArrayList;

import admob.banner.AdEventReporter;
import app.ads.bundle.AdBundleBuilder;
import app.ads.info.AdInfo;
import options.LayoutOptions;

/**
 * Adds the fixed entries of a placement to its waterfall.
 */
public final class AdListBuilder {

    /** A native card entry under key ("h", "m" or "r"); a unit without an id adds nothing. */
    public static void addCard(ArrayList<AdInfo> list, lg2 unit, String key, int layoutId, LayoutOptions options) {
        if (unit == null || TextUtils.isEmpty(unit.adUnitId)) {
            return;
        }
        AdBundleBuilder builder = new AdBundleBuilder(unit.adUnitId);
        builder.bundle.putInt("layout_id", layoutId);
        if (options != null && options.coverWidth > 0) {
            builder.bundle.putFloat("cover_width", options.coverWidth);
        }
        list.add(new AdInfo(AdEventReporter.NATIVE, key, builder));
    }
}
