/*
 * Runs the launch splash: it reads any file handed in by a VIEW or SEND intent, picks which splash
 * ad to load, plays the logo fade and progress animations, and leaves for the next screen once the
 * ad is ready or a countdown runs out. onCreate calls initSystemUi, which calls handleNewIntent to
 * set fileUri, before initViews2 uses fileUri to choose between SplashAd and ThirdPartySplashAd
 * and starts the CountDownTimer. A background adJob may copy the incoming file into a private copy
 * folder and swap fileUri for the copy. goToNextPage joins that job first, so the next screen gets
 * the final Uri. Lifecycle callbacks add up visible time in startTime and pausedDuration, which
 * feed the analytics events sent on leaving or on a long wait.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.pages

import app.ads3.BaseAdManager
import admanager.AdManager
import app.ads.AppOpenAdManager
import app.ads.LanguageNativeAd
import app.ads.SplashAd
import app.ads.ThirdPartySplashAd
import app.ads.parse.AdSlotParser
import elvibex.office.filereader.pdfreader.viewer.readerdocs.MainMyPDFActivity
import elvibex.office.filereader.pdfreader.viewer.readerdocs.R
import elvibex.office.filereader.pdfreader.viewer.readerdocs.bean.ThirdPartFile
import elvibex.office.filereader.pdfreader.viewer.readerdocs.loadfile.LoadFileRepo
import elvibex.office.filereader.pdfreader.viewer.readerdocs.pages.lan.SelectLanMyPDFActivity
import elvibex.office.filereader.pdfreader.viewer.readerdocs.process.ProcessFileUtil
import elvibex.office.filereader.pdfreader.viewer.readerdocs.utils.FileMimeTypeEnum
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.app.b.DBDataRepo
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.media.AdBaseActivity
import cache.CacheState
import callback.ViewerCallback
import listeners.DebugNavClickListener
import com.airbnb.lottie.LottieAnimationView
import com.zaldadex.pdfscanner.baselib.utils.FileUtil
import com.zaldadex.pdfscanner.loglib.CrashLogger
import app.tracking.AnalyticsTracker
import app.flags.AppFlags
import common.FileTypes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import uitask.UiTaskHelper
import app.utils.PreferenceStore
import app.utils.PermissionUtils
import app.rate.RateManager
import prefs.AppPreferences
import app.files.SplashAnimatorListener
import app.files.SplashLoadListener
import app.ads.parse.Logger
import util.getNullString
import util.TimeKeeper
import util.setTextSafely
import java.io.File
import java.lang.ref.WeakReference
import kotlin.math.abs

/**
 * Splash activity that waits for an ad or a timeout, then opens either MainMyPDFActivity or
 * SelectLanMyPDFActivity, passing along any file it was launched with.
 */
@SuppressLint("CustomSplashScreen")
class SplashScreenMyPDF : AdBaseActivity() {

    private var iconView: AppCompatImageView? = null
    private var contentView: AppCompatTextView? = null
    private var progressView: LottieAnimationView? = null
    private var nameView: AppCompatTextView? = null
    private var fileUri: Uri? = null
    /**
     * Set once goToNextPage has been asked to leave, even if it could not go yet; onResume retries
     * while it is true, and reportSplashDelay stops reporting.
     */
    private var nextPagePending: Boolean = false
    /**
     * Makes sure navigation, and the analytics sent with it, happen at most once, since the timer
     * ticks, onFinish and onResume can all call goToNextPage.
     */
    private var navigationStarted: Boolean = false
    /**
     * Taken in onCreate; goToNextPage subtracts visible time from the time since this moment to
     * get the time spent in the background.
     */
    private var createTime = 0L
    /**
     * Reset on every onStart, so it marks the start of the current visible stretch.
     */
    private var startTime = 0L
    /**
     * Public so code outside this class can set it; the countdown only leaves early once this is
     * true and the next-page delay has passed.
     */
    var readyToNext: Boolean = false
    /**
     * Despite the name, onStop adds each finished visible stretch (onStart to onStop) here, so
     * this plus the current stretch is the total visible time.
     */
    private var pausedDuration: Long = 0
    /**
     * Keeps the splash_delay event to one per activity instance.
     */
    private var delayReported = false

