/*
 * Runs start-up work for ads, consent and update prompts from an Activity, and offers cached reads
 * of mute and consent settings plus a locale query string. initPromoter writes request settings to
 * AdConfigStore preferences and starts DownloadService when the post interval has passed. It then
 * validates the pub id and build time, requests consent info while the EEA status is unknown, and
 * may show an update dialog built from stored JSON. The static caches start at -1 and are filled
 * on first read, so later preference changes are not seen until a cache is reset.
 */
package app.consent;

import app.util2.AppUtils;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import app.ads.config.AdConfigStore;
import config.ConsentConfig;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import app.ads.parse.Logger;

import app.dialog.UpdateDialogHelper;

import industries.deepthought.core.service.DownloadService;

import java.util.Locale;

import org.json.JSONObject;

public class Promoter {

    /**
     * Overwritten from params on every initPromoter call and also forces the DownloadService start
     * below.
     */
    public static boolean testMode;
    /**
     * -1 means not read yet; isVoiceMuted then stores 1 for muted or 0 for not muted.
     */
    public static int voiceMutedCache = -1;
    public static int nonPersonalizedCache = -1;
    public static ConsentConfig config;
    /**
     * Reset to false at the start of each initPromoter call, and that value is handed to the
     * update dialog.
     */
    public static boolean updateCheckPending;

