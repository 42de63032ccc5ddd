/*
 * Activity base for the idle-timer scheme. It joins the shared repository's listener list on
 * create and leaves it on destroy, and it hands resume, visibility and ad requests to
 * IdleTimerHelper. Its fields hold the per-host state that the helper reads and writes: a
 * main-thread handler, the posted timer task, the last action time and the pending-restart flag.
 * It counts as ready only while resumed.
 */
package app.base.idle;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.ads.parse.Logger;
import app.config.BaseActivity;
import app.ui.timeout.TimeoutTask;

public abstract class IdleTimerActivity extends BaseActivity implements IdleTimerHost {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Bound to the main looper, so the timer task runs on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Zero until set. With zero, the helper treats the timeout as elapsed.
     */
    public long lastActionTime;
    public boolean pendingRestart;
    /**
     * One fixed instance, so the helper's removeCallbacks matches the run it posted earlier.
     */
    public Runnable timerTask = new TimeoutTask(this, 1);

    @Override
    @SuppressLint("MissingSuperCall")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        IdleTimerHelper.register(this, this);
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void onDestroy() {
        super.onDestroy();
        IdleTimerHelper.unregister(this, this);
        // Drops any queued timer run so it cannot fire after destruction.
        this.handler.removeCallbacks(this.timerTask);
        Logger.isActive = false;
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void onResume() {
        super.onResume();
        IdleTimerHelper.handleResume(this, this);
    }

    @Override
    public void requestShowAd() {
        IdleTimerHelper.handleShowRequest(this);
    }

    @Override
    public Handler getHandler() {
        return this.handler;
    }

    @Override
    public long getLastActionTime() {
        return this.lastActionTime;
    }

    @Override
    public Runnable getTimerTask() {
        return this.timerTask;
    }

    @Override
    public boolean isPendingRestart() {
        return this.pendingRestart;
    }

    @Override
    public boolean isReady() {
        return this.resumed;
    }

    @Override
    public void setLastActionTime(long time) {
        this.lastActionTime = time;
    }

    @Override
    public void setPendingRestart(boolean pending) {
        this.pendingRestart = pending;
    }

    @Override
    public void onVisible() {
        IdleTimerHelper.handleVisible(this);
    }
}
