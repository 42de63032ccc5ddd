/*
 * Puts a full-screen overlay over the activity that dims everything except a rounded, padded
 * cutout around one target view. Below the cutout it places an inflated guide panel. setHighLight
 * picks the target and onAttachedToWindow builds the panel. Each onDraw paints the mask, clears
 * the cutout with a CLEAR paint, then moves the panel under the target. A touch-down passes to the
 * default handling only inside the cutout or the panel, and every other touch is consumed. dismiss
 * removes the overlay, resets the bars to white and notifies the dismiss listener.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.main.loading

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.config.BaseActivity
import com.zaldadex.pdfscanner.loglib.CrashLogger
import listeners.ListClickListener

@SuppressLint("ViewConstructor")
class LoadingFileGuideLayout(private val ac: Activity) : FrameLayout(ac) {

    @JvmField val activity: Activity = ac

    private var highlightView: View? = null
    private var paint: Paint = Paint()
    private val maskColor = -0x4E000000
    private var cornerRadius = 0f
    private var highlightPadding = 0

    private var contentView: View? = null

    private var dismissListener: LoadingGuideDismissListener? = null


    init {
        try {
            paint.isAntiAlias = true
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            // A software layer gives the overlay its own bitmap, so the CLEAR paint makes the
            // cutout transparent and lets the target show through.
            setLayerType(
                LAYER_TYPE_SOFTWARE,
                null
            )
            // Without this, FrameLayout would skip onDraw and neither the mask nor the cutout
            // would be drawn.
            setWillNotDraw(false)

            val density = ac.resources.displayMetrics.density
            // Adding 0.5 before truncating rounds to whole pixels. For example, density 3 gives
            // 99.5, which truncates to 99 px.
            cornerRadius = (density * 33f + 0.5).toInt().toFloat()

            highlightPadding = context.resources.getDimension(R.dimen.dp_7).toInt()
        } catch (th: Throwable) {
            CrashLogger.logError(th, "lfgli")
        }
    }

    /**
     * Builds the target's box by adding up getHitRect offsets through its ancestors until it
     * reaches the content frame or the decor view. Width and height come from the measured size.
     * Every side is then pushed out by highlightPadding. For example, a view at left 20 inside a
     * parent at left 30 gives 50, and a padding of 21 makes it 29. With no content frame, the
     * result is an empty rect.
     */
    private fun getHighlightRect(view: View): RectF {
        val content = ac.findViewById<FrameLayout>(android.R.id.content)?: return RectF()
        val rectF = RectF()
        val decorView = ac.window.decorView
        val rect = Rect()
        val rect2 = Rect()
        if (view == content) {
            view.getHitRect(rect)
        } else {
            var parent = view
            while (parent != decorView && parent != content) {
                parent.getHitRect(rect2)
                rect.left += rect2.left
                rect.top += rect2.top
                parent = parent.getParent() as View
            }
            rect.right = rect.left + view.measuredWidth
            rect.bottom = rect.top + view.measuredHeight
        }
        rectF.left = (rect.left - highlightPadding).toFloat()
        rectF.top = (rect.top - highlightPadding).toFloat()
        rectF.right = (rect.right + highlightPadding).toFloat()
        rectF.bottom = (rect.bottom + highlightPadding).toFloat()
        return rectF
    }

    fun dismiss() {
        try {
            // The overlay is hidden before it is removed, so it stops showing even if removal
            // fails. Any error skips the steps after it, including the listener call.
            visibility = View.GONE
            val parent = parent
            if (parent is ViewGroup) {
                parent.removeView(this)
            }
            if (ac is BaseActivity) {
                ac.setStatusBarColor(Color.WHITE)
                ac.setNavigationBarColor(Color.WHITE)
            }
            dismissListener?.onDismiss()
        } catch (th: Throwable) {
            CrashLogger.logError(th, "lfgls2")
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        try {
            // Clears earlier children so that attaching again does not stack duplicate panels.
            removeAllViews()
            val contentView = LayoutInflater.from(this.context)
                .inflate(R.layout.layout_guide_loading_file, this, false)
            // The panel spans the full width (-1) with its height wrapping its content (-2). Only
            // the inner view ll_content_view is positioned later.
            this.addView(contentView, LayoutParams(-1, -2))
            this.contentView = contentView.findViewById(R.id.ll_content_view)
            this.contentView?.let {
                it.findViewById<View>(R.id.tv_bt_ok)?.setOnClickListener(ListClickListener(this, 2))
            }
        } catch (th: Throwable) {
            CrashLogger.logError(th, "lfgloatw")
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        try {
            canvas.drawColor(maskColor)
            // Without a target, the whole screen stays dimmed with no cutout and the panel is not
            // moved.
            val highlightView = highlightView ?: return
            val width = highlightView.width
            val height = highlightView.height
            val highlightRect = getHighlightRect(highlightView)
            canvas.drawRoundRect(highlightRect, cornerRadius, cornerRadius, paint)
            positionContentView()
        } catch (th: Throwable) {
            CrashLogger.logError(th, "lfglod")
        }
    }

    private fun positionContentView() {
        val highlightView = highlightView
        val contentView = contentView
        if (highlightView != null && contentView != null) {
            // For example, highlight y 400, highlight height 300 and dp_24 of 72px give 772. Uses
            // highlightView.y, not the padded rect.
            val v = (highlightView.y + highlightView.height + context.resources.getDimension(
                R.dimen.dp_24
            ))
            // Setting y redraws the view, and onDraw calls this method again. Comparing whole
            // pixels first stops an endless redraw loop.
            if (this.contentView!!.y.toInt() != v.toInt()) {
                this.contentView?.y = v
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null && event.action == MotionEvent.ACTION_DOWN) {
            val highlight = highlightView
            val highRect = highlight?.let { getHighlightRect(it) } ?: RectF()
            val highX: Float = highRect.left
            val highY: Float = highRect.top
            val highW = highRect.width()
            val highH = highRect.height()
            val cX = contentView?.x ?: 0F
            val cY: Float = contentView?.y ?: 0F
            val cW = contentView?.width ?: 0
            val cH = contentView?.height ?: 0
            val clickX = event.x
            val clickY = event.y
            // Both hit tests include their edges. Coordinates come from the event in this view's
            // space, while the cutout is measured relative to the content frame.
            if (clickX >= highX && clickX <= highX + highW && clickY >= highY && clickY <= highY + highH) {
                return super.onTouchEvent(event)
            }
            if (clickX >= cX && clickX <= cX + cW && clickY >= cY && clickY <= cY + cH) {
                return super.onTouchEvent(event)
            }
            // Touches outside both areas are swallowed, so the screen beneath cannot be tapped
            // while the guide is shown.
            return true
        }
        // Every non-down action is also consumed, including the rest of a gesture that began in an
        // allowed area.
        return true
    }

    fun setHighLight(highlightView: View) {
        // Nothing is redrawn here, so the cutout appears on the next draw pass.
        this.highlightView = highlightView
    }

    fun setOnDismissListener(listener: LoadingGuideDismissListener) {
        dismissListener = listener

    }

    interface LoadingGuideDismissListener {
        fun onDismiss()
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
