package runnables;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.utils.debug.MyPDFTestDialogActivity;

import app.dialog2.PdfLoadingDialog;

/**
 * Posted task; kind picks the action and the type target must have.
 */
public final class MultiActionRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public MultiActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // The test screen's loading dialog runs to 100 and closes.
                PdfLoadingDialog dialog = ((MyPDFTestDialogActivity) target).dialogLoader;
                if (dialog != null) {
                    dialog.finishProgress();
                }
                return;
            }
        }
    }
}
