/*
 * The listener reads the screen's adapter and file list again on each press. The adapter is put
 * into select mode with the pressed row first, and then the screen is told of the change.
 */
package base;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.pages.FileListMyPDFActivity;

import android.view.View;

import app.cache.models.FileItem;
import app.list.FileListWithAdAdapter;

/**
 * A long press on a file list row starts select mode with that row checked.
 */
public final class ItemLongClickListener implements swipemenu.ItemClickListener {
    public final FileListMyPDFActivity activity;

    public ItemLongClickListener(FileListMyPDFActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        FileListWithAdAdapter adapter = activity.getAdapter();
        // The press is ignored while select mode is already on, before the adapter exists, or when
        // the position falls outside the list.
        if (adapter == null || adapter.getSelectionMode() || position < 0 || position >= activity.getFileList().size()) {
            return;
        }
        FileItem item = activity.getFileList().get(position);
        // Ad rows (fileType 100) can't start select mode.
        if (item.fileType != 100) {
            adapter.setSelectionMode(true, item);
            activity.setSelectState(true, true);
        }
    }
}
