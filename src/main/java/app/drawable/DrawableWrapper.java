/*
 * Presents another drawable as its own by forwarding drawing, sizing, state, tint, level, alpha
 * and filter calls to it. The wrapper registers itself as that drawable's callback, so
 * invalidation and scheduling requests from the inner drawable are passed on through the wrapper's
 * own callback. A host that knows only the wrapper therefore still redraws and animates it. Bounds
 * set on the wrapper are copied onto the inner drawable on each change.
 */
package app.drawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

public class DrawableWrapper extends Drawable implements Drawable.Callback {
	/**
	 * Assigning this field directly skips the callback registration done in the constructor, so a
	 * drawable set this way does not report invalidations through the wrapper.
	 */
	public Drawable wrapped;

	/**
	 * A null drawable is stored as is, and later forwarded calls then throw NullPointerException
	 * because most overrides use wrapped without a check.
	 */
	public DrawableWrapper(Drawable drawable) {
		if (wrapped != null) wrapped.setCallback(null);
		wrapped = drawable;
		if (wrapped != null) wrapped.setCallback(this);
	}

	@Override
	public boolean isAutoMirrored() {
		return wrapped.isAutoMirrored();
	}

	@Override
	public void setAutoMirrored(boolean mirrored) {
		wrapped.setAutoMirrored(mirrored);
	}

	@Override
	public void setHotspot(float x, float y) {
		wrapped.setHotspot(x, y);
	}

	@Override
	public void setHotspotBounds(int left, int top, int right, int bottom) {
		wrapped.setHotspotBounds(left, top, right, bottom);
	}

	@Override
	public void setTint(int tintColor) {
		wrapped.setTint(tintColor);
	}

	@Override
	public void setTintList(ColorStateList tint) {
		wrapped.setTintList(tint);
	}

	@Override
	public void setTintMode(PorterDuff.Mode tintMode) {
		wrapped.setTintMode(tintMode);
	}

	@Override
	public void draw(Canvas canvas) {
		wrapped.draw(canvas);
	}

	@Override
	public int getChangingConfigurations() {
		return wrapped.getChangingConfigurations();
	}

	@Override
	public Drawable getCurrent() {
		return wrapped.getCurrent();
	}

	@Override
	public int getIntrinsicHeight() {
		return wrapped.getIntrinsicHeight();
	}

	@Override
	public int getIntrinsicWidth() {
		return wrapped.getIntrinsicWidth();
	}

	@Override
	public int getMinimumHeight() {
		return wrapped.getMinimumHeight();
	}

	@Override
	public int getMinimumWidth() {
		return wrapped.getMinimumWidth();
	}

	@Override
	public int getOpacity() {
		return wrapped.getOpacity();
	}

	@Override
	public boolean getPadding(Rect padding) {
		return wrapped.getPadding(padding);
	}

	@Override
	public int[] getState() {
		return wrapped.getState();
	}

	@Override
	public Region getTransparentRegion() {
		return wrapped.getTransparentRegion();
	}

	/**
	 * The source drawable is ignored; invalidateSelf passes the request on to whatever callback
	 * holds this wrapper.
	 */
	@Override
	public void invalidateDrawable(Drawable who) {
		invalidateSelf();
	}

	@Override
	public boolean isStateful() {
		return wrapped.isStateful();
	}

	@Override
	public void jumpToCurrentState() {
		wrapped.jumpToCurrentState();
	}

	@Override
	public void onBoundsChange(Rect bounds) {
		// Keeps the inner drawable's bounds equal to the wrapper's, so draw renders it in the same
		// rectangle.
		wrapped.setBounds(bounds);
	}

	@Override
	public boolean onLevelChange(int level) {
		// Returning the inner result tells Drawable.setLevel whether a redraw is needed.
		return wrapped.setLevel(level);
	}

	@Override
	public void scheduleDrawable(Drawable who, Runnable what, long when) {
		scheduleSelf(what, when);
	}

	@Override
	public void setAlpha(int alpha) {
		wrapped.setAlpha(alpha);
	}

	@Override
	public void setChangingConfigurations(int configs) {
		wrapped.setChangingConfigurations(configs);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		wrapped.setColorFilter(cf);
	}

	@Override
	public void setDither(boolean dither) {
		wrapped.setDither(dither);
	}

	@Override
	public void setFilterBitmap(boolean filter) {
		wrapped.setFilterBitmap(filter);
	}

	@Override
	public boolean setState(int[] state) {
		return wrapped.setState(state);
	}

	@Override
	public boolean setVisible(boolean visible, boolean restart) {
		// The non-short-circuit | runs both calls even when the first returns true, and the result
		// is true if either visibility changed.
		return super.setVisible(visible, restart) | wrapped.setVisible(visible, restart);
	}

	@Override
	public void unscheduleDrawable(Drawable who, Runnable what) {
		unscheduleSelf(what);
	}
}
