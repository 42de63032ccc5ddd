/*
 * A drag handle for the office viewer. When it hides, it sets the page label from flags kept on
 * the page area it belongs to, and after each visibility update it posts a task that receives that
 * area.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.wps.scroll;

import android.content.Context;
import android.widget.TextView;

import app.pdf.callbacks.PdfViewerDelayedAction;

public final class WPSViewerScrollHandle extends WPSScrollHandle {
    public final WPSViewerScrollHandleInter handleInter;
    public static final int DEFAULT_INDEX = 0;

    @Override
    public void hideHandle() {
        super.hideHandle();
        // While the page count grows the label is made invisible. Otherwise it is shown unless the
        // viewer is in full screen, where it is left as it was: with fullScreen true and
        // pageLabelHidden false, a visible label stays visible.
        if (this.handleInter.pageLabelHidden) {
            TextView textView = this.handleInter.pageLabel;
            if (textView == null) {
                return;
            }
            textView.setVisibility(INVISIBLE);
            return;
        }
        if (!this.handleInter.isPageLabelSuppressed()) {
            TextView textView2 = this.handleInter.pageLabel;
            if (textView2 == null) {
                return;
            }
            textView2.setVisibility(VISIBLE);
        }
    }

    public WPSViewerScrollHandle(Context context, WPSViewerScrollHandleInter handleInter) {
        super(context);
        this.handleInter = handleInter;
    }

    @Override
    public void updateVisibility() {
        super.updateVisibility();
        // Posted, so the action runs on a later main-loop pass after the base visibility change.
        post(new PdfViewerDelayedAction(this.handleInter, 1));
    }
}
