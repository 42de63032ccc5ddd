/*
 * Follows the same placeholder flow as the banner holder, but for a native ad. When no ad is
 * loaded and the network is available, attachAd shows a loading view in the container, then defers
 * to NativeAdHost.attachAd for the real ad. The registered listener is a MessageForwarder built
 * around this holder.
 */
package ads2

import ads.NativeAdHost
import elvibex.office.filereader.pdfreader.viewer.readerdocs.ad.loading.FileListNativeBannerAdLoadingView
import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import com.zaldadex.pdfscanner.loglib.CrashLogger

abstract class FileListNativeBannerHolder(context: Context) : NativeAdHost(context) {

    var adView: FileListNativeBannerAdLoadingView? = null

    var listener: MessageForwarder = MessageForwarder(this)

    override fun attachAd(activity: Activity, adLayout: ViewGroup) {
        if (!canShow) {
            return
        }
        if (hasLoadedAd(activity)) {
            destroyAd()
        } else {
            // A failing network check counts as available, so the placeholder is still shown; a
            // missing or unavailable network removes it instead.
            val isAvailable = try {
                val info = (activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
                info?.isAvailable ?: false
            } catch (ignored: Throwable) {
                CrashLogger.logError(ignored, "auinc")
                true
            }
            if (isAvailable) {
                addListener(listener)
                try {
                    val native = adView ?: FileListNativeBannerAdLoadingView(activity).also {
                        adView = it
                    }
                    (native.parent as? ViewGroup)?.removeView(native)
                    adLayout.removeAllViews()
                    adLayout.addView(native)
                    if (adLayout.visibility != View.VISIBLE) {
                        adLayout.visibility = View.VISIBLE
                    }
                } catch (ignored: Throwable) {
                    CrashLogger.logError(ignored, "blaabsl2")
                }
            } else {
                destroyAd()
            }
        }

        // Runs even when the placeholder step was skipped or failed, so the base attach follows
        // whenever canShow passed at the top.
        super.attachAd(activity, adLayout)
    }

    fun destroyAd() {
        try {
            adView?.stopLoading()
            (adView?.parent as? ViewGroup)?.removeView(adView)
            adView = null
        } catch (ignored: Throwable) {
            CrashLogger.logError(ignored, "blaabhl2")
        }
    }

    /**
     * Clears the reference after the base release without detaching the view from its parent or
     * stopping its load.
     */
    override fun release(activity: Activity?) {
        super.release(activity)
        adView = null
    }
}
