/*
 * Debug screen for viewing and changing ad settings. Each ad format keeps its provider choices in
 * static companion arrays, timing values appear in EditText hints and text, and each ad slot has
 * an on/off flag stored as an integer in a JSON object saved under a preference key. onCreate
 * first runs loadSavedConfig so the checked arrays match the saved selection strings, then reads
 * views, fills hints and toggles from AdSettings, fills labels through updateConfigTexts and binds
 * slot toggles through setupAdCheckBoxes. Each slot toggle saves its flag and then calls
 * reloadConfig. The companion fields are static, so every instance of the activity shares them.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.debug

import app.list.CancelClickListener
import app.ads.parse.AdSlotParser
import elvibex.office.filereader.pdfreader.viewer.readerdocs.R
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import app.config.BaseActivity
import config.AdSwitchConfig
import kotlin.jvm.internal.Ref
import lifecycle.AdLifecycle
import listeners.ActionClickListener
import listeners.ActivityClickListener
import listeners.AdConfigChoiceListener
import listeners.ConfigClickListener
import listeners.DebugActionClickListener
import listeners.DebugAdConfigClickListener
import listeners.DebugAdsCheckedListener
import listeners.DebugBannerClickListener
import listeners.DebugClickDispatcher
import listeners.DebugClickListener
import listeners.DebugConsentCheckedListener
import listeners.DebugDialogClickListener
import listeners.DebugNavClickListener
import listeners.DebugStartClickListener
import listeners.DebugUastCheckedListener
import listeners.DeleteConfirmListener
import listeners.DialogClickListener
import listeners.DialogClickListener2
import listeners.DialogClickListener3
import listeners.DurationSetClickListener
import listeners.EveryoneAdClickListener
import listeners.FeedbackClickListener
import listeners.ListClickListener
import listeners.LoadingClickListener
import listeners.MultiActionClickListener
import listeners.MultiActionClickListener2
import listeners.PermissionClickListener
import listeners.PreviewClickListener
import listeners.ProviderSetClickListener
import listeners.SelectAllClickListener
import listeners.ShareClickListener
import listeners.SortClickListener
import listeners.ToolbarClickListener
import app.adconfig.AdSettings
import app.utils.PreferenceStore
import app.ads2.ClockSingleton

class MyPDFDebugEveryoneAdActivity : BaseActivity() {

    /**
     * Returns the same layout that onCreate also passes to setContentView.
     */
    override fun getLayoutId(): Int = R.layout.activity_debug_control_ad

    /**
     * Views are looked up and wired in onCreate, so this hook stays empty.
     */
    override fun initViews() {}

    /**
     * Listeners are attached in onCreate, so this hook stays empty.
     */
    override fun setupListeners() {}

    companion object {
        // Banner
        @JvmField
        var bannerSelection = "[]"
        /**
         * Labels are taken from here by joinSelected and shown in the multi-choice dialog, in the
         * same order as bannerKeys.
         */
        @JvmField
        val bannerNames = arrayOf("Adapter Admob", "Adapter Fan")
        /**
         * Each key is a literal fragment of one or more quoted, comma-separated tokens. An entry
         * counts as selected only when the saved selection string contains the whole fragment as a
         * substring.
         */
        @JvmField
        val bannerKeys = arrayOf("\"a-b-h\",\"a-b-r\"", "\"f-b-h\"")
        /**
         * Must have the same length as bannerNames and bannerKeys, because loadSavedConfig indexes
         * it by key and joinSelected indexes it by name.
         */
        @JvmField
        var bannerChecked = booleanArrayOf(false, false)

        // Native Banner
        @JvmField
        var nativeBannerSelection = "[]"
        @JvmField
        val nativeBannerNames = arrayOf("Admob", "Fan", "VK")
        /**
         * These keys are identical to cardKeys, but the two formats are matched against separate
         * selection strings, so they are checked independently.
         */
        @JvmField
        val nativeBannerKeys = arrayOf("\"a-n-h\",\"a-n-r\"", "\"f-n-h\"", "\"vk\"")
        /**
         * Starts all false and is overwritten by loadSavedConfig before any label is built.
         */
        @JvmField
        var nativeBannerChecked = booleanArrayOf(false, false, false)

        // Card
        @JvmField
        var cardSelection = "[]"
        @JvmField
        val cardNames = arrayOf("Admob", "Fan", "VK")
        /**
         * Matched against cardSelection only, even though the fragments equal the native banner
         * ones.
         */
        @JvmField
        val cardKeys = arrayOf("\"a-n-h\",\"a-n-r\"", "\"f-n-h\"", "\"vk\"")
        @JvmField
        var cardChecked = booleanArrayOf(false, false, false)

        // Full
        @JvmField
        var fullSelection = "[]"
        @JvmField
        val fullNames = arrayOf("Admob", "Fan", "VK")
        /**
         * Same pattern as the other key arrays: a multi-token fragment for the first entry and
         * single tokens for the rest.
         */
        @JvmField
        val fullKeys = arrayOf("\"a-i-h\",\"a-i-r\"", "\"f-i-h\"", "\"vk\"")
        @JvmField
        var fullChecked = booleanArrayOf(false, false, false)

        // Reward Video
        @JvmField
        var rewardSelection = "[]"
        @JvmField
        val rewardNames = arrayOf("Admob", "Fan", "VK")
        /**
         * Kept index-aligned with rewardNames and rewardChecked.
         */
        @JvmField
        val rewardKeys = arrayOf("\"a-v-h\",\"a-v-r\"", "\"f-v-h\"", "\"vk\"")
        @JvmField
        var rewardChecked = booleanArrayOf(false, false, false)

        /**
         * Asks the AdSwitchConfig singleton to reload with this activity as its argument. Every
         * slot toggle in setupAdCheckBoxes calls this right after writing its flag.
         */
        @JvmStatic
        fun reloadConfig(activity: MyPDFDebugEveryoneAdActivity) {
            AdSwitchConfig.getInstance().reload(activity)
        }
    }

    /**
     * Label views filled in onCreate. updateConfigTexts uses safe calls, so it does nothing for
     * any label that is still null.
     */
    @JvmField
    var bannerConfigText: AppCompatTextView? = null
    @JvmField
    var nativeBannerConfigText: AppCompatTextView? = null
    @JvmField
    var cardConfigText: AppCompatTextView? = null
    @JvmField
    var fullConfigText: AppCompatTextView? = null
    @JvmField
    var rewardConfigText: AppCompatTextView? = null
    /**
     * The timing fields are kept as properties so updateConfigTexts can refill them. The full-ad
     * interval field is only a local in onCreate and is not refreshed there.
     */
    @JvmField
    var splashShortTimeEdit: EditText? = null
    @JvmField
    var splashLongTimeEdit: EditText? = null
    @JvmField
    var exitPreviewEdit: EditText? = null
    @JvmField
    var loadIntervalEdit: EditText? = null
    @JvmField
    var showIntervalEdit: EditText? = null

    override fun onResume() {
        super.onResume()
        // Runs on every resume after the superclass call, so the observer may receive this
        // activity more than once.
        AdLifecycle.observer.register(this)
    }

    /**
     * Copies the five saved selection strings into the static fields and then rebuilds each
     * checked array from them. This must run before updateConfigTexts, which builds its labels
     * only from the checked arrays.
     */
    fun loadSavedConfig() {
        val ps = AdSettings.of(this)
        bannerSelection = ps.bannerJson()
        nativeBannerSelection = ps.nativeBannerJson()
        cardSelection = ps.cardJson()
        fullSelection = ps.fullJson()
        rewardSelection = ps.rewardJson()

        // Substring test. For example, if bannerSelection is ["a-b-h","a-b-r"], it contains the
        // fragment "a-b-h","a-b-r", so bannerChecked[0] becomes true. A selection of [] matches
        // nothing, and every entry stays false.
        for (i in bannerKeys.indices) bannerChecked[i] = bannerSelection.contains(bannerKeys[i])
        for (i in nativeBannerKeys.indices) nativeBannerChecked[i] = nativeBannerSelection.contains(nativeBannerKeys[i])
        for (i in cardKeys.indices) cardChecked[i] = cardSelection.contains(cardKeys[i])
        for (i in fullKeys.indices) fullChecked[i] = fullSelection.contains(fullKeys[i])
        for (i in rewardKeys.indices) rewardChecked[i] = rewardSelection.contains(rewardKeys[i])
    }

    /**
     * Makes the whole row container the click target. Each tap flips the stored value, mirrors it
     * onto the checkbox and hands it to onSet. For example, starting from false, the first tap
     * calls onSet(true) and the second calls onSet(false).
     */
    fun bindAdCheckBox(
        initialValue: Boolean,
        checkBox: CheckBox,
        container: LinearLayout,
        onSet: (Boolean) -> Unit
    ) {
        // A mutable holder captured by the click lambda, so the toggled value carries over between
        // taps instead of being read back from the checkbox.
        val ref = Ref.BooleanRef()
        ref.element = initialValue
        checkBox.isChecked = initialValue

        container.setOnClickListener {
            ref.element = !ref.element
            checkBox.isChecked = ref.element
            onSet(ref.element)
        }
    }

    /**
     * Setup order matters: saved selections are loaded, views are found, hints and toggles are
     * filled, labels are written, slot toggles are bound, and only then are the load and destroy
     * buttons wired.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_debug_control_ad)

        // Touches only static fields, so it can run before any view lookup. It has to come before
        // updateConfigTexts further down.
        loadSavedConfig()

        bannerConfigText = findViewById(R.id.tv_banner_config)
        nativeBannerConfigText = findViewById(R.id.tv_native_banner_config)
        cardConfigText = findViewById(R.id.tv_card_config)
        fullConfigText = findViewById(R.id.tv_full_config)
        rewardConfigText = findViewById(R.id.tv_reward_video_config)

        // ============ App Set Time ============
        val cbAppSetTime = findViewById<AppCompatCheckBox>(R.id.is_app_set_time)
        // The checked state is set before the listener is attached, so this initial assignment
        // does not fire DebugUastCheckedListener.
        cbAppSetTime.isChecked = AdSettings.of(this).isSetTime()
        cbAppSetTime.setOnCheckedChangeListener(DebugUastCheckedListener(this, 0))

        // ============ Splash Short Time ============
        splashShortTimeEdit = findViewById(R.id.et_splash_short_time)
        // Only the hint is set here: the saved value if present, otherwise the value from
        // AdSlotParser's config. The actual text is written later by updateConfigTexts.
        splashShortTimeEdit?.apply {
            val v = AdSettings.of(this@MyPDFDebugEveryoneAdActivity).splashShortTime()
            hint = (v ?: AdSlotParser.config.getMinWaitTime()).toString()
        }
        // Tapping the label, not the edit field, triggers the listener, which is built with this
        // activity and the argument 1.
        findViewById<View>(R.id.tv_splash_short_time).setOnClickListener(
            CancelClickListener(this, 1)
        )

        // ============ Splash Long Time ============
        splashLongTimeEdit = findViewById(R.id.et_splash_long_time)
        splashLongTimeEdit?.apply {
            val v = AdSettings.of(this@MyPDFDebugEveryoneAdActivity).splashLongTime()
            hint = (v ?: AdSlotParser.config.getAdLoadTimeout()).toString()
        }
        findViewById<View>(R.id.tv_splash_long_time).setOnClickListener(
            MultiActionClickListener2(this, 1)
        )

        // ============ Exit Preview Time ============
        exitPreviewEdit = findViewById(R.id.et_exit_preview)
        exitPreviewEdit?.apply {
            val v = AdSettings.of(this@MyPDFDebugEveryoneAdActivity).exitPreviewTime()
            hint = (v ?: AdSlotParser.config.getShowInterval()).toString()
        }
        findViewById<View>(R.id.tv_exit_preview).setOnClickListener(
            ProviderSetClickListener(this)
        )

        // ============ Full Ad Interval ============
        val fullAdIntervalEdit = findViewById<EditText>(R.id.et_full_ad_interval_time)
        // The field stays local, so it is passed straight into its listener instead of being
        // reached through a property.
        fullAdIntervalEdit?.apply {
            val v = AdSettings.of(this@MyPDFDebugEveryoneAdActivity).fullAdIntervalValue()
            hint = (v ?: AdSlotParser.config.getShowInterval()).toString()
        }
        findViewById<View>(R.id.tv_full_ad_interval_time).setOnClickListener(
            DurationSetClickListener(this, fullAdIntervalEdit)
        )

        // ============ Load Interval Time ============
        loadIntervalEdit = findViewById(R.id.et_load_interval_time)
        loadIntervalEdit?.apply {
            val v = AdSettings.of(this@MyPDFDebugEveryoneAdActivity).loadIntervalValue()
            // When nothing is saved, the hint falls back to the literal 600000.
            hint = (v ?: run {
                ClockSingleton.holder.getInstance()
                600000L
            }).toString()
        }
        findViewById<View>(R.id.tv_load_interval_time).setOnClickListener(
            DebugAdConfigClickListener(this, 1)
        )

        // ============ Show Interval Time ============
        showIntervalEdit = findViewById(R.id.et_show_interval_time)
        showIntervalEdit?.apply {
            val v = AdSettings.of(this@MyPDFDebugEveryoneAdActivity).showIntervalValue()
            // When nothing is saved, the hint falls back to the literal 1800000.
            hint = (v ?: run {
                ClockSingleton.holder.getInstance()
                1800000L
            }).toString()
        }
        findViewById<View>(R.id.tv_show_interval_time).setOnClickListener(
            ConfigClickListener(this, 0)
        )

        // ============ Config Click Listeners ============
        findViewById<View>(R.id.ll_banner_config)?.setOnClickListener(
            PermissionClickListener(this, 0)
        )
        // These row lookups use safe calls, so a layout without a row simply gets no listener. The
        // button lookups below use plain calls and would throw if an id were missing.
        findViewById<View>(R.id.ll_native_banner_config)?.setOnClickListener(
            DebugBannerClickListener(this, 1)
        )
        findViewById<View>(R.id.ll_card_config)?.setOnClickListener(
            EveryoneAdClickListener(this, 1)
        )
        findViewById<View>(R.id.ll_full_config)?.setOnClickListener(
            FeedbackClickListener(this, 0)
        )
        findViewById<View>(R.id.ll_reward_video_config)?.setOnClickListener(
            DebugAdConfigClickListener(this, 0)
        )

        // ============ Debug Toggle ============
        val cbDebug = findViewById<AppCompatCheckBox>(R.id.cb_is_debug)
        // As with the time toggle, the state is assigned before the listener so the initial value
        // does not trigger DebugAdsCheckedListener.
        cbDebug.isChecked = AdSettings.of(this).isEnabled()
        cbDebug.setOnCheckedChangeListener(DebugAdsCheckedListener(this, 0))

        // ============ Full Screen Loading Toggle ============
        val cbFullScreen = findViewById<AppCompatCheckBox>(R.id.cb_debug_full_screen_is_show_loading)
        // The full-screen loading state is read from AdSettings before DebugConsentCheckedListener
        // is attached.
        cbFullScreen.isChecked = AdSettings.of(this).isFullScreenLoading()
        cbFullScreen.setOnCheckedChangeListener(DebugConsentCheckedListener(this, 0))

        // Runs only after the label and edit views are assigned and loadSavedConfig has filled the
        // checked arrays.
        updateConfigTexts()
        // Reads the stored JSON once per slot to decide each row's starting state.
        setupAdCheckBoxes()

        // ============ Ad Buttons ============
        findViewById<View>(R.id.bt_load_home_load_file_native).setOnClickListener(
            DebugBannerClickListener(this, 0)
        )
        // Some listener classes appear more than once with different integer arguments, such as
        // DebugBannerClickListener with 0 here and 1 on the native banner row. The integer selects
        // which behaviour an instance performs.
        findViewById<View>(R.id.bt_load_file_list_native_banner).setOnClickListener(
            EveryoneAdClickListener(this, 0)
        )
        findViewById<View>(R.id.bt_load_file_list_banner).setOnClickListener(
            ActionClickListener(this, 0)
        )
        findViewById<View>(R.id.bt_load_preview_top_banner).setOnClickListener(
            SelectAllClickListener(this, 0)
        )
        findViewById<View>(R.id.bt_load_home_click_full).setOnClickListener(
            LoadingClickListener(this, 0)
        )
        findViewById<View>(R.id.bt_load_click_file_full).setOnClickListener(
            SortClickListener(this, 0)
        )
        findViewById<View>(R.id.bt_load_splash_full).setOnClickListener(
            PreviewClickListener(this, 0)
        )
        findViewById<View>(R.id.bt_load_third_splash_full).setOnClickListener(
            DialogClickListener3(this, 0)
        )
        findViewById<View>(R.id.bt_load_third_exit_preview_full).setOnClickListener(
            DeleteConfirmListener(this, 0)
        )
        findViewById<View>(R.id.bt_load_open_ad).setOnClickListener(
            ListClickListener(this, 0)
        )
        findViewById<View>(R.id.bt_load_select_lan_native_card).setOnClickListener(
            ShareClickListener(this, 0)
        )

        // ============ Destroy Buttons ============
        findViewById<View>(R.id.bt_destroy_home_load_file_native).setOnClickListener(
            DialogClickListener2(this, 0)
        )
        // The destroy buttons follow the same pattern: one listener instance per button,
        // constructed with this activity and an integer.
        findViewById<View>(R.id.bt_destroy_file_list_native_banner).setOnClickListener(
            DialogClickListener(this, 0)
        )
        findViewById<View>(R.id.bt_destroy_file_list_banner).setOnClickListener(
            DebugDialogClickListener(this, 0)
        )
        findViewById<View>(R.id.bt_destroy_preview_top_banner).setOnClickListener(
            DebugActionClickListener(this, 0)
        )
        findViewById<View>(R.id.bt_destroy_home_click_full).setOnClickListener(
            DebugNavClickListener(this, 0)
        )
        findViewById<View>(R.id.bt_destroy_click_file_full).setOnClickListener(
            DebugClickDispatcher(this, 1)
        )
        findViewById<View>(R.id.bt_destroy_splash_full).setOnClickListener(
            MultiActionClickListener(this, 1)
        )
        findViewById<View>(R.id.bt_destroy_third_splash_full).setOnClickListener(
            DebugClickListener(this, 1)
        )
        findViewById<View>(R.id.bt_destroy_third_exit_preview_full).setOnClickListener(
            ActivityClickListener(this, 0)
        )
        findViewById<View>(R.id.bt_destroy_open_ad).setOnClickListener(
            ToolbarClickListener(this, 0)
        )
        findViewById<View>(R.id.bt_destroy_select_lan_native_card).setOnClickListener(
            DebugStartClickListener(this, 0)
        )
    }

    /**
     * Binds eleven slot rows, each keyed by a JSON field name. A row starts checked only if
     * AdSettings is enabled and its field is nonzero. Because && short-circuits, the JSON is not
     * read while isEnabled() is false, and every row then starts unchecked.
     */
    fun setupAdCheckBoxes() {
        val ps = AdSettings.of(this)

        bindAdCheckBox(
            ps.isEnabled() && ps.json().getInt("flnb") != 0,
            findViewById(R.id.ck_file_list_native_banner),
            findViewById(R.id.ll_file_list_native_banner)
        ) { v ->
            val settings = AdSettings.of(this)
            // Reading, updating and saving happen inside one try block. Any Throwable is printed
            // and swallowed, and reloadConfig below still runs.
            try {
                val json = settings.json()
                // Stored as 1 or 0 rather than a boolean, which matches the != 0 test used to read
                // it back.
                json.put("flnb", if (v) 1 else 0)
                // The whole JSON object is written back under "dps_acjs", not just the changed
                // field.
                PreferenceStore.getInstance(settings.context).putString("dps_acjs", json.toString(), false)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            // Runs after every toggle, whether or not the save succeeded.
            reloadConfig(this)
        }

        bindAdCheckBox(
            ps.isEnabled() && ps.json().getInt("flb") != 0,
            findViewById(R.id.ck_file_list_banner),
            findViewById(R.id.ll_file_list_banner)
        ) { v ->
            val settings = AdSettings.of(this)
            try {
                val json = settings.json()
                json.put("flb", if (v) 1 else 0)
                PreferenceStore.getInstance(settings.context).putString("dps_acjs", json.toString(), false)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            reloadConfig(this)
        }

        // Slot field "vtb", bound to the preview top banner row.
        bindAdCheckBox(
            ps.isEnabled() && ps.json().getInt("vtb") != 0,
            findViewById(R.id.ck_preview_top_banner),
            findViewById(R.id.ll_preview_top_banner)
        ) { v ->
            val settings = AdSettings.of(this)
            try {
                val json = settings.json()
                json.put("vtb", if (v) 1 else 0)
                PreferenceStore.getInstance(settings.context).putString("dps_acjs", json.toString(), false)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            reloadConfig(this)
        }

        bindAdCheckBox(
            ps.isEnabled() && ps.json().getInt("hf") != 0,
            findViewById(R.id.ck_home_click_full),
            findViewById(R.id.ll_home_click_full)
        ) { v ->
            val settings = AdSettings.of(this)
            try {
                val json = settings.json()
                json.put("hf", if (v) 1 else 0)
                PreferenceStore.getInstance(settings.context).putString("dps_acjs", json.toString(), false)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            reloadConfig(this)
        }

        bindAdCheckBox(
            ps.isEnabled() && ps.json().getInt("flf") != 0,
            findViewById(R.id.ck_click_file_full),
            findViewById(R.id.ll_click_file_full)
        ) { v ->
            val settings = AdSettings.of(this)
            try {
                val json = settings.json()
                json.put("flf", if (v) 1 else 0)
                PreferenceStore.getInstance(settings.context).putString("dps_acjs", json.toString(), false)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            reloadConfig(this)
        }

        // Slot field "sf", bound to the splash full row.
        bindAdCheckBox(
            ps.isEnabled() && ps.json().getInt("sf") != 0,
            findViewById(R.id.ck_splash_full),
            findViewById(R.id.ll_splash_full)
        ) { v ->
            val settings = AdSettings.of(this)
            try {
                val json = settings.json()
                json.put("sf", if (v) 1 else 0)
                PreferenceStore.getInstance(settings.context).putString("dps_acjs", json.toString(), false)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            reloadConfig(this)
        }

        bindAdCheckBox(
            ps.isEnabled() && ps.json().getInt("tsf") != 0,
            findViewById(R.id.ck_third_splash_full),
            findViewById(R.id.ll_third_splash_full)
        ) { v ->
            val settings = AdSettings.of(this)
            try {
                val json = settings.json()
                json.put("tsf", if (v) 1 else 0)
                PreferenceStore.getInstance(settings.context).putString("dps_acjs", json.toString(), false)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            reloadConfig(this)
        }

        bindAdCheckBox(
            ps.isEnabled() && ps.json().getInt("tpf") != 0,
            findViewById(R.id.ck_third_exit_preview_full),
            findViewById(R.id.ll_third_exit_preview_full)
        ) { v ->
            val settings = AdSettings.of(this)
            try {
                val json = settings.json()
                json.put("tpf", if (v) 1 else 0)
                PreferenceStore.getInstance(settings.context).putString("dps_acjs", json.toString(), false)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            reloadConfig(this)
        }

        // Slot field "opa", bound to the open-ad row.
        bindAdCheckBox(
            ps.isEnabled() && ps.json().getInt("opa") != 0,
            findViewById(R.id.ck_open_ad),
            findViewById(R.id.ll_open_ad)
        ) { v ->
            val settings = AdSettings.of(this)
            try {
                val json = settings.json()
                json.put("opa", if (v) 1 else 0)
                PreferenceStore.getInstance(settings.context).putString("dps_acjs", json.toString(), false)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            reloadConfig(this)
        }

        bindAdCheckBox(
            ps.isEnabled() && ps.json().getInt("cls") != 0,
            findViewById(R.id.ck_select_lan_native_card),
            findViewById(R.id.ll_select_lan_native_card)
        ) { v ->
            val settings = AdSettings.of(this)
            try {
                val json = settings.json()
                json.put("cls", if (v) 1 else 0)
                PreferenceStore.getInstance(settings.context).putString("dps_acjs", json.toString(), false)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            reloadConfig(this)
        }

        // This last slot reads its field with optInt, unlike the getInt used for the ten slots
        // above.
        bindAdCheckBox(
            ps.isEnabled() && ps.json().optInt("hlnb") != 0,
            findViewById(R.id.ck_home_load_file_native),
            findViewById(R.id.ll_home_load_file_native)
        ) { v ->
            val settings = AdSettings.of(this)
            try {
                val json = settings.json()
                json.put("hlnb", if (v) 1 else 0)
                PreferenceStore.getInstance(settings.context).putString("dps_acjs", json.toString(), false)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            reloadConfig(this)
        }
    }


    /**
     * Refreshes the edit fields with saved values and rebuilds the five provider labels from the
     * checked arrays, so it reflects whatever state those arrays hold at call time.
     */
    fun updateConfigTexts() {
        splashShortTimeEdit?.setText(AdSettings.of(this).splashShortTime())
        splashLongTimeEdit?.setText(AdSettings.of(this).splashLongTime())
        exitPreviewEdit?.setText(AdSettings.of(this).exitPreviewTime())
        // The saved value is converted to a string. A null value passes null to setText, which
        // leaves the field empty so only the hint shows.
        loadIntervalEdit?.setText(AdSettings.of(this).loadIntervalValue()?.toString())
        showIntervalEdit?.setText(AdSettings.of(this).showIntervalValue()?.toString())
        // Uses the checked arrays as they currently are and does not call loadSavedConfig itself.
        cardConfigText?.text = joinSelected(cardNames, cardChecked)
        bannerConfigText?.text = joinSelected(bannerNames, bannerChecked)
        nativeBannerConfigText?.text = joinSelected(nativeBannerNames, nativeBannerChecked)
        fullConfigText?.text = joinSelected(fullNames, fullChecked)
        rewardConfigText?.text = joinSelected(rewardNames, rewardChecked)
    }

    /**
     * Joins the names whose checked flag is set, separated by commas. For example, names [x, y, z]
     * with checked [true, false, true] give "x,z", and no checked entries give an empty string.
     * checked must be at least as long as names.
     */
    fun joinSelected(names: Array<String>, checked: BooleanArray): String {
        val sb = StringBuilder()
        for (i in names.indices) {
            if (checked[i]) {
                sb.append(names[i]).append(",")
            }
        }
        val len = sb.length
        // Removes only the single trailing comma left by the loop. This step is skipped when
        // nothing was appended.
        if (len > 0 && sb[len - 1] == ',') sb.deleteCharAt(len - 1)
        return sb.toString()
    }

    /**
     * Shows a multi-choice dialog over the given checked array, which is one of the static
     * companion arrays. The title is handed to the listener rather than set on the builder.
     */
    fun showMultiChoiceDialog(
        title: String,
        items: Array<String>,
        checked: BooleanArray,
        keys: Array<String>
    ) {
        val builder = AlertDialog.Builder(this)
        // AlertDialog updates the passed checked array in place as items are toggled, so the
        // static array changes before AdConfigChoiceListener runs.
        builder.setMultiChoiceItems(
            items,
            checked,
            AdConfigChoiceListener(checked, keys, title, this)
        )
        // The dialog is built and shown in one step, and no reference to it is kept.
        builder.create().show()
    }
}
