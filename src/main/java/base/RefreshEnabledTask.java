package base;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.pages.FileListMyPDFActivity;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Turns the file list's pull-to-refresh on or off; turning it off also ends a running pull, as the
 * list has been loaded.
 */
public final class RefreshEnabledTask implements Runnable {
    public final FileListMyPDFActivity activity;
    public final boolean isEnabled;

    public RefreshEnabledTask(FileListMyPDFActivity activity, boolean isEnabled) {
        this.activity = activity;
        this.isEnabled = isEnabled;
    }

    @Override
    public void run() {
        SmartRefreshLayout refreshLayout = activity.getRefreshLayout();
        if (refreshLayout == null) {
            return;
        }
        if (!isEnabled) {
            refreshLayout.finishRefresh();
        }
        refreshLayout.setEnableRefresh(isEnabled);
    }
}
