/*
 * Shows a placeholder loading view in an ad container while a banner ad loads, then hands the
 * container to the inherited controller to load or refresh the real ad. loadAd inserts the
 * placeholder only when no ad is loaded yet and the network looks available. The listener removes
 * it through destroyAd once the load succeeds or fails. The activity is kept as a weak reference,
 * and the container is stored next to it.
 */
package ads2

import ads.BannerAdHost
import elvibex.office.filereader.pdfreader.viewer.readerdocs.ad.loading.AdaptiveBannerAdLoadingView
import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import com.zaldadex.pdfscanner.loglib.CrashLogger
import callback.ViewerCallback
import java.lang.ref.WeakReference

abstract class BannerAdHolder(context: Context) : BannerAdHost(context) {

    /**
     * Placeholder reused across loadAd calls; null before the first insert and after destroyAd.
     */
    var adView: AdaptiveBannerAdLoadingView? = null
    /**
     * Removes the placeholder whichever way the load ends.
     */
    var listener: ViewerCallback = object : ViewerCallback() {
        override fun onFailed(error: String) {
            destroyAd()
        }

        override fun onLoaded() {
            destroyAd()
        }
    }

    fun loadAd(activity: Activity, adLayout: ViewGroup) {
        if (!canShow) {
            return
        }
        if (hasLoadedAd(activity)) {
            destroyAd()
        } else {
            // If the network check throws, the error is logged and the network is assumed
            // available, so the placeholder still shows.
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
                    val native = adView ?: AdaptiveBannerAdLoadingView(activity).also {
                        adView = it
                    }
                    (native.parent as? ViewGroup)?.removeView(native)
                    adLayout.removeAllViews()
                    adLayout.addView(native)
                    if (adLayout.visibility != View.VISIBLE) {
                        adLayout.visibility = View.VISIBLE
                    }
                } catch (ignored: Throwable) {
                    CrashLogger.logError(ignored, "blaabsl")
                }
            } else {
                destroyAd()
            }
        }

        if (!canShow) return
        activityRef = WeakReference(activity)
        adContainer = adLayout
        if (hasLoadedAd(activity)) {
            logLoadedState()
            if (adLayout.visibility != View.VISIBLE) {
                adLayout.visibility = View.VISIBLE
            }
            // With an ad already loaded, the container is passed to the controller and the ad is
            // both loaded and refreshed; otherwise only loadAd runs.
            controller.adContainer = adLayout
            controller.loadAd(activity)
            controller.refreshAd(activity)
        } else {
            if (controller.loading) {
                logLoadingState()
            } else {
                logLoadStart()
            }
            controller.loadAd(activity)
        }
    }

    fun destroyAd() {
        try {
            adView?.stopLoading()
            (adView?.parent as? ViewGroup)?.removeView(adView)
            adView = null
        } catch (ignored: Throwable) {
            CrashLogger.logError(ignored, "blaabhl")
        }
    }
}
