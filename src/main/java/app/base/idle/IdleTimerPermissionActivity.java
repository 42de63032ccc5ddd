/*
 * Permission-requesting activity base that takes part in the idle-timer scheme the same way the
 * plain activity host does. It joins the shared listener list on create, leaves it on destroy, and
 * passes resume, visibility and ad requests to IdleTimerHelper. The helper reads and updates the
 * timer state held in its fields. It counts as ready only while resumed.
 */
package app.base.idle;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.d.BaseSdPermissionActivity;

import app.ads.parse.Logger;
import app.ui.tasks2.HideOverlayTask;

public abstract class IdleTimerPermissionActivity extends BaseSdPermissionActivity implements IdleTimerHost {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Main-looper handler on which the helper posts timerTask.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public long lastActionTime;
    public boolean pendingRestart;
    /**
     * Held as one instance so the helper can remove earlier posts before reposting.
     */
    public Runnable timerTask = new HideOverlayTask(this, 2);

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        IdleTimerHelper.register(this, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IdleTimerHelper.unregister(this, this);
        Logger.isActive = false;
    }

    @Override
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