    /**
     * Only set to "noloading" when the ad interval check skips loading; otherwise getLoadState
     * asks the ad objects live.
     */
    private var loadState: String? = null

    /**
     * Created lazily in initViews2 and added to whichever splash ad gets loaded.
     */
    private var adListener: ViewerCallback? = null

    /**
     * Background job that copies or writes the incoming file; a new intent cancels the old job,
     * and both the ad choice and goToNextPage join it before reading fileUri.
     */
    private var adJob: Job? = null

    private var animatorSet: AnimatorSet? = null
    private var progressAnimator: ValueAnimator? = null
    private var countDownTimer: CountDownTimer? = null

    // Strictly increasing timestamp shared through lastTimeMillis
    private fun nowDate(): Long {
        var now = System.currentTimeMillis()
        // If the clock has not moved on, or has gone back, bump by 1 ms; e.g. with lastTimeMillis
        // at 1000 and the clock at 1000 this returns 1001, so differences between calls are never
        // zero or negative.
        if (now <= TimeKeeper.lastTimeMillis) {
            now = TimeKeeper.lastTimeMillis + 1L
        }
        TimeKeeper.lastTimeMillis = now
        return now
    }

    private fun getLoadState(): String {
        // The stored state wins when set; otherwise ask the ad that matches the launch, SplashAd
        // for a plain launch and ThirdPartySplashAd when a file came in.
        if (loadState.isNullOrEmpty()) {
            if (this.fileUri == null) {
                if (!SplashAd.factory.getInstance(this).canShow) {
                    return "close"
                } else if (SplashAd.factory.getInstance(this).isReadyToShow(this)) {
                    return "success"
                } else if (SplashAd.factory.getInstance(this).controller.loading) {
                    return "loading"
                }
            } else {
                if (!ThirdPartySplashAd.factory.getInstance(this).canShow) {
                    return "close"
                } else if (ThirdPartySplashAd.factory.getInstance(this).isReadyToShow(this)) {
                    return "success"
                } else if (
                    ThirdPartySplashAd.factory.getInstance(this).controller.loading
                ) {
                    return "loading"
                }
            }
        }

        // Reached when the ad can show but is neither ready nor loading, or when a state was
        // stored; yields an empty string if loadState is null.
        return loadState.orEmpty()
    }

