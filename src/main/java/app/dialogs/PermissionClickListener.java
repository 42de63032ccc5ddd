/*
 * Click listener whose action is chosen by kind. Kind 0, set on StoragePermissionDialog's positive
 * button, marks the permission10 flow as pending, logs the allow click, passes the confirmation to
 * that dialog's listener and dismisses the dialog. Any other kind treats the target as a
 * MyPDFTestDialogActivity and shows its StoragePermissionDialog, building it on the first click.
 */
package app.dialogs;

import app.tracking.AnalyticsTracker;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.utils.debug.MyPDFTestDialogActivity;

import android.view.View;

import eventloop.TestReaderSettings;

public final class PermissionClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public PermissionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public final void onClick(View v) {
        // Each branch casts target to a fixed type, so a kind paired with the wrong target throws
        // ClassCastException.
        switch (kind) {
            case 0:
                StoragePermissionDialog dialog = (StoragePermissionDialog) target;
                AnalyticsTracker analyticsTracker = AnalyticsTracker.INSTANCE;
                // The static flag is set before onConfirm runs, so any code the listener triggers
                // already sees it as true.
                AnalyticsTracker.permission10FirstPending = true;
                analyticsTracker.logEvent("permission10_1", "permission1_10_allow_click");
                dialog.listener.onConfirm();
                dialog.dismiss();
                break;

            default:
                MyPDFTestDialogActivity myPDFTestDialogActivity = (MyPDFTestDialogActivity) target;

                int zero = MyPDFTestDialogActivity.ZERO;

                // The permission dialog is created once and reused on later clicks
                if (myPDFTestDialogActivity.dialogController == null) {
                    StoragePermissionDialog storagePermissionDialog = new StoragePermissionDialog(myPDFTestDialogActivity, new TestReaderSettings());
                    storagePermissionDialog.setupContent();
                    myPDFTestDialogActivity.dialogController = storagePermissionDialog;
                }

                if (myPDFTestDialogActivity.dialogController != null) {
                    myPDFTestDialogActivity.dialogController.show();
                }

                break;
        }
    }
}
