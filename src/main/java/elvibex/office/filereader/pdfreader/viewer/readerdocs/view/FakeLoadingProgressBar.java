/*
 * Draws a pill-shaped bar that fakes loading progress by growing in random steps. Each advance
 * call picks a random delay and sizes a step from it against planTime. It clamps the total,
 * notifies the listener, redraws, and posts a HideViewTask after that same delay. onDraw paints
 * the full track, then the filled part over it, anchored by the locale's text direction.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import kotlin.random.Random;

import app.ui.tasks2.HideOverlayTask;
import app.ui.tasks2.HideViewTask;

public final class FakeLoadingProgressBar extends View {

    /**
     * Shared by both draw passes in onDraw; its color is switched before each pass.
     */
    public final Paint paint;
    /**
     * Percent in 0..100; after each advance call it lies within 5..96.
     */
    public int progress;
    public final static int trackColor = Color.parseColor("#3389909C");
    public final static int progressColor = Color.parseColor("#0B61DA");

    public OnProgressListener progressListener;

    /**
     * Expected loading time in milliseconds, 5000 unless setPlanTime changes it; it is the divisor
     * in advance.
     */
    public long planTime;

    public final void setOnProgressListener(OnProgressListener listener) {
        this.progressListener = listener;
    }

    public final void setPlanTime(long planTime) {
        // Zero and negative values are ignored, so advance never divides by zero or gets a
        // negative base.
        if (planTime > 0L) {
            this.planTime = planTime;
        }
    }

    public final void advance() {
        if (this.progress > 96) {
            return;
        }

        // The upper bound is exclusive, so the delay is 100..1499 ms.
        int delayMillis = Random.Default.nextInt(100, 1500);
        // The step is the delay as a percent of planTime: a 1000 ms delay with planTime 5000 gives
        // base 20, min 15, max 25, so the step is 15..24.
        int base = (int) (delayMillis * 1.0f / planTime * 100);
        int min = base - 5;
        // A 100 ms delay gives base 2 and min -3; raising min to 0 keeps a step from lowering
        // progress.
        if (min < 0) {
            min = 0;
        }
        int max = base + 5;
        if (max < min) {
            max = min + 1;
        }

        int nextProgress = Random.Default.nextInt(min, max);
        progress += nextProgress;
        // The floor shows at least 5 percent after the first step, and the ceiling keeps the bar
        // from looking complete.
        if (progress < 5) {
            progress = 5;
        } else if (progress > 96) {
            progress = 96;
        }

        OnProgressListener listener = this.progressListener;
        if (listener != null) {
            listener.onProgress(progress);
        }

        invalidate();

        this.postDelayed(new HideViewTask(this, 0), delayMillis);
    }

    public FakeLoadingProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.planTime = 5000L;
        this.paint = new Paint();
        this.paint.setStyle(Paint.Style.FILL);

        this.paint.setAntiAlias(true);

        long time = System.currentTimeMillis();

        postDelayed(new HideOverlayTask(this, 0), 200L);
    }

    @Override
    @SuppressLint("DrawAllocation")
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(trackColor);
        // A corner radius of half the height rounds both ends into a pill.
        RectF trackRect = new RectF(0f, 0f, (float) getWidth(), (float) getHeight());
        canvas.drawRoundRect(trackRect, (float) getHeight() / 2, (float) getHeight() / 2, paint);


        paint.setColor(progressColor);
        // For example, a 400 px wide view at progress 30 fills 120 px.
        float progressWidth = (float) getWidth() * this.progress / 100f;
        Context context = getContext();
        // Direction comes from the current locale, not the view's layout direction; API 24 and
        // above read the first entry of the locale list.
        boolean isRtl = TextUtils.getLayoutDirectionFromLocale(Build.VERSION.SDK_INT >= 24 ? context.getResources().getConfiguration().getLocales().get(0) : context.getResources().getConfiguration().locale) == View.LAYOUT_DIRECTION_RTL;

        RectF progressRect;
        if (isRtl) {
            // In right-to-left locales the fill grows leftward from the right edge.
            progressRect = new RectF((float) getWidth() - progressWidth, 0f, (float) getWidth(), (float) getHeight());
        } else {
            progressRect = new RectF(0f, 0f, progressWidth, (float) getHeight());
        }

        canvas.drawRoundRect(progressRect, (float) getHeight() / 2, (float) getHeight() / 2, paint);
    }

    public FakeLoadingProgressBar(Context context) {
        this(context, (AttributeSet) null);
    }

    public FakeLoadingProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public interface OnProgressListener {
        public void onProgress(int progress);
    }
}
