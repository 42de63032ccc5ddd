package listeners;

import android.view.View;

import app.dialogs.StorageSettingsDialog;
import app.tracking.AnalyticsTracker;

/**
 * Shared click listener. kind picks the branch, and target must be the type cast in that branch.
 */
public final class SelectAllClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public SelectAllClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 3: {
                // Home reports "permission2_10_done" once access comes back from the settings.
                StorageSettingsDialog dialog = (StorageSettingsDialog) target;
                AnalyticsTracker.permission10SecondPending = true;
                AnalyticsTracker.INSTANCE.logEvent("permission10_2", "permission2_10_allow_click");
                dialog.listener.onConfirm();
                dialog.dismiss();
                return;
            }
        }
    }
}
