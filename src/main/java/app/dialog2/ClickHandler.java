/*
 * A single click listener whose integer kind picks both the action and the type that owner is cast
 * to. Kind 0 dismisses a NotPrintDialog. Kind 1 logs an analytics event, reports onCancel to a
 * StoragePermissionDialog's listener and then dismisses it. Any other kind toggles the view mode
 * of the viewer activity.
 */
package app.dialog2;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.wps.WPSViewerMyPDFActivity;

import android.view.View;

import app.tracking.AnalyticsTracker;
import app.dialogs.StoragePermissionDialog;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    /**
     * owner must be the type that matches kind, or the cast in onClick throws a
     * ClassCastException.
     */
    public ClickHandler(final Object owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        switch(this.kind) {
            case 0:
                NotPrintDialog notPrintDialog = (NotPrintDialog)this.owner;
                notPrintDialog.dismiss();
                break;
            case 1:
                StoragePermissionDialog permissionDialog = (StoragePermissionDialog)this.owner;
                AnalyticsTracker.INSTANCE.logEvent("permission10_1", "permission1_10_later_click");
                permissionDialog.listener.onCancel();
                permissionDialog.dismiss();
                break;
            default:
                WPSViewerMyPDFActivity.toggleViewMode((WPSViewerMyPDFActivity) this.owner); 
                break;
        }
    }
}
