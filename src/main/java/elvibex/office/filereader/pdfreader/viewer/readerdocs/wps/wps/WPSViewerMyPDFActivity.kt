/*
 * Hosts an office-document viewer screen that opens word, spreadsheet, slide, PDF, RTF and text
 * files through an anonymous OfficeViewer and shows them inside a scroll handle with a page
 * counter and a view-mode toggle. loadContent picks the saved view mode, copies content URIs into
 * private storage if needed, and passes a local path to openFileByPath. openFileByPath hands the
 * path to a reader thread or TXTKit. The viewer's callbacks then report load errors, completion
 * and zoom changes back here. After completion a Timer polls the page count until it stops
 * growing, and the companion's toggleViewMode switches and saves the horizontal or vertical mode.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.wps

import app.tracking.AnalyticsTracker

import app.media.PostedActionRunnable

import app.guide.GuideCallback
import app.guide.GuideHelper

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R
import elvibex.office.filereader.pdfreader.viewer.readerdocs.view.GuideLayout
import elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.BaseViewerActivity
import elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.wps.scroll.WPSViewerScrollHandleInter

import android.annotation.SuppressLint
import android.os.Build
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.wps.system.beans.pagelist.APageListView

import app.activity.ActivityRefreshRunnable
import app.activity.ActivityUpdateRunnable
import app.activity.ViewHideRunnable

import app.ads.parse.LocaleDateFormatter
import app.ads.parse.Logger
import util.TimeStamps

import app.dialog2.SimpleLoadingDialog


import callbacks.SizeListener

import prefs.AppPreferences

import app.rate.RateManager

import scrolling.PageScrollRunnable
import scrolling.ViewLayoutRunnable

import app.utils.PreferenceStore

import com.zaldadex.pdfscanner.baselib.utils.FileUtil
import com.zaldadex.pdfscanner.loglib.CrashLogger
import com.zaldadex.pdfscanner.loglib.LogFileHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

import androidx.appcompat.widget.wps.fc.doc.TXTKit

import control.OfficeViewer

import config.ViewerConfig

import office.FileReaderThread

import elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.rtf.RtfProcesser

/**
 * Also receives onSizeSet callbacks, which keep the page counter text and the mode-switch icon in
 * step with the current page.
 */
class WPSViewerMyPDFActivity : BaseViewerActivity(), SizeListener {

    /**
     * Public for Java callers; set in setupListeners and otherwise null, so every use goes through
     * a safe call.
     */
    @JvmField var scrollHandle: WPSViewerScrollHandleInter? = null
    private var switchPageImage: AppCompatImageView? = null
    @JvmField var progressView: AppCompatTextView? = null
    /**
     * Created in loadContent; its mainControl is the helper that openFileByPath configures and
     * onDestroy disposes.
     */
    private var pdfViewer: OfficeViewer? = null
    private var dialogFragment: SimpleLoadingDialog? = null
    /**
     * Page count seen on the previous timer tick, which startPageTimer compares against to detect
     * that loading has settled.
     */
    private var pageCount = 0
    private var pageCheckTimer: Timer? = null
    private var pageCheckTask: TimerTask? = null
    /**
     * Either 0 or 1. The companion's toggleViewMode flips it, and setViewMode maps 1 to pageMode 0
     * (horizontal) and any other value to pageMode 1 (vertical).
     */
    private var viewMode = 0

    /**
     * Makes the page-number guide show at most once per activity instance; onDestroy resets it.
     */
    private var guideShown = false
    /**
     * Set to true once a load completes, so the first loadError after a successful load is
     * swallowed once instead of raising the exit dialog.
     */
    private var suppressLoadError = false

    /**
     * Views must be looked up before super.setupListeners runs, and the loading view is shown
     * last, once the handle exists for showLoadingView to hide it.
     */
    override fun setupListeners() {
        scrollHandle = findViewById(R.id.fl_container)
        switchPageImage = findViewById(R.id.iv_switch_page)
        progressView = findViewById(R.id.tv_progress)
        scrollHandle?.setProgressView(progressView)
        scrollHandle?.setOnClickListener {
            toggleFullScreen()
        }
        progressView?.setOnClickListener {
            showGotoPageDialog(false)
        }
        switchPageImage?.setOnClickListener {
            toggleViewMode(this)
        }
        scrollHandle?.setPageNumViewClickListener(this)
        super.setupListeners()
        // The page-mode switch is never offered when fileType is 3.
        if (fileType == 3) {
            switchPageImage?.visibility = View.INVISIBLE
        }
        showLoadingView()
    }

