/*
 * Routes six click actions through one listener whose constructor-fixed case index picks the
 * branch and the class the target is cast to. The actions are showing an interstitial ad,
 * submitting a password, choosing sort by file size, opening the sort dialog for the file list and
 * the rate dialog's feedback button. Any other index opens a low-memory test dialog. Each branch
 * acts on state held by its target, and a wrong pairing of index and target fails the cast on
 * click.
 */
package listeners;

import app.tracking.AnalyticsTracker;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.debug.MyPDFDebugEveryoneAdActivity;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.pages.FileListMyPDFActivity;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.utils.debug.MyPDFTestDialogActivity;

import android.text.Editable;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import app.ads.InterstitialFileListManager;
import app.dialog2.MemoryLowDialog;
import app.dialog2.PasswordDialog;
import app.dialog2.SortDialog;
import app.files.FileListSortCallback;
import app.media.AdUtils;
import app.rate.RateUsDialog;

public final class SortClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final Object target;

    public SortClickListener(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0: {
                MyPDFDebugEveryoneAdActivity this_ = (MyPDFDebugEveryoneAdActivity) target;
                String test_NoLoopKey_ = MyPDFDebugEveryoneAdActivity.bannerSelection;
                InterstitialFileListManager.factory.getInstance(this_).showAd(this_);
                return;
            }
            case 1: {
                PasswordDialog this_ = (PasswordDialog) target;
                int defaultStyle = PasswordDialog.DEFAULT_STYLE;
                AppCompatEditText text = this_.passwordField;
                Editable editable;
                // A missing field or null text yields an empty string, so the listener never
                // receives null.
                String obj = (text == null || (editable = text.getText()) == null) ? "" : editable.toString();
                PasswordDialog.PasswordListener passwordListener = this_.listener;
                // Without a listener the entered text is dropped, and this branch does not dismiss
                // the dialog either way.
                if (passwordListener != null) {
                    passwordListener.onPasswordEntered(obj);
                    return;
                }
                return;
            }
            case 2: {
                SortDialog this_ = (SortDialog) target;
                int modeDefault = SortDialog.MODE_DEFAULT;
                // Only the sort field is set and the dialog stays open; the indicators are then
                // refreshed to show the new choice.
                this_.sortField = "file_size";
                this_.updateSortIndicators();
                return;
            }
            case 3: {
                FileListMyPDFActivity this_ = (FileListMyPDFActivity) target;
                int allFileType = FileListMyPDFActivity.ALL_FILE_TYPE;
                AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
                // The sort click event carries the list's file type name as its suffix.
                tracker.logEvent("file", "file_sort_click_" + tracker.getFileTypeName(this_.fileType));
                // The list reloads when the dialog's choice is saved.
                FileListSortCallback sortCallback = new FileListSortCallback(this_);
                SortDialog sortDialog = new SortDialog(this_, sortCallback);
                sortDialog.setupContent();
                sortDialog.show();
                return;
            }
            case 4: {
                RateUsDialog this_ = (RateUsDialog) target;
                int defaultStyle2 = RateUsDialog.DEFAULT_STYLE;
                // listener is not null-checked and must be set. onFeedback runs before the
                // dialog is dismissed.
                this_.listener.onFeedback(this_.activity);
                this_.dismiss();
                return;
            }
            default: {
                MyPDFTestDialogActivity this_ = (MyPDFTestDialogActivity) target;
                int zero = MyPDFTestDialogActivity.ZERO;
                // A fresh dialog with a new AdUtils is built, set up and shown on every click;
                // nothing is cached between clicks.
                MemoryLowDialog memoryLowDialog = new MemoryLowDialog(this_, new AdUtils());
                memoryLowDialog.setupContent();
                memoryLowDialog.show();
                return;
            }
        }
    }
}
