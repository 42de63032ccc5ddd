/*
 * Bottom dialog fixed to mode 0 that, before the base builds its content, sets its window to
 * resize for the soft keyboard and to start with the keyboard hidden.
 */
package app.dialog2;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/** Dialog cho phép bàn phím đẩy layout lên. */
public abstract class SoftInputDialog extends BottomDialogBase {

    public SoftInputDialog(Activity activity) {
        super(activity, 0);
    }

    @Override
    public void setupContent() {
        Window window = getWindow();
        if (window != null) {
            window.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                            | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
            );
        }
        super.setupContent();
    }
}