    override fun refreshAdLayout() {
        mainHandler.postDelayed(ViewHideRunnable(this, 0), 1000L)
    }

    /**
     * When fileType is 3, the loading state is a dialog rather than the base loading view. The
     * dialog is dropped here, so the next showLoadingView creates a fresh one.
     */
    override fun hideLoadingView() {
        if (fileType == 3) {
            dialogFragment?.dismissSafely()
            dialogFragment = null
        }
        super.hideLoadingView()
        scrollHandle?.visibility = View.VISIBLE
    }

    /**
     * Marks content as loaded before anything else. A null URI ends at exit dialog 2 without ever
     * creating the viewer.
     */
    override fun loadContent() {
        isContentLoaded = true
        if (fileUri == null) {
            showExitDialog(2)
            return
        }
        showLoadingView()
        pdfViewer = object : OfficeViewer() {
            // Callbacks may arrive off the main thread, so the UI work is launched on
            // Dispatchers.Main.
            override fun loadError(errorCode: Int, throwable: Throwable?) {
                this@WPSViewerMyPDFActivity.launch(Dispatchers.Main) {
                    hideLoadingView()
                    setFullScreen(false)
                    if (suppressLoadError) {
                        suppressLoadError = false
                    } else {
                        // Folds the viewer's error codes into four exit-dialog variants. For
                        // example, errorCode 6 shows dialog 3, and 9 shows dialog 4.
                        val mainError = when (errorCode) {
                            0 -> 1
                            2, 3, 4, 5 -> 2
                            6, 7 -> 3
                            else -> 4
                        }
                        showExitDialog(mainError)
                        if (throwable != null) {
                            CrashLogger.logError(throwable, "wv")
                        }
                        LogFileHelper.logToFile(this@WPSViewerMyPDFActivity, "load error = $throwable")
                    }
                }
            }

            // Restores the UI, arms suppressLoadError, records an opened file for rating, and
            // starts the page-count polling that decides when the page number becomes usable.
            override fun onLoadComplete() {
                hideLoadingView()
                exitDialog?.dismiss()
                exitDialog = null
                setFullScreen(true)
                suppressLoadError = true
                RateManager.getInstance(this@WPSViewerMyPDFActivity).onFileOpened()
                scrollHandle?.let { handle ->
                    val view = getView()
                    switchPageImage?.visibility
                    // Layout is posted to the handle so it runs after the handle's current layout
                    // pass, with the viewer's view attached.
                    handle.post(
                        ViewLayoutRunnable(
                            handle,
                            view
                        )
                    )
                }
                startPageTimer()
                rotationIcon?.visibility = View.VISIBLE
                mainHandler.postDelayed(
                    PostedActionRunnable(this@WPSViewerMyPDFActivity, 3),
                    500
                )
            }

            // Converts the engine's raw zoom into the value shown in the toast. The curve depends
            // on fileType and, for the other types, on the page list's lower bound min.
            override fun onZoomChanged(zoom: Float) {
                titleView?.visibility = View.GONE
                val type = fileType
                var curZoom = zoom
                if (type == 3) {
                    // For fileType 3: a raw 1.0 gives value 0.5 and is shown as 0.5. A raw 2.0
                    // gives value 1.0, which switches to (2×2.6−1)/4 = 1.05.
                    val value = ((curZoom - 1.0f) / 4.0f * 2.0f) + 0.5f
                    if (value >= 1.0f) {
                        curZoom = ((curZoom * 2.6 - 1.0f) / 4.0f).toFloat()
                    } else {
                        curZoom = value
                    }
                } else {
                    val view = getView()
                    // Map the page list's zoom range onto the displayed zoom range
                    if (view is APageListView && view.width < view.height) {
                        val min = view.f(1)
                        if (curZoom >= min) {
                            val diff = 10.0f - min
                            // Span is the position of the zoom between min and 10. For example,
                            // min 2 with zoom 6 gives span 0.5, so the non-4 branch shows 5.5.
                            val span = (curZoom - min) / diff
                            curZoom = if (min > 1.0f && type == 4) {
                                var zoomRatio = span * 10.0f + 1.0f
                                if (zoomRatio > 9.0f) {
                                    // Compresses the top of the fileType 4 range. Zoom 10 with min
                                    // 2 gives ratio 11, which becomes 10/1.1+1 ≈ 10.09.
                                    zoomRatio = (zoomRatio - 1.0f) / 1.1f + 1.0f
                                }
                                zoomRatio
                            } else {
                                span * 9.0f + 1.0f
                            }
                        } else {
                            val diff = if (type == 4) 0.68f else 1.72f
                            // Below min the zoom is stretched around 0.5. For fileType 4, a raw
                            // 0.84 shows as 1.0. For other types, a raw 1.0 shows as about 0.79.
                            curZoom = (curZoom - 0.5f) / diff + 0.5f
                        }
                    }
                }
                showZoomToast(curZoom)
            }

            // The temp directory under filesDir is created on first request and reused afterwards.
            override fun getTempDir(): File {
                val dirPath = "${filesDir}/wpsTemp/"
                val file = File(dirPath)
                if (!file.exists()) {
                    file.mkdirs()
                }
                return file
            }
        }
        // Screen size is recorded globally in ViewerConfig before any file is opened.
        ViewerConfig.screenWidth = resources.displayMetrics.widthPixels
        ViewerConfig.screenHeight = resources.displayMetrics.heightPixels
        // Slide files (fileType 4) keep their own mode. It is lazily loaded from the key
        // "pi_spt_ppt" with a default of 1, and cached on AppPreferences.
        viewMode = if (fileType == 4) {
            val preferences = AppPreferences.getInstance(this)
            if (preferences.pptViewMode == null) {
                preferences.pptViewMode = PreferenceStore.getInstance(preferences.context).getInt("pi_spt_ppt", 1)
            }
            preferences.pptViewMode ?: 1
        } else {
            AppPreferences.getInstance(this).getViewMode()
        }
        // Passing true applies the mode without resetting the scroll handle.
        setViewMode(viewMode, true)
        if (FileUtil.isContentUri(fileUri)) {
            // Content URIs are copied to private storage before opening
            launch(Dispatchers.IO) {
                val fileName = FileUtil.getFileNameFromUri(this@WPSViewerMyPDFActivity, fileUri)
                val copyFolder = File("${filesDir}/copy/")
                // Only the last path segment of the reported name is kept, so the copy lands
                // directly in the copy folder.
                val copiedFile = File(copyFolder, File("$fileName").name)
                try {
                    if (!copyFolder.exists()) {
                        copyFolder.mkdirs()
                    }
                    // Any name whose canonical path does not sit strictly inside the copy folder
                    // is rejected with an IOException. That exception lands in the catch block,
                    // which shows exit dialog 2.
                    if (!copiedFile.canonicalPath.startsWith(copyFolder.canonicalPath + File.separator)) {
                        throw IOException("Invalid file name: $fileName")
                    }
                    val inputStream = contentResolver.openInputStream(fileUri!!) ?: return@launch
                    FileUtil.copyFile(inputStream, copiedFile)
                } catch (e: Throwable) {
                    CrashLogger.logError(e, "wvaowf")
                    this@WPSViewerMyPDFActivity.launch(Dispatchers.Main) {
                        hideLoadingView()
                        setFullScreen(false)
                        showExitDialog(2)
                    }
                    return@launch
                }
                // Runs only after a successful copy. openFileByPath switches back to the main
                // thread itself.
                openFileByPath(copiedFile.path)
            }
        } else {
            val uri = fileUri
            if (uri != null) {
                // On SDK versions before 23, a file URI with the file scheme in its path opens
                // through filePath, and the title is set from it. All other URIs open through
                // their path component.
                if (Build.VERSION.SDK_INT < 23 && FileUtil.isFileUri(uri) && FileUtil.containsFileSchemeInPath(fileUri)) {
                    openFileByPath(filePath)
                    titleView?.text = FileUtil.getFileNameFromPath(filePath)
                } else {
                    fileUri?.path?.let { openFileByPath(it) }
                }
            }
        }
    }

