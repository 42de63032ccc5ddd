/*
 * The drawn rectangle is cached in area and changes only when updateBounds runs. Call updateBounds
 * again after the bounds, inset or useCompatPadding change.
 */
package cards;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A card's background: a rounded rectangle, inset from its bounds by inset when the card keeps room
 * for its shadow.
 */
public class RoundedBackground extends Drawable {
    public float radius;
    public float inset;
    public boolean useCompatPadding;
    public boolean preventCornerOverlap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF area = new RectF();

    public void updateBounds(Rect bounds) {
        // A null argument means the drawable's current bounds are used.
        if (bounds == null) {
            bounds = getBounds();
        }
        // For example, bounds 0..100 with inset 8 and compat padding give an area of 8..92 on each
        // axis; without compat padding the area is 0..100.
        float padding = useCompatPadding ? inset : 0f;
        area.set(bounds.left + padding, bounds.top + padding, bounds.right - padding, bounds.bottom - padding);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(area, radius, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent, because the corners outside the rounded rectangle are left undrawn.
        return PixelFormat.TRANSLUCENT;
    }
}
