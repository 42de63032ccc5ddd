/*
 * Runs the home screen's first-load phase. It shows a grid of file categories whose counts start
 * at zero and plays a loading animation while a countdown and an app-open ad run, then fills in
 * the real counts. initData builds the eight grid items and the adapter, and initViews wires the
 * views and starts the countdown. onShow checks storage access, resumes the file repository and
 * schedules the ad request and a fallback timeout. updateFileCount counts available files off the
 * main thread, writes titles and counts back on it, then schedules the guide, which is deferred
 * while an ad is showing.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.main.loading

import elvibex.office.filereader.pdfreader.viewer.readerdocs.MainMyPDFActivity
import elvibex.office.filereader.pdfreader.viewer.readerdocs.adapter.HomePageAdapter
import elvibex.office.filereader.pdfreader.viewer.readerdocs.pages.DirectoriesMyPDFActivity
import elvibex.office.filereader.pdfreader.viewer.readerdocs.pages.FileListMyPDFActivity
import elvibex.office.filereader.pdfreader.viewer.readerdocs.pages.FileSearchMyPDFActivity
import elvibex.office.filereader.pdfreader.viewer.readerdocs.loadfile.LoadFileRepo
import elvibex.office.filereader.pdfreader.viewer.readerdocs.R
import callback.ViewerCallback
import app.ads.AppOpenAdManager
import app.ads.NativeBannerHomeManager
import app.ui.tasks.FirstLoadingTimer
import app.ui.tasks.GuideShowTask
import app.base.idle.IdleTimerFragment
import app.config.BaseActivity
import util.TimeStamps
import remote.RemoteConfig
import app.tracking.AnalyticsTracker
import app.flags.AppFlags
import app.cache.models.FileItem
import format.FileSizeFormatter
import moremenu.FileTypeItem
import app.base.idle.IdleTimerHost
import app.utils.PermissionUtils
import app.utils.PreferenceStore
import com.scwang.smart.refresh.layout.api.RefreshLayout as RefreshContainer
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import state.AppState
import prefs.AppPreferences
import uitask.UiTaskHelper
import viewclick.clickWithDebounce
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.CountDownTimer
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.StatFs
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.zaldadex.pdfscanner.loglib.CrashLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ArrayList
import kotlin.math.abs

/**
 * Home fragment that also serves as the grid adapter's click listener; it keeps its own copy of
 * the category list and its loading state.
 */
class FirstLoadingFragment : IdleTimerFragment(), IdleTimerHost, HomePageAdapter.OnItemClickListener, OnRefreshListener {
    private var homeAdapter: HomePageAdapter? = null
    @JvmField var recyclerView: RecyclerView? = null
    private var sidebarIcon: AppCompatImageView? = null
    private var searchIcon: AppCompatImageView? = null
    private var stateLottieView: LottieAnimationView? = null
    private var stateTextView: AppCompatTextView? = null
    private var toolbarView: View? = null
    private var adContainer: LinearLayout? = null

    /**
     * Holds the eight grid entries in display order: seven file categories and the storage entry
     * "direc". The adapter receives this same list, so updateFileCount edits items in place and
     * then only needs notifyDataSetChanged.
     */
    private val fileItems = ArrayList<FileTypeItem>()
    private var gridLayoutManager: GridLayoutManager? = null
    /**
     * Gate for grid clicks: while it is 2, onItemClick shows the throttled toast instead of
     * opening a list. At 3, updateFileCount returns right after cancelling the timer, without
     * recounting.
     */
    @JvmField var loadState = 2

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Fallback posted by onShow after the configured timeout; it only acts when no ad is on screen
     * at that moment.
     */
    private val timeoutRunnable = Runnable {
        if (!isAdShowing) {
            // 等待5s，仍然没有广告展示出来，允许点击
            updateLoadingView(3)
            // Once the count has run (its timer is gone), the dropped guide would have set state 3.
            if (loadingTimer == null) loadState = 3
            // Dropping the pending count runnable means no guide will be scheduled from an update
            // that was already queued.
            mainHandler.removeCallbacks(updateCountRunnable)
        }
    }
    /**
     * Set when the guide was due while an ad was showing; showAd checks it to run the deferred
     * update.
     */
    private var pendingCountUpdate = false
    @JvmField var guideLayout: LoadingFileGuideLayout? = null
    /**
     * Posted 1.6 s after each updateFileCount; it either defers to the ad or starts the guide
     * task, and only while the fragment still has a context.
     */
    private val updateCountRunnable = Runnable {
        if (isAdShowing) {
            // 如果正在展示广告，则放在广告消失的回调中
            pendingCountUpdate = true
        } else {
            // 如果没有展示广告，则展示提示框
            context?.let {
                // The guide task receives this fragment, so it can reach guideLayout, loadState
                // and the other public members.
                GuideShowTask(this, 0).run()
            }
        }
    }
    /**
     * Read by both runnables, onShow and onHide; it is a public field because it is set outside
     * this class.
     */
    @JvmField var isAdShowing = false
    /**
     * Countdown started in initViews; updateFileCount cancels it and sets it to null, so null
     * means the count phase has begun.
     */
    private var loadingTimer: CountDownTimer? = null
    /**
     * Time of the last first-loading toast, used to throttle repeats within 1700 ms.
     */
    private var lastToastTime = 0L
    /**
     * Separate from mainHandler, so the delayed repository resume posted in onShow is not cleared
     * in onPause.
     */
    private val loadHandler = Handler(Looper.getMainLooper())

