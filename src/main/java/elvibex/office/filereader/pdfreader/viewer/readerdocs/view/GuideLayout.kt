/*
 * Darkens the activity's content area with a full-screen overlay and cuts a transparent hole over
 * a chosen target view, with an inflated guide layout placed just above that hole. show() attaches
 * the overlay to the activity's content frame, recolors the system bars for a BaseActivity and
 * restarts a GuideTimer. dismiss() detaches it, notifies the listener, restores bar colors by
 * fileType and cancels the timer. The portrait or landscape layout is inflated on attach and on
 * each configuration change. Every onDraw reads targetView, shape, padding and round to recompute
 * the hole and reposition the guide content.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.view

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R
import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import app.config.BaseActivity
import com.zaldadex.pdfscanner.loglib.CrashLogger
import app.ui.tasks2.GuideTimer
import kotlin.math.max
import listeners.ToolbarClickListener

@SuppressLint("ViewConstructor")
class GuideLayout(
    private val activity: Activity,
    private val fileType: Int,
    private val layoutResId: Int,
    private val landscapeResId: Int,
    private val listener: OnDismissListener?
) : FrameLayout(activity) {

    /**
     * Called from dismiss() only when the overlay was actually attached and has just been removed.
     */
    interface OnDismissListener {
        fun onGuideDismissed(guideLayout: GuideLayout?)
    }

    /**
     * Chooses the hole geometry in onDraw; a null shape is drawn as a plain rectangle.
     */
    enum class Shape {
        CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE
    }

    /**
     * Shapes drawn with this paint erase mask pixels to transparent instead of adding color.
     */
    private val holePaint = Paint()

    /**
     * ARGB color filled over the whole view before any hole is cut.
     */
    private val maskColor = -0x4e000000

    var padding = 0


    var round = 0f

    @JvmField var shape: Shape? = null

    /**
     * Sixteen density-independent pixels converted to pixels, rounded by adding 0.5 before
     * truncating; at density 2.0 this gives 32.5, which truncates to 32.
     */
    private val space = (16 * context.resources.displayMetrics.density + 0.5).toInt()

    private var timer: CountDownTimer? = null

    @JvmField var targetView: View? = null


    /**
     * Refreshed from targetView's current size on every draw.
     */
    @JvmField var targetWidth = 0
    @JvmField var targetHeight = 0

    private var contentView: View? = null

    init {
        holePaint.isAntiAlias = true
        holePaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        // CLEAR only punches through the mask when drawing lands in this view's own layer, and
        // setWillNotDraw(false) is needed because a FrameLayout otherwise skips onDraw.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        setWillNotDraw(false)
        setOnClickListener(ToolbarClickListener(this, 4))
    }

    fun dismiss() {
        // After removeView the parent is null, so calling dismiss() again skips the listener but
        // still resets the bars and the timer.
        if (this.parent != null) {
            (this.parent as ViewGroup).removeView(this)
            listener?.onGuideDismissed(this)
        }

        if (activity is BaseActivity) {
            // 恢复文件类型对应的状态栏颜色
            val color: Int = when (fileType) {
                // Values 0 to 6 each restore their own list background color, and any other value
                // falls back to all_file_list_bg.
                0 -> {
                    R.color.white
                }

                1 -> {
                    R.color.pdf_file_list_bg
                }

                2 -> {
                    R.color.word_file_list_bg
                }

                3 -> {
                    R.color.excel_file_list_bg
                }

                4 -> {
                    R.color.ppt_file_list_bg
                }

                5 -> {
                    R.color.txt_file_list_bg
                }

                6 -> {
                    R.color.image_file_list_bg
                }

                else -> {
                    R.color.all_file_list_bg
                }
            }
            activity.setStatusBarColor(context.resources.getColor(color))
            activity.setNavigationBarColor(Color.TRANSPARENT)
        }
        try {
            timer?.cancel()
        } catch (e: Throwable) {
            CrashLogger.logError(e, "glclwt")
        }
    }

    fun show() {
        val rootView = activity.findViewById<FrameLayout>(android.R.id.content)
        // If the content frame is missing, nothing is attached, but the colors and the timer are
        // still applied.
        if (rootView != null) {
            rootView.addView(this, FrameLayout.LayoutParams(-1, -1))
        }

        if (activity is BaseActivity) {
            // Only types 1, 4, 5 and 6 have their own guide color, and every other type, including
            // 0, 2 and 3, uses the word color.
            val color: Int = when (fileType) {
                1 -> {
                    R.color.guide_pdf_file_list_bg
                }

                4 -> {
                    R.color.guide_ppt_file_list_bg
                }

                5 -> {
                    R.color.guide_txt_file_list_bg
                }

                6 -> {
                    R.color.guide_image_file_list_bg
                }

                else -> {
                    R.color.guide_word_file_list_bg
                }
            }
            activity.setStatusBarColor(context.resources.getColor(color))
            activity.setNavigationBarColor(context.resources.getColor(R.color.guide_bg))
        }
        try {
            // The running timer is cancelled before it is replaced, so repeated show() calls leave
            // only one timer active.
            timer?.cancel()
            timer = GuideTimer(this)
            timer?.start()
        } catch (e: Throwable) {
            CrashLogger.logError(e, "glslwt")
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawColor(maskColor)
        if (targetView != null) {
            targetWidth = targetView!!.width
            targetHeight = targetView!!.height
            val content = activity.findViewById<FrameLayout>(android.R.id.content)
            val frame = RectF()
            if (content != null) {
                val decorView = activity.window.decorView

                // 创建一个矩形对象
                val targetRect = Rect()
                val tempRect = Rect()
                if (targetView == content) {
                    // 如果目标视图是内容视图本身，则获取目标视图的矩形
                    targetView!!.getHitRect(targetRect)
                } else {
                    // 如果目标视图不是内容视图，则遍历其父视图
                    var target: View? = targetView
                    // Adds up each view's hit-rect offset on the way up to the content frame,
                    // giving the target's position in the frame this overlay fills; a target at
                    // left 10 inside a parent at left 40 ends at left 50.
                    while (target != null && target !== decorView && target !== content) {
                        target.getHitRect(tempRect)
                        targetRect.left += tempRect.left
                        targetRect.top += tempRect.top

                        // 将父视图的位置累加到目标矩形
                        val parent = target.parent
                        target = if (parent is View) {
                            parent
                        } else {
                            // 如果父视图不是View，则停止遍历
                            null
                        }
                    }
                    // 更新目标矩形的右侧和底部
                    targetRect.right = targetRect.left + targetView!!.measuredWidth
                    targetRect.bottom = targetRect.top + targetView!!.measuredHeight
                }

                // 设置高亮矩形的边界
                frame.left = (targetRect.left - padding).toFloat()
                frame.top = (targetRect.top - padding).toFloat()
                frame.right = (targetRect.right + padding).toFloat()
                frame.bottom = (targetRect.bottom + padding).toFloat()
            }

            // 根据形状绘制高亮区域
            when (shape) {
                Shape.CIRCLE -> canvas.drawCircle(
                    frame.centerX(), frame.centerY(), getRadius(), holePaint
                )

                Shape.OVAL -> canvas.drawOval(frame, holePaint)
                Shape.ROUND_RECTANGLE -> canvas.drawRoundRect(
                    frame, round, round, holePaint
                )

                // 如果没有指定形状或不是以上形状，则绘制矩形
                Shape.RECTANGLE, null -> canvas.drawRect(frame, holePaint)
            }

            // 更新内容视图的位置
            updateContentPosition()
        }
    }

    /**
     * Uses half the larger side plus padding, so a 100 by 40 target with padding 8 gets radius 58,
     * centered on the padded frame.
     */
    private fun getRadius(): Float {
        if (targetView == null) {
            return 0f
        }
        return max(targetView!!.width / 2f, targetView!!.height / 2f) + padding
    }

    fun inflateLayout(layoutId: Int) {
        // Clears the previous layout so that inflating again after a rotation does not stack
        // copies.
        removeAllViews()
        if (layoutId != 0) {
            val view = LayoutInflater.from(context).inflate(layoutId, this, false)
            addView(view, RelativeLayout.LayoutParams(-1, -1))
            // May be null if the layout lacks this id, in which case updateContentPosition does
            // nothing.
            contentView = view.findViewById<View>(R.id.ll_content_view)
        }
    }

    // 将内容视图放在目标视图上方
    fun updateContentPosition() {
        if (targetView != null && contentView != null) {
            // Puts the content's bottom edge space pixels above the target's y; with y 500, space
            // 32 and height 200 the result is 268.
            val y = targetView!!.y - space - contentView!!.height
            // Comparing whole pixels avoids setting y again on every draw for sub-pixel
            // differences.
            if (contentView!!.y.toInt() != y.toInt()) {
                contentView?.y = y
            }
        }
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        var id = layoutResId
        // The landscape layout is used only when one was supplied and the device is currently in
        // landscape.
        if (landscapeResId != 0 && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            id = landscapeResId
        }
        inflateLayout(id)
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        if (landscapeResId != 0 && newConfig != null && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            inflateLayout(landscapeResId)
        } else {
            inflateLayout(layoutResId)
        }

        if (targetView != null) {
            // After 100 ms the overlay dismisses itself if the target is gone or no longer VISIBLE
            // in the new configuration.
            targetView!!.postDelayed(object: Runnable{
                override fun run() {
                    if (!(targetView != null && targetView!!.visibility == VISIBLE)) {
                        dismiss()
                    }
                }
            }, 100)
        }
    }


    companion object {
        const val NONE: Int = 0
    }
}
