package base;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.pages.FileListMyPDFActivity;

import android.view.View;

import app.cache.models.FileItem;
import app.list.FileListWithAdAdapter;

/**
 * A tap on a file list row. In select mode it first flips the row's check; the screen then opens
 * the file or recounts the selection. Ad rows take no taps.
 */
public final class ItemClickListener implements swipemenu.ItemClickListener {
    public final FileListMyPDFActivity activity;

    public ItemClickListener(FileListMyPDFActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (position < 0 || position >= activity.getFileList().size()) {
            return;
        }
        FileItem item = activity.getFileList().get(position);
        if (item.fileType == 100) {
            return;
        }
        FileListWithAdAdapter adapter = activity.getAdapter();
        if (adapter != null && adapter.getSelectionMode()) {
            item.isSelected = !item.isSelected;
            adapter.notifyItemChanged(position);
        }
        activity.onFileClick(item);
    }
}
