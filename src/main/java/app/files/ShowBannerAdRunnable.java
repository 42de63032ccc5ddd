package app.files;

import android.widget.LinearLayout;

import app.ads.BannerFileListManager;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.pages.SelectRecentAndBookmarkFileMyPDFActivity;

/**
 * Loads the file-list banner into the select screen's ad container, unless the screen has closed
 * in the meantime.
 */
public final class ShowBannerAdRunnable implements Runnable {
    public final SelectRecentAndBookmarkFileMyPDFActivity activity;

    public ShowBannerAdRunnable(SelectRecentAndBookmarkFileMyPDFActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LinearLayout adLayout = activity.getAdLayout();
        if (adLayout != null && !activity.isFinishing() && !activity.isDestroyed()) {
            BannerFileListManager.factory.getInstance(activity).loadAd(activity, adLayout);
        }
    }
}
