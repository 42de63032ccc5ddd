package elvibex.office.filereader.pdfreader.viewer.readerdocs.pages.lan

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

/**
 * Overlay shown after a tap on the language screen's ad: it dims the screen around the done
 * button. A tap on the button picks the language; a tap elsewhere closes the overlay.
 */
@SuppressLint("ViewConstructor")
class SelectLanGuideLayout(val activity: Activity) : FrameLayout(activity) {

    interface SelectLanClickListener {
        fun onSelected()
    }

    private var highLight: View? = null
    private var listener: SelectLanClickListener? = null
    private val holePaint = Paint().apply {
        isAntiAlias = true
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    init {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        setWillNotDraw(false)
    }

    fun setHighLight(view: View?) {
        highLight = view
    }

    fun setOnSelectLanClickListener(listener: SelectLanClickListener) {
        this.listener = listener
    }

    private fun highLightRect(): RectF? {
        val view = highLight ?: return null
        val target = Rect()
        val own = Rect()
        view.getGlobalVisibleRect(target)
        getGlobalVisibleRect(own)
        target.offset(-own.left, -own.top)
        return RectF(target)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawColor(MASK_COLOR)
        highLightRect()?.let { canvas.drawRoundRect(it, it.height() / 2, it.height() / 2, holePaint) }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && highLightRect()?.contains(event.x, event.y) == true) {
            listener?.onSelected()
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
