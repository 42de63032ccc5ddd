/*
 * Draws a rounded track with a filled part sized by a fraction. setProgress stores the value and
 * invalidates the view. onDraw redraws both rectangles from the stored fields. Fill direction
 * follows the locale's text direction.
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

public final class SplashProgressView extends View {
    public int trackColor;
    public int progressColor;
    public Paint paint;
    /**
     * A fraction of the width, with 1.0 filling it; setProgress does not clamp it.
     */
    public float progress;
    /**
     * Radius in px for both rectangles.
     */
    public float cornerRadius;

    /**
     * Invalidating schedules onDraw, so a new value shows on the next frame.
     */
    public final void setProgress(float progress) {
        this.progress = progress;
        this.invalidate();
    }

    public SplashProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackColor = Color.parseColor("#330B61DA");
        progressColor = Color.parseColor("#0B61DA");
        // 4 dp rounded to px: at density 3.0 it is 12.5, truncated to 12.
        cornerRadius = (int) (context.getResources().getDisplayMetrics().density * 4.0F + 0.5);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    @SuppressLint("DrawAllocation")
    public void onDraw(Canvas canvas) {
        Paint safePaint = paint;
        // paint is a public field that can be replaced, so a null paint skips drawing.
        if (safePaint == null) {
            return;
        } else {
            RectF trackRect = new RectF(0.0F, 0.0F, (float) this.getWidth(), (float) this.getHeight());
            Context context = this.getContext();
            boolean isRtl = TextUtils.getLayoutDirectionFromLocale(Build.VERSION.SDK_INT >= 24 ? context.getResources().getConfiguration().getLocales().get(0) : context.getResources().getConfiguration().locale) == View.LAYOUT_DIRECTION_RTL;
            // At progress 0.25 on a 200 px view, the fill spans 0..50 left-to-right or 150..200
            // right-to-left.
            RectF progressRect = isRtl ? new RectF((float) this.getWidth() - (float) this.getWidth() * this.progress, 0.0F, (float) this.getWidth(), (float) this.getHeight()) : new RectF(0.0F, 0.0F, (float) this.getWidth() * this.progress, (float) this.getHeight());
            // The track is drawn first so the progress fill paints over it.
            safePaint.setColor(this.trackColor);
            canvas.drawRoundRect(trackRect, this.cornerRadius, this.cornerRadius, safePaint);
            safePaint.setColor(this.progressColor);
            canvas.drawRoundRect(progressRect, this.cornerRadius, this.cornerRadius, safePaint);
        }
    }

    public SplashProgressView(Context context) {
        this(context, (AttributeSet) null, 0);
    }

    public SplashProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
}
