// Stand-in for the office engine's page list (a renderer that is not rebuilt): a scrolling view whose
// children are the pages.
package androidx.appcompat.widget.wps.system.beans.pagelist;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class APageListView extends FrameLayout {

    public APageListView(Context context) {
        super(context);
    }

    /** Whether the point, in page coordinates, is on screen. */
    public boolean k(int x, int y) {
        return x >= getScrollX() && y >= getScrollY() && x < getScrollX() + getWidth() && y < getScrollY() + getHeight();
    }

    /** Scrolls the point into view. */
    public void r(int x, int y) {
        scrollTo(x, y);
    }

    public View getCurrentPageView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }
}
