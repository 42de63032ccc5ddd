/*
 * Routes a click by kind to one of three targets; the share branch reads the selection from the
 * select screen's adapter and passes the files, with a share text built from the app name, to
 * ProcessFileUtil.
 */
package listeners;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.debug.MyPDFDebugEveryoneAdActivity;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.pages.SelectRecentAndBookmarkFileMyPDFActivity;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.process.ProcessFileUtil;

import android.view.View;

import app.ads.LanguageNativeAd;
import app.cache.models.FileItem;
import app.dialog2.FileMoreDialog;
import app.list.RecentAndBookmarkAdapter;

import java.util.ArrayList;

/**
 * Shared click listener. Kind 0 loads the language screen's native card on the debug ad screen,
 * kind 1 closes the file menu, any other kind shares the files selected on the recent/bookmark
 * select screen.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ShareClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                MyPDFDebugEveryoneAdActivity activity = (MyPDFDebugEveryoneAdActivity) target;
                LanguageNativeAd ad = LanguageNativeAd.factory.getInstance(activity);
                // Only a load is asked for here, after the start is logged; other listeners' ad
                // branches call showOrLoad instead.
                ad.logLoadStart();
                ad.controller.loadAd(activity);
                return;
            }
            case 1:
                ((FileMoreDialog) target).dismiss();
                return;
            // Every kind other than 0 and 1 lands here, so target must then be the select screen
            // or the cast throws.
            default: {
                SelectRecentAndBookmarkFileMyPDFActivity activity = (SelectRecentAndBookmarkFileMyPDFActivity) target;
                RecentAndBookmarkAdapter adapter = activity.fileAdapter;
                // Nothing is shared while no file is selected.
                if (adapter != null) {
                    ArrayList<FileItem> selectedItems = adapter.getSelectedItems();
                    if (!selectedItems.isEmpty()) {
                        // The share text is the string resource filled with the app name first and
                        // a fixed sharing address second.
                        ProcessFileUtil.INSTANCE.shareFiles(activity, selectedItems, activity.getString(R.string.all_reader2_share_text_short_1, activity.getString(R.string.all_reader2_app_name), "https://share.example/sharing"));
                    }
                }
            }
        }
    }
}
