/*
 * Defines the state an idle-timer host exposes, and its nested helper holds the shared logic that
 * uses that state. Hosts join the shared repository's listener list. On resume or visibility, the
 * helper posts the host's timer task on its handler, with a delay based on how long ago the last
 * action was. While the host is not ready, the helper instead sets the pending-restart flag. Every
 * time read goes through TimeStamps.lastTime, a shared stamp that each read bumps so successive
 * values strictly increase.
 */
package app.base.idle;

import app.util2.AppUtils;

import android.content.Context;
import android.os.Handler;

import androidx.appcompat.app.lf.BaseLoadFileRepo;

import util.TimeStamps;
import com.zaldadex.pdfscanner.loglib.CrashLogger;
import repo.RepoHolder;

public interface IdleTimerHost extends IdleListener {
    Handler getHandler();

    long getLastActionTime();

    Runnable getTimerTask();

    boolean isPendingRestart();

    boolean isReady();

    void onIdle();

    void setLastActionTime(long time);

    void setPendingRestart(boolean pending);

    void showAd();

    final class IdleTimerHelper {
        public static void handleVisible(IdleTimerHost host) {
            // Example: a last action 5000 ms ago posts the task after 1000 ms, while one 1000 ms
            // ago posts it after the remaining 2000 ms. A host that is not ready only sets
            // pendingRestart, which handleResume picks up.
            if (host.isReady()) {
                if (isTimeoutElapsed(host)) {
                    scheduleTimer(host, 1000L);
                } else {
                    scheduleTimer(host, null);
                }
            } else {
                host.setPendingRestart(true);
            }
        }

        public static void register(IdleTimerHost host, Context context) {
            AppUtils.checkNotNullParameter(context, "context");
            BaseLoadFileRepo baseLoadFileRepo = RepoHolder.COMPANION.getInstance().repo;
            if (baseLoadFileRepo != null) {
                // Locking the collection makes the contains check and the add one step for callers
                // that also lock it, so a host is listed once.
                synchronized (baseLoadFileRepo.getListeners()) {
                    if (!baseLoadFileRepo.getListeners().contains(host)) {
                        baseLoadFileRepo.getListeners().add(host);
                    }
                }
            }
        }

        public static void unregister(IdleTimerHost host, Context context) {
            AppUtils.checkNotNullParameter(context, "context");
            BaseLoadFileRepo baseLoadFileRepo = RepoHolder.COMPANION.getInstance().repo;
            if (baseLoadFileRepo != null) {
                synchronized (baseLoadFileRepo.getListeners()) {
                    baseLoadFileRepo.getListeners().remove(host);
                }
            }
        }

        public static void handleResume(IdleTimerHost host, Context context) {
            AppUtils.checkNotNullParameter(context, "context");
            BaseLoadFileRepo baseLoadFileRepo = RepoHolder.COMPANION.getInstance().repo;
            if (baseLoadFileRepo != null) {
                // Runs on every call, whether or not a restart is pending.
                baseLoadFileRepo.resumeActivity();
            }
            if (host.isPendingRestart()) {
                // Cleared before rescheduling, so one deferred request causes one reschedule.
                host.setPendingRestart(false);
                if (isTimeoutElapsed(host)) {
                    scheduleTimer(host, 1000L);
                } else {
                    scheduleTimer(host, null);
                }
            }
        }

        public static void markIdle(IdleTimerHost host) {
            // Stamps a fresh, strictly increasing action time before notifying the host, so onIdle
            // already sees the new value.
            long currentTimeMillis = System.currentTimeMillis();
            long last = TimeStamps.lastTime;
            if (currentTimeMillis <= last) {
                currentTimeMillis = last + 1;
            }
            TimeStamps.lastTime = currentTimeMillis;
            host.setLastActionTime(currentTimeMillis);
            host.onIdle();
        }

        public static void scheduleTimer(IdleTimerHost host, Long delay) {
            try {
                // Dropping earlier posts first leaves one queued run per call.
                host.getHandler().removeCallbacks(host.getTimerTask());
                long delayMillis = 300L;
                if (delay == null) {
                    // Timestamps are kept strictly increasing across calls
                    long currentTimeMillis = System.currentTimeMillis();
                    long last = TimeStamps.lastTime;
                    if (currentTimeMillis <= last) {
                        currentTimeMillis = last + 1;
                    }
                    TimeStamps.lastTime = currentTimeMillis;
                    long remaining = 3000L - (currentTimeMillis - host.getLastActionTime());
                    // Example: a last action 1200 ms ago gives 1800 ms. One 2900 ms ago gives 100,
                    // so the 300 ms floor applies. A zero last action time also falls to 300.
                    if (remaining >= 300L) {
                        delayMillis = remaining;
                    }
                } else {
                    delayMillis = delay;
                }
                host.getHandler().postDelayed(host.getTimerTask(), delayMillis);
            } catch (Throwable e) {
                CrashLogger.logError(e, "lfvidup");
            }
        }

        public static boolean isTimeoutElapsed(IdleTimerHost host) {
            long currentTimeMillis = System.currentTimeMillis();
            long last = TimeStamps.lastTime;
            if (currentTimeMillis <= last) {
                currentTimeMillis = last + 1;
            }
            TimeStamps.lastTime = currentTimeMillis;
            // The test is strictly greater, so exactly 3000 ms is not elapsed. This check also
            // advances the shared stamp.
            if (currentTimeMillis - host.getLastActionTime() > 3000) {
                return true;
            }
            return false;
        }

        public static void handleShowRequest(IdleTimerHost host) {
            if (host.isReady()) {
                host.showAd();
            } else {
                // When not ready, no ad is shown now; the flag makes the next handleResume
                // reschedule the timer.
                host.setPendingRestart(true);
            }
        }
    }
}