    override fun getLayoutResId2(): Int {
        return R.layout.fragment_first_loading
    }

    override fun initData(context: Context) {
        // Clearing first keeps initData repeatable without duplicating the eight entries.
        fileItems.clear()
        val firstFile = FileTypeItem()
        firstFile.type = "all_file"
        // Every category starts with a zero-count title until updateFileCount replaces it.
        firstFile.setTitle(getFileCountText(0))
        fileItems.add(firstFile)
        val secondFile = FileTypeItem()
        secondFile.type = "pdf_file"
        secondFile.setTitle(getFileCountText(0))
        fileItems.add(secondFile)
        val threeFile = FileTypeItem()
        threeFile.type = "word_file"
        threeFile.setTitle(getFileCountText(0))
        fileItems.add(threeFile)
        val fourFile = FileTypeItem()
        fourFile.type = "excel_file"
        fourFile.setTitle(getFileCountText(0))
        fileItems.add(fourFile)
        val fiveFile = FileTypeItem()
        fiveFile.type = "ppt_files"
        fiveFile.setTitle(getFileCountText(0))
        fileItems.add(fiveFile)
        val sixFile = FileTypeItem()
        sixFile.type = "txt_files"
        sixFile.setTitle(getFileCountText(0))
        fileItems.add(sixFile)

        val sevenFile = FileTypeItem()
        sevenFile.type = "image_files"
        sevenFile.setTitle(getFileCountText(0))
        fileItems.add(sevenFile)

        // Builds the storage label as used/total for the data partition; it is empty when the
        // fragment has no activity.
        val storageText = activity?.run {
            val statFs = StatFs(Environment.getDataDirectory().path)
            // Used space is total minus available, so free space that is reserved for the system
            // counts as used.
            val used = statFs.totalBytes - statFs.availableBytes
            val totalBytes = StatFs(Environment.getDataDirectory().path).totalBytes
            val configuration = getResources().getConfiguration()
            val locale = if (Build.VERSION.SDK_INT >= 24) configuration.getLocales().get(0) else configuration.locale
            // Right-to-left locales get the reverse order, total/used, and the short formatter;
            // other locales get used/total with the long formatter.
            if (TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL) {
                val usedText = FileSizeFormatter.formatSize(this, used)
                val totalText = FileSizeFormatter.formatSize(this, totalBytes)
                totalText + "/" + usedText
            } else {
                FileSizeFormatter.formatSizeLong(
                    this,
                    used
                ) + "/" + FileSizeFormatter.formatSizeLong(
                    this,
                    totalBytes
                )
            }
        } ?: ""
        // The storage entry goes last, so it sits after the seven categories in the four-column
        // grid.
        val eightFile = FileTypeItem()
        eightFile.type = "direc"
        eightFile.setTitle(storageText)
        fileItems.add(eightFile)

        // Without an activity no adapter is created, and initViews later attaches a null adapter.
        val activity = activity ?: return
        homeAdapter = HomePageAdapter(activity, fileItems, this@FirstLoadingFragment)

        // The listener only logs an analytics event each time the home native banner is shown.
        NativeBannerHomeManager.factory.getInstance(context).addListener(NativeBannerListener())

        // Timestamp that never repeats or goes backwards
        val currentTimeMillis = System.currentTimeMillis()
        val lastTime = TimeStamps.lastTime
        // Example: if lastTime is 1000 and the clock reads 990, lastTime becomes 1001; if the
        // clock reads 1500, it becomes 1500.
        TimeStamps.lastTime = if (currentTimeMillis <= lastTime) lastTime + 1 else currentTimeMillis
    }