    public static void initPromoter(final Activity activity, PromoterParams params) {
        final Activity hostActivity = activity;
        Context context = activity.getApplicationContext();
        testMode = params.testMode;
        if (testMode) {
            Toast.makeText(hostActivity, "Test Ads Version", Toast.LENGTH_SHORT).show();
        }
        // In test mode config must already be set, otherwise this throws after the test toast has
        // been shown.
        if (null == config && testMode) {
            throw new IllegalStateException("Please call initData(Application)/initData(Application, FetchCallback) in your App class");
        }

        String serverUrl = params.serverUrl;
        // An empty serverUrl keeps the previously stored URL; a null one throws here because
        // equals is called on it.
        if (!serverUrl.equals("")) {
            AdConfigStore.prefs(context).edit().putString("server_url", serverUrl).apply();
        }
        AdConfigStore.prefs(context).edit().putInt("request_version", 2).apply();
        AdConfigStore.prefs(context).edit().putString("extends_request_data", null).apply();
        updateCheckPending = false;
        boolean appVersionUpdated = false;
        try {
            // A non-zero stored app_version_code is reset to 0 and treated as an app update, which
            // forces the download service to start below.
            int lastVerCode = AdConfigStore.prefs(context).getInt("app_version_code", 0);
            if (lastVerCode != 0) {
                AdConfigStore.prefs(context).edit().putInt("app_version_code", 0).apply();
                appVersionUpdated = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            long time = System.currentTimeMillis();
            long lastTime = AdConfigStore.prefs(context).getLong("last_post_time", 0);
            // 24L makes the product long, so the millisecond count cannot overflow int. With the
            // default interval of 5 days, that is 5*24*60*60*1000 = 432,000,000 ms. diff is
            // positive once that long has passed since last_post_time; with no stored time (0), it
            // is positive at once.
            long diff = time - (lastTime + AdConfigStore.prefs(context).getInt("update_interval", 5) * 24L * 60 * 60 * 1000);
            if (diff > 0 || params.testMode || appVersionUpdated) {
                Intent i = new Intent(context, DownloadService.class);
                context.startService(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // These checks run only after the download service may already have been started.
        if(TextUtils.isEmpty(params.admobPubId)){
            throw new IllegalArgumentException("Please set main admob_pub_id in PromoterParams.");
        }
        // A build_time resource of 0 is treated as unset and stops initialization.
        int buildTime = context.getResources().getInteger(R.integer.build_time);
        if (buildTime == 0) {
            throw new IllegalArgumentException("Please set build_time in app build.gradle.");
        }
        String adMobPubId = params.admobPubId;
        try {
            int eeaStatus = AdConfigStore.getEeaStatus(context);
            // Only an unknown status (-1) triggers a request; ConsentUpdateListener then stores 0
            // or 1, so later launches skip it. Errors here are logged, not thrown.
            if (-1 == eeaStatus) {
                Logger.getInstance().log(context, "Consent:request");
                ConsentInformation.getInstance(context).requestConsentInfoUpdate(new String[]{adMobPubId}, new ConsentUpdateListener(context));
            }
        } catch (Throwable th) {
            Logger.getInstance().logError(context, th);
        }
        final UpdateDialogHelper updateDialogHelper = new UpdateDialogHelper();
        final boolean finalCheckPending = updateCheckPending;
        // A count of 0 or 6 takes the dialog path and is left unchanged here. Counts 1 to 5 are
        // raised by one per launch; for example, 3 is stored as 4. A count of 7 or more does
        // nothing.
        int updateLaterCount = AdConfigStore.prefs(activity).getInt("update_later_count", 0);
        if (updateLaterCount == 0 || updateLaterCount == 6) {
            String code = AdConfigStore.prefs(activity).getString("updateinfoCode", "");
            if (code != null && !code.equals("")) {
                try {
                    JSONObject updateInfoObj = new JSONObject(code);
                    // From Android 11 (API 30) on, the installed-package check is skipped; below
                    // it, the dialog proceeds only when the package named in the JSON is not
                    // installed.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || !AppUtils.isAppInstalled(activity, updateInfoObj.getString("package"))) {
                        int upgradeType = updateInfoObj.getInt("type");
                        // Only upgrade types 1 and 3 can show the dialog.
                        if (upgradeType == 1 || upgradeType == 3) {
                            int verCode = updateInfoObj.getInt("update_ver");
                            //可升级版本大于已知版本时展示弹窗
                            if (verCode > AdConfigStore.prefs(activity).getInt("update_version", 0)) {
                                String marketUrl = updateInfoObj.optString("url_market");
                                String title = updateInfoObj.optString("title");
                                String content = updateInfoObj.optString("info");
                                updateDialogHelper.show(activity, marketUrl, title, content, verCode, finalCheckPending);
                            }
                        }
                    }
                } catch (Throwable e) {
                    // Missing package, type or update_ver keys throw from getString/getInt and end
                    // up here, so no dialog is shown.
                    Logger.getInstance().logError(hostActivity, e);
                }
            }
        } else if (updateLaterCount < 7) {
            AdConfigStore.setUpdateLaterCount(activity, ++updateLaterCount);
        }
    }

    public static boolean isVoiceMuted(Context context) {
        if (voiceMutedCache == -1) {
            // Muted when either the local mute_voice preference is true or the config value
            // isMuted equals 1.
            voiceMutedCache = AdConfigStore.prefs(context).getBoolean("mute_voice", false) || 1 == AdConfigStore.getConfigInt(context, "isMuted", 0) ? 1 : 0;
        }
        return voiceMutedCache == 1;
    }

    public static boolean isNonPersonalized(Context context) {
        if (nonPersonalizedCache == -1) {
            // Caches 1 only for NON_PERSONALIZED; any other status, including personalized, caches
            // 0.
            nonPersonalizedCache = AdConfigStore.getConsentStatus(context) == ConsentStatus.NON_PERSONALIZED ? 1 : 0;
        }
        return nonPersonalizedCache == 1;
    }

    /**
     * Returns "?lang=en_US" for English in the US, "?lang=fr" when the locale has no country, and
     * an empty string when the locale or its language is missing.
     */
    public static String buildLanguageQuery(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        String lang = "";
        if (locale != null) {
            String language = locale.getLanguage();
            if (!TextUtils.isEmpty(language)) {
                String country = locale.getCountry();
                if (TextUtils.isEmpty(country)) {
                    lang = language;
                } else {
                    lang = language + "_" + country;
                }
                lang = "?lang=" + lang;
            }
        }
        return lang;
    }

    /**
     * serverUrl must be non-null (empty keeps the stored URL) and admobPubId must be non-empty, or
     * initPromoter throws.
     */
    public static class PromoterParams {
        public String serverUrl;
        public String admobPubId;
        public boolean testMode;
    }
}
