/*
 * Shows a list of languages to choose from, plus a native ad slot and a splash ad, then opens the
 * main screen in the chosen language. initViews reads the incoming file path and third-party file
 * from the intent and logs which case applies. It also marks the screen as shown in preferences
 * and shows either the splash ad or, failing that, the third-party one. setupListeners builds the
 * list and the confirm button and fills the ad container. A native ad click sets showGuide, so the
 * next onResume overlays a guide that highlights the confirm button. Both the button and the guide
 * end in jumpToMain.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.pages.lan

import app.tracking.AnalyticsTracker
import app.flags.AppFlags

import elvibex.office.filereader.pdfreader.viewer.readerdocs.MainMyPDFActivity
import elvibex.office.filereader.pdfreader.viewer.readerdocs.R
import elvibex.office.filereader.pdfreader.viewer.readerdocs.bean.ThirdPartFile

import viewclick.ViewClickHelper

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.config.BaseActivity

import app.ads.LanguageNativeAd
import app.ads.SplashAd
import app.ads.ThirdPartySplashAd

import com.zaldadex.pdfscanner.baselib.data.LanCode
import com.zaldadex.pdfscanner.loglib.CrashLogger

import app.list.FirstLanguageAdapter

import j.AppHelper

import java.lang.ref.WeakReference

import listeners.FeedbackClickListener

import app.utils.LanguageManager
import app.utils.PreferenceStore

import callback.ViewerCallback

class SelectLanMyPDFActivity : BaseActivity() {
    /**
     * Language in effect when initViews ran; jumpToMain compares it with the adapter's choice to
     * decide whether "language_change" is logged.
     */
    private var selectedLanguage: LanCode? = null
    private var languageAdapter: FirstLanguageAdapter? = null
    /**
     * Built on the first resume after an ad click and reused on later ones.
     */
    private var guideLayout: SelectLanGuideLayout? = null
    /**
     * Null or empty selects the "B" analytics events and a main-screen intent without the path
     * extra.
     */
    private var filePath: String? = null
    private var thirdPartFile: ThirdPartFile? = null
    /**
     * Set by the native ad click callback and cleared by the next onResume, so each click brings
     * the guide up once.
     */
    private var showGuide = false
    /**
     * Kept so the guide layout can highlight the confirm button.
     */
    private var selectOverView: View? = null
    override fun setupListeners() {
        applyStatusBar()
        languageAdapter = FirstLanguageAdapter(this)
        val rcvLanguageList = findViewById<RecyclerView?>(R.id.rcv_language_list)
        rcvLanguageList?.setLayoutManager(LinearLayoutManager(this, RecyclerView.VERTICAL, false))
        rcvLanguageList?.setAdapter(languageAdapter)
        val selectOver = findViewById<View?>(R.id.iv_select_over)
        selectOverView = selectOver
        if (selectOver != null) {
            ViewClickHelper.clickWithDebounce(selectOver, 3000L) {
                jumpToMain(this)
            }
        }
        val container = findViewById<LinearLayout>(R.id.ll_select_language_ad)
        val nativeAd = LanguageNativeAd.factory.getInstance(this)
        // Two checks: the canShow property gates all ad setup, while canShow(this) decides between
        // showing a ready ad now and starting a load.
        if (nativeAd.canShow) {
            nativeAd.activityRef = WeakReference(this)
            nativeAd.adContainer = container
            if (nativeAd.canShow(this)) {
                // An ad is ready: show it in the container
                nativeAd.logLoadedState()
                // The container may still be hidden from the layout, so it is made visible before
                // the ad is loaded into it.
                if (container.visibility != View.VISIBLE) {
                    container.visibility = View.VISIBLE
                }
                val adHelper = nativeAd.controller
                adHelper.adContainer = container
                adHelper.loadAd(this)
                adHelper.refreshAd(this)
            } else {
                // Only the logged event differs between a load already in progress and a fresh
                // one; loadAd is called in both cases.
                if (nativeAd.controller.loading) {
                    nativeAd.logLoadingState()
                } else {
                    nativeAd.logLoadStart()
                }
                nativeAd.controller.loadAd(this)
            }
        }
    }

    /**
     * Held in a field so onBackPressed can remove the same instance that initViews registered.
     */
    private val splashAdListener = object : ViewerCallback() {
        override fun onShown(isShow: Boolean) {
            if (isShow) {
                AnalyticsTracker.logEvent("splash_ad_show_B")
                AnalyticsTracker.logEvent("ad_full_show_splash")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        applyStatusBar()
        if (showGuide) {
            // Cleared first so that a later resume without a new ad click does not add the guide
            // again.
            showGuide = false
            if (guideLayout == null) {
                guideLayout = SelectLanGuideLayout(this)
                guideLayout?.setHighLight(selectOverView)
                guideLayout?.setOnSelectLanClickListener(object :
                    SelectLanGuideLayout.SelectLanClickListener {
                    override fun onSelected() {
                        jumpToMain(this@SelectLanMyPDFActivity)
                    }
                })
            }
            guideLayout?.let {
                try {
                    (it.getParent() as? ViewGroup)?.removeView(it)
                    it.visibility = View.VISIBLE
                    // Added to the activity's content frame at full size, so it covers the whole
                    // screen above the layout.
                    it.activity.findViewById<FrameLayout?>(android.R.id.content)?.addView(
                        it,
                        FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT
                        )
                    )
                    it.setOnClickListener(FeedbackClickListener(it, 3))
                } catch (throwable: Throwable) {
                    // Any failure while attaching is logged under "lfgls", and the screen simply
                    // stays without the guide.
                    CrashLogger.logError(throwable,"lfgls")
                }
            }
        }
    }

    override fun initViews() {
        // Both extras are optional; start() always puts them, possibly as null.
        filePath = intent.getStringExtra("es_ofu")
        thirdPartFile = intent.getSerializableExtra("eo_tfm") as? ThirdPartFile
        if (filePath.isNullOrEmpty()) {
            AnalyticsTracker.logEvent("language_show_B")
        } else {
            AnalyticsTracker.logEvent("language_show_A")
        }
        val appHelper = AppHelper.getInstance(this)
        val preferenceStore = PreferenceStore.getInstance(appHelper.context)
        // A false flag means the screen has not been recorded yet; it is set to true right away,
        // so the "splash_language" event is logged only while the flag was unset.
        val languageShow = preferenceStore.getBoolean("pb_ilslpce", false)
        if (!languageShow) {
            PreferenceStore.getInstance(AppHelper.getInstance(this).context).putBoolean("pb_ilslpce", true)
            val empty = filePath.isNullOrEmpty()
            AnalyticsTracker.logEvent(if (empty) "splash_language_B" else "splash_language_A")
        }
        selectedLanguage = LanguageManager.getLanguage(this)


        // The third-party splash ad is tried only when the main splash ad cannot be requested, so
        // at most one of them is shown here.
        val splashAd =  SplashAd.factory.getInstance(this)
        val adState = splashAd.canRequest(this)
        if (adState) {
            splashAd.addListener(
                splashAdListener
            )
            splashAd.showAdNow(this)
        } else {
            val thirdPartySplashAd = ThirdPartySplashAd.factory.getInstance(this)
            if (thirdPartySplashAd.canRequest(this)) {
                thirdPartySplashAd.showAdNow(this)
            }
        }
        val nativeAd = LanguageNativeAd.factory.getInstance(this)
        // A click sets showGuide, so the guide is added on the next onResume.
        nativeAd.addListener(object : ViewerCallback() {
            override fun onClicked() {
                showGuide = true
                AnalyticsTracker.logEvent("language_ad_click")
            }

            override fun onShown(isShow: Boolean) {
                AnalyticsTracker.logEvent("language_ad_show")
            }
        })
    }

    private fun applyStatusBar() {
        try {
            // The light status bar flag needs API 23 (M); older versions get only the immersive
            // and hidden-navigation flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            } else {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            }
            setStatusBarColor(resources.getColor(R.color.main_color), false)
        } catch (exception: Exception) {
            // A failure is logged under "slaiv" and the bars keep whatever state they had.
            CrashLogger.logError(exception,"slaiv")
        }
    }

    public override fun getLayoutId(): Int = R.layout.activity_select_lan
    override fun onBackPressed() {
        super.onBackPressed()
        AnalyticsTracker.logEvent("language_back")
        val instance = SplashAd.factory.getInstance(this)
            instance.removeListener(splashAdListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        LanguageNativeAd.factory.getInstance(this).release(this)
    }

    companion object {
        /**
         * Puts the path and third-party file under the same keys that initViews reads, even when
         * they are null.
         */
        fun start(context: Activity, filePath: String?, thirdPartFile: ThirdPartFile?) {
            val intent = Intent(context, SelectLanMyPDFActivity::class.java)
            intent.putExtra("es_ofu", filePath)
            intent.putExtra("eo_tfm", thirdPartFile)
            context.startActivity(intent)
        }

        fun jumpToMain(activity: SelectLanMyPDFActivity) {
            // The adapter's selection may be null; it is saved as-is through LanguageManager.
            val selected = activity.languageAdapter?.selectedLanguage
            if (activity.selectedLanguage != selected) {
                AnalyticsTracker.logEvent("language_change")
            }
            AnalyticsTracker.logEvent("language_done")
            LanguageManager.setLanguage(activity, selected)
            // The language is saved, AppHelper refreshed and AppFlags.languageChosen set before
            // the main screen starts.
            AppHelper.getInstance(activity).refresh()
            AppFlags.languageChosen = true
            val filename = activity.filePath
            // Without a path, only "ei_fromt" 4 and the third-party file (if any) are forwarded.
            // With a path, it is forwarded too, and the target is granted read URI permission.
            if (filename.isNullOrEmpty()) {
                val file = activity.thirdPartFile
                val intent = Intent(activity, MainMyPDFActivity::class.java).apply {
                    putExtra(
                        "ei_fromt",
                        4
                    )
                    if (file != null) {
                        putExtra("eo_tfm", file)
                    }
                }
                activity.startActivity(intent)
            } else {
                val filePath = activity.filePath
                val file = activity.thirdPartFile
                activity.startActivity(
                    Intent(activity, MainMyPDFActivity::class.java).apply {
                        putExtra(
                            "ei_fromt",
                            4
                        )
                        if (file != null) {
                            putExtra("eo_tfm", file)
                        }
                        if (filePath != null) {
                            putExtra("es_ofu", filePath)
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        }
                    }
                )
            }
            // Finished after starting the main screen, so going back from there does not return to
            // the picker.
            activity.finish()
        }
    }

}
