package listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.debug.MyPDFDebugEveryoneAdActivity;

import app.utils.PreferenceStore;
import strings.NumberParsingKt;

import app.dialogs.ManageAllFilesDialog;
import app.tracking.AnalyticsTracker;

/**
 * Shared click listener. kind picks the branch, and target must be the type cast in that branch.
 */
public final class ConfigClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ConfigClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                // Saves the show interval typed on the ad debug screen; text that is not a number
                // saves the default 1800000.
                MyPDFDebugEveryoneAdActivity activity = (MyPDFDebugEveryoneAdActivity) target;
                EditText editText = activity.showIntervalEdit;
                Long parsed = editText != null ? NumberParsingKt.parseLongOrNull(editText.getText().toString()) : null;
                PreferenceStore.getInstance(activity).putLong("dpl_aset", parsed != null ? parsed : 1800000L, false);
                Toast.makeText(activity, "Set Success!", Toast.LENGTH_SHORT).show();
                return;
            }
            case 1: {
                // "Later" on the all-files dialog: the listener records that access was asked for.
                ManageAllFilesDialog dialog = (ManageAllFilesDialog) target;
                AnalyticsTracker.INSTANCE.logEvent("permission11", "permission_11_later_click");
                dialog.listener.onCancel();
                dialog.dismiss();
                return;
            }
        }
    }
}
