package handlers;

import android.view.View;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.BaseViewerActivity;

/**
 * The viewers' close button: it leaves as the Back key does (full screen first, then the viewer).
 * kind names the button; the close button is 7.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final Object target;

    public ViewClickListener(Object target, int kind) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        ((BaseViewerActivity) target).onBackPressed();
    }
}