    /**
     * For fileType 3, the base loading view is hidden and a loading dialog is shown instead.
     * Pressing back in that dialog finishes the activity.
     */
    override fun showLoadingView() {
        if (fileType == 3) {
            super.hideLoadingView()
            if (dialogFragment == null) {
                dialogFragment = SimpleLoadingDialog()
                dialogFragment?.closeListener = object : SimpleLoadingDialog.BackKeyListener {
                    override fun onBackPressed() {
                        finish()
                    }
                }
            }
            dialogFragment?.showSafely(supportFragmentManager)
        } else {
            super.showLoadingView()
            scrollHandle?.visibility = View.INVISIBLE
        }
    }

    /**
     * toPage is 1-based and is passed to the page list as toPage−1. Page 5 of 20 sets the scroll
     * to 0.25, while page 1 sets it to exactly 0 rather than 1/20.
     */
    override fun gotoPage(toPage: Int) {
        scrollHandle?.let { handle ->
            handle.pageListView?.u(toPage - 1)
            val count = handle.pageTotal
            val progress = toPage.toFloat() / count.toFloat()
            if (toPage == 1) {
                handle.handle?.setScroll(0f)
            } else {
                handle.handle?.setScroll(progress)
            }
            // A second adjustment through PageScrollRunnable runs 200 ms later, after the page
            // list has moved.
            handle.postDelayed(
                PageScrollRunnable(handle, toPage, count),
                200
            )
        }
    }

