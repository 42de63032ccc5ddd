/*
 * Forwards viewer callbacks to a BaseViewerActivity. onShown records its flag in pendingLoad and
 * requests a load only when the flag is false. onEnabled requests a load whatever its argument.
 */
package app.ui;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.BaseViewerActivity;

import callback.ViewerCallback;

public final class ViewerActivityCallback extends ViewerCallback {
    public final BaseViewerActivity activity;

    public ViewerActivityCallback(BaseViewerActivity baseViewerActivity) {
        this.activity = baseViewerActivity;
    }

    @Override
    public void onShown(boolean z) {
        this.activity.pendingLoad = z;
        if (!z) {
            this.activity.requestLoad();
        }
    }

    @Override
    public void onEnabled(boolean z) {
        this.activity.requestLoad();
    }
}
