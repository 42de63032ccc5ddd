/*
 * When the consent dialog is cancelled, this stores personalized consent through AdConfigStore and
 * then dismisses the dialog. Any error thrown by dismiss is printed, not rethrown, so the stored
 * choice still stands.
 */
package app.consent;

import android.content.Context;
import android.content.DialogInterface;

import app.ads.config.AdConfigStore;

import com.google.ads.consent.ConsentStatus;

public class ConsentDialogCancelListener implements DialogInterface.OnCancelListener {
    public final Context context;

    public ConsentDialogCancelListener(Context context) {
        this.context = context;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        AdConfigStore.saveConsent(context, ConsentStatus.PERSONALIZED) ;
        try {
            dialog.dismiss();
        } catch (Throwable er) {
            er.printStackTrace();
        }
    }
}
