/*
 * Places a loading view for a native banner into the container while no ad is loaded and the
 * network is available, then calls NativeAdHost.attachAd to load the ad itself. An
 * ExceptionForwarder built around this holder is registered as the listener. destroyAd is the path
 * here that stops and detaches the loading view.
 */
package ads2

import ads.NativeAdHost
import elvibex.office.filereader.pdfreader.viewer.readerdocs.ad.loading.HomeLoadingFileNativeBannerAdLoadingView
import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import com.zaldadex.pdfscanner.loglib.CrashLogger

abstract class HomeLoadingNativeBannerHolder(context: Context) : NativeAdHost(context) {

    var adView: HomeLoadingFileNativeBannerAdLoadingView? = null

    var listener: ExceptionForwarder = ExceptionForwarder(this)

    override fun attachAd(activity: Activity, adLayout: ViewGroup) {
        if (!canShow) {
            return
        }
        // An already loaded ad needs no placeholder, so any leftover one is stopped and removed.
        if (hasLoadedAd(activity)) {
            destroyAd()
        } else {
            val isAvailable = try {
                val info = (activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
                info?.isAvailable ?: false
            } catch (ignored: Throwable) {
                CrashLogger.logError(ignored, "auinc")
                true
            }
            if (isAvailable) {
                // Registered before the view is created, so the listener is in place even if
                // inserting the view throws.
                addListener(listener)
                try {
                    val native = adView ?: HomeLoadingFileNativeBannerAdLoadingView(activity).also {
                        adView = it
                    }
                    (native.parent as? ViewGroup)?.removeView(native)
                    adLayout.removeAllViews()
                    adLayout.addView(native)
                    if (adLayout.visibility != View.VISIBLE) {
                        adLayout.visibility = View.VISIBLE
                    }
                } catch (ignored: Throwable) {
                    CrashLogger.logError(ignored, "blaabsl3")
                }
            } else {
                destroyAd()
            }
        }

        super.attachAd(activity, adLayout)
    }

    /**
     * With adView null, each step is skipped and only the field stays null; errors while stopping
     * or detaching are logged, not thrown.
     */
    fun destroyAd() {
        try {
            adView?.stopLoading()
            (adView?.parent as? ViewGroup)?.removeView(adView)
            adView = null
        } catch (ignored: Throwable) {
            CrashLogger.logError(ignored, "blaabhl3")
        }
    }

    override fun release(activity: Activity?) {
        super.release(activity)
        adView = null
    }
}
