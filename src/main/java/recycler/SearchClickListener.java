package recycler;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.pages.FileListMyPDFActivity;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.pages.FileSearchMyPDFActivity;

import android.view.View;

/**
 * Shared click listener. kind picks the branch, and target must be the type cast in that branch.
 */
public final class SearchClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public SearchClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 4: {
                // The file list's search icon opens the search on the list's own type.
                FileListMyPDFActivity activity = (FileListMyPDFActivity) target;
                FileSearchMyPDFActivity.Launcher.start(FileSearchMyPDFActivity.companion, activity, activity.fileType, 0);
                return;
            }
        }
    }
}
