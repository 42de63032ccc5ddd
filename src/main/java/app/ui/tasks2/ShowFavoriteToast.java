/*
 * Shows the toast last configured in ToastHelper, if any; showBookmarkedToast posts this 100 ms
 * after setup.
 */
package app.ui.tasks2;

import android.widget.Toast;

public final class ShowFavoriteToast implements Runnable {
    public static final ShowFavoriteToast INSTANCE = new ShowFavoriteToast();

    @Override
    public final void run() {
        Toast toast = ToastHelper.toast;
        if (toast != null) {
            toast.show();
        }
    }
}
