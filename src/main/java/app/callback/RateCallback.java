package app.callback;

import android.app.Activity;

import app.rate.RateUsDialog;

/**
 * The answer given to the rate dialog opened on the test-dialog screen: the screen only shows the
 * dialog, so each answer just closes it.
 */
public final class RateCallback implements RateUsDialog.RateUsListener {
    @Override
    public void onRate(Activity activity) {
    }

    @Override
    public void onFeedback(Activity activity) {
    }

    @Override
    public void onLater() {
    }
}