    /**
     * Runs on the main thread. Both paths require pdfViewer to exist, so loadContent must have
     * created it first.
     */
    fun openFileByPath(path: String) {
        launch(Dispatchers.Main) {
            val fileName = File(path).name
            val lowerName = fileName.lowercase(Locale.ROOT)
            // RTF is converted to a text file first. The result is read with UTF-8 as appType 0.
            // An empty, missing or zero-length result ends in exit dialog 2.
            if (Logger.getFileExtension(lowerName) == ".rtf") {
                val processer = RtfProcesser()
                val newPath = processer.parseRtfFile2Txt(this@WPSViewerMyPDFActivity, path)
                if (!newPath.isNullOrEmpty() && File(newPath).exists() && File(newPath).length() > 0) {
                    pdfViewer?.let { viewer ->
                        val helper = viewer.mainControl
                        helper.filePath = newPath
                        val lower = newPath.lowercase(Locale.getDefault())
                        ViewerConfig.readLimit = 30000
                        helper.appType = 0
                        // Only a converted file ending in .txt is read. Any other converted name
                        // leaves the loading view in place.
                        if (lower.endsWith(".txt")) {
                            FileReaderThread(helper, helper.handler, newPath, "UTF-8").start()
                        }
                    }
                    return@launch
                }
                hideLoadingView()
                setFullScreen(false)
                showExitDialog(2)
                LogFileHelper.logToFile(this@WPSViewerMyPDFActivity, "load error = rtf parseError")
                return@launch
            }
            pdfViewer?.let { viewer ->
                val helper = viewer.mainControl
                helper.filePath = path
                val lower = path.lowercase(Locale.getDefault())
                // The read limit is 30000 by default and is raised to 50000 for spreadsheet
                // extensions. It is set globally before the type is chosen.
                ViewerConfig.readLimit = 30000
                // Maps extensions to appType: word and text files to 0, spreadsheets to 1, slides
                // to 2, PDF to 3, and anything else to 0.
                val type: Byte = when {
                    lower.endsWith(".doc") || lower.endsWith(".docx") || lower.endsWith(".txt") || lower.endsWith(
                        ".dot"
                    ) || lower.endsWith(".dotx") || lower.endsWith(".dotm") -> 0
                    lower.endsWith(".xls") || lower.endsWith(".xlsx") || lower.endsWith(".xlt") || lower.endsWith(
                        ".xltx"
                    ) || lower.endsWith(".xltm") || lower.endsWith(".xlsm") -> {
                        ViewerConfig.readLimit = 50000
                        1
                    }
                    lower.endsWith(".ppt") || lower.endsWith(".pptx") || lower.endsWith(".pot") || lower.endsWith(
                        ".pptm"
                    ) || lower.endsWith(".potx") || lower.endsWith(".potm") -> 2
                    lower.endsWith(".pdf") -> 3
                    else -> 0
                }
                helper.appType = type
                val isOffice =
                    lower.indexOf(".") > 0 && (lower.endsWith(".doc") || lower.endsWith(".docx") || lower.endsWith(
                        ".xls"
                    ) || lower.endsWith(
                        ".xlsx"
                    ) || lower.endsWith(".ppt") || lower.endsWith(".pptx") || lower
                        .endsWith(".txt") || lower.endsWith(".dot") || lower.endsWith(".dotx") || lower
                        .endsWith(".dotm") || lower.endsWith(".xlt") || lower.endsWith(
                        ".xltx"
                    ) || lower.endsWith(".xltm") || lower.endsWith(".xlsm") || lower.endsWith(
                        ".pot"
                    ) || lower.endsWith(".pptm") || lower.endsWith(".potx") || lower.endsWith(".potm") || lower.endsWith(
                        ".pdf"
                    ))
                // Listed non-text formats go through FileReaderThread with no charset. Text files,
                // and any extension missing from the list, go through TXTKit.
                if (!lower.endsWith(".txt") && isOffice) {
                    FileReaderThread(helper, helper.handler, path, null).start()
                } else {
                    TXTKit.instance().readText(helper, helper.handler, path)
                }
            }
        }
    }