    override fun initViews(context: Context) {
        toolbarView = findView(R.id.cl_toolbar)
        // Every view lookup is nullable, and all later uses go through safe calls, so a missing id
        // just disables that feature.
        recyclerView = findView(R.id.rcv_list) as RecyclerView?
        searchIcon = findView(R.id.iv_search) as AppCompatImageView?
        sidebarIcon = findView(R.id.iv_sidebar) as AppCompatImageView?
        stateLottieView = findView(R.id.lav_state) as LottieAnimationView?
        stateTextView = findView(R.id.tv_state_content) as AppCompatTextView?
        adContainer = findView(R.id.ll_ad) as LinearLayout?

        sidebarIcon?.setOnClickListener {
            (activity as? MainMyPDFActivity)?.drawerLayout?.openDrawer(GravityCompat.START)
        }
        // Debounced, so rapid taps do not start the search screen twice.
        searchIcon?.clickWithDebounce { iv: AppCompatImageView ->
            if (guideLayout?.visibility == View.VISIBLE) {
                // While the guide overlay is visible, search taps are ignored so the guide stays
                // in front.
                return@clickWithDebounce
            }

            AnalyticsTracker.logEvent("home_search_click")

            // Opening search also unlocks the drawer that initViews locked closed.
            FileSearchMyPDFActivity.Launcher.start(FileSearchMyPDFActivity.companion, context, 0, 2)
            unlockDrawer()
        }


        // First Loading
        updateLoadingView(2)
        // Starting the countdown here pairs with the loading animation set just above; the
        // returned timer is kept so updateFileCount can cancel it.
        activity?.let { loadingTimer = FirstLoadingTimer(it, this).start() }


        // init recycle view
        activity?.let { activity ->
            homeAdapter?.viewType = 1
            // The layout manager is created once and reused if views are initialised again.
            if (gridLayoutManager == null) {
                gridLayoutManager = GridLayoutManager(activity, 4)
            }
            // Four columns: with eight entries this gives two full rows.
            recyclerView?.setLayoutManager(gridLayoutManager)
        }

        // Assigned outside the activity block so the list gets the adapter even when the layout
        // manager step is skipped.
        recyclerView?.adapter = homeAdapter

        applyImmersiveStatusBar()

        // Logged on every initViews call, so a recreated view logs it again.
        AnalyticsTracker.logEvent("scan_page", "scan_show")

        activity?.let {
            adContainer?.let { it1 ->
                NativeBannerHomeManager.factory.getInstance(it).attachAd(it, it1)
            }
        }

        // The drawer stays locked closed during first loading; unlockDrawer releases it after the
        // user navigates away.
        var mainFileMyPDFActivity = activity as? MainMyPDFActivity
        mainFileMyPDFActivity?.drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    override fun onShow(context: Context) {
        activity?.let { currentActivity ->
            IdleTimerHost.IdleTimerHelper.handleResume(this, currentActivity)
        }

        // skipCheck suppresses exactly one permission check and is reset here, so the next onShow
        // checks again.
        if (AppFlags.skipCheck) {
            AppFlags.skipCheck = false
        } else {
            // On Android 11 and later this needs all-files access; older versions use the runtime
            // storage permission.
            val havePermission =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // 11及以上
                    Environment.isExternalStorageManager()
                } else {
                    PermissionUtils.hasStoragePermission(context)
                }

            if (havePermission) {
                // The first-show event is logged only once per install, tracked by a stored
                // boolean.
                if (!PreferenceStore.getInstance(AppPreferences.getInstance(context).context).prefs
                        .getBoolean("pb_hchifs", false)
                ) {
                    AnalyticsTracker.logEvent("home_folder_show_first_" + getAbTestGroup())
                    PreferenceStore.getInstance(AppPreferences.getInstance(context).context)
                        .putBoolean("pb_hchifs", true)
                }

                // The resume runs 400 ms later and only if the fragment still has a context then.
                loadHandler.postDelayed({
                    getContext()?.let {
                        LoadFileRepo.getInstance(it).resumeActivity()
                    }
                }, 400)
            }
        }

        // Config is fetched on both show and hide; the timeout read below uses whatever value is
        // already cached.
        val remoteConfigInstance = RemoteConfig.getInstance()
        // 每次获取服务端配置
        remoteConfigInstance.fetch(context)

        // If an ad is already on screen, neither the timeout nor a second ad request is scheduled.
        if (!isAdShowing) {
            var timeoutMs = 5000L
            try {
                // A non-numeric value makes toLong throw; the catch leaves 5000 ms in place, and
                // an empty value skips parsing.
                if (remoteConfigInstance.loadingTimeout.isNotEmpty()) {
                    timeoutMs = remoteConfigInstance.loadingTimeout.toLong()
                }
            } catch (e: Exception) {
                // Keep the default timeout when the configured value is not a number
            }
            // Two timers share mainHandler: the fallback at timeoutMs and the ad request at 1 s.
            // With the default value, the ad request runs 4 s before the timeout.
            mainHandler.postDelayed(timeoutRunnable, timeoutMs)
            // 1s后请求展示广告
            mainHandler.postDelayed(showAdRunnable, 1000)
        }
    }

