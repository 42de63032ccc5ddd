/*
 * Receives the outcome of a consent info request and logs it. On success it also stores an
 * eea_status preference derived from ConsentInformation's f() flag. On failure it only logs the
 * error description, so eea_status keeps whatever value it had.
 */
package app.consent;

import android.content.Context;

import app.ads.parse.Logger;

import app.ads.config.AdConfigStore;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

public class ConsentUpdateListener implements ConsentInfoUpdateListener {
    public final Context context;

    public ConsentUpdateListener(Context context) {
        this.context = context;
    }

    @Override
    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
        Logger.getInstance().log(context, "Consent:" + consentStatus.name() + "#" + ConsentInformation.getInstance(context).f());
        // f() true stores 0 and false stores 1. Promoter asks for a consent update only while
        // AdConfigStore.getEeaStatus returns -1.
        AdConfigStore.prefs(context).edit().putInt("eea_status", ConsentInformation.getInstance(context).f() ? 0 : 1).apply();
    }

    @Override
    public void onFailedToUpdateConsentInfo(String errorDescription) {
        Logger.getInstance().log(context, "Consent:" + errorDescription);
    }
}
