/*
 * Click handler for a consent dialog button that stores personalized consent and then dismisses
 * the AlertDialog it was built with. Because the choice is saved before dismissing, it is kept
 * even if dismiss throws, and that error is only printed.
 */
package app.consent;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.ads.config.AdConfigStore;

import com.google.ads.consent.ConsentStatus;

public class ConsentDialogOkListener implements View.OnClickListener {
    public final Context context;
    public final AlertDialog dialog;

    public ConsentDialogOkListener(Context context, AlertDialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AdConfigStore.saveConsent(context, ConsentStatus.PERSONALIZED);
        try {
            dialog.dismiss();
        } catch (Throwable er) {
            er.printStackTrace();
        }
    }
}
