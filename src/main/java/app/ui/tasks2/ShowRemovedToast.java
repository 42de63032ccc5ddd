/*
 * Shows ToastHelper's shared toast when it is non-null, reading the static field at run time
 * rather than capturing it.
 */
package app.ui.tasks2;

import android.widget.Toast;

public final class ShowRemovedToast implements Runnable {
    public static final ShowRemovedToast INSTANCE = new ShowRemovedToast();

    @Override
    public final void run() {
        Toast toast = ToastHelper.toast;
        if (toast != null) {
            toast.show();
        }
    }
}
