package app.adconfig

import android.content.Context
import app.utils.PreferenceStore
import config.AdSwitchConfig
import org.json.JSONObject

/**
 * The ad settings of the debug screens. While debug ads are on, the chosen ad orders and the
 * loading-dialog switch go to the "ad_settings" preferences that the ad layer reads
 * (app.settings.AdSettings), and the placements' switches to AdSwitchConfig; off, the ad layer
 * keeps the remote ones. The times are kept under their debug keys.
 */
class AdSettings private constructor(@JvmField val context: Context) {

    private val store = PreferenceStore.getInstance(context)
    private val adPrefs = context.getSharedPreferences("ad_settings", Context.MODE_PRIVATE)

    @JvmField var splashLongTime: String? = store.prefs.getString("dps_slt", null)
    @JvmField var loadInterval: Long? = if (store.prefs.contains("dpl_alet")) store.getLong("dpl_alet", 0L) else null
    @JvmField var uastEnabled: Boolean = store.getBoolean("dpb_uast", false)

    fun isEnabled(): Boolean = store.getBoolean("dpb_isda", false)

    fun setAdsEnabled(enabled: Boolean) {
        store.putBoolean("dpb_isda", enabled, true)
        writeOrders()
        AdSwitchConfig.getInstance().reload(context)
    }

    fun isFullScreenLoading(): Boolean = adPrefs.getBoolean("full_screen_loading", true)

    fun setFullScreenLoading(show: Boolean) {
        adPrefs.edit().putBoolean("full_screen_loading", show).apply()
    }

    fun isSetTime(): Boolean = uastEnabled

    fun splashShortTime(): String? = store.prefs.getString("dps_sst", null)

    fun splashLongTime(): String? = splashLongTime

    fun exitPreviewTime(): String? = store.prefs.getString("dps_ept", null)

    fun fullAdIntervalValue(): Long? = longOrNull("dpl_fait")

    fun loadIntervalValue(): Long? = loadInterval

    fun showIntervalValue(): Long? = longOrNull("dpl_aset")

    private fun longOrNull(key: String): Long? = if (store.prefs.contains(key)) store.getLong(key, 0L) else null

    fun fullJson(): String = store.getString("dps_fo", "[]")

    fun bannerJson(): String = store.getString("dps_bo", "[]")

    fun nativeBannerJson(): String = store.getString("dps_nbo", "[]")

    fun cardJson(): String = store.getString("dps_co", "[]")

    fun rewardJson(): String = store.getString("dps_ro", "[]")

    /** The placements' switches, 1 on and 0 off, all on until the debug screen saves others. */
    fun json(): JSONObject = JSONObject(store.getString("dps_acjs", SWITCHES))

    fun saveAdSelections(context: Context, full: String, banner: String, nativeBanner: String, card: String, reward: String) {
        store.putString("dps_fo", full, true)
        store.putString("dps_bo", banner, true)
        store.putString("dps_nbo", nativeBanner, true)
        store.putString("dps_co", card, true)
        store.putString("dps_ro", reward, true)
        writeOrders()
    }

    /** The orders in force: the chosen ones while debug ads are on, none (the remote ones) off. */
    private fun writeOrders() {
        val on = isEnabled()
        adPrefs.edit()
            .putString("full_order", if (on) fullJson() else "")
            .putString("banner_order", if (on) bannerJson() else "")
            .putString("native_banner_order", if (on) nativeBannerJson() else "")
            .putString("card_order", if (on) cardJson() else "")
            .apply()
    }

    companion object {
        private const val SWITCHES =
            "{\"flnb\":1,\"flb\":1,\"vtb\":1,\"hf\":1,\"flf\":1,\"sf\":1,\"tsf\":1,\"tpf\":1,\"opa\":1,\"cls\":1,\"hlnb\":1}"

        @Volatile
        private var settings: AdSettings? = null

        @JvmStatic
        fun of(context: Context): AdSettings =
            settings ?: synchronized(this) {
                settings ?: AdSettings(context.applicationContext ?: context).also { settings = it }
            }
    }
}
