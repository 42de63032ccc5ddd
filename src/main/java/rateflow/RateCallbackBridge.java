/*
 * Wraps a RateCallback so each kind of answer reaches it at most once: the first rating, positive
 * or negative, wins, and only the first close is passed on.
 */
package rateflow;

import rating.RateCallback;

/**
 * Hands the star dialog's answers on, each at most once: one rating, then one close.
 */
public final class RateCallbackBridge implements RateCallback {
    public final RateCallback callback;
    /**
     * Shared by both rating methods, so a negative rating after a positive one is dropped.
     */
    public boolean rated;
    public boolean closed;

    public RateCallbackBridge(RateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onRatePositive(int star) {
        if (!rated) {
            rated = true;
            callback.onRatePositive(star);
        }
    }

    @Override
    public void onRateNegative(int star) {
        if (!rated) {
            rated = true;
            callback.onRateNegative(star);
        }
    }

    @Override
    public void onClosed() {
        if (!closed) {
            closed = true;
            callback.onClosed();
        }
    }
}