    /**
     * Has no effect when fileType is 3. isFullScreen is true when the toolbar is currently
     * visible, meaning this tap hides the chrome and the page counter.
     */
    fun toggleFullScreen() {
        if (fileType == 3) return
        val isFullScreen = toolbarView?.visibility == View.VISIBLE
        showTitleTemporarily(isFullScreen)
        scrollHandle?.setIsFullScreen(isFullScreen)
        if (isFullScreen) {
            progressView?.visibility = View.GONE
        } else {
            progressView?.visibility = View.VISIBLE
        }
        // While the scroll handle is showing, the counter stays hidden even when leaving full
        // screen.
        if (scrollHandle?.isHandleShown() == true) {
            progressView?.visibility = View.GONE
        }
        mainHandler.postDelayed(
            PostedActionRunnable(this, 3),
            300
        )
    }

    /**
     * The first visible counter gets the page-number guide once, and only if the language guide is
     * not up. Later calls re-anchor an already shown page-number guide to the counter as a rounded
     * rectangle.
     */
    fun showSwitchGuide() {
        val text = progressView ?: return
        if (!guideShown && text.visibility == View.VISIBLE && !GuideHelper.langGuideShown) {
            GuideHelper.showPageNumberGuide(this, text, fileType)
            guideShown = true
        } else if (GuideHelper.pageGuideShown) {
            val info = GuideHelper.pageNumGuide
            if (info != null) {
                info.targetView = text
                info.shape = GuideLayout.Shape.ROUND_RECTANGLE
            }
            info?.invalidate()
        }
    }

    /**
     * isAutoOptimize is true for the initial mode from loadContent and false for user toggles.
     * Only toggles reset the scroll handle first.
     */
    fun setViewMode(viewMode: Int, isAutoOptimize: Boolean) {
        if (viewMode == 1) {
            pdfViewer?.pageMode = 0
            switchPageImage?.setImageResource(R.drawable.ic_landscape)
            if (!isAutoOptimize) {
                scrollHandle?.resetScrollHandle()
            }
            scrollHandle?.setVerticalMode(false, isAutoOptimize)
        } else {
            switchPageImage?.setImageResource(R.drawable.ic_verical)
            pdfViewer?.pageMode = 1
            if (!isAutoOptimize) {
                scrollHandle?.resetScrollHandle()
            }
            scrollHandle?.setVerticalMode(true, isAutoOptimize)
        }
        scrollHandle?.setPageNumViewClickListener(this)
    }

    /**
     * When the toolbar is hidden, back brings the chrome back instead of leaving the screen.
     */
    override fun onBackPressed() {
        val toolbar = toolbarView
        if (toolbar != null && toolbar.visibility == View.VISIBLE) {
            super.onBackPressed()
        } else {
            toggleFullScreen()
            setFullScreen(false)
        }
    }

    /**
     * Stops the handle's pending hide, detaches the handle view from its page view, and drops
     * references between the handle and the page list. It then disposes the viewer helper and logs
     * any failure instead of rethrowing it.
     */
    override fun onDestroy() {
        super.onDestroy()
        guideShown = false
        scrollHandle?.let { handle ->
            handle.handler?.removeCallbacks(handle.hideRunnable)
            handle.handle?.let { handleView ->
                handleView.pageView?.removeView(handleView)
            }
            handle.pageListView?.r = null
            handle.handle = null
        }

        ViewerConfig.isActive = false
        try {
            pdfViewer?.let { viewer ->
                val helper = viewer.mainControl
                if (helper != null) {
                    helper.dispose()
                    viewer.mainControl = null
                }
            }
        } catch (throwable: Throwable) {
            CrashLogger.logError(throwable, "wpod")
        }
    }

