/*
 * Drives PDFView motion with an OverScroller for flings and one ValueAnimator at a time for timed
 * moves. An animator can move the x offset, move the y offset, or send a value with a pivot point
 * to the view. Every start method first calls stopAnimation, which cancels both the running
 * animator and any fling, so only one motion runs at once. Each listener reloads pages and
 * schedules the scroll handle to hide when its animation ends or is cancelled.
 */
package solsavik;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.OverScroller;

import androidx.appcompat.app.b.PDFView;

public class SolsaVikAnimator {
    public PDFView pdfView;
    /**
     * Holds the fling state. This class starts and force-stops the fling but never reads a
     * position from the scroller.
     */
    public OverScroller scroller;

    public ValueAnimator animator;
    /**
     * isFlinging is raised by fling and lowered by stopFling, which stopAnimation also calls.
     */
    public boolean isFlinging = false;
    public boolean isAnimating = false;

    public SolsaVikAnimator(PDFView pdfView) {
        this.pdfView = pdfView;
        scroller = new OverScroller(pdfView.getContext());
    }

    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
        // Cancelling first stops any running animator from moving the view while the fling
        // proceeds.
        this.stopAnimation();
        this.isFlinging = true;
        this.scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
    }

    /**
     * Moves the x offset linearly from "from" to "to" over 200 ms, keeping the current y offset.
     */
    public void startXAnimation(float from, float to) {
        this.stopAnimation();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, to);
        this.animator = valueAnimator;
        SolsaVikAnimator.XAnimationListener listener = new SolsaVikAnimator.XAnimationListener();
        valueAnimator.setInterpolator(new LinearInterpolator());
        this.animator.addUpdateListener(listener);
        this.animator.addListener(listener);
        this.animator.setDuration(200L);
        this.animator.start();
    }

    /**
     * Works like the x move but drives the y offset, and runs for 120 ms.
     */
    public void startYAnimation(float from, float to) {
        this.stopAnimation();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, to);
        this.animator = valueAnimator;
        YAnimationListener listener = new SolsaVikAnimator.YAnimationListener();
        valueAnimator.setInterpolator(new LinearInterpolator());
        this.animator.addUpdateListener(listener);
        this.animator.addListener(listener);
        this.animator.setDuration(120L);
        this.animator.start();
    }

    public class XAnimationListener extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {

        /**
         * ValueAnimator.cancel calls onAnimationCancel and then onAnimationEnd, so this cleanup
         * and the end cleanup both run when stopAnimation replaces the animation.
         */
        @Override
        public void onAnimationCancel(Animator animation) {
            pdfView.loadPages();
            SolsaVikAnimator scroll = SolsaVikAnimator.this;
            scroll.isAnimating = false;
            SolsaVikAnimator.hideScrollHandle(scroll);

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            pdfView.loadPages();
            SolsaVikAnimator scroll = SolsaVikAnimator.this;
            scroll.isAnimating = false;
            SolsaVikAnimator.hideScrollHandle(scroll);

        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // On each frame the x offset is set to the animated value and the current y offset is
            // kept.
            float value = (float) animation.getAnimatedValue();
            PDFView view = pdfView;
            view.moveTo(value, view.getCurrentYOffset(), true);
            pdfView.o();

        }
    }

    public class YAnimationListener extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {

        @Override
        public void onAnimationCancel(Animator animation) {
            pdfView.loadPages();
            SolsaVikAnimator scroll = SolsaVikAnimator.this;
            scroll.isAnimating = false;
            SolsaVikAnimator.hideScrollHandle(scroll);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            pdfView.loadPages();
            SolsaVikAnimator scroll = SolsaVikAnimator.this;
            scroll.isAnimating = false;
            SolsaVikAnimator.hideScrollHandle(scroll);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Mirrors the x case: the animated value becomes the y offset and the x offset stays.
            float value = (float)animation.getAnimatedValue();
            PDFView view = pdfView;
            view.moveTo(view.getCurrentXOffset(), value, true);
            pdfView.o();
        }
    }

    /**
     * Animates a value from "from" to "to" over 400 ms with deceleration. Each frame's value is
     * handed to the view together with the fixed pivot point.
     */
    public void animateToPage(float pivotX, float pivotY, float from, float to) {
        this.stopAnimation();
        this.animator = ValueAnimator.ofFloat(from, to);
        SolsaVikAnimator.PageAnimationListener listener = new PageAnimationListener(pivotX, pivotY);
        this.animator.setInterpolator(new DecelerateInterpolator());
        this.animator.addUpdateListener(listener);
        this.animator.addListener(listener);
        this.animator.setDuration(400L);
        this.animator.start();
    }

    public class PageAnimationListener implements ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {
        public final float pivotX;

        public final float pivotY;

        @Override
        public void onAnimationCancel(Animator animation) {
            pdfView.loadPages();
            hideScrollHandle(SolsaVikAnimator.this);

        }

        /**
         * Unlike a cancel, a natural end also calls the view's r after loading pages.
         */
        @Override
        public void onAnimationEnd(Animator animation) {
            pdfView.loadPages();
            pdfView.r();
            hideScrollHandle(SolsaVikAnimator.this);

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float value = (float) animation.getAnimatedValue();
            // A new PointF is built from the stored pivot on every frame.
            pdfView.w(value, new PointF(this.pivotX, this.pivotY));
        }

        public PageAnimationListener(float pivotX, float pivotY) {
            this.pivotX = pivotX;
            this.pivotY = pivotY;
        }
    }

    /**
     * The field is cleared after the cancel, so a second call only stops the fling.
     */
    public void stopAnimation() {
        ValueAnimator current = this.animator;
        if (current != null) {
            current.cancel();
            this.animator = null;
        }

        this.stopFling();
    }

    public void stopFling() {
        this.isFlinging = false;
        // forceFinished(true) halts the scroller at its current position.
        this.scroller.forceFinished(true);
    }

    /**
     * Used by every listener. It does nothing when the view has no scroll handle.
     */
    public static void hideScrollHandle(SolsaVikAnimator owner) {
        if (owner.pdfView.getScrollHandle() != null) {
            owner.pdfView.getScrollHandle().scheduleHide();
        }
    }
}
