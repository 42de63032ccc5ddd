package listeners;

import android.view.View;

import app.rate.ThanksLessFiveDialog;

/**
 * Shared click handler. caseIndex picks the branch, and target must be the type cast in that
 * branch, or the click throws ClassCastException.
 */
public final class DialogClickListener3 implements View.OnClickListener {
    public final int caseIndex;
    public final Object target;

    public DialogClickListener3(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 3: {
                ThanksLessFiveDialog this_ = (ThanksLessFiveDialog) target;
                this_.dismiss();
                return;
            }
        }
    }
}
