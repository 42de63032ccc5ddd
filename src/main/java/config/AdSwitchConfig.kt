package config

import remote.RemoteConfig

/** The remote switches of each ad placement, all on by default. */
class AdSwitchConfig private constructor() {

    private val remote get() = RemoteConfig.getInstance()

    fun splashAd(): Boolean = remote.isOn("ad_splash")

    fun thirdPartySplashAd(): Boolean = remote.isOn("ad_third_party_splash")

    fun languageAd(): Boolean = remote.isOn("ad_language")

    fun exitPreviewAd(): Boolean = remote.isOn("ad_exit_preview")

    fun isMainInterstitialEnabled(): Boolean = remote.isOn("ad_main_interstitial")

    fun isFileListInterstitialEnabled(): Boolean = remote.isOn("ad_file_list_interstitial")

    fun isFileListBannerEnabled(): Boolean = remote.isOn("ad_file_list_banner")

    fun isPreviewBannerEnabled(): Boolean = remote.isOn("ad_preview_banner")

    fun isHomeNativeBannerEnabled(): Boolean = remote.isOn("ad_home_native_banner")

    fun isFileListNativeBannerEnabled(): Boolean = remote.isOn("ad_file_list_native_banner")

    companion object {
        private val instance = AdSwitchConfig()

        @JvmStatic
        fun getInstance(): AdSwitchConfig = instance
    }
}
