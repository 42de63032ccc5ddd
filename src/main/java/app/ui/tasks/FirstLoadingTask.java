/*
 * Runnable whose mode picks the action: mode 0 marks a FirstLoadingFragment as having an ad on
 * screen, and any other mode fires a Debouncer's pending callback.
 */
package app.ui.tasks;

import app.util2.AppUtils;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.main.loading.FirstLoadingFragment;

import timing.Debouncer;

public final class FirstLoadingTask implements Runnable {
    public final int mode;
    public final Object target;

    public FirstLoadingTask(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                FirstLoadingFragment fragment = (FirstLoadingFragment) target;
                AppUtils.checkNotNullParameter(fragment, "this$0");
                fragment.isAdShowing = true;
                return;
            default:
                Debouncer debouncer = (Debouncer) target;
                AppUtils.checkNotNullParameter(debouncer, "this$0");
                boolean pending = debouncer.hasPending;
                // The flag is cleared before onFire runs, so a callback that schedules another
                // event leaves its new pending mark in place.
                if (pending) {
                    debouncer.hasPending = false;
                    if (pending) debouncer.callback.onFire();
                    return;
                }
                return;
        }
    }
}
