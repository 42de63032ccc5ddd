/*
 * Handles full-screen ad show and close events for the main activity. On a showing event it marks
 * startup as pending and, the first time only, logs analytics named for the launch source. On
 * close it clears that flag and refreshes the home fragment's recent or bookmark page, whichever
 * is current.
 */
package app.media;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.MainMyPDFActivity;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.main.HomeFragment;

import app.tracking.AnalyticsTracker;
import callback.ViewerCallback;
import app.ui.list.HomePagerAdapter;

/**
 * 广告全屏回调处理
 * 
 * 负责处理广告展示状态变化、首页刷新等逻辑
 */
public final class AdShowCallback extends ViewerCallback {
    public final MainMyPDFActivity activity;
    /**
     * Set on the first showing event and never reset, so the analytics events fire at most once
     * per callback instance.
     */
    public boolean adShown;

    public AdShowCallback(MainMyPDFActivity activity) {
        this.activity = activity;
    }

    /**
     * A true value marks startupPending, while a false value only resets the activity's
     * lastResumeTime to 0.
     */
    @Override
    public void onShown(boolean showing) {
        if (showing) {
            if (!adShown) {
                adShown = true;
                // 首次展示时按来源记录统计事件
                int startIndex = activity.getIntent().getIntExtra("ei_fromt", 1);
                // The source comes from the launching intent. A missing extra defaults to 1 and
                // counts as a splash launch, and any value other than 1 or 2 logs nothing.
                if (startIndex == 1) {
                    AnalyticsTracker.INSTANCE.logEvent("splash_ad_show_B");
                    AnalyticsTracker.INSTANCE.logEvent("ad_full_show_splash");
                } else if (startIndex == 2) {
                    AnalyticsTracker.INSTANCE.logEvent("welcome", "welcome_ad_show");
                    AnalyticsTracker.INSTANCE.logEvent("ad_full_show_welcome");
                }
            }
            // Set on every showing event, not only the first one.
            activity.startupPending = true;
            return;
        }
        activity.lastResumeTime = 0L;
    }

    /**
     * The reward flag is never read; every close clears startupPending and then refreshes the
     * current page.
     */
    @Override
    public void onEnabled(boolean userEarnedReward) {
        activity.startupPending = false;
        // 广告关闭后刷新首页最近/收藏列表
        HomeFragment homeFragment = activity.homeFragment;
        // Page type 10 holds recent files. If the cached list has entries they are pushed straight
        // into the adapter; if it is empty, refreshRecentAndBookmarks reloads instead.
        if (homeFragment != null) {
            if (homeFragment.getCurrentPageType() == 10) {
                if (!homeFragment.getRecentFiles().isEmpty()) {
                    HomePagerAdapter adapter = homeFragment.getPagerAdapter();
                    // Without an adapter the cached list is not pushed and nothing else happens.
                    if (adapter != null) {
                        adapter.setPageData(10, homeFragment.getRecentFiles());
                        adapter.refreshPage(10);
                    }
                } else {
                    HomeFragment.refreshRecentAndBookmarks(homeFragment, homeFragment.getCurrentPageType());
                }
            }
            // Checked separately, not as an else, so the current page type is read again. Type 11,
            // the bookmarks page, is handled the same way as type 10.
            if (homeFragment.getCurrentPageType() == 11) {
                if (!homeFragment.getBookmarkFiles().isEmpty()) {
                    HomePagerAdapter adapter = homeFragment.getPagerAdapter();
                    if (adapter != null) {
                        adapter.setPageData(11, homeFragment.getBookmarkFiles());
                        adapter.refreshPage(11);
                    }
                } else {
                    HomeFragment.refreshRecentAndBookmarks(homeFragment, homeFragment.getCurrentPageType());
                }
            }
        }
    }
}