    /**
     * Cancels the ad request and the timeout only if no ad is showing, so an ad in progress keeps
     * its pending timeout.
     */
    override fun onHide(context: Context) {
        val remoteConfigInstance = RemoteConfig.getInstance()
        remoteConfigInstance.fetch(context)
        if (!isAdShowing) {
            mainHandler.removeCallbacks(timeoutRunnable)
            mainHandler.removeCallbacks(showAdRunnable)
        }
    }

    override fun onIdle() {
    }

    /**
     * Runs a deferred count update when the guide was postponed for an ad. The flag is not reset
     * here, so each later call repeats the update until loadState reaches 3.
     */
    override fun showAd() {
        if (pendingCountUpdate) {
            updateFileCount()
        }
    }

    /**
     * The delayed block only checks the guide and returns, so the drawer is unlocked immediately
     * below.
     */
    fun unlockDrawer() {
        UiTaskHelper.runDelayed({
            context?.let {
                if (guideLayout?.visibility == View.VISIBLE) {
                    return@runDelayed
                }
            }
        }, 1000)

        var mainFileMyPDFActivity = activity as? MainMyPDFActivity
        mainFileMyPDFActivity?.drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
    }

    /**
     * Maps the remote group to a label for analytics event names: "1" gives B, "0" gives A, and
     * any other value gives C.
     */
    fun getAbTestGroup(): String {
        val group = RemoteConfig.getInstance().abTestGroup
        return when (group) {
            "1" -> "B"
            "0" -> "A"
            else -> "C"
        }
    }

    /**
     * Callback registered in initData; every banner show is logged, whether or not an ad loaded.
     */
    private class NativeBannerListener : ViewerCallback() {
        override fun onShown(loaded: Boolean) {
            AnalyticsTracker.logEvent("home_nativebanner_show")
        }
    }

    /**
     * Posted 1 s after onShow; it shows an app-open ad if one is ready, otherwise it loads one.
     */
    private val showAdRunnable = Runnable {
        // 触发展示广告
        activity?.let {
            AppOpenAdManager.factory.getInstance(it).showOrLoad(it)
        }
    }

    /**
     * Picks the singular string only for exactly 1 and the plural for everything else, including
     * 0. The number is formatted with the current locale, so digits follow that locale's numbering
     * system.
     */
    fun getFileCountText(count: Int): String {
        return activity?.run {
            try {
                val configuration = getResources().getConfiguration()
                val locale = if (Build.VERSION.SDK_INT >= 24) configuration.getLocales().get(0) else configuration.locale
                if (count == 1) {
                    getString(
                        R.string.total_x_file,
                        String.format(locale, "%d", count)
                    )
                } else {
                    getString(
                        R.string.total_x_files,
                        String.format(locale, "%d", count)
                    )
                }
            } catch (inline_t: Throwable) {
                // On any resource or format error the title falls back to English text, for
                // example "3 files"; the same text is used when the fragment has no activity.
                CrashLogger.logError(inline_t, "hfgtfc")
                count.toString() + (if (count == 1) " file" else " files")
            }
        } ?: (count.toString() + (if (count == 1) " file" else " files"))
    }

