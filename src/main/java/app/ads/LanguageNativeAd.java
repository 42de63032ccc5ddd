/*
 * Builds the card list for a native ad on the language screen and releases its views. createAdList
 * sizes the card from the screen, then adds three fixed cards keyed "h", "m" and "r". It takes a
 * slot order from the stored JSON config, with random percent-based picks, or else from a built-in
 * default. That order goes to AdSlotParser together with a trailing "n" entry. The list is cleared
 * or the order filtered depending on the settings order. release tears down the views and the
 * controller and clears the singleton, so the next Factory call builds a fresh instance.
 */
package app.ads;

import app.ads.bundle.AdBundleBuilder;
import app.ads.config.AdConfigStore;
import app.ads.info.AdInfo;
import ads.RewardAdHost;
import kind.SlotKind;
import config.AdSwitchConfig;
import options.LayoutOptions;
import app.ads.parse.AdSlotParser;
import app.ads2.CardAdSlot;
import app.media.AdUtils;
import app.util.AdListBuilder;
import app.util.SharedHelpers;
import app.util2.AppUtils;
import app.util2.PlatformConfig;
import app.settings.AdSettings;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.google.android.gms.internal.ads.lg2;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint({"StaticFieldLeak"})
public final class LanguageNativeAd extends RewardAdHost {

    public static final Factory factory = new Factory(null);

    public static volatile LanguageNativeAd instance;

    public LanguageNativeAd(Context context) {
        super(context);
        // The switch is read once per instance; release lets a new instance read it again.
        this.canShow = AdSwitchConfig.getInstance().languageAd();
    }