    override fun getCurrentPage(): Int {
        return scrollHandle?.getCurrentPageNum() ?: 0
    }

    override fun getPageCount(): Int {
        return scrollHandle?.getPageCount() ?: 0
    }

    /**
     * Navigation is allowed when there is no counter view or the counter is visible.
     */
    override fun isPageNavigable(): Boolean {
        return progressView == null || progressView?.visibility == View.VISIBLE
    }

    override fun onFullScreenChanged(isFullScreen: Boolean) {
        scrollHandle?.setIsFullScreen(isFullScreen)
    }

    /**
     * One page hides the mode-switch icon and several pages show it. A count of 0 leaves the icon
     * as it was.
     */
    override fun onSizeSet(page: Int, offset: Int) {
        if (getPageCount() == 1) {
            switchPageImage?.visibility = View.INVISIBLE
        } else if (getPageCount() > 1) {
            switchPageImage?.visibility = View.VISIBLE
        }
        progressView?.text = LocaleDateFormatter.formatRatio(this, page, getPageCount())
        showSwitchGuide()
    }

    override fun getLayoutId(): Int = R.layout.activity_wps_viewer

    /**
     * Restarts cleanly if a timer already exists. Ticks start after 500 ms and repeat every 2000
     * ms, or every 2500 ms before SDK 23.
     */
    fun startPageTimer() {
        try {
            if (pageCheckTimer != null || pageCheckTask != null) {
                stopPageTimer()
            }
            pageCheckTimer = Timer()
            val task = object : TimerTask() {
                override fun run() {
                    // TimerTask runs on the timer's own thread, so the page checks are launched on
                    // the main thread.
                    this@WPSViewerMyPDFActivity.launch(Dispatchers.Main) {
                        val newPageCount = getPageCount()
                        // Two equal readings in a row mean loading has finished. For example,
                        // readings of 5, 12 and 12 stop the timer on the third tick and enable the
                        // page number and the jump dialog.
                        if (newPageCount == pageCount) {
                            isPdfViewer = true
                            scrollHandle?.setPageNumVisible(true)
                            gotoPageDialog?.setLoading(true)
                            stopPageTimer()
                        } else {
                            isPdfViewer = false
                            scrollHandle?.setPageNumVisible(false)
                            pageCount = getPageCount()
                            val dialog = gotoPageDialog
                            if (dialog != null) {
                                val total = pageCount
                                // Page count is still growing; refresh the jump dialog's hint range
                                if (dialog.isShowing) {
                                    dialog.pageCount = total
                                    val input = dialog.pageInput
                                    if (input != null) {
                                        val context = dialog.activity
                                        val sdkInt = Build.VERSION.SDK_INT
                                        val configuration = context.resources.configuration
                                        // Both page numbers are formatted with the current
                                        // configuration locale, using locales[0] from SDK 24
                                        // onward, so the hint "1…total" uses local digits.
                                        val first = String.format(
                                            if (sdkInt >= 24) configuration.locales.get(0) else configuration.locale,
                                            "%d",
                                            1
                                        )
                                        val configuration2 = context.resources.configuration
                                        val last = String.format(
                                            if (sdkInt >= 24) configuration2.locales.get(0) else configuration2.locale,
                                            "%d",
                                            total
                                        )
                                        input.hint = context.getString(R.string.enter_page_num, first, last)
                                    }
                                }
                            }
                        }
                        // Runs on every tick, including the final one, so the handle always ends
                        // with the last reading.
                        scrollHandle?.setPageCount(pageCount)
                    }
                }
            }
            pageCheckTask = task
            pageCheckTimer?.let {
                if (Build.VERSION.SDK_INT >= 23) {
                    it.schedule(task, 500, 2000)
                } else {
                    it.schedule(task, 500, 2500)
                }
            }
        } catch (err: Throwable) {
            CrashLogger.logError(err, "wvast")
        }
    }