    /**
     * Ends the countdown phase and refreshes every grid entry with counts from the file
     * repository.
     */
    fun updateFileCount() {
        try {
            // Cancelling before the loadState check means the timer is stopped even when counting
            // is skipped.
            loadingTimer?.cancel()
            loadingTimer = null
        } catch (inline_t: Throwable) {
            CrashLogger.logError(inline_t, "flfcccdt")
        }

        if (loadState == 3) {
            return
        }

        // The view switches to the done state before counting finishes, so the titles update a
        // moment later.
        updateLoadingView(3)

        (activity as? BaseActivity)?.let { activity ->
            activity.launch(Dispatchers.Default) {
                // The repository call runs on the Default dispatcher, off the main thread.
                val models = LoadFileRepo.getInstance(activity).getFileModelList()

                val models2 = ArrayList<FileItem>()
                try {
                    var index = 0
                    val size = models.size
                    // Checking both the saved size and the live size stops the loop early if the
                    // list shrinks while it is being read.
                    while (index < size && index < models.size) {
                        val model = models.get(index)
                        // Only available files are kept; all later counts use the filtered list.
                        if (model.isAvailable()) {
                            models2.add(model)
                        }

                        index++
                    }
                } catch (inline_t: Throwable) {
                    CrashLogger.logError(inline_t, "lfdugsfml")
                }

                var pdfCount = 0
                var docCount = 0
                var xlsCount = 0
                var pptCount = 0
                var txtCount = 0
                var onlineCount = 0

                models2.forEach {
                    // Example: file types 1, 2, 7, 6 and 9 give 5 in all files, 1 pdf, 2 word, 1
                    // image and 0 for the rest; type 9 only raises the total.
                    when (it.fileType) {
                        1 -> pdfCount++
                        2,
                        7-> docCount++

                        3 -> xlsCount++
                        4 -> pptCount++
                        5 -> txtCount++
                        6 -> onlineCount++
                    }
                }

                // Titles and counts are written on the main thread because the adapter reads
                // fileItems there.
                withContext(Dispatchers.Main) {
                    fileItems.forEach { item ->
                        // update data
                        item.setTitle(run {
                            when (item.type) {
                                "all_file" -> getFileCountText(models2.size)
                                "pdf_file" -> getFileCountText(pdfCount)
                                "word_file" -> getFileCountText(docCount)
                                "excel_file" -> getFileCountText(xlsCount)
                                "ppt_files" -> getFileCountText(pptCount)
                                "txt_files" -> getFileCountText(txtCount)
                                "image_files" -> getFileCountText(onlineCount)
                                "direc" -> {
                                    // Repeats the storage label from initData so the used and
                                    // total figures are current.
                                    activity.run {
                                        val statFs = StatFs(Environment.getDataDirectory().path)
                                        val used = statFs.totalBytes - statFs.availableBytes
                                        val totalBytes =
                                            StatFs(Environment.getDataDirectory().path).totalBytes
                                        val configuration = getResources().getConfiguration()
                                        val locale = if (Build.VERSION.SDK_INT >= 24) configuration.getLocales().get(0) else configuration.locale
                                        if (TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL) {
                                            val usedText = FileSizeFormatter.formatSize(this, used)
                                            val totalText = FileSizeFormatter.formatSize(this, totalBytes)
                                            totalText + "/" + usedText
                                        } else {
                                            FileSizeFormatter.formatSizeLong(
                                                this,
                                                used
                                            ) + "/" + FileSizeFormatter.formatSizeLong(
                                                this,
                                                totalBytes
                                            )
                                        }
                                    }
                                }

                                else -> getFileCountText(models2.size)
                            }
                        })
                        // The storage entry gets a fixed count of 100, while the other entries get
                        // the number of files they hold.
                        item.count = when (item.type) {
                            "all_file" -> models2.size
                            "pdf_file" -> pdfCount
                            "word_file" -> docCount
                            "excel_file" -> xlsCount
                            "ppt_files" -> pptCount
                            "txt_files" -> txtCount
                            "image_files" -> onlineCount
                            "direc" -> 100 // 展示100%
                            else -> models2.size
                        }
                    }

                    // One full refresh covers all eight items, since each one may have changed.
                    homeAdapter?.notifyDataSetChanged()

                }
            }
        }
        // Scheduled even when the activity is not a BaseActivity and no counting ran; the runnable
        // then shows the guide or defers it to the ad.
        mainHandler.postDelayed(updateCountRunnable, 1600)
    }

