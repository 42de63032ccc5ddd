package app.ads2;

import android.app.Activity;
import android.content.Context;

import app.ads.parse.AdSlotParser;
import app.ads.info.AdInfo;
import events.AdEventListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public abstract class AdSlot {

    public WeakReference<Activity> activityRef;
    public boolean loading;
    /**
     * Both times are stamps from the shared counter in AdSlotParser.lastUpdateTime. A value of 0
     * means never set, and the expiry checks return false for it.
     */
    public long lastLoadTime;
    public long lastShowTime;
    /**
     * Dispatch iterates this list directly, so a listener must not add or remove listeners from
     * inside a callback; ArrayList's iterator would throw ConcurrentModificationException.
     */
    public ArrayList<AdEventListener> listeners = new ArrayList();

    /**
     * Called when the ad failed to load (has an error).
     */
    public final void notifyFailed(String error) {
        Iterator iterator = listeners.iterator();
        while (iterator.hasNext()) {
            ((AdEventListener) iterator.next()).onAdFailed(error);
        }
    }

    /**
     * Called after an ad has been loaded.
     */
    public final void notifyShown() {
        Iterator iterator = listeners.iterator();
        while (iterator.hasNext()) {
            ((AdEventListener) iterator.next()).onAdLoaded();
        }
    }

    /**
     * Passes the shown flag to all registered listeners.
     */
    public final void setAllVisibility(boolean visible) {
        for (AdEventListener next : listeners) {
            next.onAdShown(visible);
        }
    }


    /**
     * Called when the ad reports a click.
     */
    public final void notifyLoaded() {
        for (AdEventListener next : this.listeners) {
            next.onAdClicked();
        }
    }

    /**
     * Returns true when the last load request started more than ten minutes ago.
     */
    public final boolean isLoadExpired(Context context) {
        if (this.lastLoadTime == 0) return false;
        // Timestamps are kept strictly increasing across calls.
        long timeMillis = System.currentTimeMillis();
        // Each call also advances the shared counter. If the wall clock has not passed the last
        // stamp, the stamp plus one is used: clock 5000 with stamp 5000 gives 5001.
        long nowTimestamp = AdSlotParser.lastUpdateTime;
        if (timeMillis <= nowTimestamp) {
            timeMillis = 1 + nowTimestamp;
        }

        AdSlotParser.lastUpdateTime = timeMillis;
        // abs makes a wall clock set backwards count as elapsed time as well. The comparison is
        // strict, so exactly 600000 ms is not expired.
        long delta = Math.abs(timeMillis - this.lastLoadTime);
        ClockSingleton.holder.getInstance();
        return delta > 600000L;
    }

    /**
     * Returns true when the last successful load is older than thirty minutes.
     */
    public final boolean isShowExpired(Context context) {
        if (lastShowTime == 0) return false;
        long timeMillis = System.currentTimeMillis();
        long lastTimestamp = AdSlotParser.lastUpdateTime;
        if (timeMillis <= lastTimestamp) {
            timeMillis = 1L + lastTimestamp;
        }

        AdSlotParser.lastUpdateTime = timeMillis;
        // 1800000 ms is thirty minutes. This check has the same strict comparison and the same
        // counter side effect as the load check.
        long delta = Math.abs(timeMillis - lastShowTime);
        ClockSingleton.holder.getInstance();
        return delta > 1800000L;
    }

    public abstract ArrayList<AdInfo> createRequests(Context context);

    /**
     * Notifies all listeners that a new load request starts.
     */
    public final void notifyDestroyed() {
        for (AdEventListener next : this.listeners) {
            next.onAdRequested();
        }
    }

    /**
     * Default-argument bridge: bit 0 of the mask replaces the flag with true.
     */
    public static void dispatchFlag$default(AdSlot slot, boolean flag, int mask, Object unused) {
        // Every caller shown passes false with mask 1, so listeners receive onAdDismissed(true).
        if ((mask & 1) != 0) {
            flag = true;
        }
        for (AdEventListener next : slot.listeners) {
            next.onAdDismissed(flag);
        }
    }

    /**
     * Default-argument bridge: bit 0 of the mask replaces the flag with true.
     */
    public static void setAllVisibility$default(AdSlot slot, boolean visible, int mask, Object unused) {
        // A call of (slot, false, 1, null) dispatches onAdShown(true).
        slot.setAllVisibility((mask & 1) != 0 ? true : visible);
    }

}
