/*
 * One click listener shared by four views; the kind set at construction picks the branch, and
 * target must be the type that branch casts, or the click throws ClassCastException. Kind 0 loads
 * the preview banner on the debug ad screen, 1 sorts the dialog by date, 2 toggles selection
 * across the file list and 3 confirms the storage settings dialog.
 */
package listeners;

import android.view.View;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.debug.MyPDFDebugEveryoneAdActivity;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.adapter.FileListAdapter;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.pages.FileListMyPDFActivity;

import app.ads.BannerPreviewManager;
import app.cache.models.FileItem;
import app.dialog2.SortDialog;

import app.dialogs.StorageSettingsDialog;
import app.tracking.AnalyticsTracker;

/**
 * Shared click listener. kind picks the branch, and target must be the type cast in that branch.
 */
public final class SelectAllClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public SelectAllClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                MyPDFDebugEveryoneAdActivity activity = (MyPDFDebugEveryoneAdActivity) target;
                BannerPreviewManager.factory.getInstance(activity).loadIntoActivity(activity);
                return;
            }
            case 1: {
                // Only the field changes; the indicators follow it.
                SortDialog dialog = (SortDialog) target;
                dialog.sortField = "file_date";
                dialog.updateSortIndicators();
                return;
            }
            case 2: {
                // Select all, or clear all when every file is selected already.
                FileListMyPDFActivity activity = (FileListMyPDFActivity) target;
                FileListAdapter adapter = activity.getAdapter();
                if (adapter != null) {
                    // Read once before the loop changes anything: with 3 of 5 files selected it is
                    // false, so all 5 become selected, and the next click finds all selected and
                    // clears all 5.
                    boolean allSelected = adapter.isAllSelected();
                    for (FileItem item : adapter.dataList) {
                        item.isSelected = !allSelected;
                    }
                    // One full refresh after the loop, since any row's check state may have
                    // changed.
                    adapter.notifyDataSetChanged();
                }
                // Runs whether or not the adapter exists.
                activity.setSelectState(true, false);
                return;
            }
            case 3: {
                // Home reports "permission2_10_done" once access comes back from the settings.
                StorageSettingsDialog dialog = (StorageSettingsDialog) target;
                AnalyticsTracker.permission10SecondPending = true;
                AnalyticsTracker.INSTANCE.logEvent("permission10_2", "permission2_10_allow_click");
                // listener is used without a null check, so the dialog must have one set before
                // this branch can run.
                dialog.listener.onConfirm();
                dialog.dismiss();
                return;
            }
        }
    }
}
