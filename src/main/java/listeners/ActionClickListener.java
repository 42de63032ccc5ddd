package listeners;

import android.view.View;

import app.dialogs.StorageSettingsDialog;
import app.tracking.AnalyticsTracker;

/**
 * Shared click listener. kind picks the branch, and target must be the type cast in that branch.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 3: {
                StorageSettingsDialog dialog = (StorageSettingsDialog) target;
                AnalyticsTracker.INSTANCE.logEvent("permission10_2", "permission2_10_later_click");
                dialog.listener.onCancel();
                dialog.dismiss();
                return;
            }
        }
    }
}
