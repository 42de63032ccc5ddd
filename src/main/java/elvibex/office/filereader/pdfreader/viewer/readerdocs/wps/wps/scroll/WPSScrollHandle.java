/*
 * Draws a pulley handle on a paged DocumentView and keeps both the view's offset and an
 * APageListView index in step with drags. setupLayout must run first to attach the handle and
 * store pageView, and setListView and setPageCount must run before a drag uses them. Scroll
 * fractions arrive in setScroll and go through setPosition, which clamps the handle, stores
 * relativePosition as a 0 to 1 fraction, refreshes visibility and schedules a hide. Drags also
 * call setPosition, pass offset over the handle size to setPositionOffset and set the list index.
 * suppressScroll lets one drag skip the next setScroll repositioning.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.wps.scroll;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.wps.system.beans.pagelist.APageListView;

import app.search.DeferredActionRunnable;

import app.ui.tasks.ActivityRefreshTask;

import scrolling.ScrollEndTask;

import document.DocumentView;

import callbacks.CompleteListener;

public class WPSScrollHandle extends RelativeLayout {

    /**
     * These pixel sizes come from 39dp and 50dp, are fixed per instance, and are swapped by
     * setupLayout for the horizontal axis.
     */
    public final int handleWidth;
    public final int handleHeight;
    /**
     * This edge inset in pixels is 0 as set here and in setupLayout; setPosition adds it at the
     * start and takes twice its value off the travel span.
     */
    public int padding;
    public Context context;
    public float touchOffset;
    public boolean rtl = false;
    public Handler handler = new Handler();
    public Runnable hideRunnable = new ActivityRefreshTask(this, 1);
    public DocumentView pageView;
    public CompleteListener pageNumScrollListener;
    public ImageView ivPulley;
    public APageListView listView;
    public float pageNum;
    /**
     * This is the handle's place as a fraction of its travel span, 0 at the start and 1 at the
     * end; release and drag turn it into a list index.
     */
    public float relativePosition;
    public boolean wasAtEnd;
    /**
     * This is static and shared by all instances, and each constructor sets it to 20dp in pixels.
     */
    public static long touchSlop = 100;
    public long touchDownTime = 0;
    public float downX = 0;
    public float downY = 0;
    public boolean moved = false;
    /**
     * This offset is added to each drag position before clamping and recomputed after each
     * setPosition; divided by the handle size, it is passed to setPositionOffset.
     */
    public float offset = 0;
    /**
     * A drag sets this so the next setScroll does not move the handle back, and setScroll clears
     * it after that one call.
     */
    public boolean suppressScroll = false;
    public float lastScroll = 0;
    public int pageCount = 0;
    public static final int NO_OFFSET = 0;

    public WPSScrollHandle(Context context) {
        super(context);
        // Kiểm tra nếu ngôn ngữ là RTL
        boolean result = TextUtils.getLayoutDirectionFromLocale(Build.VERSION.SDK_INT >= 24 ? context.getResources().getConfiguration().getLocales().get(0) : context.getResources().getConfiguration().locale) == 1;
        this.rtl = result;

        this.context = context;
        handleWidth = dpToPx(context, 39);
        handleHeight = dpToPx(context, 50);
        padding = dpToPx(context, 0);
        this.ivPulley = new AppCompatImageView(context);
        setVisibility(INVISIBLE);
        ivPulley.setImageResource(R.drawable.ic_pulley);
        touchSlop = (long) dpToPx(context, 20);
    }

    private void setPosition(float pos) {
        if (Float.isInfinite(pos) || Float.isNaN(pos)) {
            return;
        }
        float pdfViewSize;
        if (pageView.isVertical()) {
            pdfViewSize = pageView.getHeight();
        } else {
            pdfViewSize = pageView.getWidth();
        }
        // For example, a 1000 px view, a 50 px handle, offset 0 and pos 475 give a span of 950 and
        // relative 0.5, so the handle goes to 475; pos 2000 clamps to relative 1.
        float pos1 = pos - this.offset;
        float maxTouchHeight = pdfViewSize - handleHeight;
        int pRtl = padding * 2;
        if (pos1 < 0) {
            pos1 = 0;
        } else if (pos1 > maxTouchHeight) {
            pos1 = maxTouchHeight;
        }
        float relative = pos1 / maxTouchHeight;
        float pos2 = (padding + NO_OFFSET) + ((maxTouchHeight - pRtl) * relative);
        this.relativePosition = relative;
        if (pageView.isVertical()) {
            setY(pos2);
        } else {
            setX(pos2);
        }
        // Keep the stored offset in step with where the handle ended up
        float f;
        float handleSize;
        float rPdfViewSize;
        if (pageView.isVertical()) {
            f = getY();
            handleSize = getHeight();
            rPdfViewSize = pageView.getHeight();
        } else {
            f = getX();
            handleSize = getWidth();
            rPdfViewSize = pageView.getWidth();
        }
        // For example, a handle at 475 with offset 0, in a 1000 px view with a 50 px handle, gives
        // 475 / 1000 * 50 = 23.75.
        this.offset = ((f - padding) + this.offset) / (rPdfViewSize - pRtl) * handleSize;
        invalidate();
        // Each placement re-checks visibility and posts another hide 2 seconds out.
        updateVisibility();
        scheduleHide();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Single-page or unattached documents get no drag handling.
        if (pageView == null || pageView.getPageCount() <= 1) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownTime = System.currentTimeMillis();
                moved = false;
                this.downX = event.getRawX();
                this.downY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                // A tap, within touchSlop on both axes and with no drag, is consumed here, so
                // onHandleReleased below is not called for it.
                if (!moved && (Math.abs(event.getRawX() - this.downX) < touchSlop) &&
                        (Math.abs(event.getRawY() - this.downY) < touchSlop)) {
                    return true;
                }
                // For example, 11 pages at relativePosition 0.5 select index 5.
                this.listView.setCurrentIndex((int) ((this.pageCount - 1) * this.relativePosition));
                // Above 0.93 without wasAtEnd, a ScrollEndTask runs 3 seconds later. With wasAtEnd
                // set and above 0.95, the handle moves to pageNum / pageCount instead; pageNum is
                // a float, so fractions are kept, and a pageCount of 0 gives an infinite or NaN
                // value that setScroll ignores.
                if (!this.wasAtEnd && this.relativePosition > 0.93) {
                    this.handler.postDelayed(new ScrollEndTask(this), 3000);
                } else if (this.wasAtEnd && this.relativePosition > 0.95) {
                    float scrollPercentage = this.pageNum / this.pageCount;
                    setScroll(scrollPercentage);
                }
                break;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            // Down stops the view's scrolling, cancels a pending hide and records the finger's
            // distance from the handle's edge. There is no break, so it continues into the move
            // case.
            case MotionEvent.ACTION_POINTER_DOWN:
                this.pageView.stopScrolling();
                this.handler.removeCallbacks(hideRunnable);
                float f;
                if (this.pageView.isVertical()) {
                    f = getY();
                    this.touchOffset = event.getRawY() - f;
                } else {
                    f = getX();
                    this.touchOffset = event.getRawX() - f;
                }
            case MotionEvent.ACTION_MOVE:
                // Dragging starts only after 300 ms of holding. The list index follows
                // relativePosition on every move, and suppressScroll is set so the next setScroll
                // does not undo the handle move.
                if (System.currentTimeMillis() - touchDownTime > 300) {
                    moved = true;
                    float position;
                    float rx;
                    if (this.pageView.isVertical()) {
                        position = event.getRawY() - this.touchOffset + offset;
                        setPosition(position);
                        rx = offset / getHeight();
                        pageView.setPositionOffset(rx, false);
                    } else {
                        position = event.getRawX() - this.touchOffset + offset;
                        setPosition(position);
                        rx = offset / getWidth();
                        pageView.setPositionOffset(rx, false);
                    }
                    if (this.pageNumScrollListener != null) {
                        this.pageNumScrollListener.onComplete();
                    }
                    this.listView.setCurrentIndex((int) (relativePosition * (this.pageCount - 1)));
                    this.suppressScroll = true;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP:
                // Releases that are not taps, and cancels, end here; no hide is posted here, but
                // the last setPosition already posted one.
                this.pageView.onHandleReleased();
                return true;
        }
        return super.onTouchEvent(event);
    }

    public void setIsOnePageCanShow(boolean canShow) {
    }

    public void setListView(APageListView listView) {
        this.listView = listView;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageNumViewScrollListener(CompleteListener listener) {
        this.pageNumScrollListener = listener;
    }

    public static int dpToPx(Context context, int i) {
        return (int) TypedValue.applyDimension(1, i, context.getResources().getDisplayMetrics());
    }

    public void hideHandle() {
        if (getVisibility() != GONE) {
            setVisibility(INVISIBLE);
        }
    }

    /**
     * Earlier posts are not cancelled first, so each call adds another pending post until
     * removeCallbacks clears them.
     */
    public void scheduleHide() {
        this.handler.postDelayed(this.hideRunnable, 2000);
    }

    public void updateVisibility() {
        // A horizontal view keeps the handle INVISIBLE; while detached, released or empty, the
        // visibility is left unchanged.
        if (this.pageView != null && !this.pageView.isReleased() && this.pageView.getPageCount() > 0) {
            setVisibility(this.pageView.isVertical() ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        post(new DeferredActionRunnable(this, 2));
    }

    /**
     * True schedules a hide without showing the handle, while false sets GONE, which hideHandle
     * then keeps.
     */
    public void setIsFullScreen(boolean fullScreen) {
        if (fullScreen) {
            scheduleHide();
        } else {
            setVisibility(GONE);
        }
    }

    public void setScroll(float position) {
        float position1;
        float rHeight;
        // NaN or infinite fractions, and updates arriving within 200 ms of the last touch down,
        // are ignored.
        if (!Float.isInfinite(position) && !Float.isNaN(position) && System.currentTimeMillis() - this.touchDownTime >= 200 && System.currentTimeMillis() - 0 >= 200) {
            this.handler.removeCallbacks(this.hideRunnable);
            // When a drag has just set suppressScroll, or no view is attached, the handle stays
            // put and only a hide is scheduled. Either way the flag is then cleared, so only one
            // update is skipped.
            if (this.pageView != null && !this.suppressScroll) {
                if (this.pageView.isVertical()) {
                    rHeight = this.pageView.getHeight();
                    position1 = rHeight * position;
                    setPosition(position1);
                } else {
                    float rWidth = this.pageView.getWidth();
                    position1 = rWidth * position;
                    setPosition(position1);
                }
            } else {
                scheduleHide();
            }
            this.suppressScroll = false;
            this.lastScroll = position;
        }
    }

    public void setupLayout(DocumentView pageView) {
        int width, height;
        int align;
        // Vertically, the handle sits on the right edge, or the left for right-to-left locales
        // (rules 11 and 9). Horizontally, its sizes are swapped and it always sits at the bottom
        // edge (rule 12), whatever the locale.
        if (pageView.isVertical()) {
            width = handleWidth;
            height = handleHeight;
            this.padding = dpToPx(this.context, 0);
            align = this.rtl ? 9 : 11;
        } else {
            width = this.handleHeight;
            height = this.handleWidth;
            align = 12;
            this.padding = dpToPx(this.context, 0);
        }
        LayoutParams lp_pulley = new LayoutParams(-1, -1);
        // Here -1 is MATCH_PARENT for both sizes and TRUE for rule 21, ALIGN_PARENT_END.
        lp_pulley.addRule(21, -1);
        addView(this.ivPulley, lp_pulley);
        LayoutParams lp = new LayoutParams(width, height);
        lp.setMargins(NO_OFFSET, NO_OFFSET, NO_OFFSET, NO_OFFSET);
        lp.addRule(align);
        pageView.addView(this, lp);
        this.pageView = pageView;
        // This runs after pageView is stored so the visibility check sees the new view.
        updateVisibility();
    }
}
