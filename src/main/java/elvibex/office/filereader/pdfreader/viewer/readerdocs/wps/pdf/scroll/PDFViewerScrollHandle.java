/*
 * Draws a draggable pulley handle on one edge of a PDFView and keeps its position in step with the
 * document's scroll. setupLayout must run first, because it adds the handle to the PDFView and
 * stores that view for the other methods. Scroll updates arrive in setScroll as a fraction, which
 * is scaled to view pixels and clamped by setPosition. Drags go the other way: onTouchEvent moves
 * the handle and passes relativePosition divided by the handle size to pdfView.t. A shared Handler
 * posts hideRunnable 2 seconds after a scroll update, a tap with a click listener, a release or
 * setIsFullScreen(true), and a new touch cancels it; the axis follows pdfView.A, with true using Y
 * and height and false using X and width.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.pdf.scroll;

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

import androidx.appcompat.app.b.PDFView;
import androidx.appcompat.widget.AppCompatImageView;

import callbacks.CompleteListener;
import callbacks.SizeListener;

import app.dialog2.AnimationRunnable;
import app.dialog2.DelayedRunnable;

import app.dialogs.AnimationTask;

import scrollhandle.PageScrollHandle;

public class PDFViewerScrollHandle extends RelativeLayout implements PageScrollHandle {
    /**
     * These are static, so every instance shares the sizes set by the most recent constructor
     * (50dp and 39dp in pixels); setupLayout swaps them for the horizontal axis.
     */
    public static int handleHeight = 0;
    public static int handleWidth = 0;
    /**
     * This is the largest raw-pixel distance on each axis between down and up that still counts as
     * a tap; the constructor replaces the 100 with 20dp in pixels for all instances.
     */
    public static long touchSlop = 100;
    public boolean isRtl = false;
    public Handler handler;
    public long touchDownTime = 0;
    public float downX = 0;
    public float downY = 0;
    public boolean moved = false;
    public Runnable hideRunnable;
    public long shownTime = 0;
    public PDFView pdfView;
    /**
     * This offset is added to each drag position before clamping and recomputed after every
     * setPosition; divided by the handle size, it becomes the value passed to pdfView.t.
     */
    public float relativePosition = 0;
    public SizeListener pageNumViewClickListener;
    public CompleteListener pageNumViewScrollListener;
    public ImageView ivPulley;
    public float touchOffset;
    public int pageNum;
    public boolean showPageNum = true;

    public PDFViewerScrollHandle(Context context) {
        super(context);
        // Kiểm tra nếu ngôn ngữ là RTL
        boolean result = TextUtils.getLayoutDirectionFromLocale(Build.VERSION.SDK_INT >= 24 ? context.getResources().getConfiguration().getLocales().get(0) : context.getResources().getConfiguration().locale) == 1;
        this.isRtl = result;

        // This is the start of the 1000 ms window in setScroll during which scroll updates do not
        // show the handle.
        shownTime = System.currentTimeMillis();
        handleHeight = (int) dpToPx(context, 50);
        handleWidth = (int) dpToPx(context, 39);
        this.handler = new Handler();
        this.hideRunnable = new AnimationTask(this, 1);
        ivPulley = new AppCompatImageView(context);
        setVisibility(INVISIBLE);
        ivPulley.setImageResource(R.drawable.ic_pulley);
        touchSlop = (long) dpToPx(context, 20);
    }

    private void setPosition(float pos) {
        // Infinite or NaN positions are ignored, so the handle keeps its last place.
        if (Float.isInfinite(pos) || Float.isNaN(pos)) {
            return;
        }
        float pdfViewSize;
        float minTouchSize = 0;
        int pRtl = 0;
        if(this.pdfView.A){
            pdfViewSize = pdfView.getHeight();
        }else {
            pdfViewSize = pdfView.getWidth();
        }
        // This clamps the position to the span the handle can travel. For example, a 1000 px tall
        // view, a 50 px handle and relativePosition 0 give a span of 950, so 1200 becomes 950 and
        // -30 becomes 0.
        float pos1 = pos - relativePosition;
        float maxTouchHeight = pdfViewSize - handleHeight;

        if (pos1 < 0) {
            pos1 = 0;
        } else if (pos1 > maxTouchHeight) {
            pos1 = maxTouchHeight;
        }
        // With minTouchSize and pRtl both 0, this scaling returns pos1 unchanged.
        pos = minTouchSize + ((maxTouchHeight - pRtl) * (pos1 / maxTouchHeight));

        if (this.pdfView.A) {
            setY(pos);
        } else {
            setX(pos);
        }

        // Keep the stored offset in step with where the handle ended up
        float p;
        float handleSize;
        float rPdfViewSize;
        if (this.pdfView.A) {
            p = getY();
            handleSize = getHeight();
            rPdfViewSize = this.pdfView.getHeight();
        } else {
            p = getX();
            handleSize = getWidth();
            rPdfViewSize = this.pdfView.getWidth();
        }
        // For example, a handle at Y 950 with relativePosition 0, in a 1000 px view with a 50 px
        // handle, gives (950 + 0) / 1000 * 50 = 47.5.
        relativePosition = ((p - 0) + relativePosition) / (rPdfViewSize - pRtl) * handleSize;

        invalidate();

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no view attached, no pages, or pdfView.h() true, the event goes to the default
        // RelativeLayout handling.
        if (pdfView == null || pdfView.getPageCount() <= 0 || pdfView.h()) {
            return super.onTouchEvent(event);
        }

        // The first pass only records the down point and time and detects taps; the second switch
        // does the dragging.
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
                // A release within touchSlop of the down point with no drag counts as a tap. With
                // a click listener set, the listener gets the page number and page count, the hide
                // is scheduled, and the release handling in the second switch does not run.
                if (moved == false
                        && (Math.abs(event.getRawX() - this.downX) < touchSlop)
                        && (Math.abs(event.getRawY() - this.downY) < touchSlop)) {
                    if (pageNumViewClickListener != null) {
                        pageNumViewClickListener.onSizeSet(pageNum, pdfView.getPageCount());
                        scheduleHide();
                        return true;
                    }

                }

                break;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // Down stops the view's animation and cancels a pending hide so the handle stays
                // up while held. touchOffset keeps the finger's distance from the handle's edge,
                // so the handle does not jump under the finger.
                this.pdfView.animationManager.stopAnimation();
                handler.removeCallbacks(hideRunnable);

                float f;
                if (pdfView.A) {
                    f = getY();
                    touchOffset = event.getRawY() - f;
                } else {
                    f = getX();
                    touchOffset = event.getRawX() - f;
                }
            // Down has no break and falls into this case. Movement applies only after the finger
            // has been down more than 300 ms, so a quick tap never moves the handle, and moved
            // then blocks the tap branch on release.
            case MotionEvent.ACTION_MOVE:
                if (System.currentTimeMillis() - touchDownTime > 300) {
                    moved = true;
                    float position;
                    float rx;
                    if (pdfView.A) {
                        position = event.getRawY() - touchOffset + relativePosition;
                        setPosition(position);
                        rx = relativePosition / getHeight();
                        pdfView.t(rx, false);
                    } else {
                        position = event.getRawX() - touchOffset + relativePosition;
                        setPosition(position);
                        rx = relativePosition / getWidth();
                        pdfView.t(rx, false);
                    }
                    if (pageNumViewScrollListener != null)
                        pageNumViewScrollListener.onComplete();
                }
                return true;
            // A release or cancel that is not a consumed tap starts the 2 second hide and calls
            // pdfView.r().
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP:
                scheduleHide();
                this.pdfView.r();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void scheduleHide() {
        // Each call posts another copy; removeCallbacks in setScroll and on touch down clears
        // every pending copy.
        this.handler.postDelayed(this.hideRunnable, 2000);
    }

    @Override
    public void destroyLayout() {
        // Only the click listener is cleared; the scroll listener stays set.
        if (this.pdfView != null) {
            this.pdfView.removeView(this);
        }
        pageNumViewClickListener = null;
    }

    @Override
    public boolean shown() {
        if (getVisibility() == VISIBLE) {
            return true;
        }
        return false;
    }

    @Override
    public void hideHandle() {
        // A GONE set by setIsFullScreen(false) is kept; only a visible handle becomes INVISIBLE.
        if (getVisibility() != GONE)
            setVisibility(INVISIBLE);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        post(new DelayedRunnable(this, 1));
    }

    /**
     * True schedules a hide without showing the handle, while false removes it from layout with
     * GONE.
     */
    public void setIsFullScreen(boolean fullScreen) {
        if (fullScreen) {
            scheduleHide();
        } else {
            setVisibility(GONE);
        }
    }

    public void setIsShowPageNum(boolean showPageNum) {
        this.showPageNum = showPageNum;
    }

    @Override
    public void setPageNum(int pageNum) {
        // Page 0 is stored as 1, so the click listener never receives 0.
        this.pageNum = pageNum == 0 ? 1 : pageNum;
    }

    public void setPageNumViewClickListener(SizeListener listener) {
        this.pageNumViewClickListener = listener;
    }

    public void setPageNumViewScrollListener(CompleteListener listener) {
        this.pageNumViewScrollListener = listener;
    }

    @Override
    public void setScroll(float position) {
        // The handle appears only when page numbers are on, the document has more than one page,
        // and at least 1000 ms have passed since construction. position is a fraction of the view
        // size: 0.5 in a 1000 px tall view gives 500 before setPosition clamps it.
        if (this.showPageNum && this.pdfView.getPageCount() > 1 && System.currentTimeMillis() - this.shownTime >= 1000) {
            handler.removeCallbacks(this.hideRunnable);
            show();
            scheduleHide();
            if (pdfView != null) {
                if (pdfView.A) {
                    float rHeight = pdfView.getHeight();
                    position = rHeight * position;
                    setPosition(position);
                } else {
                    float rWidth = pdfView.getWidth();
                    position = rWidth * position;
                    setPosition(position);
                }
            }
        }
    }

    @Override
    public void setupLayout(PDFView pdfView) {
        int width, height;
        int align2;
        int align3 = 0;
        // With A true, the handle sits on the right edge, or the left for right-to-left locales.
        // Otherwise its sizes are swapped and it sits at the bottom, or the top for right-to-left;
        // 9, 10, 11 and 12 are RelativeLayout's ALIGN_PARENT_LEFT, TOP, RIGHT and BOTTOM.
        if(pdfView.A) {
            width = handleWidth;
            height = handleHeight;
            align2 = this.isRtl ? 9 : 11;
        }else{
            width = handleHeight;
            height  =  handleWidth;
            align2  = this.isRtl ? 10 : 12;
        }
        LayoutParams lp = new LayoutParams(width, height);
        lp.setMargins(align3, align3, align3, align3);
        LayoutParams lp_pulley = new LayoutParams(-1, -1);
        // Here -1 is MATCH_PARENT for both sizes and TRUE for rule 21, ALIGN_PARENT_END.
        lp_pulley.addRule(21, -1);
        addView(ivPulley, lp_pulley);

        lp.addRule(align2);
        pdfView.addView(this, lp);
        // setPosition and setScroll use pdfView without a null check, so they rely on setupLayout
        // having stored it here.
        this.pdfView = pdfView;
    }

    @Override
    public void show() {
        // The handle is shown only for multi-page documents with pdfView.h() false, and A false
        // keeps it INVISIBLE. The AnimationRunnable is posted 200 ms after the handle becomes
        // visible.
        if (pdfView != null && !pdfView.h()
                && pdfView.getPageCount() > 1) {
            if (this.pdfView.A) {
                setVisibility(VISIBLE);
                postDelayed(new AnimationRunnable(this, 2), 200);
            } else {
                setVisibility(INVISIBLE);
            }

        }
    }

    public static int dpToPx(Context context, int i) {
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, and the cast truncates, so 39dp at density 2.625
        // gives 102 px.
        return (int) TypedValue.applyDimension(1, i, context.getResources().getDisplayMetrics());
    }
}
