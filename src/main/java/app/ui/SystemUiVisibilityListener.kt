/*
 * Switches a BaseViewerActivity between a normal layout and an immersive full-screen layout
 * whenever the system UI visibility changes. If the hide-navigation bit is clear, it shows the
 * toolbar, clears the full-screen window flags, applies light bar styling and zeroes the
 * placeholder padding. Otherwise it hides the toolbar, sets immersive flags and pads the
 * placeholder by the status bar height. Each change refreshes the ad banner first and reports the
 * new state through onFullScreenChanged.
 */
package app.ui

import elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.BaseViewerActivity
import android.view.View
import android.view.WindowManager
import app.media.AdUtils

class SystemUiVisibilityListener(val activity: BaseViewerActivity) : View.OnSystemUiVisibilityChangeListener {
    override fun onSystemUiVisibilityChange(visibility: Int) {
        activity.updateAdBanner(true)
        // The navigation bar is showing when this bit is clear, so this branch restores the
        // non-full-screen layout.
        if ((visibility and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) {
            activity.toolbarView?.visibility = View.VISIBLE
            val attrs = activity.window.attributes
            // Masking with the inverse removes only FLAG_FULLSCREEN and keeps every other window
            // flag.
            attrs.flags = attrs.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
            activity.window.attributes = attrs
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            // Assigning here replaces every earlier flag, including the immersive ones set in the
            // else branch.
            activity.window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
            activity.updateToolbarColor()
            activity.onFullScreenChanged(false)
            activity.isFullScreen = false

            activity.statusBarPlaceholder?.apply {
                setPadding(0, 0, 0, 0)
            }
        } else {
            activity.toolbarView?.visibility = View.GONE
            // IMMERSIVE is not sticky, so a swipe reveals the bars and clears HIDE_NAVIGATION,
            // which leads back into the first branch.
            activity.window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_IMMERSIVE)
            activity.onFullScreenChanged(true)

            activity.statusBarPlaceholder?.apply {
                // Status bar height, cached once; falls back to 25dp if the system dimension is missing.
                var height = AdUtils.sharedInteger
                if (height == null) {
                    // At density 2.75, 25 * 2.75 + 0.5 = 69.25, so the fallback is 69 px.
                    height = (25 * activity.resources.displayMetrics.density + 0.5).toInt()
                    try {
                        val resourceId =
                            activity.resources.getIdentifier("status_bar_height", "dimen", "android")
                        // getIdentifier returns 0 when the dimension is absent, which keeps the dp
                        // fallback.
                        if (resourceId != 0) {
                            height = activity.resources.getDimensionPixelSize(resourceId)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    AdUtils.sharedInteger = height
                }

                setPadding(0, height!!, 0, 0)
            }
        }
    }
}