    fun applyImmersiveStatusBar() {
        activity?.let { act ->
            val color = getResources().getColor(R.color.white)
            // On API 23 and later the status bar is set to white with dark icons. The navigation
            // bar flag set here is removed again just below.
            if (Build.VERSION.SDK_INT >= 23) {
                act.window?.setStatusBarColor(color)
                act.window?.decorView?.systemUiVisibility = (
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                        )
            }

            try {
                // Clear the light navigation bar flag
                act.window.decorView.systemUiVisibility = act.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
            } catch (inline_t: Throwable) {
                CrashLogger.logError(inline_t, "auslnb")
            }
        }
    }

    /**
     * The loadState parameter comes from the adapter and is separate from the field checked below
     * through this.
     */
    override fun onItemClick(itemType: String, loadState: Int) {
        val activity = activity ?: return
        // Clicks are ignored while the app-open ad is in its cooldown.
        if (AppOpenAdManager.factory.getInstance(activity).isWithinCooldown()) {
            return
        }

        // While still loading, a click only shows the toast and opens nothing.
        if (this.loadState == 2) {
            showFirstLoadingToast()
        } else {
            when (itemType) {
                "pdf_file" -> AnalyticsTracker.logEvent("home_pdf_click")
                "word_file" -> AnalyticsTracker.logEvent("home_word_click")
                "excel_file" -> AnalyticsTracker.logEvent("home_excel_click")
                "ppt_files" -> AnalyticsTracker.logEvent("home_ppt_click")
                "txt_files" -> AnalyticsTracker.logEvent("home_txt_click")
                "image_files" -> AnalyticsTracker.logEvent("home_img_click")
                "direc" -> AnalyticsTracker.logEvent("home_dire_click")
                "all_file" -> AnalyticsTracker.logEvent("home_allfiles_click")
            }

            // The first-click event is logged only once per install, using its own stored flag,
            // separate from the first-show flag.
            if (!PreferenceStore.getInstance(AppPreferences.getInstance(activity).context).prefs
                    .getBoolean("pb_hchifc", false)
            ) {
                AnalyticsTracker.logEvent("home_folder_click_first_" + getAbTestGroup())
                PreferenceStore.getInstance(AppPreferences.getInstance(activity).context)
                    .putBoolean("pb_hchifc", true)
            }

            // This per-group click event is logged on every click, including the first.
            AnalyticsTracker.logEvent("home_folder_click_" + getAbTestGroup())

            // Any click whose adapter state is not 0 turns off the home category setting.
            if (loadState != 0) {
                AppPreferences.getInstance(activity).setHomeCategoryEnabled(false)
            }

            // The storage entry opens the directory browser; every other type opens a file list
            // filtered by that type.
            if (itemType == "direc") {
                val intent = Intent(activity, DirectoriesMyPDFActivity::class.java)
                activity.startActivity(intent)
            } else {
                FileListMyPDFActivity.launch(activity, itemType, loadState)
            }

            unlockDrawer()
        }
    }

    /**
     * Shows a custom toast near the bottom, at most once every 1.7 s.
     */
    fun showFirstLoadingToast() {
        // Timestamp that never repeats or goes backwards
        var now = System.currentTimeMillis()
        // Keeps TimeStamps.lastTime strictly increasing, so now is never earlier than the previous
        // stamp.
        if (now <= TimeStamps.lastTime) {
            now = TimeStamps.lastTime + 1
        }
        TimeStamps.lastTime = now
        // abs also blocks a toast if lastToastTime lies ahead of now, for example 1000 ms ahead.
        if (abs(now - lastToastTime) < 1700) {
            return
        }

        val activity = activity ?: return

        // 自定义布局
        val layout = LayoutInflater.from(activity)
            .inflate(R.layout.layout_toast_first_loading_file, null)

        val scale = activity.resources.displayMetrics.density
        // Converts 30 dp to pixels with rounding: at density 2.75 it gives (82.5 + 0.5) truncated,
        // which is 83.
        val dp30 = (30f * scale + 0.5f).toInt()

        // 设置 Toast
        val toast = Toast(activity)
        toast.view = layout
        toast.setGravity(Gravity.BOTTOM, 0, dp30) // 从底部中间弹出
        toast.duration = Toast.LENGTH_SHORT
        toast.show()


        // The shown time is taken after show and also kept monotonic, so it is at least one step
        // later than now.
        var shownTime = System.currentTimeMillis()
        if (shownTime <= TimeStamps.lastTime) {
            shownTime = TimeStamps.lastTime + 1
        }
        TimeStamps.lastTime = shownTime
        lastToastTime = shownTime
    }

