/*
 * Serves seven click actions through one listener whose constructor-fixed case index selects both
 * the branch and the class the target is cast to. The actions are showing an app-open ad, closing
 * two screens, dismissing a guide, toggling the selection of recent and bookmarked files, opening
 * a cached manage-all-files dialog, and validating a feedback form before submitting it. Every
 * index above 5 reaches the feedback branch. State lives on the targets, such as the adapter's
 * item flags and the cached dialog, and is read or written here in place. A target of the wrong
 * type for its index throws ClassCastException on click.
 */
package listeners;

import app.tracking.AnalyticsTracker;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.debug.MyPDFDebugEveryoneAdActivity;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.main.loading.LoadingFileGuideLayout;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.pages.SelectRecentAndBookmarkFileMyPDFActivity;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.utils.debug.MyPDFTestDialogActivity;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.notsupport.MyPDFNotSupportFileActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Iterator;

import app.ads.AppOpenAdManager;
import app.cache.models.FileItem;
import app.dialog2.FileInfoDialog;
import app.dialogs.ManageAllFilesDialog;
import app.feedback.BaseFeedbackActivity;
import eventloop.TestReaderSettings;
import app.list.RecentAndBookmarkAdapter;
import app.feedback.adapter.FileListAdapter2;

public final class ListClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final Object target;

    public ListClickListener(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0: {
                MyPDFDebugEveryoneAdActivity this_ = (MyPDFDebugEveryoneAdActivity) target;
                String test_NoLoopKey_ = MyPDFDebugEveryoneAdActivity.bannerSelection;
                AppOpenAdManager manager = AppOpenAdManager.factory.getInstance(this_);
                // A ready ad is shown directly through the loader; otherwise showOrLoad is called
                // whether or not a load is already under way.
                if (manager.isAdAvailable(this_)) {
                    manager.loader.showAd(this_);
                    return;
                }
                boolean flag = manager.loader.loading;
                if (flag) {
                    manager.showOrLoad(this_);
                    return;
                } else {
                    manager.showOrLoad(this_);
                    return;
                }
            }
            case 1: {
                FileInfoDialog this_ = (FileInfoDialog) target;
                int defaultStyle = FileInfoDialog.DEFAULT_STYLE;
                this_.dismiss();
                return;
            }
            case 2: {
                LoadingFileGuideLayout this_ = (LoadingFileGuideLayout) target;
                int initialState = LoadingFileGuideLayout.INITIAL_STATE;
                // The guide event is logged with a category and a name before the layout is
                // dismissed.
                AnalyticsTracker.INSTANCE.logEvent("scan_page", "scan_guide_ok_click");
                this_.dismiss();
                return;
            }
            case 3: {
                SelectRecentAndBookmarkFileMyPDFActivity this_ = (SelectRecentAndBookmarkFileMyPDFActivity) target;
                SelectRecentAndBookmarkFileMyPDFActivity.Companion companion = SelectRecentAndBookmarkFileMyPDFActivity.Companion;
                RecentAndBookmarkAdapter recentAndBookmarkAdapter = this_.fileAdapter;
                // When every item is selected, each one is cleared; in any other state, including
                // a partial selection, all items end up selected. For example, 3 items with 2
                // selected take the else path, where isAllSelected is false, so each item is set
                // to true.
                if ((recentAndBookmarkAdapter != null) && recentAndBookmarkAdapter.isAllSelected()) {
                    RecentAndBookmarkAdapter recentAndBookmarkAdapter1 = this_.fileAdapter;
                    if (recentAndBookmarkAdapter1 != null) {
                        Iterator<FileItem> it = recentAndBookmarkAdapter1.items.iterator();
                        while (it.hasNext()) {
                            it.next().isSelected = false;
                        }
                        // notifyDataSetChanged redraws the whole list because every item's flag
                        // may have changed.
                        recentAndBookmarkAdapter1.notifyDataSetChanged();
                    }
                } else {
                    RecentAndBookmarkAdapter recentAndBookmarkAdapter2 = this_.fileAdapter;
                    if (recentAndBookmarkAdapter2 != null) {
                        // This is reached only when the adapter is not all-selected, so it reads
                        // false here and every item gets true.
                        boolean allSelected = recentAndBookmarkAdapter2.isAllSelected();
                        Iterator<FileItem> it2 = recentAndBookmarkAdapter2.items.iterator();
                        while (it2.hasNext()) {
                            it2.next().isSelected = !allSelected;
                        }
                        recentAndBookmarkAdapter2.notifyDataSetChanged();
                    }
                }
                // refreshUi runs even when the adapter is null, after any flags have been changed.
                this_.refreshUi();
                return;
            }
            case 4: {
                MyPDFTestDialogActivity this_ = (MyPDFTestDialogActivity) target;
                int zero = MyPDFTestDialogActivity.ZERO;
                // The dialog is built and set up only on the first click and cached in dialogView;
                // later clicks show the same instance again.
                if (this_.dialogView == null) {
                    TestReaderSettings feedbackEmailHelper = new TestReaderSettings();
                    ManageAllFilesDialog newDialog = new ManageAllFilesDialog(this_, feedbackEmailHelper);
                    newDialog.setupContent();
                    this_.dialogView = newDialog;
                }
                ManageAllFilesDialog manageAllFilesDialog = this_.dialogView;
                if (manageAllFilesDialog != null) {
                    manageAllFilesDialog.show();
                    return;
                }
                return;
            }
            case 5: {
                MyPDFNotSupportFileActivity this_ = (MyPDFNotSupportFileActivity) target;
                int defaultFlag = MyPDFNotSupportFileActivity.defaultFlag;
                this_.finish();
                return;
            }
            default: {
                BaseFeedbackActivity this_ = (BaseFeedbackActivity) target;
                int defaultValue = BaseFeedbackActivity.defaultValue;
                // Tracking happens on every submit click, before validation decides the outcome.
                this_.trackEvent(5);
                FileListAdapter2 fileListAdapter2 = this_.reasonAdapter;
                if (fileListAdapter2 != null) {
                    // If a reason is required and none is selected, the warning icon and text are
                    // made visible and nothing is submitted; this branch never hides them again.
                    // With no adapter, the click does nothing at all.
                    if (this_.getLimits().reasonRequired && fileListAdapter2.getSelectedItems().size() < 1) {
                        ImageView imageView = this_.warningIcon;
                        if (imageView != null) {
                            imageView.setVisibility(View.VISIBLE);
                        }
                        TextView textView = this_.warningText;
                        if (textView != null) {
                            textView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        this_.collectAndSubmit();
                    }
                }
                return;
            }
        }
    }
}
