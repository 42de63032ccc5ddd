/*
 * On dismiss, drops the controller's dialog reference and reports a close through the bridge,
 * which forwards it only if cancel has not already done so.
 */
package ratedialog;

import android.content.DialogInterface;

import rateflow.RateCallbackBridge;

public final class RateDialogDismissListener implements DialogInterface.OnDismissListener {
    public final RateDialogController controller;
    public final RateCallbackBridge bridge;

    public RateDialogDismissListener(RateDialogController controller, RateCallbackBridge bridge) {
        this.controller = controller;
        this.bridge = bridge;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        controller.dialog = null;
        bridge.onClosed();
    }
}
