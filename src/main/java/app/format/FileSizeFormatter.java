/*
 * Builds the ordered ad waterfall for an interstitial or banner placement. Each given unit with a
 * non-empty id becomes an AdInfo tagged "h", "m" or "r", and AdSlotParser then adds entries from
 * the config. The order string comes from readOrder, which reads the placement's array from the
 * remote ad config and lets each entry carry a chance. filterOrder then applies a debug order or,
 * without one, empties the list on an expired build. AdSlotParser turns the list and the final
 * order into slots.
 */
package app.format;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.ip0;
import com.google.android.gms.internal.ads.lg2;
import com.google.android.gms.internal.ads.s80;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Random;

import admob.banner.AdEventReporter;
import adunits.AdLoader;
import adunits.AdTargeting;
import app.ads.bundle.AdBundleBuilder;
import app.ads.config.AdConfigStore;
import app.ads.info.AdInfo;
import app.ads.parse.AdSlotParser;
import app.util.SharedHelpers;

/**
 * Builds the waterfall of a placement: an entry per ad unit ("h", "m", "r"), ordered by the
 * placement's order in the remote ad config or by a default order, and by the debug order when
 * one is chosen.
 */
public final class FileSizeFormatter {

    /**
     * keys and units are parallel arrays: index 0 is high, 1 medium and 2 low. A null unit or one
     * with an empty id is skipped, so the list holds zero to three entries, each with placement.c
     * as ad_position_key.
     */
    public static ArrayList<AdInfo> buildInterstitialList(Context context, String settingsOrder, s80 placement, AdTargeting targeting, AdLoader high, AdLoader medium, AdLoader low) {
        ArrayList<AdInfo> list = new ArrayList<>();
        String[] keys = {"h", "m", "r"};
        AdLoader[] units = {high, medium, low};
        for (int i = 0; i < units.length; i++) {
            if (units[i] != null && !TextUtils.isEmpty(units[i].adUnitId)) {
                AdBundleBuilder builder = new AdBundleBuilder(units[i].adUnitId);
                builder.bundle.putString("ad_position_key", placement.c);
                list.add(new AdInfo(AdEventReporter.INTERSTITIAL, keys[i], builder));
            }
        }
        // placement.c is also the config key of the order, and the default order lists the three
        // keys in the same high, medium, low sequence.
        String order = readOrder(context, placement.c, "a-i-h", "a-i-m", "a-i-r");
        AdSlotParser.firstInstance.collectAdmobEntries(context, list, order, targeting, null, placement);
        // filterOrder runs before parseInterstitialSlots receives list. So on an expired build
        // with no debug order, the parser gets an already emptied list.
        return AdSlotParser.parseInterstitialSlots(filterOrder(context, settingsOrder, order, list), list);
    }

    /** Native banner units go to the "a-n-*" keys, banner units to the "a-b-*" keys. */
    public static ArrayList<AdInfo> buildBannerList(Context context, int layoutId, String settingsOrder, s80 placement, lg2 nativeHigh, lg2 nativeMedium, ip0 bannerHigh, ip0 bannerMedium, ip0 bannerLow, lg2 nativeLow) {
        ArrayList<AdInfo> list = new ArrayList<>();
        addNativeBanner(list, nativeHigh, "h", layoutId);
        addNativeBanner(list, nativeMedium, "m", layoutId);
        addBanner(list, bannerHigh, "h");
        addBanner(list, bannerMedium, "m");
        addBanner(list, bannerLow, "r");
        addNativeBanner(list, nativeLow, "r", layoutId);
        // The default order follows the order in which entries were added: native high and medium,
        // the three banners, then native low.
        String order = readOrder(context, placement.c, "a-n-h", "a-n-m", "a-b-h", "a-b-m", "a-b-r", "a-n-r");
        AdSlotParser.firstInstance.collectAdmobEntries(context, list, order, null, null, placement);
        AdSlotParser.firstInstance.collectNativeEntries(context, list, order, layoutId, null, null, null, R.layout.layout_ad_native_root);
        return AdSlotParser.parseBannerSlots(filterOrder(context, settingsOrder, order, list), list);
    }

    /**
     * Native banner bundles carry the row layout and the shared native root layout, while
     * addBanner's bundles carry only the unit id.
     */
    private static void addNativeBanner(ArrayList<AdInfo> list, lg2 unit, String key, int layoutId) {
        if (unit != null && !TextUtils.isEmpty(unit.adUnitId)) {
            AdBundleBuilder builder = new AdBundleBuilder(unit.adUnitId);
            builder.bundle.putInt("layout_id", layoutId);
            builder.bundle.putInt("root_layout_id", R.layout.layout_ad_native_root);
            list.add(new AdInfo(AdEventReporter.NATIVE_BANNER, key, builder));
        }
    }

    private static void addBanner(ArrayList<AdInfo> list, ip0 unit, String key) {
        if (unit != null && !TextUtils.isEmpty(unit.adUnitId)) {
            list.add(new AdInfo(AdEventReporter.BANNER, key, new AdBundleBuilder(unit.adUnitId)));
        }
    }

    /**
     * The order stored under key in the remote ad config, where an entry "name:percent" is kept
     * with that chance; the default order when the config has no such key.
     */
    private static String readOrder(Context context, String key, String... defaults) {
        // An empty config, JSON that fails to parse, or a config without key all fall through to
        // the defaults. A present key whose entries are all dropped returns an empty array, not
        // the defaults.
        String config = AdConfigStore.getConfig(context, null);
        if (!config.equals("")) {
            try {
                JSONObject json = new JSONObject(config);
                if (json.has(key)) {
                    JSONArray entries = new JSONArray(json.getString(key));
                    JSONArray picked = new JSONArray();
                    for (int i = 0; i < entries.length(); i++) {
                        try {
                            String entry = entries.getString(i);
                            if (entry.contains(":")) {
                                String[] parts = TextUtils.split(entry, ":");
                                // nextInt(100) + 1 rolls 1 to 100, and the entry stays only when
                                // the roll is at most its percent. For "a-i-h:30", a roll of 45
                                // drops it and a roll of 12 keeps it as "a-i-h". An entry whose
                                // percent is not a number throws, and only that entry is dropped.
                                if (new Random().nextInt(100) + 1 > Integer.parseInt(parts[1].trim())) {
                                    continue;
                                }
                                entry = parts[0].trim();
                            }
                            picked.put(entry);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return picked.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        JSONArray order = new JSONArray();
        for (String entry : defaults) {
            order.put(entry);
        }
        return order.toString();
    }

    /** As the app-open ad does: a debug order filters the order; without one an expired build loads nothing. */
    private static String filterOrder(Context context, String settingsOrder, String order, ArrayList<AdInfo> list) {
        // With no debug order the config order stands, but an expired build clears the caller's
        // list in place.
        if (TextUtils.isEmpty(settingsOrder)) {
            if (SharedHelpers.isBuildExpired(context)) {
                list.clear();
            }
            return order;
        }
        return SharedHelpers.filterAdUnits(settingsOrder, order);
    }
}
