/*
 * Keeps a per-day ad click count in AdConfigStore preferences, and holds the list and position
 * that subclasses walk. isClickLimitReached starts a new count when the stored day differs from
 * today and otherwise compares the count with a configured limit; recordClick adds one. Both do
 * nothing unless clickLimitEnabled is set.
 */
package app.ad.chain;

import android.content.Context;
import android.text.TextUtils;

import com.google.ads.ADRequestList;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

import app.ads.config.AdConfigStore;
import ads.order.AdOrderItem;

public class AdClickLimiter {
    public ADRequestList requestList;
    public int position = 0;
    public boolean clickLimitEnabled = false;
    public String placementId = "";

    public boolean isClickLimitReached(Context context) {

        if (!clickLimitEnabled) {
            return false;
        }

        long lastClickAdTime = AdConfigStore.prefs(context).getLong("last_start_click_ad_time", 0);
        long cur_time = Long.valueOf(System.currentTimeMillis());
        // Days are compared as local calendar dates; with nothing stored the time is 0, an older
        // day, so the first check resets the count and returns false.
        String lastDay = (new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)).format(new Date(lastClickAdTime));
        String currentDay = (new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)).format(new Date(cur_time));

        // A new day starts a fresh click count
        if (!lastDay.equals(currentDay)) {
            AdConfigStore.prefs(context).edit().putInt("have_click_ad_times", 0).apply();
            AdConfigStore.prefs(context).edit().putLong("last_start_click_ad_time", System.currentTimeMillis()).apply();
            return false;
        } else {
            int times = AdConfigStore.prefs(context).getInt("have_click_ad_times", 0);
            // A non-empty placementId selects that placement's limit, else the global one, default
            // 10; with a limit of 10, the tenth recorded click blocks further loads.
            int maxClicks = !TextUtils.isEmpty(placementId) ?
                    AdConfigStore.getPlacementConfigInt(context, placementId, "ad_click_times", 10) :
                    AdConfigStore.getConfigInt(context, "ad_click_times", 10);
            return times >= maxClicks;
        }
    }

    public void recordClick(Context context) {

        if (!clickLimitEnabled) {
            return;
        }

        int times = AdConfigStore.prefs(context).getInt("have_click_ad_times", 0);
        AdConfigStore.prefs(context).edit().putInt("have_click_ad_times", times + 1).apply();
    }

    /**
     * Describes the entry last returned by nextAd, at position - 1: with position 2 it builds item
     * 1. Null before any nextAd call, when the order list length differs from the list size, or on
     * a JSON error.
     */
    public AdOrderItem getPreviousAd() {

        if (requestList == null || requestList.size() == 0) {
            return null;
        }

        JSONArray orderList = requestList.getOrderList();
        if (orderList == null || orderList.length() != requestList.size()) {
            return null;
        }

        int currPosition = position - 1;
        if (currPosition < 0) {
            return null;
        }

        AdOrderItem item = null;

        try {
            item = new AdOrderItem(currPosition, requestList.size(), orderList.getString(currPosition));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return item;
    }

}
