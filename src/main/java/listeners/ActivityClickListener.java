/*
 * Dispatches button clicks for several screens through one listener type. The constructor fixes a
 * target object and a case index, and onClick uses the index to pick both the branch and the class
 * the target is cast to. Case 0 destroys the exit-preview ad instance for a debug screen, case 1
 * clears a page-number field, case 2 opens file search, and every other index finishes a storage
 * screen. The index and target must be paired correctly at construction, since a mismatched target
 * fails the cast with a ClassCastException on the first click.
 */
package listeners;

import app.tracking.AnalyticsTracker;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.debug.MyPDFDebugEveryoneAdActivity;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.pages.DirectoriesMyPDFActivity;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.pages.FileSearchMyPDFActivity;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.pages.StorageMyPDFActivity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import app.ads.ExitPreviewAd;
import app.dialog2.GoToPageDialog;

public final class ActivityClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final Object target;

    public ActivityClickListener(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Any index other than 0, 1 or 2, including a negative one, falls to the default branch
        // and needs a storage-screen target.
        switch (caseIndex) {
            case 0: {
                MyPDFDebugEveryoneAdActivity this_ = (MyPDFDebugEveryoneAdActivity) target;
                String test_NoLoopKey_ = MyPDFDebugEveryoneAdActivity.bannerSelection;
                ExitPreviewAd.factory.getInstance(this_).destroyAd(this_);
                return;
            }
            case 1: {
                GoToPageDialog this_ = (GoToPageDialog) target;
                EditText editText = this_.pageInput;
                if (editText != null) {
                    editText.setText("");
                }
                return;
            }
            case 2: {
                DirectoriesMyPDFActivity this_ = (DirectoriesMyPDFActivity) target;
                int storageTab = DirectoriesMyPDFActivity.STORAGE_TAB;
                AnalyticsTracker.INSTANCE.logEvent("directories_search_click");
                // The event is logged before the intent is built, and the search activity receives
                // an integer extra of 0 under its fixed key.
                Intent intent = new Intent(this_, FileSearchMyPDFActivity.class);
                intent.putExtra("ei_ft", 0);
                this_.startActivity(intent);
                return;
            }
            default: {
                StorageMyPDFActivity this_ = (StorageMyPDFActivity) target;
                this_.finish();
                return;
            }
        }
    }
}
