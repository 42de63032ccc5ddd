/*
 * Lays out a row's content with the menus just off its left and right edges, and shows a menu by
 * scrolling the row itself: a positive scroll reveals the right menu, a negative one the left. A
 * touch passes from onInterceptTouchEvent to onTouchEvent. The down records where it started and
 * the scroll at that moment. Each move goes through startDragIfSwiped, which decides once per
 * gesture whether the row takes it. On release, smoothScrollTo starts the OverScroller, and
 * computeScroll then applies its position one frame at a time.
 */
package androidx.appcompat.app.srvl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import swipemenu.SwipeMenu;

/**
 * A swipe list row: child 0 is the left menu, child 1 the row's content, child 2 the right menu.
 * The menus lie beside the content; a horizontal drag scrolls the row to show one, and on release
 * the row settles open when more than half a menu shows, else shut.
 */
public class SwipeMenuLayout extends FrameLayout implements SwipeMenu {
    /**
     * Set by the list on each touch; while false the row does not follow a drag.
     */
    public boolean swipeEnable = true;
    private final int touchSlop;
    private final OverScroller scroller;
    private float downX;
    private float downY;
    /**
     * The scroll at the down, so a drag that starts while a menu is open continues from that
     * offset instead of jumping back to 0.
     */
    private int downScrollX;
    private boolean dragging;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new OverScroller(context);
    }

    /**
     * Returns 0 for a missing or GONE menu, which makes the clamp in onTouchEvent keep that side
     * from ever scrolling open.
     */
    private int menuWidth(int index) {
        View menu = getChildCount() > index ? getChildAt(index) : null;
        return menu == null || menu.getVisibility() == GONE ? 0 : menu.getMeasuredWidth();
    }

    public boolean isMenuOpen() {
        // Any non-zero scroll counts as open, even partway through a settle animation.
        return getScrollX() != 0;
    }

    /**
     * The row takes the content's size; each menu is as tall as the content.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getChildAt(1);
        measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
        int width = resolveSize(content.getMeasuredWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = content.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
        int menuHeight = MeasureSpec.makeMeasureSpec(content.getMeasuredHeight(), MeasureSpec.EXACTLY);
        // Steps by two so that only children 0 and 2 are measured; each menu keeps its own width
        // (UNSPECIFIED) but takes exactly the content's height.
        for (int index = 0; index < getChildCount(); index += 2) {
            getChildAt(index).measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), menuHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View content = getChildAt(1);
        int contentLeft = getPaddingLeft();
        int contentTop = getPaddingTop();
        content.layout(contentLeft, contentTop, contentLeft + content.getMeasuredWidth(), contentTop + content.getMeasuredHeight());
        View leftMenu = getChildAt(0);
        // Ends at x 0, so a scroll of minus its width brings it fully into view.
        leftMenu.layout(-leftMenu.getMeasuredWidth(), contentTop, 0, contentTop + leftMenu.getMeasuredHeight());
        if (getChildCount() > 2) {
            View rightMenu = getChildAt(2);
            int width = right - left;
            rightMenu.layout(width, contentTop, width + rightMenu.getMeasuredWidth(), contentTop + rightMenu.getMeasuredHeight());
        }
    }

    /**
     * A horizontal drag past the touch slop is taken from the content. While a menu is open, a
     * touch on the content is taken too, so that tap only shuts the menu.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downScrollX = getScrollX();
                dragging = false;
                // Stopping a running settle lets a new touch take hold of the row where it
                // currently is.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                // Turns the touch into content coordinates: with the right menu open at scroll 120
                // on a 400-wide row, a touch at 50 gives 170 and is taken to shut the menu, while
                // a touch at 300 gives 420 and reaches the menu item.
                float x = event.getX() + getScrollX();
                return isMenuOpen() && x >= 0 && x < getWidth();
            case MotionEvent.ACTION_MOVE:
                return startDragIfSwiped(event);
            default:
                return super.onInterceptTouchEvent(event);
        }
    }

    private boolean startDragIfSwiped(MotionEvent event) {
        if (!dragging && swipeEnable) {
            float dx = event.getX() - downX;
            float dy = event.getY() - downY;
            // Only a move past the slop and mostly sideways starts a drag: with slop 8, dx 20 and
            // dy 5 starts one, while dx 20 and dy 30 does not. Once dragging is set it stays set
            // until the release.
            if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                dragging = true;
                ViewParent parent = getParent();
                if (parent != null) {
                    // Keeps the list from taking the rest of the gesture as a vertical scroll.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
            }
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming the down keeps the later move and up events coming to this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (startDragIfSwiped(event)) {
                    // With the right menu 120 wide, a drag from x 300 to 200 gives scroll 100, and
                    // a drag on to 100 gives 200, which the clamp cuts to 120.
                    int scrollX = downScrollX - (int) (event.getX() - downX);
                    scrollTo(Math.max(-menuWidth(0), Math.min(menuWidth(2), scrollX)), 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    int scrollX = getScrollX();
                    // Opens only past half a menu: with a 120-wide menu, a scroll of 70 opens
                    // fully and a scroll of 50 shuts.
                    if (scrollX > 0 && scrollX > menuWidth(2) / 2) {
                        smoothScrollTo(menuWidth(2));
                    } else if (scrollX < 0 && -scrollX > menuWidth(0) / 2) {
                        smoothScrollTo(-menuWidth(0));
                    } else {
                        smoothCloseMenu();
                    }
                } else if (isMenuOpen()) {
                    smoothCloseMenu();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void smoothScrollTo(int scrollX) {
        scroller.startScroll(getScrollX(), 0, scrollX - getScrollX(), 0, 200);
        postInvalidateOnAnimation();
    }

    @Override
    public void smoothCloseMenu() {
        smoothScrollTo(0);
    }

    @Override
    public void computeScroll() {
        // Each frame moves the row to the scroller's next position and asks for another frame
        // until the animation ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }
}
