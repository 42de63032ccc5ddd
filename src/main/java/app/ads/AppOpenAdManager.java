/*
 * Decides when to show an app-open ad as activities start or resume, and supplies the ordered list
 * of ad sources it loads from. The base class delivers activity callbacks to onActivityStarted and
 * onActivityResumed. These gate on isShowableActivity or isAdEligible, then show a ready ad or
 * call showOrLoad. The constructor's listener calls showOrLoad again on the last remembered
 * activity after a failed show or on enable. clickCallback is registered on four banner and native
 * holders and sets skipNextShow, so the next activity start shows nothing. lastShownTime and the
 * shared AdSlotParser.lastUpdateTime clock hold the timing state, and factory hands out one
 * instance.
 */
package app.ads;

import app.media.AdUtils;
import app.tracking.AnalyticsTracker;
import app.flags.AppFlags;
import app.util.SharedHelpers;
import app.ads.parse.AdSlotParser;
import app.ads.info.AdInfo;
import app.ads.bundle.AdBundleBuilder;
import app.ads.config.AdConfigStore;
import callback.ViewerCallback;
import app.settings.AdSettings;
import app.rate.RateManager;
import admob.banner.AdEventReporter;
import ads.AdActivityLoader;
import lifecycle.ActivityTracker;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.FeedbackActivity;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.MainMyPDFActivity;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.pages.SplashScreenMyPDF;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.ads.AdActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AppOpenAdManager extends AdActivityLoader {
    /**
     * Set by clickCallback; onActivityStarted consumes it on the next start, skipping one show
     * attempt, and clears it.
     */
    public boolean skipNextShow;
    /**
     * Stamped from the shared clock whenever a started activity passes both gates in
     * onActivityStarted, even if no ad was ready; isWithinCooldown measures from it.
     */
    public long lastShownTime;
    /**
     * Volatile so the double-checked lookup in AppOpenAdManagerFactory reads a fully published
     * instance.
     */
    public static volatile AppOpenAdManager instance;


    public static final AppOpenAdManagerFactory factory = new AppOpenAdManagerFactory(null);

    /**
     * Registered on the language native, file-list banner, preview banner and file-list native
     * banner holders at each resume; a click reported by any of them suppresses the next app-open
     * show.
     */
    public ViewerCallback clickCallback = new ViewerCallback() {
        @Override
        public void onClicked() {
            skipNextShow = true;
        }
    };

    /**
     * Stricter than isAdEligible. It also excludes FeedbackActivity, and excludes
     * MainMyPDFActivity while a rating prompt is showing or pending or while
     * a Thanks dialog is showing (AppFlags.dialogShowing).
     */
    public final boolean isShowableActivity(Activity act) {
        if (!canShow || (act instanceof SplashScreenMyPDF) || (act instanceof AdActivity) ||
                (act instanceof FeedbackActivity)
        ) {
            return false;
        }

        if (act instanceof MainMyPDFActivity) {
            if (RateManager.factory.getInstance(act).isShowing()) {
                return false;
            }
            if (RateManager.factory.getInstance(act).showPending) {
                return false;
            }
            if (AppFlags.dialogShowing) {
                return false;
            }
        }


        // The full component class name is tested, so an activity in a subpackage of the app
        // package still passes the prefix check below.
        String className2 = act.getComponentName().getClassName();
        String pkgName = act.getPackageName();
        // only activities from this app's own package
        if (!strings.StringsKt.startsWith(className2, pkgName, false, 2)) {
            return false;
        }

        return true;
    }

    /**
     * Steps the shared clock and reports whether fewer than 700 ms have passed since
     * lastShownTime. The clock never repeats or goes back: with lastUpdateTime 5000 and a system
     * time of 4990 or 5000, ct becomes 5001. With lastShownTime 4500, the gap is 501 ms, so the
     * result is true.
     */
    public final boolean isWithinCooldown() {
        long ct = System.currentTimeMillis();
        if (ct <= AdSlotParser.lastUpdateTime) {
            ct = AdSlotParser.lastUpdateTime + 1L;
        }
        AdSlotParser.lastUpdateTime = ct;
        long interval = ct - lastShownTime;
        return interval < 700L;
    }

    /**
     * Runs on every activity start. A pending skipNextShow cancels only this start's show attempt.
     * Otherwise, an activity that has an available ad and passes isShowableActivity gets the ad
     * shown and lastShownTime stamped.
     */
    @Override
    public void onActivityStarted(Activity activity) {
        if (this.skipNextShow) {
            skipNextShow = false;
        } else {
            if (isAdAvailable(activity)) {
                if (isShowableActivity(activity)) {
                    if (canShow) {
                        // Kept weakly so the constructor's retry listener can reach this activity
                        // without keeping it alive after it is destroyed.
                        activityRef = new WeakReference<>(activity);
                        if (isAdAvailable(activity)) {
                            loader.showAd(activity);
                        } else {
                            // No ad is ready; only the log differs, depending on whether a load is
                            // already in flight.
                            if (loader.loading) {
                                logLoadingState();
                            } else {
                                logLoadStart();
                            }
                        }
                    }
                    // Same strictly increasing clock step as isWithinCooldown; the stamped value
                    // becomes lastShownTime.
                    long ct = System.currentTimeMillis();
                    if (ct <= AdSlotParser.lastUpdateTime) {
                        ct = AdSlotParser.lastUpdateTime + 1L;
                    }
                    AdSlotParser.lastUpdateTime = ct;
                    lastShownTime = ct;
                }
            }
        }
        // Runs regardless of the branch above, including right after a skip or a show.
        if (isAdEligible(activity)) {
            showOrLoad(activity);
        }
    }

    /**
     * Records the resumed activity for ActivityTracker and for the retry listener, then attaches
     * clickCallback again.
     */
    @Override
    public void onActivityResumed(Activity activity) {
        ActivityTracker.shared.update(activity);
        activityRef = new WeakReference<>(activity);

        // Each getInstance builds its holder if absent, so after a holder's release or destroy
        // clears its instance, the next resume registers clickCallback on the new one.
        LanguageNativeAd.factory.getInstance(activity).addListener(clickCallback);
        BannerFileListManager.factory.getInstance(activity).addListener(clickCallback);
        BannerPreviewManager.factory.getInstance(activity).addListener(clickCallback);

        NativeBannerFileListManager.factory.getInstance(activity).addListener(clickCallback);


        if (isAdEligible(activity)) {
            showOrLoad(activity);
        }
    }

    /**
     * Pausing leaves activityRef and all timing state as they are.
     */
    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public String getAdTag() {
        return "App Open Ad";
    }

    /**
     * Builds the source list in three steps. First come fixed entries tagged h, m and r. Next, an
     * order string is taken from the server config's AD_OPEN array or falls back to the default.
     * Last, AdSlotParser and SharedHelpers apply that order. The AdSettings order is read first
     * and decides between the build-expiry check and filtering.
     */
    @Override
    public ArrayList<AdInfo> createAdList(Context context) {
        String adOrder = null;
        AdSettings aSet = AdSettings.instance;
        String defOrder = aSet != null ? aSet.getAdOrder() : null;

        // Consent state is refreshed before any request parameters are built.
        AdUtils.updateAdPrivacyConsent(context);

        ArrayList<AdInfo> adsInfo = new ArrayList<>();
        AdBundleBuilder admob_b_AdParams;
        AdBundleBuilder admob_splash_AdParams;
        AdBundleBuilder admob_supper_AdParams;

        String string = "YOUR_AD_UNIT_ID_1";
        // An entry is added only for a non-empty unit id, and its bundle carries that id under
        // both adh_id and ads_id.
        if (!TextUtils.isEmpty(string)) {
            admob_b_AdParams = new AdBundleBuilder(string);
            ((Bundle) admob_b_AdParams.bundle).putString("adh_id", string);
            ((Bundle) admob_b_AdParams.bundle).putString("ads_id", string);
            adsInfo.add(new AdInfo(AdEventReporter.ADMOB, "h", admob_b_AdParams));
        }

        String string2 = "YOUR_AD_UNIT_ID_1";
        if (!TextUtils.isEmpty(string2)) {
            admob_splash_AdParams = new AdBundleBuilder(string2);
            ((Bundle) admob_splash_AdParams.bundle).putString("adh_id", string2);
            ((Bundle) admob_splash_AdParams.bundle).putString("ads_id", string2);
            adsInfo.add(new AdInfo(AdEventReporter.ADMOB, "m", admob_splash_AdParams));
        }

        String string3 = "YOUR_AD_UNIT_ID_1";
        if (!TextUtils.isEmpty(string3)) {
            admob_supper_AdParams = new AdBundleBuilder(string3);
            ((Bundle) admob_supper_AdParams.bundle).putString("adh_id", string3);
            ((Bundle) admob_supper_AdParams.bundle).putString("ads_id", string3);
            adsInfo.add(new AdInfo(AdEventReporter.ADMOB, "r", admob_supper_AdParams));
        }

        // An empty config string skips parsing and leaves adOrder null, which selects the default
        // order below.
        String config = AdConfigStore.getConfig(context, null);
        if (!config.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(config);
                // AD_OPEN holds a JSON array stored as a string; its entries are copied in order
                // into jSONArray2, minus any that are dropped.
                if (jsonObject.has("AD_OPEN")) {
                    String string4 = jsonObject.has("AD_OPEN") ? jsonObject.getString("AD_OPEN") : null;
                    JSONArray jSONArray = new JSONArray(string4);
                    JSONArray jSONArray2 = new JSONArray();
                    for (int i = 0; i < jSONArray.length(); i++) {
                        try {
                            String string5 = jSONArray.getString(i);
                            // "name:percent" entries are kept with that chance
                            if (string5.contains(":")) {
                                String[] split = TextUtils.split(string5, ":");
                                int parseInt = Integer.parseInt(split[1].trim());
                                // nextInt(100) + 1 ranges from 1 to 100, so "a-s-h:30" survives on
                                // rolls 1 to 30, a 30% chance, and is stored as "a-s-h". A percent
                                // of 0 or less always drops the entry, and 100 or more always
                                // keeps it.
                                if (new Random().nextInt(100) + 1 <= parseInt) {
                                    string5 = split[0].trim();
                                } else {
                                    continue;
                                }
                            }
                            jSONArray2.put(string5);
                        } catch (Exception e) {
                            // A malformed entry, such as a percent that is not an integer, is
                            // printed and skipped without affecting the others.
                            e.printStackTrace();
                        }
                    }
                    // Even when every entry was dropped, adOrder becomes "[]" rather than null, so
                    // the default below is not used.
                    adOrder = jSONArray2.toString();
                }

            } catch (Exception e2) {
                // Config that is not valid JSON, or an AD_OPEN value that is not an array, leaves
                // adOrder null.
                e2.printStackTrace();
            }
        }

        // default order when the server config gave none
        if (adOrder == null && TextUtils.isEmpty(null)) {
            // The three defaults end in h, m and r, the same letters as the tags on the fixed
            // entries above.
            JSONArray jSONArray3 = new JSONArray();
            jSONArray3.put("a-s-h");
            jSONArray3.put("a-s-m");
            jSONArray3.put("a-s-r");
            adOrder = jSONArray3.toString();
        }

        // This call sees the order before the AdSettings filtering below; only parseRewardedSlots
        // gets the filtered order.
        AdSlotParser.collectAdmobEntriesDefaults(AdSlotParser.firstInstance, context, adsInfo, adOrder, null, null, null, 32);

        // With no AdSettings order, including when AdSettings.instance was null, an expired build
        // clears every entry before parseRewardedSlots runs; otherwise the order is narrowed by
        // filterAdUnits.
        if (TextUtils.isEmpty(defOrder)) {
            if (SharedHelpers.isBuildExpired(context)) {
                adsInfo.clear();
            }
        } else {
            adOrder = SharedHelpers.filterAdUnits(defOrder, adOrder);
        }

        AdSlotParser.parseRewardedSlots(adOrder, adsInfo);

        return adsInfo;
    }

    /**
     * A looser gate than isShowableActivity: it checks only canShow, the splash and ad-activity
     * exclusions and the package prefix, with none of the feedback, rating or dialog checks.
     */
    public final boolean isAdEligible(Activity act) {
        if (!canShow || (act instanceof SplashScreenMyPDF) || (act instanceof AdActivity)) {
            return false;
        } else {
            String className2 = act.getComponentName().getClassName();
            String pkgName = act.getPackageName();
            return strings.StringsKt.startsWith(className2, pkgName, false, 2);
        }
    }


    /**
     * Registers one listener on itself. After a failed show, or when enabled, it calls showOrLoad
     * on the remembered activity. Nothing happens if no activity was recorded yet or the activity
     * has been collected.
     */
    public AppOpenAdManager(Context context) {
        super(context);
        this.addListener(new ViewerCallback() {

            @Override
            public void onShown(boolean success) {
                if (success) {
                    // Only a successful show is logged to analytics.
                    AnalyticsTracker.logEvent("open_ads","ad_open_show");
                } else {
                    if (activityRef != null) {
                        Activity activity = activityRef.get();
                        if (activity != null) {
                            showOrLoad(activity);
                        }
                    }
                }
            }

            @Override
            public void onEnabled(boolean showResult) {
                if (activityRef != null) {
                    Activity activity = activityRef.get();
                    if (activity != null) {
                        showOrLoad(activity);
                    }
                }

            }

        });
    }

    public final static class AppOpenAdManagerFactory {
        public AppOpenAdManagerFactory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        /**
         * Double-checked locking on the volatile instance: the first caller's context builds the
         * manager, and later contexts are ignored.
         */
        public final AppOpenAdManager getInstance(Context context) {
            AppOpenAdManager inst = instance;
            if (inst == null) {
                synchronized (this) {
                    inst = instance;
                    if (inst == null) {
                        inst = new AppOpenAdManager(context);
                        instance = inst;
                    }
                }
            }
            return inst;
        }

    }
}
