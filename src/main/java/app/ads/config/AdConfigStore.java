package app.ads.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

/**
 * Preferences of the ad and update settings that the promoter's download service stores, and the
 * user's consent. A value the service has not stored answers the default the caller gives.
 */
public final class AdConfigStore {

    public static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("ad_config", Context.MODE_PRIVATE);
    }

    /** "eea_status": -1 until the consent request answers, then 0 in the EEA (or unknown) and 1 elsewhere. */
    public static int getEeaStatus(Context context) {
        return prefs(context).getInt("eea_status", -1);
    }

    public static ConsentStatus getConsentStatus(Context context) {
        return ConsentInformation.getInstance(context).getConsentStatus();
    }

    public static void saveConsent(Context context, ConsentStatus status) {
        ConsentInformation.getInstance(context).setConsentStatus(status);
    }

    /** 0 after "update", 1 after "later": the update dialog is offered again five starts later. */
    public static void setUpdateAction(Context context, int action) {
        setUpdateLaterCount(context, action);
    }

    public static void setUpdateLaterCount(Context context, int count) {
        prefs(context).edit().putInt("update_later_count", count).apply();
    }

    /** The ad order lists ("AD_OPEN", ...) as one JSON object, of a group when one is given; "" when none is stored. */
    public static String getConfig(Context context, String group) {
        return getValue(context, group, "ad_config", "");
    }

    public static String getValue(Context context, String group, String key, String def) {
        return prefs(context).getString(TextUtils.isEmpty(group) ? key : group + "_" + key, def);
    }

    public static int getConfigInt(Context context, String key, int def) {
        return prefs(context).getInt(key, def);
    }

    public static int getPlacementConfigInt(Context context, String placementId, String key, int def) {
        return prefs(context).getInt(placementId + "_" + key, def);
    }

    /** Whether the text holds one of the comma-separated words stored under "blocked_words". */
    public static boolean isBlocked(Context context, String text) {
        for (String word : getValue(context, null, "blocked_words", "").split(",")) {
            if (!word.trim().isEmpty() && text.contains(word.trim())) {
                return true;
            }
        }
        return false;
    }
}
