package listeners;

import android.view.View;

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