    /**
     * Cancels and clears both the timer and the task, so a later startPageTimer begins from
     * scratch.
     */
    fun stopPageTimer() {
        pageCheckTimer?.let {
            it.cancel()
            pageCheckTimer = null
        }
        pageCheckTask?.let {
            it.cancel()
            pageCheckTask = null
        }
    }

    /**
     * Polling resumes after the screen comes back from onStop, which cancels it.
     */
    override fun onRestart() {
        super.onRestart()
        startPageTimer()
    }

    @SuppressLint("MissingSuperCall")
    override fun onStop() {
        super.onStop()
        stopPageTimer()
    }

    companion object {
        /** Read by the posted tasks and click cases that target this screen. */
        const val initialMode = 0

        @JvmStatic
        fun toggleViewMode(activity: WPSViewerMyPDFActivity) {
            if (activity.viewMode == 0) {
                AnalyticsTracker.logEvent("preview_mode_click_1_" + AnalyticsTracker.getFileTypeName(activity.fileType))
                activity.showViewSettingTip(true)
                activity.switchPageImage?.setImageResource(R.drawable.ic_landscape)
                val type = activity.fileType
                if (type != 4) {
                    GuideHelper.showSwitchLanguageGuide(
                        activity,
                        type
                    ) { activity.mainHandler.post(ActivityRefreshRunnable(activity)) }
                }
                activity.setViewMode(1, false)
                activity.viewMode = 1
                // In the mode set here, the counter is shown only when the last polled count is
                // above 1.
                if (activity.pageCount > 1) {
                    activity.progressView?.visibility = View.VISIBLE
                } else {
                    activity.progressView?.visibility = View.GONE
                }
                if (activity.fileType == 4) {
                    AppPreferences.getInstance(activity).savePptViewMode(activity.viewMode)
                } else {
                    AppPreferences.getInstance(activity).saveViewMode(activity.viewMode)
                }
            } else {
                AnalyticsTracker.logEvent("preview_mode_click_2_" + AnalyticsTracker.getFileTypeName(activity.fileType))
                activity.showViewSettingTip(false)
                activity.switchPageImage?.setImageResource(R.drawable.ic_verical)
                val type = activity.fileType
                // For fileType 4, the vertical guide appears only while the stored time under
                // "pl_fsvgt" is missing or 0. Showing it stores a time, so it is shown once.
                if (type == 4) {
                    val onGuideDone: () -> Unit = {
                        activity.mainHandler.post(ActivityUpdateRunnable(activity))
                    }
                    val preferences = AppPreferences.getInstance(activity)
                    if (preferences.verGuideTime == null) {
                        preferences.verGuideTime =
                            PreferenceStore.getInstance(preferences.context).getLong("pl_fsvgt", 0L)
                    }
                    val guideTime = preferences.verGuideTime
                    // The vertical-mode guide is shown only until it has been seen once
                    if (!(guideTime != null && guideTime > 0L)) {
                        // Marks the language guide as shown, so showSwitchGuide does not open the
                        // page-number guide on top of this guide.
                        GuideHelper.langGuideShown = true
                        GuideLayout(
                            activity,
                            type,
                            R.layout.layout_switch_ver_guide,
                            R.layout.layout_switch_ver_guide_two,
                            GuideCallback(onGuideDone)
                        ).show()
                        val updated = AppPreferences.getInstance(activity)
                        val now = System.currentTimeMillis()
                        val lastTime = TimeStamps.lastTime
                        // Keep stored timestamps strictly increasing
                        val time = if (now <= lastTime) lastTime + 1L else now
                        TimeStamps.lastTime = time
                        updated.verGuideTime = time
                        PreferenceStore.getInstance(updated.context).putLong("pl_fsvgt", time)
                    }
                }
                activity.setViewMode(0, false)
                activity.viewMode = 0
                val handle = activity.scrollHandle
                if (handle != null) {
                    // In this mode the counter is shown only while the scroll handle itself is
                    // hidden.
                    if (handle.isHandleShown()) {
                        activity.progressView?.visibility = View.GONE
                    } else {
                        activity.progressView?.visibility = View.VISIBLE
                    }
                }
                if (activity.fileType == 4) {
                    AppPreferences.getInstance(activity).savePptViewMode(activity.viewMode)
                } else {
                    AppPreferences.getInstance(activity).saveViewMode(activity.viewMode)
                }
            }
        }
    }
}
