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
 * Shared click listener. kind picks the branch, and target must be the type cast in that branch.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public CancelClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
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
                // Closing the "are you satisfied" dialog leaves the rating for later.
                RateUsDialog dialog = (RateUsDialog) target;
                dialog.listener.onLater();
                dialog.dismiss();
                return;
            }
        }
    }
}