    /**
     * The guide is dismissed and released, so updateCountRunnable and showAd must recreate it
     * later.
     */
    override fun onPause() {
        super.onPause()
        guideLayout?.dismiss()
        guideLayout = null

        // showAdRunnable is not removed here, so an ad request queued by onShow can still run
        // after the pause.
        mainHandler.removeCallbacks(timeoutRunnable)
        mainHandler.removeCallbacks(updateCountRunnable)

        activity?.let {
            NativeBannerHomeManager.factory.getInstance(it).listeners.clear()
            // Clears listeners before destroying, so the banner cannot call the listener
            // registered in initData after this point.
            NativeBannerHomeManager.factory.getInstance(it).destroy(it)
        }
    }

    /**
     * Only states 2 (loading) and 3 (done) change the view; any other value does nothing, and
     * nothing happens when the fragment has no context.
     */
    fun updateLoadingView(state: Int) {
        val context = context ?: return

        if (state == 2) {
            try {
                // Loading icon size is the smaller of 38% of the width and 20% of the height: on
                // 1080x2400 it is min(410.4, 480), so 410 px.
                val targetSize = (context.resources.displayMetrics.widthPixels * 0.38)
                val maxSize = (context.resources.displayMetrics.heightPixels * 0.2)
                val calculatedSize = if (targetSize > maxSize) maxSize else targetSize
                val sizePx = calculatedSize.toInt()

                val params = stateLottieView?.layoutParams
                params?.width = sizePx
                params?.height = sizePx

                stateLottieView?.layoutParams = params

                // 加载中
                stateLottieView?.setAnimation("load_file_loading.json")
                stateLottieView?.repeatCount = LottieDrawable.INFINITE
                stateLottieView?.playAnimation()
                stateTextView?.setText(R.string.loading_files)

                // INVISIBLE keeps the icon's space in the toolbar, so the layout does not shift
                // when search reappears.
                searchIcon?.visibility = View.INVISIBLE
            } catch (inline_t: Throwable) {
                CrashLogger.logError(inline_t, "flfssv")
            }
        } else if (state == 3) {
            try {
                // Done icon size is the smaller of 28% of the width and 15% of the height: on
                // 1080x2400 it is min(302.4, 360), so 302 px.
                val targetSize = (context.resources.displayMetrics.widthPixels * 0.28)
                val maxSize = (context.resources.displayMetrics.heightPixels * 0.15)
                val calculatedSize = if (targetSize > maxSize) maxSize else targetSize
                val sizePx = calculatedSize.toInt()

                val params = stateLottieView?.layoutParams
                params?.width = sizePx
                params?.height = sizePx

                stateLottieView?.layoutParams = params

                // 完成
                stateLottieView?.setAnimation("load_file_done.json")
                // A repeat count of 0 plays the done animation once and leaves it on its last
                // frame.
                stateLottieView?.setRepeatCount(0)
                stateLottieView?.playAnimation()
                stateTextView?.setText(R.string.all_reader2_load_success)

                searchIcon?.visibility = View.VISIBLE
            } catch (inline_t: Throwable) {
                CrashLogger.logError(inline_t, "flfssv")
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshContainer) {
    }

    companion object {
        const val DEFAULT_STATE = 0

        /**
         * Returns true only when the app has been opened at least 11 times, the remote flag is not
         * "0", the screen has not been shown before, storage access is granted and storage is not
         * low.
         */
        fun shouldShowFileLoading(activity: BaseActivity): Boolean {
            // Example: an open count of 10 returns false here, before any other check runs.
            if (AppPreferences.getInstance(activity).getOpenCount() < 11L) return false
            if (RemoteConfig.getInstance().flag == "0") return false
            if (AppPreferences.getInstance(activity).hasShownFirstLoading()) return false

            val hasPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // 11及以上
                Environment.isExternalStorageManager()
            } else {
                PermissionUtils.hasStoragePermission(activity)
            }

            if (!hasPermission) {
                return false
            }

            return !AppState.isLowStorage
        }
    }
}
