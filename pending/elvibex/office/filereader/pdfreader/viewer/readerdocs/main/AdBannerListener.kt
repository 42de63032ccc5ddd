package elvibex.office.filereader.pdfreader.viewer.readerdocs.main

import analytics.AnalyticsTracker
import callback.ViewerCallback

class AdBannerListener : ViewerCallback() {
    /**
     * Logs the home banner event on every call, whether visible is true or false.
     */
    override fun onAdShow(visible: Boolean) {
        AnalyticsTracker.instance.logAdEvent("ad_banner_show_home")
    }
}
