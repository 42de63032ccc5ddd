package elvibex.office.filereader.pdfreader.viewer.readerdocs.main

import app.tracking.AnalyticsTracker
import callback.ViewerCallback

class AdBannerListener : ViewerCallback() {
    /**
     * Logs the home banner event on every call, whether visible is true or false.
     */
    override fun onShown(visible: Boolean) {
        AnalyticsTracker.logEvent("ad_banner_show_home")
    }
}
