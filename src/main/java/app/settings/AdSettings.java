package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Ad settings chosen on the debug screens: per kind of placement an order of ad keys that replaces
 * the remote one (empty when none is chosen), and whether a loading dialog comes before a
 * full-screen ad.
 */
public final class AdSettings {
    /** Set once getInstance has been called; null before. */
    public static AdSettings instance;

    public static final Companion Companion = new Companion();

    private final SharedPreferences prefs;

    private AdSettings(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("ad_settings", Context.MODE_PRIVATE);
    }

    /** Interstitial and app-open placements. */
    public String getAdOrder() {
        return prefs.getString("full_order", "");
    }

    public String getBannerOrder() {
        return prefs.getString("banner_order", "");
    }

    public String getNativeBannerOrder() {
        return prefs.getString("native_banner_order", "");
    }

    /** Native card placements. */
    public String getServerOrder() {
        return prefs.getString("card_order", "");
    }

    public boolean isLoadingEnabled() {
        return prefs.getBoolean("full_screen_loading", true);
    }

    public static final class Companion {
        public synchronized AdSettings getInstance(Context context) {
            if (instance == null) {
                instance = new AdSettings(context);
            }
            return instance;
        }
    }
}
