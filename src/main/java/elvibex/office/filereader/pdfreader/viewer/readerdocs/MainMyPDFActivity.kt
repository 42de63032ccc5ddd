/*
 * Hosts the reader's main screen and swaps a first-loading fragment and a home fragment in one
 * container. It also drives the storage permission flow: all-files access on Android R and later,
 * runtime permissions below that. It opens files handed in from outside or picked through an
 * activity result, and runs a chain of startup dialogs (rate, thanks, consent, low storage) in
 * priority order. onResume is the hub, and its work depends on flags set elsewhere.
 * pendingFilePath holds an outside file until permission arrives, skipNextResume and
 * lastResumeTime cut a resume short, and dialogShown allows one dialog per resume until onPause
 * resets it. Each stored timestamp first goes through TimeKeeper.lastTimeMillis so it is strictly
 * later than the previous one.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs

import app.ads3.BaseAdManager
import callback.ViewerCallback
import app.ads.AppOpenAdManager
import app.ads.BannerFileListManager
import app.ads.InterstitialFileListManager
import app.ads.InterstitialMainManager
import app.ads.SplashAd
import elvibex.office.filereader.pdfreader.viewer.readerdocs.bean.ThirdPartFile
import elvibex.office.filereader.pdfreader.viewer.readerdocs.loadfile.LoadFileRepo
import elvibex.office.filereader.pdfreader.viewer.readerdocs.main.HomeFragment
import elvibex.office.filereader.pdfreader.viewer.readerdocs.main.MainMenuLeftFragment
import elvibex.office.filereader.pdfreader.viewer.readerdocs.main.loading.FirstLoadingFragment
import elvibex.office.filereader.pdfreader.viewer.readerdocs.permisson.ReadPermissionChecker
import elvibex.office.filereader.pdfreader.viewer.readerdocs.process.ProcessFileUtil
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import app.config.BaseActivity
import v7.ReaderSettings
import com.zaldadex.pdfscanner.loglib.CrashLogger
import com.google.ads.consent.ConsentStatus
import app.flags.AppFlags
import app.tracking.AnalyticsTracker
import app.ads.config.AdConfigStore
import app.consent.ConsentDialogCancelListener
import app.consent.ConsentDialogOkListener
import uitask.UiTaskHelper
import app.dialog2.MemoryLowDialog
import app.utils.PermissionUtils
import app.utils.PreferenceStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.media.AdShowCallback
import app.media.AllFilesPermissionCallback
import app.media.DrawerToggleListener
import app.media.FileManagerOpener
import app.dialogs.ManageAllFilesDialog
import app.dialogs.StoragePermissionDialog
import app.dialogs.StorageSettingsDialog
import app.rate.RateManager
import app.rate.RateUsDialog
import app.rate.RateUsListenerImpl
import app.rate.ThanksDialog
import app.rate.ThanksLessFiveDialog
import prefs.AppPreferences
import session.SessionFlags
import app.ui.tasks2.ToastHelper
import app.ads.parse.Logger
import util.TimeKeeper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs

/**
 * PDF 阅读首界面
 */class MainMyPDFActivity : BaseActivity() {


    /**
     * Assigned in setupListeners, so it is null before that and every use goes through a safe
     * call.
     */
    var drawerLayout: DrawerLayout? = null
    /**
     * Read by onBackPressed and by the thanks dialogs in showStartupDialogs to close the drawer
     * first.
     */
    var drawerIsOpen: Boolean = false
    /**
     * Found by the tag "home" or created in showHomeFragment, and set to null when
     * showLoadingFragment removes it.
     */
    @JvmField
    var homeFragment: HomeFragment? = null
    /**
     * Non-null only while the loading fragment is in use, because showHomeFragment hides it and
     * drops the reference. onResume runs showStartupDialogs only when this is null.
     */
    private var loadingFileFragment: FirstLoadingFragment? = null
    /**
     * Set to true by refreshFragments and back to false by onResume when permission is missing.
     * The next resume that finds permission therefore refreshes the fragments once.
     */
    private var fragmentIsLoading: Boolean = false
    /**
     * Built lazily on the first resume without all-files access on R and later, then reused.
     */
    private var manageAllFilesDialog: ManageAllFilesDialog? = null
    /**
     * Built once by showPermissionDialog and dismissed when the permission request returns result
     * 1.
     */
    @JvmField
    var permissionDialog: StoragePermissionDialog? = null
    /**
     * Built once by showSettingsPermissionDialog and dismissed on the same result as
     * permissionDialog.
     */
    private var settingsDialog: StorageSettingsDialog? = null
    /**
     * Passed to PermissionUtils.requestPermissions and matched in onRequestPermissionsResult.
     * Results with any other code are ignored.
     */
    private val permissionRequestCode = 1345


    /**
     * These two flags are flipped together before each fragment transaction, so they show the
     * requested screen even if the commit throws.
     */
    var isHomeShowing: Boolean = false
    var isLoadingShowing: Boolean = false
    /**
     * Ensures that at most one dialog in the showStartupDialogs chain blocks the rest. onResume
     * also sets it when permission is missing, which keeps the chain quiet on that resume.
     */
    private var dialogShown: Boolean = false
    /**
     * The URI string of an outside file that arrived without storage permission. The first
     * onResume that finds permission opens it and clears it.
     */
    private var pendingFilePath: String? = null
    /**
     * Set when showStartupDialogs defers because the home fragment's loading dialog is up.
     * onLoadingFinished replays the chain.
     */
    @JvmField
    var startupPending: Boolean = false
    /**
     * Paired with pendingFilePath. When non-null it is opened directly instead of resolving the
     * path again.
     */
    private var pendingThirdPartFile: ThirdPartFile? = null
    /**
     * True once handleIntent has taken the outside-file branch, and initViews then skips the
     * home_oncreate event.
     */
    var intentHandled: Boolean = false
    /**
     * Holds the time the splash ad was shown. onResume returns early when it is within 1000 ms of
     * that time, then resets this to 0.
     */
    @JvmField
    var lastResumeTime: Long = 0L
    @JvmField
    var isGuideShowing: Boolean = false
    /**
     * Created on the first low-storage result and reused, so repeated checks never stack dialogs.
     */
    private var memoryLowDialog: MemoryLowDialog? = null
    /**
     * Set from the IO coroutine in showStartupDialogs when free space is under 50 MiB. Nothing in
     * this class clears it.
     */
    var isLowMemory: Boolean = false
    /**
     * One instance is created and added to the splash ad, and onDestroy removes that same
     * instance.
     */
    private var adCallback: ViewerCallback? = null

    // 打开外部文件后跳过下一次 onResume 的处理
    private var skipNextResume = false

    /**
     * Set by the resume that skipNextResume cut short. The following resume then skips only the
     * interstitial refresh check and runs everything else.
     */
    private var skipResumeCheck = false

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    companion object {
        /**
         * handleIntent reads the "eo_tfm" extra back, but takes the file path from
         * AppFlags.pendingFileUri rather than from "es_ofu". The read-URI grant flag is added only
         * when a URI is passed.
         */
        fun start(context: Context, mainFrom: Int, fileUri: String?, thirdPartFile: ThirdPartFile?) {
            val intent = Intent(context, MainMyPDFActivity::class.java)
            intent.putExtra("ei_fromt", mainFrom)
            if (thirdPartFile != null) {
                intent.putExtra("eo_tfm", thirdPartFile)
            }
            if (fileUri != null) {
                intent.putExtra("es_ofu", fileUri)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            context.startActivity(intent)
        }
    }

    /**
     * The cast to MainMenuLeftFragment requires the layout to hold that fragment at
     * fragment_leftmenu, and a missing one throws. The initial screen is chosen by
     * FirstLoadingFragment.shouldShowFileLoading.
     */
    override fun setupListeners() {
        drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
        val leftMenuFragment: MainMenuLeftFragment =
            supportFragmentManager.findFragmentById(R.id.fragment_leftmenu) as MainMenuLeftFragment
        if (FirstLoadingFragment.shouldShowFileLoading(this)) {
            showLoadingFragment()
        } else {
            showHomeFragment()
        }
        drawerLayout?.addDrawerListener(DrawerToggleListener(this))
    }

    /**
     * Counts app opens, handles the launch intent, and logs open and permission events. It then
     * runs day-based return tracking in "ps_aot" and clears "pb_israfpd" once permission is held.
     */
    override fun initViews() {
        // 记录启动次数
        val record = AppPreferences
        val ins = record.getInstance(this)
        // A null count counts as 0, so 4 becomes 5. The new value is mirrored into "pi_aott".
        ins.appOpenTimes = (ins.appOpenTimes ?: 0) + 1
        val pre = PreferenceStore
        pre.getInstance(ins.context).putInt("pi_aott", ins.appOpenTimes ?: 0)
        // Passing false lets the splash ad branch run. This call must come before the
        // intentHandled check below, because it is what sets that flag.
        handleIntent(false, intent)
        if (!intentHandled) {
            AnalyticsTracker.logEvent("home_oncreate_" + (if (AppFlags.isNewUser) "new" else "old"))
        }
        AnalyticsTracker.logEvent("filesopen_rate", "file_app_open_" + (if (AppFlags.isNewUser) "new" else "old"))
        // Logged only while AppFlags.permissionHomeLogged is false, and that flag is set right
        // after. The permission test is all-files access on R and later, and the storage
        // permission below that.
        if (!AppFlags.permissionHomeLogged && if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                !Environment.isExternalStorageManager()
            } else {
                !PermissionUtils.hasStoragePermission(
                    this
                )
            }
        ) {
            AppFlags.permissionHomeLogged = true
            AnalyticsTracker.logEvent("permission_home_oncreate_" + (if (!AppFlags.isNewUser) "old" else "new"))
        }
        // 记录第i天打开app
        val oldVerCode = record.getInstance(this).getFirstInstallVersion()
        // Uses longVersionCode on P and later. If the lookup fails, versionCode stays 0, and the
        // tracking below then runs only if the first install version is also 0.
        val pm = packageManager
        var versionCode: Long = 0
        try {
            val packageInfo = pm.getPackageInfo(packageName, 0)
            versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode
            } else {
                packageInfo.versionCode.toLong()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // Return tracking runs only while the installed version equals the first install version.
        if (oldVerCode == versionCode) {
            try {
                val recordIns = record.getInstance(this)
                // "ps_aot" holds comma-separated open timestamps, or "-1" once tracking has ended.
                val oldTimeStr = pre.getInstance(recordIns.context)
                    .getString("ps_aot", "")
                // 等于-1的话，表示已不再统计第i天这种case
                when {
                    // The first tracked open stores a single timestamp and analyses nothing.
                    oldTimeStr.isEmpty() -> {
                        // 没有记录过
                        var nowTime = System.currentTimeMillis()
                        // Forces a strictly increasing time. For example, last 1000 and now 990
                        // give 1001, so two opens never share a timestamp.
                        if (nowTime <= TimeKeeper.lastTimeMillis) {
                            nowTime = TimeKeeper.lastTimeMillis + 1L
                        }
                        TimeKeeper.lastTimeMillis = nowTime
                        pre.getInstance(recordIns.context)
                            .putString(
                                "ps_aot",
                                nowTime.toString(),
                                false
                            )
                    }
                    oldTimeStr == "-1" -> {
                        // 已经不统计了
                    }
                    else -> {
                        var nowTime = System.currentTimeMillis()
                        if (nowTime <= TimeKeeper.lastTimeMillis) {
                            nowTime = TimeKeeper.lastTimeMillis + 1L
                        }
                        TimeKeeper.lastTimeMillis = nowTime
                        // The new time is appended and saved before parsing, so a parse failure
                        // below still keeps it.
                        pre.getInstance(recordIns.context)
                            .putString(
                                "ps_aot",
                                "${oldTimeStr},${nowTime}",
                                false
                            )
                        // toLong throws on a malformed entry, and the outer catch then only
                        // reports to CrashLogger. The list always ends with the current open.
                        val list = oldTimeStr.split(",").map { it.toLong() }.toMutableList()
                        list.add(nowTime)
                        if (list.size > 1) {
                            // 首次打开后满24小时
                            val firstDayEnd = list.first() + 86400000L
                            // Finds the first open at least 24 hours after the first one, and logs
                            // only when that open is the current one. With opens at t0, t0+2h and
                            // t0+25h, index 2 qualifies and is last, so "app_open_new_2" is
                            // logged. A later open at t0+30h logs nothing, because index 2 is
                            // still the first match.
                            for (index in 1 until (list.size)) {
                                if (list[index] >= firstDayEnd) {
                                    if (index == (list.size - 1)) {
                                        AnalyticsTracker.logEvent("app_open_new_$index")
                                    }
                                    break
                                }
                            }

                            // 计算首次打开当天0点之后第2天、第8天、第15天的0点时间戳
                            val calendar = Calendar.getInstance()
                            // Midnights in the default time zone, counted from the first open's
                            // day. A first open at 15:00 on day D gives dayTwoStart at D+1 00:00,
                            // dayNextStart at D+7 00:00 and dayNextNextStart at D+14 00:00.
                            calendar.timeInMillis = list.first()
                            calendar.set(Calendar.HOUR_OF_DAY, 0) // 设置为 0 点
                            calendar.set(Calendar.MINUTE, 0)
                            calendar.set(Calendar.SECOND, 0)
                            calendar.set(Calendar.MILLISECOND, 0)
                            calendar.add(Calendar.DAY_OF_YEAR, 1) // 增加一天
                            val dayTwoStart = calendar.timeInMillis
                            calendar.add(Calendar.DAY_OF_YEAR, 6) // 增加6天
                            val dayNextStart = calendar.timeInMillis
                            calendar.add(Calendar.DAY_OF_YEAR, 7) // 增加7天
                            val dayNextNextStart = calendar.timeInMillis

                            // 第2天是否再次打开
                            for (index in 1 until (list.size)) {
                                if (list[index] >= dayTwoStart) {
                                    if (index == (list.size - 1)) {
                                        AnalyticsTracker.logEvent("app_open_1_$index")
                                    }
                                    break
                                }
                            }

                            // 第8天是否再次打开
                            for (index in 1 until (list.size)) {
                                if (list[index] >= dayNextStart) {
                                    if (index == (list.size - 1)) {
                                        AnalyticsTracker.logEvent("app_open_7_$index")
                                    }
                                    break
                                }
                            }

                            // 第15天是否再次打开，到达后不再统计
                            var reachedLastDay = false
                            // The first open that reaches the D+14 midnight stores "-1". Every
                            // later launch then takes the "-1" branch, which does nothing.
                            for (index in 1 until (list.size)) {
                                if (list[index] >= dayNextNextStart) {
                                    if (index == (list.size - 1)) {
                                        AnalyticsTracker.logEvent("app_open_14_$index")
                                    }
                                    reachedLastDay = true
                                    break
                                }
                            }
                            if (reachedLastDay) {
                                pre.getInstance(recordIns.context).putString(
                                    "ps_aot",
                                    "-1",
                                    false
                                )
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                // Any parse or tracking error ends up here. The append to "ps_aot" above has
                // already happened.
                CrashLogger.logError(e, "pdraat")
            }
            AppPreferences.getInstance(this)
        }

        // 已有权限时清除 pb_israfpd 标记
        if (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Environment.isExternalStorageManager()
            } else {
                PermissionUtils.hasStoragePermission(this)
            }
        ) {
            // With permission present, "pb_israfpd" is reset. If permission is lost later on R or
            // above, onResume shows ManageAllFilesDialog again instead of only the no-permission
            // view.
            if (pre.getInstance(record.getInstance(this).context).prefs.getBoolean("pb_israfpd", false)) {
                pre.getInstance(record.getInstance(this).context)
                    .putBoolean("pb_israfpd", false)
            }
        }
    }

    /**
     * The order matters: pending outside file, skip flags, interstitial refresh, the 1-second
     * debounce, stopping the settings poller, the permission branch, startup dialogs, then
     * permission events. Each early return skips everything after it.
     */
    override fun onResume() {
        super.onResume()

        AppPreferences.getInstance(this)

        // 处理等待权限后再打开的文件
        if (pendingFilePath != null && if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Environment.isExternalStorageManager()
            } else {
                PermissionUtils.hasStoragePermission(this)
            }
        ) {
            // The pending file opens only once permission is present. The return that follows
            // skips the dialogs and the fragment refresh for this resume.
            loadingFileFragment?.unlockDrawer()
            if (pendingThirdPartFile != null) {
                openThirdPartFile(pendingThirdPartFile)
                pendingThirdPartFile = null
            } else {
                val path = pendingFilePath
                // The URI is resolved to a ThirdPartFile in a coroutine. A null result ends in the
                // empty-file toast in openThirdPartFile.
                launch {
                    val uri = Uri.parse(path)
                    val thirdPartFile = ProcessFileUtil.getThirdPartFile(
                        this@MainMyPDFActivity, uri, AppFlags.intentUri
                    )
                    openThirdPartFile(thirdPartFile)
                }
            }
            // Cleared after starting the open, so the next resume runs the full path.
            pendingFilePath = null
            return
        }

        // 标记为true时跳过本次onResume（打开外部文件后）
        if (skipNextResume) {
            skipNextResume = false
            skipResumeCheck = true
            return
        }
        if (skipResumeCheck) {
            skipResumeCheck = false
        } else {
            // A refresh happens only when canShow is true, enough time has passed since the stored
            // time, and neither the splash ad nor the file-list interstitial is ready or loading.
            // At most one of these ads is therefore fetched here.
            val adManager = InterstitialMainManager.factory.getInstance(this)
            if (adManager.canShow) {
                var currentTime = System.currentTimeMillis()
                if (currentTime <= TimeKeeper.lastTimeMillis) {
                    currentTime = TimeKeeper.lastTimeMillis + 1L
                }
                TimeKeeper.lastTimeMillis = currentTime
                // Read once from "ad_pl_lsft" into the shared BaseAdManager field and reused after
                // that.
                if (BaseAdManager.cachedFirstLaunchTime == null) {
                    BaseAdManager.cachedFirstLaunchTime = PreferenceStore.getInstance(this)
                        .getLong("ad_pl_lsft", 0L)
                }
                // abs keeps the gap positive if the clock has moved back. With the show time first
                // loaded from "ad_pl_lsft" (default 0), a device with no stored show time passes
                // at once.
                if (abs(currentTime - BaseAdManager.cachedFirstLaunchTime!!) >= BaseAdManager.threshold) {
                    if (!SplashAd.factory.getInstance(this).isReadyToShow(this) && !SplashAd.factory.getInstance(this).controller.loading) {
                        if (!InterstitialFileListManager.factory.getInstance(this).isReadyToShow(this) &&
                            !InterstitialFileListManager.factory.getInstance(this).controller.loading
                        ) {
                            adManager.refreshAd(this)
                        }
                    }
                }
            }
        }

        // Debounce against the splash ad show time. With lastResumeTime at 10000 and now at 10400,
        // the gap is 400, which is under 1000, so it resets to 0 and returns. A zero value lets
        // any real clock pass.
        var nowTime = System.currentTimeMillis()
        if (nowTime <= TimeKeeper.lastTimeMillis) {
            nowTime = TimeKeeper.lastTimeMillis + 1L
        }
        TimeKeeper.lastTimeMillis = nowTime
        if (abs(nowTime - lastResumeTime) < 1000) {
            lastResumeTime = 0L
            return
        }

        // 设置页返回：停止权限轮询定时器
        if (SessionFlags.fromPermissionSettings) {
            // The user has come back from the settings page, so the permission polling timer and
            // task are stopped. The direct check below replaces them.
            ReadPermissionChecker.timer?.cancel()
            ReadPermissionChecker.timer = null
            ReadPermissionChecker.timerTask?.cancel()
            ReadPermissionChecker.timerTask = null
            SessionFlags.fromPermissionSettings = false
        }

        // 检查权限状态
        val hasPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            PermissionUtils.hasStoragePermission(this)
        }
        if (!hasPermission) {
            fragmentIsLoading = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val recordIns = AppPreferences.getInstance(this)
                val hasRequestedPermission =
                    PreferenceStore.getInstance(recordIns.context).prefs.getBoolean("pb_israfpd", false)
                // A stored "pb_israfpd" means all-files access was already asked for. In that case
                // only the home no-permission view updates, instead of prompting again.
                if (hasRequestedPermission) {
                    homeFragment?.updateNoPermissionView()
                } else {
                    if (manageAllFilesDialog == null) {
                        manageAllFilesDialog = ManageAllFilesDialog(
                            this, AllFilesPermissionCallback(this)
                        ).also { it.setupContent() }
                    }
                    manageAllFilesDialog?.show()
                }
            } else {
                // The result picks a reaction. 1 dismisses both dialogs, 2 shows the settings
                // dialog after 300 ms, and 3 shows the first-time dialog after 300 ms. Any other
                // value does nothing.
                when (PermissionUtils.requestPermissions(this, permissionRequestCode, true)) {
                    1 -> {
                        permissionDialog?.dismiss()
                        settingsDialog?.dismiss()
                    }
                    2 -> { // 不再询问的dialog
                        UiTaskHelper.runDelayed(Runnable {
                            showSettingsPermissionDialog(true)
                        }, 300L)
                    }
                    3 -> { // 首次dialog
                        UiTaskHelper.runDelayed(Runnable {
                            showPermissionDialog(true)
                        }, 300L)
                    }
                }
            }
            // Set whichever branch ran, so the startup dialog chain below stays silent while
            // permission is missing.
            dialogShown = true
        }
        // 已获得权限但首页还未刷新
        else if (!fragmentIsLoading) {
            // This is the first resume with permission since the fragments were last refreshed.
            // The grant time is stored, the fragments are refreshed, and fragmentIsLoading becomes
            // true, so later resumes take the branch below. The rate open counter increases once
            // while AppFlags.rateInitialized is false.
            AppPreferences.getInstance(this).setPermissionGrantTime(System.currentTimeMillis())
            refreshFragments()
            if (!AppFlags.rateInitialized) {
                AppFlags.rateInitialized = true
                RateManager.companion.getInstance(this).increaseOpenAfterTimes()
            }
        }
        // 已获得权限且首页已刷新
        else {
            // Permission is held and the fragments are current. The grant time is still rewritten
            // on each such resume.
            AppPreferences.getInstance(this).setPermissionGrantTime(System.currentTimeMillis())
            if (!AppFlags.rateInitialized) {
                AppFlags.rateInitialized = true
                RateManager.companion.getInstance(this).increaseOpenAfterTimes()
            }
        }

        // Startup dialogs run only when no loading fragment is referenced, which means the home
        // fragment is in use.
        if (loadingFileFragment == null) {
            showStartupDialogs()
        }
        // 权限完成时上报埋点
        if (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Environment.isExternalStorageManager()
            } else {
                PermissionUtils.hasStoragePermission(this)
            }
        ) {
            // Each pending flag is cleared as its event is logged, so every event fires once per
            // time its flag is set.
            if (AnalyticsTracker.permission11Pending) {
                AnalyticsTracker.logEvent("permission_done_" + (if (AppFlags.isNewUser) "new" else "old"))
            }
            if (AnalyticsTracker.permission11Pending) {
                AnalyticsTracker.permission11Pending = false
                AnalyticsTracker.logEvent("permission11", "permission_11_done")
            }
            if (AnalyticsTracker.permission10FirstPending) {
                AnalyticsTracker.permission10FirstPending = false
                AnalyticsTracker.logEvent("permission10_1", "permission1_10_done")
            }
            if (AnalyticsTracker.permission10SecondPending) {
                AnalyticsTracker.permission10SecondPending = false
                AnalyticsTracker.logEvent("permission10_2", "permission2_10_done")
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            permissionRequestCode -> {
                // An empty result, such as a cancelled request, counts as not granted. No denial
                // time is stored, and the rationale or settings dialog follows.
                val granted = grantResults.isNotEmpty() && grantResults.all {
                    it == PackageManager.PERMISSION_GRANTED
                }
                // 记录权限被拒绝的时间
                if (grantResults.isNotEmpty() && !granted) {
                    // Extra permissions are checked first, so a request that holds both kinds
                    // stores only "pl_prf_ct".
                    if (PermissionUtils.containsPermissions(permissions, PermissionUtils.extraPermissions)) {
                        var deniedTime = System.currentTimeMillis()
                        if (deniedTime <= TimeKeeper.lastTimeMillis) {
                            deniedTime = TimeKeeper.lastTimeMillis + 1L
                        }
                        TimeKeeper.lastTimeMillis = deniedTime
                        PreferenceStore.getInstance(this).putLong("pl_prf_ct", deniedTime)
                    } else if (PermissionUtils.containsPermissions(permissions, PermissionUtils.storagePermissions)) {
                        var deniedTime = System.currentTimeMillis()
                        if (deniedTime <= TimeKeeper.lastTimeMillis) {
                            deniedTime = TimeKeeper.lastTimeMillis + 1L
                        }
                        TimeKeeper.lastTimeMillis = deniedTime
                        PreferenceStore.getInstance(this).putLong("pl_prf_rst", deniedTime)
                    }
                }
                when {
                    // A grant refreshes the fragments. If not granted, a request the system still
                    // allows gets the first dialog, and otherwise the settings dialog. fromRequest
                    // is true, so neither logs its "_open" event.
                    granted -> {
                        refreshFragments()
                        AnalyticsTracker.logEvent("permission_done_" + (if (AppFlags.isNewUser) "new" else "old"))
                    }
                    PermissionUtils.shouldShowRationale(this, PermissionUtils.storagePermissions) -> {
                        showPermissionDialog(true)
                    }
                    else -> {
                        showSettingsPermissionDialog(true)
                    }
                }
            }
        }
    }

    /**
     * hasResult is true, so no splash ad is shown. AppFlags.pendingFileUri is then cleared so the
     * same file is not handled again.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(true, intent)
        AppFlags.pendingFileUri = null
    }

    /**
     * AppFlags.openFromOutside is reset first, so an outside file is handled only once. An empty
     * path returns with intentHandled already set.
     */
    private fun handleIntent(hasResult: Boolean, intent: Intent?) {
        if (AppFlags.openFromOutside) {
            AppFlags.openFromOutside = false
            intentHandled = true
            val thirdPart = intent?.getSerializableExtra("eo_tfm")
            val file = if (thirdPart is ThirdPartFile) {
                thirdPart
            } else null
            val filePath = AppFlags.pendingFileUri
            if (filePath.isNullOrEmpty()) return
            val uri = Uri.parse(filePath)
            val isContentUri = uri != null && uri.scheme.equals("content")
            // 没有权限且文件不在私有目录中，等获取权限后再打开
            if (!isContentUri) {
                val hasPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Environment.isExternalStorageManager()
                } else {
                    PermissionUtils.hasStoragePermission(this)
                }
                if (!hasPermission && !filePath.startsWith("file://" + this.filesDir.toString())) {
                    pendingFilePath = filePath
                    pendingThirdPartFile = file
                    return
                }
            }
            // Makes the next resume skip its work, so returning from the opened file does not
            // rerun the permission and dialog path.
            skipNextResume = true
            AppFlags.hasOpenedOutsideFile = true
            loadingFileFragment?.unlockDrawer()
            // A serialized ThirdPartFile from the intent is used as it is. Otherwise the URI is
            // resolved in a coroutine.
            if (file != null) {
                openThirdPartFile(file)
            } else {
                launch {
                    val thirdPartFile = ProcessFileUtil.getThirdPartFile(
                        this@MainMyPDFActivity, uri, AppFlags.intentUri
                    )
                    openThirdPartFile(thirdPartFile)
                }
            }
        } else if (!RateManager.companion.getInstance(this).rateDialogShowing && !hasResult) {
            // Runs only on the first handling from initViews, and only while no rate dialog is
            // showing. lastResumeTime takes the show time for the onResume debounce, while
            // "pl_lfsat" stores the raw clock.
            val adFactory = SplashAd.factory
            val splashAd = adFactory.getInstance(this)
            if (splashAd.isReadyToShow(this)) {
                var showTime = System.currentTimeMillis()
                if (showTime <= TimeKeeper.lastTimeMillis) {
                    showTime = TimeKeeper.lastTimeMillis + 1L
                }
                TimeKeeper.lastTimeMillis = showTime
                lastResumeTime = showTime
                // The callback is created once and reused, so onDestroy can remove the same
                // listener.
                if (adCallback == null) {
                    adCallback = AdShowCallback(this)
                }
                splashAd.addListener(adCallback)
                splashAd.showAdNow(this)
                val launchRecord = AppPreferences.getInstance(this)
                PreferenceStore.getInstance(launchRecord.context)
                    .putLong("pl_lfsat", System.currentTimeMillis())
            }
        }
    }

    private fun openThirdPartFile(thirdPartFile: ThirdPartFile?) {
        // A null file, from a failed lookup, only shows the empty-file toast.
        if (thirdPartFile == null) {
            ToastHelper.INSTANCE.showMessageToast(this, getString(R.string.all_reader2_empty_file))
            return
        }
        // A file with a model goes through handleFileClick. Otherwise it is opened by name and URI
        // string.
        if (thirdPartFile.fileModel != null) {
            val fileModel = thirdPartFile.fileModel!!.toFileModel()
            ProcessFileUtil.handleFileClick(
                this, fileModel, thirdPartFile.fileModel!!.fileType,
                thirdPartFile.isFromApp
            )
            // 匹配文件模型，同步已加载列表中的对应条目
            launch(Dispatchers.IO) {
                // On the IO dispatcher, the first cached entry with the same filePath gets the new
                // recentOpenTimestamp in place. Nothing here saves the list.
                val existing = LoadFileRepo.getInstance(this@MainMyPDFActivity)
                    .getFileList()
                val matched = existing.find { fileModel.filePath == it.filePath }
                matched?.recentOpenTimestamp = fileModel.recentOpenTimestamp
            }
        } else {
            ProcessFileUtil.openFile(
                this,
                thirdPartFile.fileName,
                fileUriString = thirdPartFile.thirdUriString,
                isFromAppOpen = thirdPartFile.isFromApp
            )
        }
    }

    /**
     * 打开左滑MenuItem
     */
    @SuppressLint("WrongConstant")
    fun openDrawer() {
        // Logs the sidebar click, then opens the start-side drawer with animation.
        AnalyticsTracker.logEvent("home_sidebar_click")
        drawerLayout?.openDrawer(GravityCompat.START, true)
    }


    /**
     * Removes, rather than hides, the home fragment and drops its reference, so a later
     * showHomeFragment creates a new HomeFragment. Exceptions are only printed, and the showing
     * flags stay changed.
     */
    fun showLoadingFragment() {
        isHomeShowing = false
        isLoadingShowing = true
        try {
            val fragmentManager = supportFragmentManager
            val fragmentTransition = fragmentManager.beginTransaction()

            // 按 tag 查找已存在的 FirstLoadingFragment
            if (loadingFileFragment == null) {
                // The fragment manager may already hold the fragment, for example after
                // recreation. Looking it up by the tag "fil" avoids adding a second copy.
                val fragmentList = fragmentManager.findFragmentByTag("fil")
                if (fragmentList is FirstLoadingFragment) {
                    loadingFileFragment = fragmentList
                }
            }

            homeFragment?.let { fragmentTransition.remove(it) }
            homeFragment = null
            if (loadingFileFragment == null) {
                loadingFileFragment = FirstLoadingFragment()
                fragmentTransition.add(
                    R.id.fl_container,
                    loadingFileFragment as Fragment, "fil"
                )
            } else {
                fragmentTransition.show((loadingFileFragment as Fragment))
                // A reused fragment is shown again and reapplies its status bar style.
                loadingFileFragment?.applyImmersiveStatusBar()
            }
            fragmentTransition.commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Hides, rather than removes, the loading fragment and drops its reference. A later
     * showLoadingFragment finds it again by the tag "fil" and shows it. Errors go to CrashLogger
     * with the tag "mashf".
     */
    fun showHomeFragment() {
        isHomeShowing = true
        isLoadingShowing = false
        try {
            val fragmentManager = supportFragmentManager
            val fragmentTransition = fragmentManager.beginTransaction()

            if (homeFragment == null) {
                val fragmentHome = fragmentManager.findFragmentByTag("home")
                if (fragmentHome is HomeFragment) {
                    homeFragment = fragmentHome
                }
            }

            if (loadingFileFragment == null) {
                val fragmentList = fragmentManager.findFragmentByTag("fil")
                if (fragmentList is FirstLoadingFragment) {
                    loadingFileFragment = fragmentList
                }
            }
            loadingFileFragment?.let { fragmentTransition.hide(it) }
            loadingFileFragment = null
            if (homeFragment == null) {
                homeFragment = HomeFragment()
                fragmentTransition.add(
                    R.id.fl_container,
                    homeFragment as Fragment, "home"
                )
            } else {
                fragmentTransition.show((homeFragment as Fragment))
                // A reused home fragment reapplies its status bar style when shown again.
                homeFragment?.setStatusBarStyle()
            }
            fragmentTransition.commit()
        } catch (e: Exception) {
            val throwable = e
            CrashLogger.logError(throwable, "mashf")
        }
    }

    /**
     * 显示首页启动时的弹窗
     */
    fun showStartupDialogs() {
        // 文件加载中时暂不弹窗
        if (homeFragment?.isLoadingDialogShown == true) {
            // The whole chain waits until onLoadingFinished.
            startupPending = true
            return
        }

        // 弹窗优先级：邀请评分 > 评分 > Thanks > ThanksLessFive > 隐私政策 > 低存储

        if (!dialogShown) {
            // The invite rate dialog comes first. Its show time, made strictly increasing, goes to
            // rateManager.lastShownTime and "pl_ru_lsird", and is logged as yyyyMMdd HHmmss.
            val rateManager = RateManager.companion.getInstance(this)
            dialogShown = if (rateManager.shouldShowFirst()) {
                val rateUsDialog = RateUsDialog(this, RateUsListenerImpl(rateManager))
                rateUsDialog.setupContent()
                rateUsDialog.show()
                RateManager.markShownNow(rateManager)
                var showTime = System.currentTimeMillis()
                if (showTime <= TimeKeeper.lastTimeMillis) {
                    showTime = TimeKeeper.lastTimeMillis + 1L
                }
                TimeKeeper.lastTimeMillis = showTime
                rateManager.lastShownTime = showTime
                PreferenceStore.getInstance(rateManager.context).putLong("pl_ru_lsird", showTime)
                Log.e(
                    "mayNeedShowShareRateUs",
                    "setLastShowInviteRateUsDialogTime--" +
                        SimpleDateFormat("yyyyMMdd HHmmss", Locale.ROOT).format(Date(showTime))
                )
                true
            } else {
                false
            }
        }

        // Three rate checks run in order. shouldShow codes 1, 2 and 4 set rateType 3, 1 and 2. The
        // first that passes shows the dialog, records the show, and blocks the rest.
        if (!dialogShown) {
            val rateManager = RateManager.companion.getInstance(this)
            if (rateManager.shouldShow(1)) {
                rateManager.rateType = 3
                AnalyticsTracker.logEvent("rate_open_3")
                rateManager.showRateDialog(this, false)
                rateManager.recordShow(1)
                dialogShown = true
            }
        }
        if (!dialogShown) {
            val rateManager = RateManager.companion.getInstance(this)
            if (rateManager.shouldShow(2)) {
                rateManager.rateType = 1
                AnalyticsTracker.logEvent("rate_open_1")
                rateManager.showRateDialog(this, false)
                rateManager.recordShow(2)
                dialogShown = true
            }
        }
        if (!dialogShown) {
            val rateManager = RateManager.companion.getInstance(this)
            if (rateManager.shouldShow(4)) {
                rateManager.rateType = 2
                AnalyticsTracker.logEvent("rate_open_2")
                rateManager.showRateDialog(this, false)
                rateManager.recordShow(4)
                dialogShown = true
            }
        }

        // Neither thanks dialog sets dialogShown. Both may show in one pass, and the consent and
        // storage checks below still run.
        if (!dialogShown && SessionFlags.showThanksDialog) {
            if (drawerIsOpen) {
                drawerLayout?.closeDrawers()
            }
            val thanksDialog = ThanksDialog(this)
            thanksDialog.setupContent()
            thanksDialog.show()
        }
        if (!dialogShown && AppFlags.showThanksLessFive) {
            if (drawerIsOpen) {
                drawerLayout?.closeDrawers()
            }
            val thanksLessFiveDialog = ThanksLessFiveDialog(this)
            thanksLessFiveDialog.setupContent()
            thanksLessFiveDialog.show()
        }
        // 清除 Thanks 标记
        SessionFlags.showThanksDialog = false
        // Both flags are cleared on every pass that gets this far, shown or not. A thanks dialog
        // blocked by an earlier dialog is therefore not retried.
        AppFlags.showThanksLessFive = false

        // 隐私政策同意弹窗
        if (!dialogShown) {
            // The policy text is wrapped in double quotes and replaces every "#" in
            // ad_consent_tip.
            val privacyPolicyUrl =
                "\"" + getString(R.string.ad_privacy_policy) + "\""
            try {
                val stateNum = AdConfigStore.getEeaStatus(this)
                // The consent dialog shows only when the EEA status is 0 and the consent status is
                // UNKNOWN. Any throw is logged and the dialog is skipped.
                if (stateNum != 0 || AdConfigStore.getConsentStatus(
                        this
                    ) != ConsentStatus.UNKNOWN
                ) {
                    Logger.getInstance()
                        .log(
                            this, "Consent: Do not show dialog"
                        )
                } else {
                    //region 展开政策同意弹框
                    val alertDialog = AlertDialog.Builder(this).create()
                    // The dialog is shown before its window content is replaced, so the inflated
                    // consent layout is what appears.
                    alertDialog.show()
                    val view = LayoutInflater.from(this).inflate(R.layout.ad_dialog_consent, null)
                    alertDialog.window!!.setContentView(view)
                    // 在setContentView后设置需要的window属性
                    alertDialog.window!!.setBackgroundDrawableResource(R.color.ad_color_transparent)
                    // part1: 设置协议
                    val consentTip = view.findViewById<TextView>(R.id.ad_consent_tip)
                    val msg = getString(R.string.ad_consent_tip).replace("#", privacyPolicyUrl)
                    consentTip.text = msg
                    // The size is divided by the font scale to cancel it. With a scale of 1.3, 14
                    // becomes about 10.77 sp, which renders like 14 sp at scale 1.
                    consentTip.setTextSize(
                        TypedValue.COMPLEX_UNIT_SP, ((14.0f) / (
                            this.resources.configuration.fontScale)).toFloat()
                    )

                    // part2: 设置继续按钮
                    val continueBt = view.findViewById<Button>(R.id.ad_consent_continue_btn)
                    continueBt.setOnClickListener(
                        ConsentDialogOkListener(
                            this,
                            alertDialog // 确定按钮
                        )
                    )

                    // part3: 对话框取消监听
                    alertDialog.setOnCancelListener(ConsentDialogCancelListener(this))
                    // Back cancels the dialog through ConsentDialogCancelListener, while touches
                    // outside do not cancel it.
                    alertDialog.setCancelable(true)
                    alertDialog.setCanceledOnTouchOutside(false)

                    //endregion

                    Logger.getInstance().log(this, "Consent:show dialog")
                    dialogShown = true
                }
            } catch (t: Throwable) {
                Logger.getInstance().logError(this, t)
                Logger.getInstance().log(this, "Consent: Do not show dialog")
            }
        }
        // 有权限时检测剩余存储空间
        if (!dialogShown) {
            // Free space is checked only with permission and only when no earlier dialog showed.
            // The StatFs call runs on the IO dispatcher.
            val hasPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Environment.isExternalStorageManager()
            } else {
                PermissionUtils.hasStoragePermission(this)
            }
            if (hasPermission) {
                launch(Dispatchers.IO) {
                    // The value starts at 100 bytes. A StatFs failure or a non-positive result
                    // leaves 100, which is under the limit and so counts as low storage.
                    var availableBytes = 100L
                    try {
                        val stat = StatFs(
                            Environment.getDataDirectory().path
                        )
                        val freeBytes = stat.availableBlocksLong * stat.blockSizeLong
                        if (freeBytes > 0) availableBytes = freeBytes
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } catch (e: Error) {
                        e.printStackTrace()
                    }
                    // The limit is 50 × 1024 × 1024 = 52,428,800 bytes, so 40,000,000 free bytes
                    // is flagged as low.
                    if (availableBytes < 50 * 1024 * 1024) {
                        isLowMemory = true
                    }
                    // The dialog is built and shown on the main thread, and only when it is not
                    // already showing.
                    withContext(Dispatchers.Main) {
                        if (isLowMemory) {
                            if (memoryLowDialog == null) {
                                memoryLowDialog = MemoryLowDialog(
                                    this@MainMyPDFActivity,
                                    FileManagerOpener(this@MainMyPDFActivity)
                                ).also { it.setupContent() }
                            }
                            if (memoryLowDialog?.isShowing == false) {
                                memoryLowDialog?.show()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * On RESULT_OK with request code 101, the app-open ad is told to skip its next show. The
     * picked URI is passed both as the file URI and as the intent URI.
     */
    @SuppressLint("MissingSuperCall")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == 101) {
            AppOpenAdManager.factory.getInstance(this).skipNextShow = true
            val uri = data?.data
            if (uri != null) {
                val fileUri = uri
                loadingFileFragment?.unlockDrawer()
                launch {
                    val thirdPartFile = ProcessFileUtil.getThirdPartFile(
                        this@MainMyPDFActivity,
                        fileUri,
                        fileUri
                    )
                    openThirdPartFile(thirdPartFile)
                }
            }
        }
    }

    /**
     * Clears AppFlags.isNewUser, stops the permission poller, releases the banner and removes the
     * splash listener. The listener may be null if no splash ad was shown.
     */
    override fun onDestroy() {
        super.onDestroy()
        AppFlags.isNewUser = false

        // 清理定时器
        ReadPermissionChecker.timer?.cancel()
        ReadPermissionChecker.timer = null
        ReadPermissionChecker.timerTask?.cancel()
        ReadPermissionChecker.timerTask = null

        BannerFileListManager.factory.getInstance(this).release(this)
        // 清理广告回调
        SplashAd.factory.getInstance(this).removeListener(adCallback)
    }
    override fun onPause() {
        super.onPause()
        // Resetting this lets the next resume run the startup dialog chain again.
        dialogShown = false
    }
    /**
     * Back closes the loading fragment's guide first, then the drawer. Only then does it finish,
     * log view_files and reset the count to -1. A stored count of -1 is clamped to 0, giving
     * "view_file_old_0" for an old user.
     */
    override fun onBackPressed() {
        // 先关闭操作引导
        val guide = loadingFileFragment?.guideLayout
        if (guide != null && guide.visibility == View.VISIBLE) {
            guide.dismiss()
            loadingFileFragment?.guideLayout = null
            return
        }
        // 关闭左边栏
        if (drawerIsOpen) {
            drawerLayout?.closeDrawers()
        } else {
            super.onBackPressed()
            val preValue = AppPreferences.getInstance(this).getViewFileCount()
            val aot = if (preValue < 0) 0 else preValue
            val prefix: String = if (AppFlags.isNewUser) "new" else "old"
            val posValue = "view_file_${prefix}_${aot}"
            AnalyticsTracker.logEvent("view_files", posValue)
            AppPreferences.getInstance(this)
                .setViewFileCount(-1)
        }
    }

    /**
     * The first scan has finished: startup dialogs held back while it ran are shown now.
     */
    fun onLoadingFinished() {
        // The flag is cleared before the replay, so a replay that has to defer again sets it
        // again.
        if (startupPending) {
            startupPending = false
            showStartupDialogs()
        }
    }

    /**
     * 刷新首页显示状态，权限获取成功后调用
     */
    fun refreshFragments() {
        // The flag is set first, so onResume treats the fragments as refreshed. Only the home path
        // asks the home fragment to check permission and load files.
        fragmentIsLoading = true
        if (FirstLoadingFragment.shouldShowFileLoading(this)) {
            showLoadingFragment()
        } else {
            showHomeFragment()
            homeFragment?.let {
                it.checkPermissionAndLoad()
            }
        }
    }

    /**
     * Built once. Confirm requests the permissions again with false as the last argument, and
     * cancel finishes the activity. The "_open" event is logged only when fromRequest is false.
     */
    fun showPermissionDialog(fromRequest: Boolean) {
        if (permissionDialog == null) {
            permissionDialog = StoragePermissionDialog(
                this,
                object : ReaderSettings {
                    override fun onConfirm() {
                        PermissionUtils.requestPermissions(
                            this@MainMyPDFActivity,
                            permissionRequestCode, false
                        )
                    }

                    override fun onCancel() {
                        this@MainMyPDFActivity.finish()
                    }
                }).also { it.setupContent() }
        }
        permissionDialog?.show()
        if (!fromRequest) AnalyticsTracker.logEvent(
            "permission10_1",
            "permission1_10_open"
        )
    }

    /**
     * Built once. Confirm sets fromPermissionSettings and starts the permission poller before
     * opening settings, and onResume stops the poller when the user returns. Cancel finishes the
     * activity.
     */
    fun showSettingsPermissionDialog(fromRequest: Boolean) {
        if (settingsDialog == null) {
            settingsDialog = StorageSettingsDialog(
                this,
                object : ReaderSettings {
                    override fun onConfirm() {
                        // 跳转到系统设置页，由轮询负责权限检测
                        SessionFlags.fromPermissionSettings = true
                        ReadPermissionChecker.startPermissionChecker(this@MainMyPDFActivity)
                        try {
                            // Opens this app's details settings page through a package URI. A
                            // failure to start it is only printed.
                            val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                            intent.data = Uri.fromParts("package", this@MainMyPDFActivity.packageName, null)
                            this@MainMyPDFActivity.startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onCancel() {
                        this@MainMyPDFActivity.finish()
                    }
                }).also { it.setupContent() }
        }
        settingsDialog?.show()
        if (!fromRequest) AnalyticsTracker.logEvent(
            "permission10_2",
            "permission2_10_open"
        )
    }
}
