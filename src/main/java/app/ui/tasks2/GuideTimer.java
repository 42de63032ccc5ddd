/*
 * Polls a guide overlay's target view every 100 ms for 20 seconds. It asks the overlay to redraw
 * when the target's width or height no longer matches the size the overlay recorded, and it
 * repositions the overlay's content on every tick. onFinish does nothing, so polling just stops.
 */
package app.ui.tasks2;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.view.GuideLayout;

import android.os.CountDownTimer;
import android.view.View;

public final class GuideTimer extends CountDownTimer {
    public final GuideLayout layout;

    @Override
    public void onFinish() {
    }

    public GuideTimer(GuideLayout guideLayout) {
        // 20000 ms at 100 ms intervals gives roughly 200 ticks.
        super(20000, 100);
        this.layout = guideLayout;
    }

    @Override
    public void onTick(long j) {
        // Redraw whenever the target view's size differs from the recorded one
        boolean z = false;
        View targetView = this.layout.targetView;
        if (targetView != null && targetView.getWidth() == this.layout.targetWidth) {
            z = true;
        }
        if (z) {
            View targetView2 = this.layout.targetView;
            if (!(targetView2 != null && targetView2.getHeight() == this.layout.targetHeight)) {
                this.layout.postInvalidate();
            }
        } else {
            // A null target view also falls here, so it always requests a redraw.
            this.layout.postInvalidate();
        }
        this.layout.updateContentPosition();
    }
}
