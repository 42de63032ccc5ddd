/*
 * Runnable that dispatches on kind. Kind 0 dismisses a SimpleLoadingDialog, and kind 1 queues
 * ShowKeyboardRunnable for a SearchFragment's search field. Any other value hands the target to a
 * static call on its own class. SimpleLoadingDialog posts kind 0 200 ms after finishProgress.
 */
package app.dialog2;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.main.SearchFragment;

import android.widget.EditText;

import app.config.BaseDialogFragment;
import app.util2.AppUtils;
import app.utils.ShowKeyboardRunnable;

public final class DelayedRunnable2 implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedRunnable2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:

                BaseDialogFragment dialog = (SimpleLoadingDialog) this.target;
                AppUtils.checkNotNullParameter(dialog, "this$0");
                dialog.dismissSafely();
                break;
            case 1:

                SearchFragment fragment = (SearchFragment) this.target;
                AppUtils.checkNotNullParameter(fragment, "this$0");
                androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
                // Nothing happens when the fragment has no activity or its search field is unset.
                // A failure to post the runnable is only printed.
                if (activity != null) {
                    EditText editText = fragment.searchEditText;
                    if (editText != null) {


                        try {
                            editText.post(new ShowKeyboardRunnable(editText, activity));
                        } catch (Exception e4) {

                            e4.printStackTrace();
                        }
                    }
                }
                break;
            default:
                com.applovin.exoplayer2.ui.f_2.u((com.applovin.exoplayer2.ui.f_2) this.target);

                break;
        }

    }
}
