package listeners;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.debug.MyPDFDebugEveryoneAdActivity;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.pages.SelectRecentAndBookmarkFileMyPDFActivity;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.process.ProcessFileUtil;

import android.view.View;

import java.util.ArrayList;

import app.ads.LanguageNativeAd;
import app.cache.models.FileItem;
import app.dialog2.FileMoreDialog;
import app.list.RecentAndBookmarkAdapter;

/**
 * Shared click listener. kind picks the branch, and target must be the type cast in that branch.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ShareClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                MyPDFDebugEveryoneAdActivity activity = (MyPDFDebugEveryoneAdActivity) target;
                LanguageNativeAd.factory.getInstance(activity).loadIntoActivity(activity);
                return;
            }
            case 1: {
                // The dialog's OK only closes it.
                ((FileMoreDialog) target).dismiss();
                return;
            }
            case 2: {
                SelectRecentAndBookmarkFileMyPDFActivity activity = (SelectRecentAndBookmarkFileMyPDFActivity) target;
                RecentAndBookmarkAdapter adapter = activity.fileAdapter;
                // Nothing is shared while no item is selected.
                if (adapter != null) {
                    ArrayList<FileItem> selectedItems = adapter.getSelectedItems();
                    if (selectedItems.size() > 0) {
                        ProcessFileUtil.INSTANCE.shareFiles(activity, selectedItems, activity.getString(R.string.all_reader2_share_text_short_1, activity.getString(R.string.all_reader2_app_name), "https://docs-share.example/sharing"));
                    }
                }
                return;
            }
        }
    }
}