    @Override
    public ArrayList<AdInfo> createAdList(Context context) {
        AppUtils.checkParameter(context, "context");
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        float screenWidth = widthPixels;
        float factor = 1;
        // Example: 1080 px at density 3 gives 669.6, below the cap (int)(900.5)=900, so it stays.
        // At 1600 px and density 2, 992 is cut to 600.
        float cardWidth = screenWidth * 0.62f * factor;
        float maxWidthDp = 300;
        float scale = context.getResources().getDisplayMetrics().density;
        String cfg = null;
        if (cardWidth > ((int) ((maxWidthDp * scale) + 0.5d))) {
            cardWidth = (int) ((maxWidthDp * scale) + 0.5d);
        }
        float density = context.getResources().getDisplayMetrics().density;
        AdSettings settings = AdSettings.instance;
        if (settings != null) {
            cfg = settings.getServerOrder();
        }
        String key = "R_N_HomeGrid";
        LayoutOptions cardStyle = new LayoutOptions(cardWidth);
        lg2 loaderH = new lg2(context, "YOUR_NATIVE_AD_UNIT_ID");
        lg2 loaderM = new lg2(context, "YOUR_NATIVE_AD_UNIT_ID");
        lg2 loaderR = new lg2(context, "YOUR_NATIVE_AD_UNIT_ID");
        int nativeId = R.layout.layout_ad_card_select_lan;
        AdUtils.updateAdPrivacyConsent(context);
        ArrayList<AdInfo> adList = new ArrayList<>();
        String key2 = "h";
        // The three cards share one layout and style and go in first, in the order h, m, r.
        AdListBuilder.addCard(adList, loaderH, key2, nativeId, cardStyle);
        String key3 = "m";
        AdListBuilder.addCard(adList, loaderM, key3, nativeId, cardStyle);
        String key4 = "r";
        AdListBuilder.addCard(adList, loaderR, key4, nativeId, cardStyle);
        // An empty config string skips the parsing entirely, which leaves orderArray null and
        // selects the default order below.
        String adConfigStore = AdConfigStore.getConfig(context, null);
        JSONArray orderArray = null;
        if (!adConfigStore.equals("")) {
            try {
                JSONObject configObject = new JSONObject(adConfigStore);
                // The screen-specific key is tried first and "AD_R_N" is the fallback. If neither
                // key exists, orderArray stays null.
                if (!configObject.has(key)) {
                    key = "AD_R_N";
                }
                if (configObject.has(key)) {
                    String string = configObject.getString(key);
                    JSONArray entries = new JSONArray(string);
                    JSONArray picked = new JSONArray();
                    // If every entry is dropped, picked is an empty array rather than null, so the
                    // default order is not used.
                    for (int i = 0; i < entries.length(); i++) {
                        try {
                            String entry = entries.getString(i);
                            // an entry "name:percent" is kept with that percent chance
                            if (entry.contains(":")) {
                                String[] parts = TextUtils.split(entry, ":");
                                int parseInt = Integer.parseInt(parts[1].trim());
                                // Example: "a-n-h:30" is kept as "a-n-h" when the roll 1..100 is
                                // at most 30. A percent of 100 always keeps it, and 0 never does.
                                if ((new Random().nextInt(100) + 1) > parseInt) {
                                    continue;
                                }
                                entry = parts[0].trim();
                            }
                            picked.put(entry);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    orderArray = picked;
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // The default is seven entries, or eight when the device language is "ru", which inserts
        // "vk" after "f-n-h".
        if (orderArray == null && TextUtils.isEmpty(null)) {
            orderArray = new JSONArray();
            orderArray.put("a-n-h");
            orderArray.put("f-n-h");
            try {
                String language = context.getResources().getConfiguration().locale.getLanguage();
                if (language.equals("ru")) {
                    orderArray.put("vk");
                }
            } catch (Exception e3) {
                e3.printStackTrace();
            }
            orderArray.put("a-n-m");
            orderArray.put("a-n-r");
            orderArray.put("f-n-r");
            orderArray.put("s");
        }
        String serverOrder = null;
        if (orderArray != null) {
            serverOrder = orderArray.toString();
        }
        AppUtils.checkParameter(serverOrder, "serverOrder");
        AdSlotParser.firstInstance.collectNativeEntries(context, adList, serverOrder, nativeId, cardStyle, null, null, 0);
        AdBundleBuilder bundleBuilder = new AdBundleBuilder("");
        ((Bundle) bundleBuilder.bundle).putInt("layout_id", nativeId);
        // A final native entry keyed "n" is appended after the parsed entries, with the same
        // layout id carried in its bundle.
        AdInfo bannerInfo = new AdInfo(SlotKind.NATIVE_SLOT, "n", bundleBuilder);
        adList.add(bannerInfo);
        // With no settings order, the whole list is emptied when SharedHelpers reports the build
        // expired. With a settings order, only the order string is replaced by the filtered one.
        if (TextUtils.isEmpty(cfg)) {
            if (SharedHelpers.isBuildExpired(context)) {
                adList.clear();
            }
        } else {
            String returnOrder = SharedHelpers.filterAdUnits(cfg, serverOrder);
            serverOrder = returnOrder;
        }
        // Runs with the final order even when the list was just cleared.
        AdSlotParser.parseNativeSlots(serverOrder, adList);
        return adList;
    }

    public void release(Activity activity) {
        ViewGroup container;
        logDestroy();
        // Views are removed before the container reference is dropped, so the container keeps no
        // ad views after release.
        if (!(this.adContainer == null || (container = this.adContainer) == null)) {
            container.removeAllViews();
        }
        this.adContainer = null;
        // The controller is released and detached here, so it must already exist when release is
        // called.
        CardAdSlot slot = this.controller;
        slot.releaseAd(activity);
        slot.adContainer = null;
        slot.listeners.clear();
        this.listeners.clear();
        // Clearing the singleton makes the next getInstance call construct and configure a new ad.
        instance = null;
    }

    @Override
    public String getAdTag() {
        return "语言选广告";
    }

    public static final class Factory {
        public Factory(PlatformConfig platformConfig) {
        }

        public final LanguageNativeAd getInstance(Context context) {
            // Same double-checked locking as the other hosts. Here the context is not passed to
            // AppUtils.checkParameter first.
            LanguageNativeAd ad = LanguageNativeAd.instance;
            if (ad == null) {
                synchronized (this) {
                    ad = LanguageNativeAd.instance;
                    if (ad == null) {
                        ad = new LanguageNativeAd(context);
                        LanguageNativeAd.instance = ad;
                    }
                }
            }
            return ad;
        }
    }
}
