/*
 * Passes a cancel of the star dialog on as a close; the bridge forwards only the first close, so a
 * later dismiss does not repeat it.
 */
package ratedialog;

import android.content.DialogInterface;

import rateflow.RateCallbackBridge;

/**
 * The star dialog was closed without rating.
 */
public final class RateDialogCancelListener implements DialogInterface.OnCancelListener {
    public final RateCallbackBridge bridge;

    public RateDialogCancelListener(RateDialogController controller, RateCallbackBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        bridge.onClosed();
    }
}
