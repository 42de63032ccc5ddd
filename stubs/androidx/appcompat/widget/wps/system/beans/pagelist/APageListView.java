// Stand-in for the office engine's page list (a renderer that is not rebuilt): a scrolling view whose
// children are the pages.
package androidx.appcompat.widget.wps.system.beans.pagelist;

import android.content.Context;
import android.graphics.Color;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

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

    // The pages of a document read as text, shown one at a time; a swipe along the page mode's axis
    // turns the page.

    /** Hears of page changes; cleared when the viewer closes. */
    public Listener r;
    private List<String> pages = Collections.emptyList();
    private int currentIndex;
    /** 0 turns pages with a sideways swipe, 1 with an upward or downward one. */
    private int pageMode = 1;
    private TextView pageText;
    private final GestureDetector gestures = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return performClick();
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            float velocity = pageMode == 0 ? velocityX : velocityY;
            if (velocity == 0) {
                return false;
            }
            // Swiping towards the start brings the next page.
            setCurrentIndex(currentIndex + (velocity < 0 ? 1 : -1));
            return true;
        }
    });

    public void setPages(List<String> pages) {
        this.pages = pages;
        if (pageText == null) {
            pageText = new TextView(getContext());
            pageText.setBackgroundColor(Color.WHITE);
            pageText.setTextColor(Color.BLACK);
            int padding = (int) (16 * getResources().getDisplayMetrics().density);
            pageText.setPadding(padding, padding, padding, padding);
            addView(pageText, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        currentIndex = -1;
        setCurrentIndex(0);
    }

    public int getPageCount() {
        return pages.size();
    }

    /** 1-based. */
    public int getCurrentPageNumber() {
        return currentIndex + 1;
    }

    /** Shows the page at index (0-based), kept within the document. */
    public void setCurrentIndex(int index) {
        index = Math.max(0, Math.min(index, pages.size() - 1));
        if (index == currentIndex || pages.isEmpty()) {
            return;
        }
        currentIndex = index;
        pageText.setText(pages.get(index));
        if (r != null) {
            r.onPageChanged(index);
        }
    }

    /** Goes to the page at index (0-based). */
    public void u(int index) {
        setCurrentIndex(index);
    }

    /** The lowest zoom of a page: pages are only shown at the size that fits the view. */
    public float f(int pageIndex) {
        return 1.0f;
    }

    public void setPageMode(int pageMode) {
        this.pageMode = pageMode;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    public interface Listener {
        void onPageChanged(int pageIndex);
    }
}
