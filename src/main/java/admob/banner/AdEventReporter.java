package admob.banner;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import r8.g_2;

/**
 * The AdMob ad types, each the name of the tracker class that loads it, and the report of what an
 * ad earned.
 */
public final class AdEventReporter {
    public static final String INTERSTITIAL = "admob.banner.AdmobInterstitialHolder";
    /** App-open and rewarded ads are shown as full-screen interstitials. */
    public static final String APP_OPEN = INTERSTITIAL;
    public static final String REWARDED = INTERSTITIAL;
    public static final String ADMOB = APP_OPEN;
    public static final String BANNER = "admob.banner.AdmobBanner";
    public static final String NATIVE = "admob.banner.AdmobNativeCard";
    public static final String NATIVE_BANNER = "admob.banner.NativeBannerHolder";

    public static void reportEvent(Context context, g_2 adValue, String adUnitId, String responseId, String adType, String placement) {
        Bundle params = new Bundle();
        params.putString("ad_unit_id", adUnitId);
        params.putString("response_id", responseId);
        params.putString("ad_type", adType);
        params.putString("placement", placement);
        FirebaseAnalytics.getInstance(context).logEvent("ad_paid", params);
    }
}
