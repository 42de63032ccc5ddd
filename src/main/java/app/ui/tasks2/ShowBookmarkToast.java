/*
 * Shows the toast last configured in ToastHelper, if any; showRemovedToast posts this 100 ms after
 * setup.
 */
package app.ui.tasks2;

import android.widget.Toast;

public final class ShowBookmarkToast implements Runnable {
    public static final ShowBookmarkToast INSTANCE = new ShowBookmarkToast();

    @Override
    public final void run() {
        Toast toast = ToastHelper.toast;
        if (toast != null) {
            toast.show();
        }
    }
}
