/*
 * The overlay dims its whole layer, then clears a pill over the highlighted view with a CLEAR
 * paint. The pill's rectangle is worked out again from global visible rects on every draw, layout
 * and touch, so it follows the target wherever it is. The hint is inflated once, on first attach,
 * and is placed under the target in onLayout. The overlay's own touch handling acts only on a
 * release inside the pill.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.pages.lan

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import app.dialog2.AnimationRunnable
import elvibex.office.filereader.pdfreader.viewer.readerdocs.R
import listeners.DebugStartClickListener

/**
 * Overlay shown after a tap on the language screen's ad: it dims the screen around the done
 * button and points at it with a bobbing hint. A tap on the button or the hint picks the language;
 * a tap elsewhere closes the overlay.
 */
@SuppressLint("ViewConstructor")
class SelectLanGuideLayout(val activity: Activity) : FrameLayout(activity) {

    interface SelectLanClickListener {
        fun onSelected()
    }

    private var highLight: View? = null
    @JvmField
    var clickListener: SelectLanClickListener? = null
    @JvmField
    var hintView: View? = null
    private val holePaint = Paint().apply {
        isAntiAlias = true
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    init {
        // A software layer is needed so the CLEAR paint erases only this view's own layer, and the
        // screen below shows through the hole.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        // FrameLayout skips onDraw by default; this turns it on so the mask is drawn.
        setWillNotDraw(false)
    }

    fun setHighLight(view: View?) {
        highLight = view
    }

    fun setOnSelectLanClickListener(listener: SelectLanClickListener) {
        clickListener = listener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Guards against adding a second hint when the view is attached again.
        if (hintView == null) {
            val hint = LayoutInflater.from(context).inflate(R.layout.layout_guide_select_lan, this, false)
            hint.setOnClickListener(DebugStartClickListener(this, 3))
            addView(hint)
            hintView = hint
            post(AnimationRunnable(this, 1))
        }
    }

    private fun highLightRect(): RectF? {
        val view = highLight ?: return null
        val target = Rect()
        val own = Rect()
        view.getGlobalVisibleRect(target)
        getGlobalVisibleRect(own)
        // Both rects are in screen coordinates. Shifting by this view's own origin turns the
        // target into local coordinates: a target top of 500 in an overlay that starts at 60
        // becomes 440.
        target.offset(-own.left, -own.top)
        return RectF(target)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawColor(MASK_COLOR)
        val rect = highLightRect() ?: return
        // A corner radius of half the height makes both ends fully round.
        canvas.drawRoundRect(rect, rect.height() / 2, rect.height() / 2, holePaint)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val hint = hintView ?: return
        val rect = highLightRect() ?: return
        // The hint sits under the button, flush with its end; its bobbing moves it from there.
        val x = (rect.right.toInt() - hint.measuredWidth).coerceAtLeast(0)
        val y = rect.bottom.toInt() + resources.getDimensionPixelSize(R.dimen.dp_7)
        // The hint's measured size comes from FrameLayout's measuring. Its left edge is clamped at
        // 0, so a hint wider than the space left of the button's end still starts on screen.
        hint.layout(x, y, x + hint.measuredWidth, y + hint.measuredHeight)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only a release inside the pill counts as a pick. Every other event goes to the normal
        // view handling.
        if (event.action == MotionEvent.ACTION_UP && highLightRect()?.contains(event.x, event.y) == true) {
            clickListener?.onSelected()
            return true
        }
        return super.onTouchEvent(event)
    }

    companion object {
        @JvmField
        val NONE = 0

        /** Black at about 70% opacity. */
        private const val MASK_COLOR = -0x4E000000
    }
}
