package prefs

import android.content.Context
import app.utils.PreferenceStore

/**
 * The app's remembered state, one instance per process. Each value is kept in memory once read and
 * stored in PreferenceStore under its key; the screens that write a value also store it themselves.
 */
class AppPreferences private constructor(@JvmField val context: Context) {

    private val store get() = PreferenceStore.getInstance(context)

    /** "pb_ioab": the app has been opened before. The splash screen reads it on its first start. */
    @JvmField
    var openedBefore: Boolean? = null

    /** "pi_aott": how many times the home screen was started. */
    var appOpenTimes: Int? = null
        get() = field ?: store.getInt("pi_aott", 0).also { field = it }

    /** "pi_oft": files viewed since the last report; -1 right after one. */
    @JvmField
    var viewFileCount: Int? = null

    /** "pi_isml": 0 until a first scan ended, 1 on the first-loading screen, 2 on home. */
    var loadState: Int? = null
        get() = field ?: store.getInt("pi_isml", 0).also { field = it }

    /** "pi_spt_ppt": the view mode of presentations. */
    @JvmField
    var pptViewMode: Int? = null

    private var viewMode: Int? = null

    /** "pl_fsvgt", "pl_fslgt", "pl_fspngt": when the view-mode, language and page guides were shown. */
    @JvmField
    var verGuideTime: Long? = null

    @JvmField
    var lastLangGuide: Long? = null

    @JvmField
    var lastPageGuide: Long? = null

    fun setFirstOpenApp(opened: Boolean) {
        openedBefore = opened
        store.putBoolean("pb_ioab", opened)
    }

    /** An open count from before "pb_ioab" was kept. */
    fun hasUsedBefore(): Boolean = getOpenCount() > 0

    /** True once a language was chosen, so the first-run language screen is behind the user. */
    fun isFirst(): Boolean = store.getString("ps_lc_code", "").isNotEmpty()

    fun getOpenCount(): Int = appOpenTimes ?: 0

    /** "pl_fiav": the version code the app was first installed with, 0 until the splash stores it. */
    fun getFirstInstallVersion(): Long = store.getLong("pl_fiav", 0L)

    fun getViewFileCount(): Int = viewFileCount ?: store.getInt("pi_oft", 0).also { viewFileCount = it }

    fun setViewFileCount(count: Int) {
        viewFileCount = count
        store.putInt("pi_oft", count)
    }

    fun hasShownFirstLoading(): Boolean = loadState != 0

    /** These three values are never read back, so they are not kept. */
    fun setHomeCategoryEnabled(enabled: Boolean) {}

    fun setFullAdShown(shown: Boolean) {}

    fun setPermissionGrantTime(time: Long) {}

    /** Nothing in the app is bought, so no user is premium. */
    fun isPremium(): Boolean = false

    /** Nothing records how long a scan takes, so the loading dialog keeps its own time. */
    fun getLoadingPlanTime(): Long = 0L

    /**
     * "ps_sort_type" and "ps_sort_order": the file lists' sort field (file_date, file_name or
     * file_size) and order (des or asc), as the sort dialog last saved them; newest first by default.
     */
    fun getSortType(): String = store.getString("ps_sort_type", "file_date")

    fun getSortOrder(): String = store.getString("ps_sort_order", "des")

    fun setSortType(type: String) {
        store.putString("ps_sort_type", type)
    }

    fun setSortOrder(order: String) {
        store.putString("ps_sort_order", order)
    }

    /** "pi_spt": the view mode of the other documents, 0 (vertical scrolling) by default. */
    fun getViewMode(): Int = viewMode ?: store.getInt("pi_spt", 0).also { viewMode = it }

    fun saveViewMode(mode: Int) {
        viewMode = mode
        store.putInt("pi_spt", mode)
    }

    fun savePptViewMode(mode: Int) {
        pptViewMode = mode
        store.putInt("pi_spt_ppt", mode)
    }

    companion object {
        @Volatile
        private var instance: AppPreferences? = null

        @JvmStatic
        fun getInstance(context: Context): AppPreferences =
            instance ?: synchronized(this) {
                instance ?: AppPreferences(context.applicationContext ?: context).also { instance = it }
            }
    }
}
