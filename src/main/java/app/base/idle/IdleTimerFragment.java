/*
 * Gives fragments the same idle-timer state and helper hooks as the activity hosts, with onShow
 * standing in for onResume. It also caches child views by id, so repeated lookups skip
 * findViewById. The timer task is cancelled and the cache cleared together when the view goes
 * away.
 */
package app.base.idle;

import app.util2.AppUtils;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.ads.parse.Logger;
import app.config.BaseFragment;
import app.ui.tasks2.HideViewTask;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Fragment variant of the idle host. It registers in onCreateView and unregisters in
 * onDestroyView, using the attached activity as context. It counts as ready while visible, not while resumed.
 */
public abstract class IdleTimerFragment extends BaseFragment implements IdleTimerHost {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Main-looper handler on which the helper cancels and reposts timerTask.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public long lastActionTime;
    public boolean pendingRestart;
    /**
     * One fixed instance, so removeCallbacks in the helper and in onDestroyView matches the
     * earlier post.
     */
    public Runnable timerTask = new HideViewTask(this, 2);
    /**
     * Holds views of the current root only, which is why onDestroyView clears it before a new view
     * can be built.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        FragmentActivity activity = getActivity();
        // Without an attached activity, leaving the listener list and resetting Logger.isActive
        // are skipped. The timer is still cancelled below.
        if (activity != null) {
            IdleTimerHelper.unregister(this, activity);
            Logger.isActive = false;
        }
        this.handler.removeCallbacks(this.timerTask);
        clearViewCache();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        AppUtils.checkNotNullParameter(layoutInflater, "inflater");
        FragmentActivity activity = getActivity();
        // Joins the listener list before the superclass builds the view. A fragment with no
        // activity is never added.
        if (activity != null) {
            IdleTimerHelper.register(this, activity);
        }
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public void onShow(Context context) {
        FragmentActivity activity = getActivity();
        // Resumes the repository and restarts a deferred timer, the same work the activity hosts
        // do in onResume.
        if (activity != null) {
            IdleTimerHelper.handleResume(this, activity);
        }
    }

    @Override
    public void requestShowAd() {
        IdleTimerHelper.handleShowRequest(this);
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    /**
     * Looks a view up in the root view once and keeps it in viewCache until the view is destroyed;
     * null before the root view exists or when it holds no such view.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findCachedViewById(int id) {
        View view = this.viewCache.get(id);
        if (view == null) {
            // Misses are not cached, so a later call searches again once the view exists.
            if (rootView == null || (view = rootView.findViewById(id)) == null) {
                return null;
            }
            this.viewCache.put(id, view);
        }
        return (T) view;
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
        return this.visible;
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
