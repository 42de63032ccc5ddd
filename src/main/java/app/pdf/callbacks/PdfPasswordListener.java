/*
 * Handles the password dialog's result for the PDF viewer. An accepted password is stored on the
 * activity, the dialog is dismissed, the document is reloaded with it and an analytics event is
 * logged. A rejected one leaves the dialog open, shows its error tip and requests the keyboard
 * again. Backing out of the dialog finishes the viewer.
 */
package app.pdf.callbacks;

import app.tracking.AnalyticsTracker;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.pdf.MyPDFViewerActivity;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import app.dialog2.BottomDialogBase;
import app.dialog2.PasswordDialog;
import app.utils.ShowKeyboardRunnable;

public final class PdfPasswordListener implements PasswordDialog.PasswordListener {
    public final MyPDFViewerActivity activity;

    public PdfPasswordListener(MyPDFViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPasswordEntered(String str) {
        int viewMode = MyPDFViewerActivity.DEFAULT_VIEW_MODE;
        if (this.activity.isPasswordValid(str)) {
            MyPDFViewerActivity activity = this.activity;
            // Stored before the reload starts.
            activity.pendingPassword = str;
            BottomDialogBase bottomDialogBase = activity.passwordDialog;
            if (bottomDialogBase != null) {
                bottomDialogBase.dismiss();
            }
            this.activity.reloadDocument(str, true);
            AnalyticsTracker.INSTANCE.logEvent("preview_password_done");
            return;
        }
        MyPDFViewerActivity activity2 = this.activity;
        PasswordDialog passwordDialog2 = activity2.passwordDialog;
        if (passwordDialog2 != null) {
            EditText editText;
            passwordDialog2.showPassword();
            View view = passwordDialog2.errorTip;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
            final Activity activity3 = passwordDialog2.activity;
            // Needs both the dialog's activity and its password field. If either is missing, the
            // keyboard request is skipped.
            if (!(activity3 == null || (editText = passwordDialog2.passwordField) == null)) {
                try {
                    // Posted 120 ms after the error tip appears. A failure to post is printed and
                    // otherwise ignored.
                    editText.postDelayed(new ShowKeyboardRunnable(editText, activity3), 120);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        this.activity.finish();
    }
}
