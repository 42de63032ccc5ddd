/*
 * Shows the toast last configured in ToastHelper, if any; showCustomToast posts this 100 ms after
 * setup.
 */
package app.ui.tasks2;

import android.widget.Toast;

public final class ShowInfoToast implements Runnable {
    public static final ShowInfoToast INSTANCE = new ShowInfoToast();

    @Override
    public final void run() {
        Toast toast = ToastHelper.toast;
        if (toast != null) {
            toast.show();
        }
    }
}
