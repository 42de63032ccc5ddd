/*
 * Shows the toast last configured in ToastHelper, if any; showRemovedToastTop posts this 100 ms
 * after setup.
 */
package app.ui.tasks2;

import android.widget.Toast;

public final class ShowUnbookmarkToast implements Runnable {
    public static final ShowUnbookmarkToast INSTANCE = new ShowUnbookmarkToast();

    @Override
    public final void run() {
        Toast toast = ToastHelper.toast;
        if (toast != null) {
            toast.show();
        }
    }
}
