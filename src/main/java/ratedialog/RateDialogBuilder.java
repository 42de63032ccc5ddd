/*
 * Fills a fresh RateOptions: rtl comes from the context's layout direction at construction, the
 * other two flags from the arguments.
 */
package ratedialog;

import android.content.Context;
import android.view.View;

import rateoptions.RateOptions;

public final class RateDialogBuilder {
    public final RateOptions options = new RateOptions();

    public RateDialogBuilder(Context context, boolean forceLtr, boolean cancelOnTouchOutside) {
        options.rtl = context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        options.forceLtr = forceLtr;
        options.cancelOnTouchOutside = cancelOnTouchOutside;
    }
}
