package config

import android.content.Context
import app.adconfig.AdSettings
import org.json.JSONObject
import remote.RemoteConfig

/**
 * The remote switches of each ad placement, all on by default. While the debug screen's debug ads
 * are on, its switch of a placement (0 off) turns that placement off too.
 */
class AdSwitchConfig private constructor() {

    private val remote get() = RemoteConfig.getInstance()

    /** The debug screen's switches in force, null while its debug ads are off. */
    private var debugSwitches: JSONObject? = null

    /** Takes up the debug screen's switches as they are saved now. */
    fun reload(context: Context) {
        val settings = AdSettings.of(context)
        debugSwitches = if (settings.isEnabled()) settings.json() else null
    }

    private fun isOn(key: String, debugKey: String): Boolean =
        remote.isOn(key) && debugSwitches?.optInt(debugKey, 1) != 0

    fun splashAd(): Boolean = isOn("ad_splash", "sf")

    fun thirdPartySplashAd(): Boolean = isOn("ad_third_party_splash", "tsf")

    fun languageAd(): Boolean = isOn("ad_language", "cls")

    fun exitPreviewAd(): Boolean = isOn("ad_exit_preview", "tpf")

    fun isMainInterstitialEnabled(): Boolean = isOn("ad_main_interstitial", "hf")

    fun isFileListInterstitialEnabled(): Boolean = isOn("ad_file_list_interstitial", "flf")

    fun isFileListBannerEnabled(): Boolean = isOn("ad_file_list_banner", "flb")

    fun isPreviewBannerEnabled(): Boolean = isOn("ad_preview_banner", "vtb")

    fun isHomeNativeBannerEnabled(): Boolean = isOn("ad_home_native_banner", "hlnb")

    fun isFileListNativeBannerEnabled(): Boolean = isOn("ad_file_list_native_banner", "flnb")

    companion object {
        private val instance = AdSwitchConfig()

        @JvmStatic
        fun getInstance(): AdSwitchConfig = instance
    }
}
