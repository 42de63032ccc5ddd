package app.list;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.debug.MyPDFDebugEveryoneAdActivity;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.dialog2.PasswordDialog;
import app.dialog2.SortDialog;
import app.rate.RateUsDialog;
import app.utils.PreferenceStore;

/**
 * Shared click handler. caseIndex picks the branch, and target must be the type cast in that
 * branch, or the click throws ClassCastException.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final Object target;

    public CancelClickListener(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 1: {
                // Saves the splash short time typed on the ad debug screen, as typed.
                MyPDFDebugEveryoneAdActivity activity = (MyPDFDebugEveryoneAdActivity) target;
                EditText editText = activity.splashShortTimeEdit;
                PreferenceStore.getInstance(activity).putString("dps_sst", String.valueOf(editText != null ? editText.getText() : ""), false);
                Toast.makeText(activity, "Set Success!", Toast.LENGTH_SHORT).show();
                return;
            }
            case 2: {
                // Cancel on the password dialog goes back, as the back key does.
                PasswordDialog dialog = (PasswordDialog) target;
                if (dialog.listener != null) {
                    dialog.listener.onBackPressed();
                }
                dialog.dismiss();
                return;
            }
            case 3: {
                // Only the order changes; the indicators follow it.
                SortDialog dialog = (SortDialog) target;
                dialog.sortOrder = "des";
                dialog.updateSortIndicators();
                return;
            }
            case 5: {
                RateUsDialog this_ = (RateUsDialog) target;
                // Closing the "are you satisfied" dialog answers "later".
                this_.listener.onLater();
                this_.dismiss();
                return;
            }
        }
    }
}
