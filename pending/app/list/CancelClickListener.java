package app.list;

import android.view.View;

import app.rate.RateUsDialog;

/**
 * Shared click handler. caseIndex picks the branch, and target must be the type cast in that
 * branch, or the click throws ClassCastException.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final Object target;

    public CancelClickListener(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 5: {
                RateUsDialog this_ = (RateUsDialog) target;
                // Closing the "are you satisfied" dialog answers "later".
                this_.listener.onLater();
                this_.dismiss();
                return;
            }
        }
    }
}
