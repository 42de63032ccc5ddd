package app.ui.timeout;

import app.base.idle.IdleTimerActivity;
import app.base.idle.IdleTimerHost;

/**
 * Runs when an idle window ends. type picks the action, and target must be of the class its case
 * casts to.
 */
public final class TimeoutTask implements Runnable {
    public final int type;
    public final Object target;

    public TimeoutTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 1:
                IdleTimerHost.IdleTimerHelper.markIdle((IdleTimerActivity) this.target);
                return;
        }
    }
}
