package remote

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Values from Firebase Remote Config, the defaults below until a fetch brings others. A switch is
 * off only when its value is "0".
 */
class RemoteConfig private constructor() {

    /** "1" is group B, "0" group A, anything else group C of the home folder test. */
    @JvmField var abTestGroup = ""

    /** "1" gives the home grid bold icons, "0" turns the first-scan screen off. */
    @JvmField var flag = ""
    @JvmField var bannerSwitch = ""

    /** Milliseconds before the first-scan screen can be left; empty keeps the screen's own. */
    @JvmField var loadingTimeout = ""
    @JvmField var rateSwitch = ""
    private var splashDelay = 0L

    init {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(DEFAULTS)
        read()
    }

    fun fetch(context: Context) {
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        read()
    }

    fun getSplashDelay(): Long = splashDelay

    fun isOn(key: String): Boolean = FirebaseRemoteConfig.getInstance().getString(key) != "0"

    private fun read() {
        val config = FirebaseRemoteConfig.getInstance()
        abTestGroup = config.getString("ab_test_group")
        flag = config.getString("flag")
        bannerSwitch = config.getString("banner_switch")
        loadingTimeout = config.getString("loading_timeout")
        rateSwitch = config.getString("rate_switch")
        splashDelay = config.getLong("splash_delay")
    }

    companion object {
        private val DEFAULTS: Map<String, Any> = mapOf(
            "ab_test_group" to "", "flag" to "", "banner_switch" to "", "loading_timeout" to "",
            "rate_switch" to "", "splash_delay" to 0L, "rate_interval" to "1",
            "ad_splash" to "1", "ad_third_party_splash" to "1", "ad_language" to "1", "ad_exit_preview" to "1",
            "ad_main_interstitial" to "1", "ad_file_list_interstitial" to "1", "ad_file_list_banner" to "1",
            "ad_preview_banner" to "1", "ad_home_native_banner" to "1", "ad_file_list_native_banner" to "1"
        )

        @Volatile
        private var instance: RemoteConfig? = null

        @JvmStatic
        fun getInstance(): RemoteConfig =
            instance ?: synchronized(this) { instance ?: RemoteConfig().also { instance = it } }
    }
}