    // 获取广告超时时间
    private fun getAdTimeout(): Long {
        return if (shouldLoadAd()) {
            // A failure to query connectivity counts as online, so the full ad timeout is used.
            val networkAvailable = try {
                (getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isAvailable ?: false
            } catch (t: Throwable) {
                CrashLogger.logError(t, "auinc")
                true
            }
            AdSlotParser.config.run {
                // Offline, the timeout is capped at 6000 ms but never below the minimum wait; e.g.
                // timeout 10000 and minimum 3000 give 6000, while a minimum of 7000 would give
                // 7000.
                if (networkAvailable) getAdLoadTimeout()
                else getAdLoadTimeout().coerceAtMost(6000).coerceAtLeast(getMinWaitTime())
            }
        } else {
            AdSlotParser.config.getMinWaitTime()
        }
    }

    /**
     * Earliest point, measured from the countdown start, at which a ready ad lets the splash leave
     * before the countdown ends.
     */
    private fun getNextPageDelay(): Long {
        return if (shouldLoadAd()) {
            val networkAvailable = try {
                (getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isAvailable ?: false
            } catch (t: Throwable) {
                CrashLogger.logError(t, "auinc")
                true
            }
            AdSlotParser.config.run {
                // Online this is only the minimum wait; offline it equals the countdown length
                // from getAdTimeout, so leaving waits for the whole countdown.
                if (networkAvailable) getMinWaitTime()
                else getAdLoadTimeout().coerceAtMost(6000).coerceAtLeast(getMinWaitTime())
            }
        } else {
            AdSlotParser.config.getMinWaitTime()
        }
    }

    /**
     * Left empty; view setup runs in initViews2, called from onCreate after the system UI and the
     * intent have been handled.
     */
    override fun initViews() {

    }

    override fun setupListeners() {

    }

    override fun getEmail(): String = "feedback@mail.example"

    override fun getEmailSubject(): String {
        return getString(R.string.fb_feedback_email_title, getString(R.string.app_name))
    }

    /**
     * Returns false, so the base activity does not show its own ads here; the splash manages its
     * ads itself.
     */
    override fun shouldShowAds(): Boolean {
        AdManager.instance.check(this)
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A launcher MAIN intent that lands on top of an existing task closes this splash at once,
        // so tapping the icon resumes the running task instead of restarting it.
        if (!isTaskRoot) {
            val intent: Intent? = intent
            if (intent != null && intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
                if (intent.action != null && intent.action.equals(Intent.ACTION_MAIN)) {
                    finish()
                    return
                }
            }
        }
        //记录开始时间
        createTime = nowDate()
        AdManager.instance.check(this)

        // Counts cached files off the main path; a failure is only logged and leaves
        // CacheState.hasCacheFiles unchanged.
        launch {
            try {
                CacheState.hasCacheFiles =
                    DBDataRepo.getInstance(this@SplashScreenMyPDF).getCacheFileListCount() > 0
            } catch (e: Throwable) {
                CrashLogger.logError(e, "saocl")
            }
        }

        var isFirstOpen = false

        //初始化广告间隔
        AdSlotParser.config.initInterval(this)
        val appPrefs = AppPreferences.getInstance(this)
        // openedBefore is cached on AppPreferences; when null it is loaded from PreferenceStore
        // with false as the default, and hasUsedBefore can still mark the first open.
        val openedBefore = appPrefs.openedBefore ?: run {
            appPrefs.openedBefore =
                PreferenceStore.getInstance(appPrefs.context).prefs.getBoolean("pb_ioab", false)
            if (appPrefs.openedBefore == false && appPrefs.hasUsedBefore()) {
                appPrefs.setFirstOpenApp(true)
            }
            appPrefs.openedBefore ?: false
        }
        // No earlier open recorded means a new user: the first-open flag, AppFlags.isNewUser and
        // the local isFirstOpen are all set.
        if (!openedBefore) {
            AppPreferences.getInstance(this).setFirstOpenApp(true)

            AppFlags.isNewUser = true

            isFirstOpen = true
        }


        // initSystemUi must run before initViews2, because it ends in handleNewIntent, which sets
        // fileUri, and initViews2 uses fileUri to pick the ad.
        try {
            //系统UI
            initSystemUi()
            //初始化Views
            initViews2()
        } catch (t: Throwable) {
            CrashLogger.logError(t, "saoc")
        }

        if (isFirstOpen) {
            // fileUri is already set by this point, so the suffix reflects the launch: "A" with a
            // file, "B" without.
            AnalyticsTracker.logEvent("splash_show_first_" + if (fileUri == null) "B" else "A")
        }

        //预加载语言界面
        if (!AppPreferences.getInstance(this).isFirst()) {
            // Warms up the language-page native ad under the same isFirst() result that makes
            // goToNextPage open SelectLanMyPDFActivity: refresh it if it can show, log if already
            // loading, else start a load.
            LanguageNativeAd.factory.getInstance(this@SplashScreenMyPDF).run {
                if (canShow) {
                    activityRef = WeakReference(this@SplashScreenMyPDF)
                    when {
                        canShow(this@SplashScreenMyPDF) -> controller.refreshAd(this@SplashScreenMyPDF)
                        controller.loading -> logLoadingState()
                        else -> {
                            logLoadStart()
                            controller.loadAd(this@SplashScreenMyPDF)
                        }
                    }
                }
            }
        }

        AdManager.instance.check(this)

        // Throttles splash_open to one event per 500 ms, using a timestamp kept in AppFlags that
        // outlives this activity.
        if (abs(nowDate() - AppFlags.lastSplashOpenTime) > 500) {
            AppFlags.lastSplashOpenTime = nowDate()
            AnalyticsTracker.logEvent("splash_open_" + (if (AppFlags.isNewUser) "new" else "old") + "_" + getSplashVariant())
        }

        // A file launch sets skipNextShow on the app-open ad manager so it skips its next showing.
        if (fileUri != null) {
            AppOpenAdManager.factory.getInstance(this).skipNextShow = true
        }
    }

    private fun getSplashVariant(): String {
        return if (fileUri == null) "B" else "A"
    }

    /**
     * True when the ad matching the launch type is allowed: SplashAd without a file,
     * ThirdPartySplashAd with one.
     */
    private fun shouldLoadAd(): Boolean {
        return (fileUri == null && SplashAd.factory.getInstance(this).canShow) ||
                (fileUri != null && ThirdPartySplashAd.factory.getInstance(this).canShow)
    }

    private fun initViews2() {
        this.iconView = findViewById(R.id.iv_file_manage_icon)
        this.nameView = findViewById(R.id.tv_name)
        this.contentView = findViewById(R.id.tv_content)
        this.progressView = findViewById(R.id.lav_progress_view)

        val nameTextView = this.nameView
        if (nameTextView != null) {
            nameTextView.setTextSafely(getString(R.string.all_reader2_app_name))
        }

        // A click listener on the root view, built with the count 3.
        findViewById<View>(R.id.cl_root)?.setOnClickListener(DebugNavClickListener(this, 3))



        try {
            progressView?.setAnimation("splash_progress.json")
            progressView?.repeatCount = ValueAnimator.INFINITE
            progressView?.playAnimation()
            // Before API 24 the configuration has a single locale; later the first of the locale
            // list is used. Direction 1 is right-to-left, and the progress view is flipped 180
            // degrees so it runs the other way.
            if (Build.VERSION.SDK_INT < 24) {
                if (TextUtils.getLayoutDirectionFromLocale(this.resources.configuration.locale) == 1) {
                    progressView?.rotation = 180.0f
                }
            } else if (TextUtils.getLayoutDirectionFromLocale(this.resources.configuration.locales.get(0)) == 1) {
                progressView?.rotation = 180.0f
            }
        } catch (t: Throwable) {
            CrashLogger.logError(t, "sasiv")
        }

        //logo 的淡入
        val imageView = iconView
        val titleView = nameView
        val contentTextView = contentView

        if (imageView != null && titleView != null && contentTextView != null) {
            try {
                // Logo, name and content fade in together over 1500 ms; skipped when any of the
                // three views is missing.
                val alpha = ObjectAnimator.ofFloat(imageView, "alpha", 0.0f, 1.0f)
                val alpha2 = ObjectAnimator.ofFloat(titleView, "alpha", 0.0f, 1.0f)
                val alpha3 = ObjectAnimator.ofFloat(contentTextView, "alpha", 0.0f, 1.0f)
                this.animatorSet = AnimatorSet()
                this.animatorSet?.playTogether(alpha, alpha2, alpha3)
                this.animatorSet?.duration = 1500
                this.animatorSet?.start()
            } catch (t: Throwable) {
                CrashLogger.logError(t, "spspa")
            }
        }

        try {
            // Keyframes make the progress move fast at first and then crawl: 60% is reached in the
            // first ninth of the run and the last 40% fills the rest.
            val progressAnimator = ValueAnimator.ofFloat(
                0f,
                0.6f,
                0.66f,
                0.74f,
                0.82f,
                0.9f,
                0.93f,
                0.95f,
                0.98f,
                1f
            )
            this.progressAnimator = progressAnimator
            this.progressAnimator?.interpolator = DecelerateInterpolator()
            // Runs for the full ad load timeout and starts after 1500 ms, once the fade-in is
            // done.
            this.progressAnimator?.duration = AdSlotParser.config.getAdLoadTimeout()
            this.progressAnimator?.startDelay = 1500
            this.progressAnimator?.addUpdateListener(SplashAnimatorListener.INSTANCE)
            this.progressAnimator?.start()
        } catch (t: Throwable) {
            CrashLogger.logError(t, "saspa")
        }

        AdManager.instance.check(this)
        // Three outcomes: no ad is allowed, so the splash is ready at once; outside the show
        // interval, so an ad loads with adListener; or inside the interval, so nothing loads and
        // the state is recorded as "noloading".
        if (!shouldLoadAd()) {
            Logger.instance.log(
                if (fileUri == null) "No need to load! Splash ad closed!" else "No need to load! Third part Splash ad closed!"
            )
            this@SplashScreenMyPDF.readyToNext = true
        } else if (!BaseAdManager.isWithinThreshold(this)) {
            if (adListener == null) adListener = SplashLoadListener(this)
            if (fileUri == null) {
                SplashAd.factory.getInstance(this).run {
                    addListener(adListener)
                    controller.loadAd(this@SplashScreenMyPDF)
                }
            } else {
                // Waits for the copy job from handleNewIntent, so the file name is read from the
                // final fileUri. Only names found in the FileTypes suffix lists load the
                // third-party splash ad; any other file proceeds without one.
                launch(Dispatchers.Main) {
                    adJob?.join()
                    val name =
                        (FileUtil.getFileNameFromUri(this@SplashScreenMyPDF, this@SplashScreenMyPDF.fileUri) ?: "").getNullString().lowercase()

                    when {
                        name in FileTypes.PDF_EXTENSIONS || name in FileTypes.DOC_EXTENSIONS || name in FileTypes.XLS_EXTENSIONS || name in FileTypes.PPT_EXTENSIONS || name in FileTypes.IMAGE_EXTENSIONS -> {
                            ThirdPartySplashAd.factory.getInstance(this@SplashScreenMyPDF).run {
                                addListener(adListener)
                                controller.loadAd(this@SplashScreenMyPDF)
                            }
                        }

                        else -> {
                            this@SplashScreenMyPDF.readyToNext = true
                        }
                    }
                }
            }
        } else {
            if (loadState.isNullOrEmpty()) {
                loadState = "noloading"
            }
            Logger.instance.log(
                "all-reader-2---SplashScreenMyPDF: No need to load! Since last show:${
                    BaseAdManager.getElapsedSinceFirstLaunch(
                        this
                    )
                } Config:${AdSlotParser.config.getShowInterval()}"
            )
            this@SplashScreenMyPDF.readyToNext = true
        }
        //启动计时器等待广告展示
        try {
            // The countdown is rebuilt here and any earlier one is cancelled, so only one timer
            // drives navigation.
            nextPagePending = false
            val startTimestamp = nowDate()
            countDownTimer?.cancel()
            val activity = this

            // Ticks every 500 ms up to getAdTimeout(); e.g. with a timeout of 8000, a minimum wait
            // of 2000 and the ad ready at 1200 ms, the tick about 2500 ms in leaves, and without
            // readiness onFinish leaves at 8000 ms.
            countDownTimer = object : CountDownTimer(getAdTimeout(), 500L) {
                override fun onTick(millisUntilFinished: Long) {
                    Logger.instance.log("all-reader-2---SplashScreenMyPDF:progress---- open ${nowDate() - startTimestamp}ms")
                    activity.launch(Dispatchers.Main) {
                        if (this@SplashScreenMyPDF.readyToNext && nowDate() - startTimestamp > getNextPageDelay()) {
                            goToNextPage()
                        }
                    }
                }

                override fun onFinish() {
                    Logger.instance.log("all-reader-2---SplashScreenMyPDF:progress---- open ${nowDate() - startTimestamp}ms count down finish")
                    activity.launch(Dispatchers.Main) {
                        goToNextPage()
                    }
                }
            }
            countDownTimer?.start()
        } catch (t: Throwable) {
            CrashLogger.logError(t, "sasjt")
        }

    }

    private fun goToNextPage() {
        // When AdManager reports blocked, nothing happens, not even the pending flag, so onResume
        // will not retry.
        if (AdManager.instance.check(this).blocked) {
            return
        }
        nextPagePending = true
        // While not resumed, the request is only remembered; onResume calls back 500 ms later to
        // finish it.
        if (!resumed) return
        if (navigationStarted) return
        navigationStarted = true
        launch(Dispatchers.Main) {
            // Waits for any file copy so fileUri points at the copied file before it is passed on.
            adJob?.join()
            try {
                progressAnimator?.cancel()
            } catch (t: Throwable) {
                CrashLogger.logError(t, "safpa")
            }
            try {
                countDownTimer?.cancel()
            } catch (t: Throwable) {
                CrashLogger.logError(t, "sacjt")
            }

            // "Y" when the splash went through at least one stop before leaving.
            val delay = if (pausedDuration == 0L) "N" else "Y"

            // Total visible time; e.g. 4000 ms in an earlier stretch plus 3300 ms now gives 7300,
            // which falls in bucket "B".
            val loadDuration = nowDate() - startTime + pausedDuration
            val dt = when {
                loadDuration < 5000 -> "A"
                loadDuration < 10000 -> "B"
                loadDuration < 15000 -> "C"
                loadDuration < 20000 -> "D"

                else -> "E"
            }
            AdManager.instance.check(this@SplashScreenMyPDF)
            AnalyticsTracker.logEvent("splash_ad_" + getSplashVariant() + "_" + delay + "_" + getLoadState() + "_" + dt)
            // Time since onCreate minus visible time is the background time, reported in whole
            // seconds; e.g. 30000 minus 12000 gives splash_back_18s.
            val totalDuration = nowDate() - createTime - loadDuration
            AnalyticsTracker.logEvent("splash_back_" + "${totalDuration / 1000}" + "s")

            val localUri = fileUri
            // Only for a file launch: grant read access to the file Uri, mark the launch as
            // external, store the Uri string and build the ThirdPartFile passed to the next
            // screen.
            val f: ThirdPartFile? = localUri?.let {
                try {
                    grantUriPermission(
                        "elvibex.office.filereader.pdfreader.viewer.readerdocs",
                        it,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                } catch (t: Throwable) {
                    CrashLogger.logError(t, "satnp")
                }
                AppFlags.openFromOutside = true
                AppFlags.pendingFileUri = fileUri.toString()
                ProcessFileUtil.getThirdPartFile(this@SplashScreenMyPDF, fileUri!!, AppFlags.intentUri)
            }
            //判断是否新用户首次打开是否需要跳转到语言页
            val isNewUser = AppPreferences.getInstance(this@SplashScreenMyPDF).isFirst()
            // isFirst() true opens MainMyPDFActivity with 1; otherwise the language selection
            // screen opens.
            if (isNewUser) {
                MainMyPDFActivity.start(
                    this@SplashScreenMyPDF, 1, fileUri?.toString(), f
                )
            } else {
                SelectLanMyPDFActivity.start(
                    this@SplashScreenMyPDF, fileUri?.toString(), f
                )
            }

            // Finishes the splash so Back from the next screen does not return here.
            finish()
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {

        super.onRestoreInstanceState(savedInstanceState)
        try {
            // Restores the launch Uri saved by onSaveInstanceState, but only when none was set
            // from the current intent.
            if (fileUri == null) {
                val u = savedInstanceState.getString("vfu")
                if (!u.isNullOrEmpty()) {
                    fileUri = Uri.parse(u)
                    AnalyticsTracker.logEvent("splash restore uri")
                }
            }
        } catch (t: Throwable) {
            CrashLogger.logError(t, "saoris")
        }

    }

    public override fun onSaveInstanceState(outState: Bundle) {

        super.onSaveInstanceState(outState)
        val it = fileUri
        if (it != null) {
            outState.putString("vfu", it.toString())
        }
    }

    /**
     * Does not call super, so Back does not close the splash; it only reports a long wait.
     */
    override fun onBackPressed() {
        reportSplashDelay()
    }

    /**
     * A new file intent delivered to a running splash replaces fileUri and restarts the copy job.
     */
    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleNewIntent(intent)
    }

    private fun handleNewIntent(intent: Intent?) {
        try {
            // VIEW carries the Uri in data and SEND in EXTRA_STREAM; AppFlags.intentUri keeps the
            // Uri as received, even after fileUri is swapped for a copy.
            if (intent?.action == Intent.ACTION_VIEW) {
                fileUri = intent.data
                AppFlags.intentUri = intent.data
            } else if (intent?.action == Intent.ACTION_SEND) {
                fileUri = intent.getParcelableExtra(Intent.EXTRA_STREAM)
                AppFlags.intentUri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
            }
            if (null != fileUri) {
                adJob?.cancel()
                adJob = launch(Dispatchers.IO) {
                    // Each incoming file empties the copy folder first, so it holds at most the
                    // latest copy.
                    ProcessFileUtil.clearCopyFolder(this@SplashScreenMyPDF)
                    try {
                        var fileName = FileUtil.getFileNameFromUri(this@SplashScreenMyPDF, fileUri)
                        var isOK = false
                        // A name that isViewableFile rejects gets the nameSuffix of the
                        // FileMimeTypeEnum entry whose mimeType equals the lowercased intent type;
                        // with no match nothing is copied and fileUri stays as received.
                        if (null != fileName && !ProcessFileUtil.isViewableFile(fileName)) {
                            val type = intent?.type ?: ""
                            var suffix = ""
                            for (fileTypeEnum in FileMimeTypeEnum.values()) {
                                if (fileTypeEnum.mimeType == type.lowercase()) {
                                    suffix = fileTypeEnum.nameSuffix
                                    break
                                }
                            }
                            if (fileName.isNotEmpty() && suffix.isNotEmpty()) {
                                fileName += suffix
                                isOK = true
                            }
                        } else if (FileUtil.isContentUri(fileUri)) {
                            isOK = true
                        }
                        if (isOK) {
                            val d1 = File(filesDir.toString() + "/copy/")
                            val file = File(filesDir.toString() + "/copy/" + fileName)
                            // A name that resolves outside the copy folder, for example one
                            // holding "../", stops the copy and leaves fileUri unchanged.
                            if (!file.canonicalPath.startsWith(d1.canonicalPath + File.separator)) {
                                return@launch
                            }
                            if (file.exists()) {
                                file.delete()
                            }
                            if (!d1.exists()) {
                                d1.mkdirs()
                            }
                            // A null stream stops the job with the original Uri in place; after a
                            // successful copy, fileUri becomes a file Uri for the private copy.
                            val stream = contentResolver.openInputStream(fileUri!!) ?: return@launch
                            FileUtil.copyFile(stream, file)
                            fileUri = Uri.fromFile(file)
                        }
                    } catch (t: Throwable) {
                        t.printStackTrace()
                    }
                }
            } else if (intent?.action == Intent.ACTION_SEND && intent.type == "text/plain") {
                adJob?.cancel()
                adJob = launch(Dispatchers.IO) {
                    try {
                        val d = File(filesDir.toString() + "/copy")
                        // Deletes the whole copy folder bottom-up, contents first, before writing
                        // the new text file.
                        d.walkBottomUp().forEach {
                            it.delete()
                        }
                    } catch (t: Throwable) {
                        CrashLogger.logError(t, "paod")
                    }

                    try {
                        val d1 = File(filesDir.toString() + "/copy/")
                        val file = File(filesDir.toString() + "/copy/" + "share.txt")
                        if (file.exists()) {
                            file.delete()
                        }
                        if (!d1.exists()) {
                            d1.mkdirs()
                        }
                        // Title and text are joined with a blank line between them; a missing
                        // extra counts as empty.
                        val content =
                            (intent.getStringExtra(Intent.EXTRA_TITLE) ?: "") + "\n\n" + (intent.getStringExtra(
                                Intent.EXTRA_TEXT
                            ) ?: "")
                        FileUtil.writeStringToFile(content, file)
                        fileUri = Uri.fromFile(file)
                    } catch (t: Throwable) {
                        t.printStackTrace()
                    }
                }
            }
        } catch (t: Throwable) {
            CrashLogger.logError(t, "sasids")
        }
    }

    override fun onStart() {
        super.onStart()
        // Starts a new visible stretch; each onStart pairs with the next onStop.
        startTime = nowDate()
        AdManager.instance.check(this)
    }

    override fun onStop() {
        super.onStop()
        // Adds this stretch to the running visible total used by goToNextPage and
        // reportSplashDelay.
        pausedDuration += nowDate() - startTime
        AdManager.instance.check(this)
    }

    override fun onPause() {
        super.onPause()
        reportSplashDelay()
    }

    fun reportSplashDelay() {
        if (delayReported || nextPagePending) return
        // Reports when visible time runs 3000 ms past the timeout; e.g. with a timeout of 8000 the
        // event fires once more than 11000 ms have passed.
        if (nowDate() - startTime + pausedDuration > getAdTimeout() + 3000) {
            AdManager.instance.check(this)
            delayReported = true
            AnalyticsTracker.logEvent("splash_delay_" + getSplashVariant() + "_" + getLoadState() + "_" + Build.BRAND + "_" + Build.MODEL)
        }
    }

    override fun onResume() {
        super.onResume()
        // Retries a navigation that was put off while the activity was not resumed, after a 500 ms
        // delay.
        if (nextPagePending) {
            UiTaskHelper.runDelayed(Runnable {
                goToNextPage()
            }, 500L)
        }
        reportSplashDelay()
    }

    private fun initSystemUi() {
        try {
            // From API 28 content is drawn into the short-edge display cutout; older versions use
            // translucent status plus fullscreen flags, and both then hide the status and
            // navigation bars in sticky immersive mode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val attributes = window.attributes
                attributes.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.setAttributes(attributes)
            } else {
                window.addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                            or WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
            }
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Remember the version code the app was first installed with
        if (AppPreferences.getInstance(this).getFirstInstallVersion() == 0L) {
            val appPrefs = AppPreferences.getInstance(this)
            var versionCode = 0L
            try {
                val packageInfo = packageManager.getPackageInfo(packageName, 0)
                versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    packageInfo.longVersionCode
                } else {
                    packageInfo.versionCode.toLong()
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
            PreferenceStore.getInstance(appPrefs.context).putLong("pl_fiav", versionCode)
        }

        // From API 30 storage access means all-files access; earlier versions check the regular
        // storage permission, and each grant is counted for the rate prompt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                RateManager.companion.getInstance(this).countStoragePermission()
                AppFlags.hasStoragePermission = true
            } else {
                AppFlags.hasStoragePermission = false
            }
        } else if (PermissionUtils.hasStoragePermission(this)) {
            RateManager.companion.getInstance(this).countStoragePermission()
            AppFlags.hasStoragePermission = true
        } else {
            AppFlags.hasStoragePermission = false
        }

        // Report the files viewed since the last launch once per process
        if (!AppFlags.viewFileStatsReported) {
            val viewFileCount = AppPreferences.getInstance(this).getViewFileCount()
            val appPrefs = AppPreferences.getInstance(this)
            // The open-times count is loaded from PreferenceStore on first use and kept on
            // AppPreferences.
            if (appPrefs.appOpenTimes == null) {
                appPrefs.appOpenTimes = PreferenceStore.getInstance(appPrefs.context).getInt("pi_aott", 0)
            }
            // A count of 0 together with isFirst() true is saved as 2, which reports as "old".
            if (appPrefs.appOpenTimes == 0 && appPrefs.isFirst()) {
                appPrefs.appOpenTimes = 2
                PreferenceStore.getInstance(appPrefs.context).putInt("pi_aott", 2)
            }
            val openType = appPrefs.appOpenTimes ?: 0
            if (openType > 0 && viewFileCount >= 0) {
                // An open-times value of 1 reports as "new" and any higher value as "old",
                // followed by the number of files viewed, e.g. view_file_old_3.
                val itemId = "view_file_" + (if (openType == 1) "new" else "old") + "_" + viewFileCount
                AnalyticsTracker.logEvent("view_files", itemId)
            }
            // The view count is reset after reporting, so the next report covers only later views.
            AppPreferences.getInstance(this).setViewFileCount(0)
            AppFlags.viewFileStatsReported = true
        }

        //从文件管理／外部文件打开文件
        handleNewIntent(intent)


        DBDataRepo.getInstance(this) // init data
        LoadFileRepo.getInstance(this).reOpenApp()
        // Cleared on every splash launch.
        AppFlags.splashPassed = false

    }
}
