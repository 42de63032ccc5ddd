/*
 * Shows the toast last configured in ToastHelper, if any; showMessageToast posts this 100 ms after
 * setup.
 */
package app.ui.tasks2;

import android.widget.Toast;

public final class ShowHintToast implements Runnable {
    public static final ShowHintToast INSTANCE = new ShowHintToast();

    @Override
    public final void run() {
        Toast toast = ToastHelper.toast;
        if (toast != null) {
            toast.show();
        }
    }
}
