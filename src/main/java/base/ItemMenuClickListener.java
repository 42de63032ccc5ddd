package base;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.pages.FileListMyPDFActivity;

import java.util.Collections;

import app.dialog2.FileDeleteDialog;
import swipemenu.SwipeMenuClickListener;
import swipemenu.SwipeMenuTarget;

/**
 * The file list's swipe menu holds one item, delete: it shuts the menu and asks to delete the
 * row's file, answering to the screen.
 */
public final class ItemMenuClickListener implements SwipeMenuClickListener {
    public final FileListMyPDFActivity activity;

    public ItemMenuClickListener(FileListMyPDFActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuItemClick(SwipeMenuTarget target, int index) {
        target.menu.smoothCloseMenu();
        int position = target.position;
        if (position < 0 || position >= activity.getFileList().size()) {
            return;
        }
        FileDeleteDialog dialog = new FileDeleteDialog(activity, Collections.singletonList(activity.getFileList().get(position)), activity);
        dialog.setupContent();
        dialog.show();
    }
}
