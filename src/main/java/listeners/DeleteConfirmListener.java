package listeners;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.debug.MyPDFDebugEveryoneAdActivity;

import android.view.View;

import app.ads.ExitPreviewAd;

/**
 * Shared click listener. kind picks the branch, and target must be the type cast in that branch.
 */
public final class DeleteConfirmListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DeleteConfirmListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                // Shows the exit-preview interstitial when one is ready, else loads one.
                MyPDFDebugEveryoneAdActivity activity = (MyPDFDebugEveryoneAdActivity) target;
                ExitPreviewAd.factory.getInstance(activity).showOrLoad(activity);
                return;
            }
        }
    }
}
