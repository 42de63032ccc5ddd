/*
 * Base activity that configures and starts the Promoter before the crash-reporting superclass runs
 * its onCreate. Each subclass affects the promoter parameters through shouldShowAds.
 */
package app.media;

import android.os.Bundle;

import app.consent.Promoter;

import com.zaldadex.pdfscanner.loglib.CrashLogger;

import crash.CrashReportingActivity;

import java.util.LinkedHashMap;

public abstract class AdBaseActivity extends CrashReportingActivity {

    public AdBaseActivity() {
        new LinkedHashMap<>();
    }

    /**
     * Called once in each onCreate, and its answer is stored in the parameters' testMode field.
     */
    public abstract boolean shouldShowAds();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Any failure while building or starting the promoter is logged and swallowed, so the
        // activity is still created.
        try {
            Promoter.PromoterParams params = new Promoter.PromoterParams();
            params.serverUrl = "";

            params.admobPubId = "pub-0000000000000000";

            boolean enableAd = shouldShowAds();

            params.testMode = enableAd;

            Promoter.initPromoter(this, params);
        } catch (Throwable e) {
            CrashLogger.logError(e, "eaip");
        }

        // Runs after the promoter setup, so that setup always comes before the superclass's
        // creation work.
        super.onCreate(savedInstanceState);
    }
}
