/*
 * Runs the shared part of the file viewers: it reads which file to open from the launching intent,
 * picks a colour by file type, decides whether a full-screen ad goes before the content, and then
 * asks the subclass to load that content. initViews runs initData, which sets fileUri, filePath
 * and fileType and either shows an ad through fullAdListener or calls requestLoad. setupListeners
 * runs initView, which binds the shared views, sets isViewReady and replays any load requested
 * earlier. requestLoad reaches the subclass's loadContent only once loadRequested and isViewReady
 * are both set and isContentLoaded is still false. The class also drives the share button, the
 * more menu and its dialogs, full-screen mode, the banner container for each orientation, and the
 * banner listener's registration across the lifecycle.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.wps

import callback.ViewerCallback
import app.ads.AppOpenAdManager
import com.google.android.gms.ads.AdView
import app.ads.BannerPreviewManager
import app.ads.ExitPreviewAd
import app.ads.InterstitialFileListManager
import app.ads.ThirdPartySplashAd
import app.ads3.BaseAdManager
import elvibex.office.filereader.pdfreader.viewer.readerdocs.R
import elvibex.office.filereader.pdfreader.viewer.readerdocs.loadfile.LoadFileRepo
import elvibex.office.filereader.pdfreader.viewer.readerdocs.process.ProcessFileUtil
import elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.pdf.MyPDFViewerActivity
import app.tracking.AnalyticsTracker
import app.flags.AppFlags
import androidx.appcompat.app.b.DBDataRepo
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.print.PrintAttributes
import android.print.PrintManager
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.LinearLayout
import android.widget.ProgressBar
import app.files.SdPermissionActivityBase
import callbacks.CompleteListener
import listeners.PreviewClickListener
import com.zaldadex.pdfscanner.baselib.utils.FileUtil
import com.zaldadex.pdfscanner.loglib.CrashLogger
import app.media.PostedActionRunnable
import app.media.AdUtils
import app.media.PostedViewRunnable
import app.dialog2.FileDeleteDialog
import app.dialog2.FileInfoDialog
import app.dialog2.FileMoreDialog
import app.dialog2.FileRenameDialog
import app.dialog2.GoToPageDialog
import app.dialog2.LoadFileErrorDialog
import app.dialog2.NotPrintDialog
import handlers.DelayedAdRunnable
import handlers.ViewClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.cache.models.FileItem
import moremenu.MoreMenus
import app.utils.LanguageManager
import app.utils.PreferenceStore
import printing.PdfPrintAdapter
import app.rate.RateManager
import app.state.RefreshFlags
import remote.RemoteConfig
import rtl.RtlFlag
import state.FileState
import util.TimeKeeper
import app.ui.tasks2.ToastHelper
import prefs.AppPreferences
import app.ui.ViewerActivityCallback
import app.ui.OrientationHandler
import app.ui.PreviewRunnable
import app.ui.SystemUiVisibilityListener
import app.ui.ViewerRunnable
import viewclick.clickWithDebounce
import java.io.File
import kotlin.math.roundToInt

/**
 * Activity 基类，包含所有查看器活动的通用功能
 */
abstract class BaseViewerActivity : SdPermissionActivityBase(), FileRenameDialog.RenameCallback, FileDeleteDialog.FileDeleteListener, CompleteListener {

    /**
     * Page read from DBDataRepo's saved page for filePath in initData; stays 0 when nothing is
     * saved or the lookup throws.
     */
    @JvmField var savedPage: Int = 0
    /**
     * Dialog references are kept so onConfigurationChanged can re-apply the width of a showing
     * dialog, or drop a hidden one so the next open builds it again (the more and go-to-page
     * dialogs are only built when their field is null).
     */
    @JvmField var moreDialog: FileMoreDialog? = null
    @JvmField var infoDialog: FileInfoDialog? = null
    @JvmField var printDialog: NotPrintDialog? = null
    @JvmField var renameDialog: FileRenameDialog? = null
    @JvmField var deleteDialog: FileDeleteDialog? = null
    @JvmField var exitDialog: LoadFileErrorDialog? = null
    /**
     * True when opened from a path extra and false for a URI-string extra; the share and more
     * buttons appear only when this is true and the URI scheme is not content.
     */
    @JvmField var isLocalFile: Boolean = true
    /**
     * Set in initData as the negation of the "eb_ifao" extra; when true the splash-ad path, the
     * delayed adLoadRunnable and the exit ad on back apply.
     */
    @JvmField var fromThirdParty: Boolean = false
    @JvmField var gotoPageDialog: GoToPageDialog? = null
    /**
     * Base context stored in attachBaseContext; the print action uses it and skips the print call
     * while it is null.
     */
    @JvmField var attachedContext: Context? = null
    @JvmField var isPdfViewer: Boolean = false
    @JvmField var printDisabled: Boolean = false
    /**
     * Type id from FileItem.idFromName of the file name; it chooses the background colour and the
     * analytics suffix, and initView skips the preview_open event when it is -1.
     */
    @JvmField var fileType: Int = 2
    /**
     * Checked in onResume: together with a later resume and unloaded content it triggers
     * requestLoad again.
     */
    @JvmField var pendingLoad: Boolean = false
    /**
     * Cleared when the banner fails; while false updateAdBanner loads nothing, except that the
     * landscape full-screen branch still hides both containers.
     */
    @JvmField var isBannerEnabled: Boolean = true
    @JvmField var isFullScreen: Boolean = false
    /**
     * requestLoad calls loadContent only while this is false.
     */
    @JvmField var isContentLoaded: Boolean = false
    /**
     * Lets onResume tell the first resume from later ones; it is cleared at the end of onResume so
     * both checks there still see the first-resume state.
     */
    @JvmField var isFirstResume: Boolean = true
    @JvmField var orientationListener: OrientationHandler? = null
    /**
     * Set at the end of initView; requestLoad returns early until then.
     */
    @JvmField var isViewReady: Boolean = false
    /**
     * Records that a load was asked for before the views were ready, so initView can replay it.
     */
    @JvmField var loadRequested: Boolean = false
    /**
     * Holds Color.BLUE only until initData replaces it with the colour for the file type; toolbar
     * and status bar use it.
     */
    @JvmField var backgroundColor: Int = Color.BLUE
    /**
     * Posted in initData after the remote splash delay when the file came from a third party;
     * removed in onDestroy.
     */
    @JvmField val adLoadRunnable: Runnable = PreviewRunnable(this, 0)
    /**
     * Created lazily in initData and registered with whichever full-screen ad manager is used;
     * onDestroy removes it from both, since either may hold it.
     */
    @JvmField var fullAdListener: ViewerCallback? = null
    @JvmField var isBackEnabled: Boolean = true
    /**
     * Banner listener added in initView and onStart and removed in onStop.
     */
    @JvmField val bannerAdListener: ViewerCallback = object : ViewerCallback() {
        // Hides both banner containers and clears isBannerEnabled so later updateAdBanner calls do
        // not reload; the subclass then re-lays out through refreshAdLayout.
        override fun onFailed(msg: String) {
            this@BaseViewerActivity.isBannerEnabled = false
            this@BaseViewerActivity.adLandscapeLayout?.visibility = View.GONE
            this@BaseViewerActivity.adVerticalLayout?.visibility = View.GONE
            this@BaseViewerActivity.refreshAdLayout()
        }

        // The event name is "ad_view_show_" followed by the type name of fileType.
        override fun onShown(shown: Boolean) {
            val sb = StringBuilder("ad_view_show_")
            sb.append(AnalyticsTracker.getFileTypeName(this@BaseViewerActivity.fileType))
            val eventName = sb.toString()
            AnalyticsTracker.logEvent("view_banner", eventName)
        }
    }
    /**
     * Posted by showZoomToast one second ahead and removed before each repost, so the toast stays
     * up for one second after the last zoom change.
     */
    @JvmField val hideZoomToastRunnable: Runnable = ViewerRunnable(this, 0)
    /**
     * Posted 300 ms after onComplete and removed before each repost and in onDestroy.
     */
    @JvmField val delayedAdRunnable: Runnable = DelayedAdRunnable(this, 2)
    @JvmField var statusBarPlaceholder: ViewGroup? = null
    @JvmField var titleView: AppCompatTextView? = null
    @JvmField var toolbarView: View? = null
    @JvmField var zoomToastView: AppCompatTextView? = null
    @JvmField var rotationIcon: AppCompatImageView? = null
    @JvmField var shareButton: AppCompatImageView? = null
    @JvmField var moreButton: AppCompatImageView? = null
    @JvmField var adVerticalLayout: LinearLayout? = null
    @JvmField var adLandscapeLayout: LinearLayout? = null
    @JvmField var loadingLayout: ConstraintLayout? = null
    @JvmField var progressBar: ProgressBar? = null
    @JvmField var rotateAnimation: RotateAnimation? = null
    /**
     * Passed to the go-to-page dialog's setLoading each time it opens.
     */
    @JvmField var isVerticalMode: Boolean = true
    /**
     * Makes showTitleTemporarily show the title and post its delayed runnable at most once per
     * activity.
     */
    @JvmField var titleShown: Boolean = false
    /**
     * Picks the over_3 or below_3 exit event, and lets the exit ad show even while in full screen.
     */
    @JvmField var isOverLimit: Boolean = false
    /**
     * Makes sure the persisted view count is raised only on the first successful call of
     * showTitleTemporarily.
     */
    @JvmField var hasLoggedOpen: Boolean = false
    @JvmField var isResumed: Boolean = false
    /**
     * Every delayed runnable of this class goes through this handler; onDestroy clears all its
     * callbacks and messages.
     */
    @JvmField var mainHandler: Handler = Handler(Looper.getMainLooper())
    @JvmField var fileUri: Uri? = null
    /**
     * Remembered so the go-to-page listener logs the _1_ or _2_ variant of the event that opened
     * it.
     */
    @JvmField var isGotoPageMode: Boolean = false
    @JvmField var isAdClosed: Boolean = false
    /**
     * Display name resolved from fileUri in initData; empty when it cannot be resolved.
     */
    @JvmField var fileName: String = ""
    /**
     * Either the local path or the raw URI string from the intent; it keys the saved-page lookup.
     */
    @JvmField var filePath: String = ""

    companion object {
        /**
         * Shared by all instances; onResume sets it from whether the banner manager has a loaded
         * ad.
         */
        @JvmField var sDisplayFlag: Boolean = true
    }

    /**
     * Subclass hooks: refreshAdLayout runs after a banner failure, the page methods feed the more
     * menu and the go-to-page dialog, onFullScreenChanged runs from setFullScreen, and loadContent
     * runs from requestLoad.
     */
    abstract fun refreshAdLayout()
    abstract fun getCurrentPage(): Int
    abstract fun getPageCount(): Int
    abstract fun isPageNavigable(): Boolean
    abstract fun onFullScreenChanged(fullScreen: Boolean)
    abstract fun loadContent()
    abstract fun gotoPage(page: Int)

    // The viewers look up their own views in setupListeners before the shared set-up runs, so the
    // extras are read in initViews and the shared views are set up from setupListeners.
    override fun initViews() = initData()

    override fun setupListeners() = initView()

    /**
     * initView assigns toolbarView from the layout, so a value set before initView is replaced.
     */
    fun setToolbarView(toolbar: View?) {
        toolbarView = toolbar
    }

    /**
     * Binds the shared views and decides share and more buttons, title direction and toolbar
     * colour; isViewReady is set only after the views are bound, so a load requested during
     * initData runs here.
     */
    override fun initView() {
        statusBarPlaceholder = findViewById(R.id.fl_status_bar_place_holder)
        titleView = findViewById(R.id.tv_name)
        toolbarView = findViewById(R.id.cl_toolbar)
        zoomToastView = findViewById(R.id.tv_zoom_toast)
        rotationIcon = findViewById(R.id.iv_play_rotation)
        adVerticalLayout = findViewById(R.id.ll_ad_vertical)
        adLandscapeLayout = findViewById(R.id.ll_ad_lan)
        loadingLayout = findViewById(R.id.cl_loading)
        progressBar = findViewById(R.id.progressbar)
        findViewById<View>(R.id.iv_close).setOnClickListener(ViewClickListener(this, 7))
        shareButton = findViewById(R.id.iv_share)
        moreButton = findViewById(R.id.iv_more)
        val fileUri = this.fileUri
        // Share and more are offered only for files opened by path; content URIs and third-party
        // URIs hide both buttons.
        val isContentUri = fileUri != null && fileUri.scheme.startsWith("content")
        if (!isContentUri && this.isLocalFile) {
            shareButton?.visibility = View.VISIBLE
            shareButton?.clickWithDebounce {
                val eventName = StringBuilder("preview_share_click_")
                eventName.append(AnalyticsTracker.getFileTypeName(this.fileType))
                AnalyticsTracker.logEvent(eventName.toString())

                val shareText = this.getString(
                    R.string.all_reader2_share_text_short_1,
                    this.getString(R.string.all_reader2_app_name),
                    "https://docs.example/sharing"
                )
                // For a file URI built from a path this is that path; with no URI the empty path
                // fails the exists check.
                val sharePath = this.fileUri?.path ?: ""

                try {
                    val file = File(sharePath)
                    // A missing file opens no chooser and records no share.
                    if (file.exists()) {
                        // The authority is the package name plus ".provider"; if no provider
                        // matches it, the exception is caught below and logged.
                        val shareUri = FileProvider.getUriForFile(
                            this,
                            "${this.applicationInfo.packageName}.provider",
                            file
                        )
                        val shareIntent = Intent().apply {
                            action = "android.intent.action.SEND"

                            val mimeType = when (FileItem.idFromName(file.name)) {
                                1 -> "application/pdf"
                                2 -> "application/msword"
                                3 -> "application/vnd.ms-excel"
                                4 -> "application/vnd.ms-powerpoint"
                                5 -> "text/plain"
                                6 -> "image/*"
                                7 -> "application/rtf"
                                else -> "*/*"
                            }
                            type = mimeType
                            putExtra("android.intent.extra.STREAM", shareUri)
                            putExtra("android.intent.extra.SUBJECT", file.getName())
                            putExtra("android.intent.extra.TEXT", shareText)
                            // The receiving app may read the stream URI; the chooser starts in a
                            // new task.
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        this.startActivity(Intent.createChooser(shareIntent, "Share"))
                        // After the chooser starts, the rate manager is told of the share and the
                        // app-open ad manager gets skipNextShow set.
                        RateManager.getInstance(this).onShared()
                        AppOpenAdManager.factory.getInstance(this).skipNextShow = true
                    }
                } catch (error: Throwable) {
                    // Any failure while sharing is logged under "pfusf" instead of ending the
                    // activity.
                    CrashLogger.logError(error, "pfusf")
                }
            }
            // The more button starts hidden; showMoreView reveals it only when the file is found
            // in the loaded file list.
            moreButton?.visibility = View.GONE
            moreButton?.clickWithDebounce {
                val eventName = StringBuilder("preview_more_click_")
                eventName.append(AnalyticsTracker.getFileTypeName(this.fileType))
                AnalyticsTracker.logEvent(eventName.toString())
                showMoreDialog()
            }
            showMoreView()
        } else {
            shareButton?.visibility = View.GONE
            moreButton?.visibility = View.GONE
        }

        titleView?.text = fileName

        val fileName = this.fileName
        // Arabic script range: the title is laid out right to left
        val pattern = Regex("[\\u0600-\\u06ff|\\u0750-\\u077f].*")
        // matches needs the whole name to fit, and ".*" covers everything after the first
        // character, so only the first character decides: a name beginning with a character in
        // those ranges sets the flag, and "report.pdf" clears it.
        RtlFlag.isRtl = pattern.matches(fileName)
        // Created here; onResume enables it and onPause disables it.
        this.orientationListener = OrientationHandler(this)

        rotationIcon?.setOnClickListener(PreviewClickListener(this, 5))

        // The colour is applied before isViewReady is set; if initData already called requestLoad,
        // loadRequested is true and the load starts now.
        updateToolbarColor()
        isViewReady = true
        if (loadRequested) {
            requestLoad()
        }
        BannerPreviewManager.factory.getInstance(this).addListener(bannerAdListener)
        // Passing false forces a banner load into the container for the current orientation.
        updateAdBanner(false)
        if (fileType != -1) {
            val key = StringBuilder("preview_open_")
            key.append(AnalyticsTracker.getFileTypeName(fileType))
            AnalyticsTracker.logEvent(key.toString())
        }
    }

    /**
     * The lookup walks the repository's list on the IO dispatcher; visibility is set after
     * returning from it, hidden when the file is not in the list.
     */
    private fun showMoreView() {
        launch {
            val fileModel = withContext(Dispatchers.IO) { findFileItem() }
            moreButton?.visibility = if (fileModel == null) View.GONE else View.VISIBLE
        }
    }

    /**
     * Does nothing while a PDF password dialog is showing or when the file is not in the loaded
     * list. showPageItem needs more than one page, a type other than 3 and a navigable viewer, so
     * 5 pages of type 1 that can be navigated show it and type 3 never does. An existing dialog is
     * reused, with its item, name, path and menu refreshed, so the page item follows the current
     * page count.
     */
    private fun showMoreDialog() {
        launch {
            val activity = this@BaseViewerActivity
            if (activity is MyPDFViewerActivity && activity.passwordDialog?.isShowing == true) {
                return@launch
            }
            val fileModel = withContext(Dispatchers.IO) { findFileItem() } ?: return@launch
            val showPageItem = getPageCount() > 1 && fileModel.fileType != 3 && isPageNavigable()
            val dialog = moreDialog
            if (dialog == null) {
                moreDialog = FileMoreDialog.create(
                    this@BaseViewerActivity,
                    14,
                    MoreMenus.buildFullMenu(this@BaseViewerActivity, showPageItem, isPdfViewer, true),
                    fileModel,
                    object : FileMoreDialog.FileMoreListener {
                        override fun onFileRequested(fileModel: FileItem) {
                            infoDialog = FileInfoDialog.create(this@BaseViewerActivity, fileModel)
                            infoDialog?.show()
                        }

                        override fun onItemSelected(key: String, fileModel: FileItem) {
                            onMoreMenuClick(key, fileModel)
                        }
                    }
                )
            } else {
                // The dialog's item, title and path line are refreshed from the latest lookup
                // before the menu list is rebuilt.
                dialog.adapter?.fileItem = fileModel
                dialog.nameView?.text = dialog.fileItem.fileName
                dialog.hintView?.text = dialog.fileItem.filePath
                moreDialog?.let { current ->
                    val list = MoreMenus.buildFullMenu(this@BaseViewerActivity, showPageItem, isPdfViewer, true)
                    val adapter = current.adapter
                    adapter?.items = list
                    adapter?.notifyDataSetChanged()
                }
            }
            moreDialog?.show()
        }
    }

    /**
     * Handles the more-menu keys; print, delete and rename open dialogs, bookmark toggles the
     * favourite state and page opens go-to-page.
     */
    private fun onMoreMenuClick(key: String, fileModel: FileItem) {
        when (key) {
            "more_printer" -> {
                // While printing is disabled, only the not-print dialog is shown and skipNextShow
                // is left unchanged.
                if (printDisabled) {
                    val dialog = NotPrintDialog(this, object : NotPrintDialog.PrintDialogListener {
                        override fun onConfirm() {}
                    })
                    dialog.setupContent()
                    printDialog = dialog
                    printDialog?.show()
                    return
                }
                val context = attachedContext
                if (context != null) {
                    val path = fileModel.filePath
                    val name = fileModel.fileName
                    try {
                        val manager = context.getSystemService("print") as PrintManager
                        val builder = PrintAttributes.Builder()
                        builder.setColorMode(2)
                        // Job name is the app name, a dash and the file name; PdfPrintAdapter
                        // reads the file from its path. A RuntimeException from the print service
                        // is printed and ignored.
                        manager.print(
                            context.getString(R.string.all_reader2_app_name) + "-" + name,
                            PdfPrintAdapter(path),
                            builder.build()
                        )
                    } catch (e: RuntimeException) {
                        e.printStackTrace()
                    }
                }
                // Set after the print branch even when no context was available.
                AppOpenAdManager.factory.getInstance(this).skipNextShow = true
            }
            "more_delete" -> {
                // This activity is the listener, so a confirmed delete arrives in onFilesDeleted.
                val dialog = FileDeleteDialog(this, arrayListOf(fileModel), this)
                dialog.setupContent()
                deleteDialog = dialog
                deleteDialog?.show()
            }
            "more_rename" -> {
                // This activity is the callback, so a confirmed rename arrives in onRenamed.
                val dialog = FileRenameDialog(this, 14, fileModel, this)
                dialog.setupContent()
                renameDialog = dialog
                renameDialog?.show()
            }
            "more_bookmarks" -> {
                launch {
                    // Re-reads the item so the favourite state is current, falling back to the
                    // dialog's item when it is no longer listed.
                    val newFileModel = withContext(Dispatchers.IO) { findFileItem() ?: fileModel }
                    // Flags tell the other screens to reload their lists after the toggle.
                    RefreshFlags.needRefreshBookmark = true
                    RefreshFlags.needRefreshFileList = true
                    RefreshFlags.needRefreshRecent = true
                    RefreshFlags.needRefreshHome = true
                    // The toast is anchored to the banner when it is visible and to the toolbar
                    // otherwise.
                    val anchor = if (adVerticalLayout?.visibility == View.VISIBLE) adVerticalLayout else toolbarView
                    if (newFileModel.isFavorite()) {
                        ToastHelper.showRemovedToast(ToastHelper.INSTANCE, this@BaseViewerActivity, anchor, 16.0f, 0)
                        newFileModel.setFavorite(false)
                        DBDataRepo.getInstance(this@BaseViewerActivity).removeFavoriteFile(newFileModel)
                        RefreshFlags.needRefreshBookmark = true
                    } else {
                        ToastHelper.INSTANCE.showBookmarkedToast(this@BaseViewerActivity, anchor, 16.0f)
                        newFileModel.setFavorite(true)
                        DBDataRepo.getInstance(this@BaseViewerActivity).addFavorite(newFileModel)
                    }
                }
            }
            "more_page" -> showGotoPageDialog(true)
        }
    }

    // Looks up the opened file in the loaded file list by its path
    private fun findFileItem(): FileItem? {
        // Matches the repository's filePath against fileUri's path and returns the first match;
        // returns null when none matches or the lookup throws.
        val path = fileUri?.path ?: ""
        try {
            val list = LoadFileRepo.getInstance(this).getFileList()
            val size = list.size
            for (i in 0 until size) {
                // Stops if the list has become shorter than the size read before the loop.
                if (i >= list.size) break
                val item = list[i]
                if (item.filePath == path) {
                    return item
                }
            }
        } catch (e: Throwable) {
            CrashLogger.logError(e, "lfdugfmfp")
        }
        return null
    }

    /**
     * The first successful call raises the persisted view count and stores it under "pi_oft". The
     * title is shown once, and a runnable is posted two seconds later.
     */
    fun showTitleTemporarily(success: Boolean) {
        if (success && !hasLoggedOpen) {
            hasLoggedOpen = true
            val usageStats = AppPreferences.getInstance(this)
            // A negative stored count starts again at 1; a count of 4 becomes 5.
            usageStats.viewFileCount = if (usageStats.getViewFileCount() < 0) 1 else usageStats.getViewFileCount() + 1
            PreferenceStore.getInstance(usageStats.context).putInt("pi_oft", usageStats.viewFileCount ?: 0)
        }
        if (titleShown) {
            return
        }
        titleShown = true
        titleView?.visibility = View.VISIBLE
        mainHandler.postDelayed(PostedViewRunnable(this, 3), 2000L)
    }

    /**
     * Applies or clears the full-screen window flags, then moves the banner, hides or shows the
     * toolbar, tells the subclass, pads the status-bar placeholder and sets the status-bar colour.
     * Any failure is logged under "bvasfs".
     */
    fun setFullScreen(fullScreen: Boolean) {
        isFullScreen = fullScreen
        try {
            if (fullScreen) {
                val decorView = window.decorView
                // hide navigation, stable fullscreen layout, immersive sticky
                decorView.systemUiVisibility = 3842
            } else {
                val attributes = window.attributes
                val flags = attributes.flags
                // FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS are cleared so the status bar comes back.
                attributes.flags = flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
                window.attributes = attributes
                window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                val decorView = window.decorView
                // stable layout with light status and navigation bars
                decorView.systemUiVisibility = 8464
            }
            // The listener is set again on every switch of mode.
            window.decorView.setOnSystemUiVisibilityChangeListener(SystemUiVisibilityListener(this))
            if (fullScreen) {
                // Both branches pass true, so a banner already in the right container is not
                // reloaded.
                updateAdBanner(true)
                toolbarView?.visibility = View.GONE
                onFullScreenChanged(true)
                // In full screen the placeholder is padded by the status-bar height, cached in
                // AdUtils.sharedInteger for all instances after the first lookup.
                statusBarPlaceholder?.let { placeholder ->
                    val cached = AdUtils.sharedInteger
                    val padding: Int
                    if (cached == null) {
                        // 25dp fallback when the system dimension is missing
                        AdUtils.sharedInteger = (resources.displayMetrics.density * 25.0f + 0.5).toInt()
                        try {
                            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
                            if (resourceId != 0) {
                                AdUtils.sharedInteger = resources.getDimensionPixelSize(resourceId)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        padding = AdUtils.sharedInteger as Int
                    } else {
                        padding = cached
                    }
                    placeholder.setPadding(0, padding, 0, 0)
                }
                // Full screen uses a black status bar; leaving it restores backgroundColor.
                setStatusBarColor(Color.BLACK, false)
            } else {
                updateAdBanner(true)
                toolbarView?.visibility = View.VISIBLE
                updateToolbarColor()
                onFullScreenChanged(false)
                statusBarPlaceholder?.setPadding(0, 0, 0, 0)
                setStatusBarColor(backgroundColor, false)
            }
        } catch (error: Throwable) {
            CrashLogger.logError(error, "bvasfs")
        }
    }

    @SuppressLint("SetTextI18n")
    fun showZoomToast(scale: Float) {
        mainHandler.removeCallbacks(hideZoomToastRunnable)
        val zoomPercentage = scale * 100
        if (!zoomPercentage.isNaN()) {
            // Integer division truncates: 1.37 gives 137, then 130, shown as "130%"; 0.996 rounds
            // to 100 and shows "100%".
            val roundedToTen = zoomPercentage.roundToInt() / 10 * 10
            zoomToastView?.text = "$roundedToTen%"
            zoomToastView?.visibility = View.VISIBLE
            mainHandler.postDelayed(hideZoomToastRunnable, 1000L)
        }
    }

    /**
     * While the toolbar is hidden, back only leaves full screen. Otherwise it logs the exit event,
     * lets the rate prompt go first, may show the exit ad for third-party opens, and then finishes
     * through super.
     */
    override fun onBackPressed() {
        if (toolbarView != null && toolbarView!!.visibility == View.VISIBLE) {
            val analyticsId = if (isOverLimit) {
                "preview_click_exit_over_3"
            } else {
                "preview_click_exit_below_3"
            }
            AnalyticsTracker.logEvent(analyticsId)
            if (!RateManager.getInstance(this).showRateIfNeeded()) {
                var adShown = false
                if (fromThirdParty) {
                    // The exit ad is offered only outside full screen, or in it when isOverLimit
                    // is set.
                    if (!isFullScreen || isOverLimit) {
                        if (ExitPreviewAd.factory.getInstance(this).shouldShowExitAd(this)) {
                            adShown = true
                            ExitPreviewAd.factory.getInstance(this).showExitAd(this)
                        }
                    }
                }
                if (adShown) {
                    AnalyticsTracker.logEvent("ad_full_show_quit")
                }
            }
            super.onBackPressed()
        } else {
            setFullScreen(false)
        }
    }

    /**
     * Opens only when the document has more than one page. The dialog is built once and reused,
     * and each open refreshes its page count and loading mode; isGotoPage picks the _1_ or _2_
     * event variants.
     */
    fun showGotoPageDialog(isGotoPage: Boolean) {
        isGotoPageMode = isGotoPage
        val sb = StringBuilder()
        sb.append(if (isGotoPage) "preview_gotopage_open_1_" else "preview_gotopage_open_2_")
        sb.append(AnalyticsTracker.getFileTypeName(fileType))
        AnalyticsTracker.logEvent(sb.toString())
        if (getPageCount() > 1) {
            if (gotoPageDialog == null) {
                val currentPage = getCurrentPage()
                val totalPages = getPageCount()
                val dialog = GoToPageDialog(this, currentPage, totalPages, object : GoToPageDialog.OnGoToPageListener {
                    // Logs the done event for the mode that opened the dialog, then hands the page
                    // to the subclass.
                    override fun onPageSelected(page: Int) {
                        val builder = StringBuilder()
                        builder.append(
                            if (this@BaseViewerActivity.isGotoPageMode) "preview_gotopage_done_1_"
                            else "preview_gotopage_done_2_"
                        )
                        builder.append(AnalyticsTracker.getFileTypeName(this@BaseViewerActivity.fileType))
                        AnalyticsTracker.logEvent(builder.toString())
                        this@BaseViewerActivity.gotoPage(page)
                    }

                    // A cancel is logged as the error variant of the event.
                    override fun onCancel() {
                        val builder = StringBuilder()
                        builder.append(
                            if (this@BaseViewerActivity.isGotoPageMode) "preview_gotopage_error_1_"
                            else "preview_gotopage_error_2_"
                        )
                        builder.append(AnalyticsTracker.getFileTypeName(this@BaseViewerActivity.fileType))
                        AnalyticsTracker.logEvent(builder.toString())
                    }
                })
                dialog.setupContent()
                gotoPageDialog = dialog
            }
            gotoPageDialog?.pageCount = getPageCount()
            gotoPageDialog?.setLoading(isVerticalMode)
            gotoPageDialog?.show()
        }
    }

    /**
     * The spin animation is created and started only when none exists, so repeated calls do not
     * restart it; one turn about the view's centre takes 500 ms.
     */
    open fun showLoadingView() {
        loadingLayout?.visibility = View.VISIBLE
        if (rotateAnimation == null) {
            rotateAnimation = RotateAnimation(
                0.0f,
                360.0f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
            rotateAnimation?.duration = 500L
            rotateAnimation?.repeatCount = -1
            rotateAnimation?.repeatMode = 1
            rotateAnimation?.interpolator = LinearInterpolator()
            progressBar?.startAnimation(rotateAnimation)
        }
    }

    /**
     * INVISIBLE keeps the layout's space; clearing rotateAnimation lets the next show start a new
     * spin.
     */
    open fun hideLoadingView() {
        loadingLayout?.visibility = View.INVISIBLE
        progressBar?.clearAnimation()
        rotateAnimation = null
    }

    /**
     * initData runs before initView, so a call from initData only sets loadRequested and returns;
     * initView then calls again once isViewReady is true, and loadContent runs if content is not
     * yet loaded.
     */
    fun requestLoad() {
        loadRequested = true
        if (!isViewReady) {
            return
        }
        if (!isContentLoaded) {
            loadContent()
        }
    }

    /**
     * Paints the toolbar and the status bar with the same type colour.
     */
    fun updateToolbarColor() {
        toolbarView?.setBackgroundColor(backgroundColor)
        setStatusBarColor(backgroundColor, false)
    }

    /**
     * In landscape full screen both containers are hidden. Otherwise, while banners are enabled,
     * portrait uses the vertical container and landscape the landscape one. With keepIfPlaced
     * true, a banner already in the right container, with the other hidden, is left alone. A
     * missing container stops without loading.
     */
    fun updateAdBanner(keepIfPlaced: Boolean) {
        if (isFullScreen && resources.configuration.orientation == 2) {
            adVerticalLayout?.visibility = View.GONE
            adLandscapeLayout?.visibility = View.GONE
        } else if (isBannerEnabled) {
            val container: LinearLayout
            if (resources.configuration.orientation == 1) {
                if (keepIfPlaced && adVerticalLayout?.visibility == View.VISIBLE && adLandscapeLayout?.visibility == View.GONE) {
                    return
                }
                adLandscapeLayout?.visibility = View.GONE
                container = adVerticalLayout ?: return
            } else {
                if (keepIfPlaced && adVerticalLayout?.visibility == View.GONE && adLandscapeLayout?.visibility == View.VISIBLE) {
                    return
                }
                adVerticalLayout?.visibility = View.GONE
                container = adLandscapeLayout ?: return
            }
            BannerPreviewManager.factory.getInstance(this).loadAd(this, container)
        }
    }

    /**
     * Tip text and icon follow byPage, and the tip is anchored to the banner when it shows and to
     * the toolbar otherwise.
     */
    fun showViewSettingTip(byPage: Boolean) {
        val anchor = if (adVerticalLayout?.visibility == View.VISIBLE) adVerticalLayout else toolbarView
        val text: String
        val icon: Int
        if (byPage) {
            text = resources.getString(R.string.view_setting_s_by_page)
            icon = R.drawable.ic_landscape
        } else {
            text = resources.getString(R.string.view_setting_continuous_pages)
            icon = R.drawable.ic_verical
        }
        ToastHelper.INSTANCE.showCustomToast(this, text, icon, anchor, 16.0f)
    }

    @SuppressLint("MissingSuperCall")
    override fun onDestroy() {
        super.onDestroy()
        mainHandler.removeCallbacks(hideZoomToastRunnable)
        mainHandler.removeCallbacks(delayedAdRunnable)
        mainHandler.removeCallbacks(adLoadRunnable)
        isOverLimit = false
        isFullScreen = false
        mainHandler.removeCallbacksAndMessages(null)
        InterstitialFileListManager.factory.getInstance(this).removeListener(fullAdListener)
        ThirdPartySplashAd.factory.getInstance(this).removeListener(fullAdListener)
        BannerPreviewManager.factory.getInstance(this).release(this)
    }

    @SuppressLint("MissingSuperCall")
    override fun onPause() {
        super.onPause()
        isResumed = false
        orientationListener?.disable()
        (BannerPreviewManager.factory.getInstance(this).controller.adView as? AdView)?.pause()
    }

    /**
     * On later resumes in portrait the banner is reloaded into the vertical container and
     * sDisplayFlag records whether an ad is loaded. A load still pending is retried, and
     * isFirstResume is cleared only after both checks.
     */
    override fun onResume() {
        super.onResume()
        AppPreferences.getInstance(this)
        isResumed = true
        if (!isFirstResume && resources.configuration.orientation == 1) {
            adVerticalLayout?.let { layout ->
                BannerPreviewManager.factory.getInstance(this).loadAd(this, layout)
                sDisplayFlag = BannerPreviewManager.factory.getInstance(this).hasLoadedAd(this)
            }
        }
        orientationListener?.enable()
        mainHandler.postDelayed(PostedActionRunnable(this, 2), 500L)
        if (!isFirstResume && pendingLoad && !isContentLoaded) {
            requestLoad()
        }
        if (isFirstResume) {
            isFirstResume = false
        }
        (BannerPreviewManager.factory.getInstance(this).controller.adView as? AdView)?.resume()
    }

    /**
     * Disables back handling and shows the error dialog; closing it finishes the activity.
     */
    fun showExitDialog(errorMessageId: Int) {
        isBackEnabled = false
        val dialog = LoadFileErrorDialog(
            this,
            fromThirdParty,
            errorMessageId,
            object : LoadFileErrorDialog.ErrorDialogListener {
                override fun onClose() {
                    this@BaseViewerActivity.finish()
                }
            }
        )
        dialog.setupContent()
        exitDialog = dialog
        dialog.show()
    }

    /**
     * Paired with onStop so the banner listener is only registered while the activity is started.
     */
    override fun onStart() {
        super.onStart()
        BannerPreviewManager.factory.getInstance(this).addListener(bannerAdListener)
    }

    override fun onStop() {
        super.onStop()
        BannerPreviewManager.factory.getInstance(this).removeListener(bannerAdListener)
    }

    /**
     * Re-applies the locale. Each showing dialog gets its width re-applied, and the more dialog
     * gets 5 grid columns in landscape or 4 otherwise; hidden dialogs are dropped so they are
     * rebuilt next time. The banner is then reloaded into the container for the new orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LanguageManager.updateContextLocale(this)
        moreDialog?.let { dialog ->
            if (dialog.isShowing) {
                val spanCount = if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) 5 else 4
                dialog.spanCount = spanCount
                dialog.gridLayoutManager?.spanCount = spanCount
                dialog.adapter?.notifyDataSetChanged()
                dialog.applyDialogWidth()
            } else {
                moreDialog = null
            }
        }

        gotoPageDialog?.let { dialog ->
            if (dialog.isShowing) {
                dialog.applyDialogWidth()
            } else {
                gotoPageDialog = null
            }
        }

        exitDialog?.let { dialog ->
            if (dialog.isShowing) {
                dialog.applyDialogWidth()
            } else {
                exitDialog = null
            }
        }

        infoDialog?.let { dialog ->
            if (dialog.isShowing) {
                dialog.applyDialogWidth()
            } else {
                infoDialog = null
            }
        }

        printDialog?.let { dialog ->
            if (dialog.isShowing) {
                dialog.applyDialogWidth()
            } else {
                printDialog = null
            }
        }

        renameDialog?.let { dialog ->
            if (dialog.isShowing) {
                dialog.applyDialogWidth()
            } else {
                renameDialog = null
            }
        }

        deleteDialog?.let { dialog ->
            if (dialog.isShowing) {
                dialog.applyDialogWidth()
            } else {
                deleteDialog = null
            }
        }

        updateAdBanner(false)
    }

    public override fun attachBaseContext(newBase: Context) {
        // Stored before super so printing can use the context as it was passed in.
        attachedContext = newBase
        super.attachBaseContext(newBase)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Requested before super.onCreate, since window features must be set before content is
        // added.
        requestWindowFeature(5)
        super.onCreate(savedInstanceState)
    }

    /**
     * Reads the file from the intent, where the path extra wins over the URI extra, and grants
     * this package access to a third-party URI. It then sets the type colour, keeps open
     * timestamps strictly increasing and decides on a full-screen ad; requestLoad is called only
     * when no ad is shown. Extra reading errors are logged under "bvaid".
     */
    override fun initData() {
        try {
            val color = resources.getColor(R.color.white)
            if (Build.VERSION.SDK_INT >= 23) {
                window?.statusBarColor = color
                window?.decorView?.systemUiVisibility = 272
            }
            val localPath = intent.getStringExtra("es_lfp") ?: ""
            if (localPath.isNotEmpty()) {
                filePath = localPath
                fileUri = Uri.fromFile(File(localPath))
                isLocalFile = true
            } else {
                val uriString = intent.getStringExtra("es_tpfus") ?: ""
                if (uriString.isNotEmpty()) {
                    filePath = uriString
                    val uri = Uri.parse(uriString)
                    fileUri = uri
                    grantUriPermission("elvibex.office.filereader.pdfreader.viewer.readerdocs", uri, 1)
                    intent.flags = 1
                    isLocalFile = false
                }
            }
            fromThirdParty = !intent.getBooleanExtra("eb_ifao", false)
            val savePage = DBDataRepo.getInstance(this).getSavePage(filePath)
            // Uses filePath, so a file opened by URI is keyed by its URI string.
            savedPage = if (savePage == null) 0 else savePage.currentPage
            if (fromThirdParty) {
                AppPreferences.getInstance(this)
                // The delay comes from remote config.
                mainHandler.postDelayed(adLoadRunnable, RemoteConfig.getInstance().getSplashDelay())
            }
        } catch (error: Throwable) {
            CrashLogger.logError(error, "bvaid")
        }
        isPdfViewer = this is MyPDFViewerActivity
        fileName = FileUtil.getFileNameFromUri(this, fileUri) ?: ""
        fileType = FileItem.idFromName(fileName)
        // Type ids 0 to 6 have their own colours; any other id uses the all-files colour.
        val colorRes = when (fileType) {
            0 -> R.color.white
            1 -> R.color.pdf_file_list_bg
            2 -> R.color.word_file_list_bg
            3 -> R.color.excel_file_list_bg
            4 -> R.color.ppt_file_list_bg
            5 -> R.color.txt_file_list_bg
            6 -> R.color.image_file_list_bg
            else -> R.color.all_file_list_bg
        }
        backgroundColor = resources.getColor(colorRes)

        // keep open timestamps strictly increasing
        var now = System.currentTimeMillis()
        // If the last open was at 1000 and now is 1000, this open is recorded at 1001.
        val lastOpenTime = TimeKeeper.lastOpenTime
        if (now <= lastOpenTime) {
            now = lastOpenTime + 1L
        }
        TimeKeeper.lastOpenTime = now
        // The stored time under "ad_pl_lsft" is read once per process and cached; it defaults to
        // 0.
        if (BaseAdManager.cachedFirstLaunchTime == null) {
            BaseAdManager.cachedFirstLaunchTime = PreferenceStore.getInstance(this).getLong("ad_pl_lsft", 0L)
        }
        val lastSplashTime = BaseAdManager.cachedFirstLaunchTime!!
        // Files opened inside the app always try the interstitial; third-party opens try the
        // splash ad only when the gap from the cached time reaches BaseAdManager.threshold, so
        // with now 10000, a cached 4000 and a threshold of 5000 the gap of 6000 qualifies.
        if (Math.abs(now - lastSplashTime) >= BaseAdManager.threshold || !fromThirdParty) {
            if (fullAdListener == null) {
                fullAdListener = ViewerActivityCallback(this)
            }
            val adShown: Boolean
            if (!fromThirdParty) {
                if (!InterstitialFileListManager.factory.getInstance(this).canShowAd(this)) {
                    adShown = false
                } else {
                    InterstitialFileListManager.factory.getInstance(this).addListener(fullAdListener)
                    InterstitialFileListManager.factory.getInstance(this).showAd(this)
                    adShown = true
                }
            } else {
                if (!ThirdPartySplashAd.factory.getInstance(this).canRequest(this)) {
                    adShown = false
                } else {
                    ThirdPartySplashAd.factory.getInstance(this).addListener(fullAdListener)
                    ThirdPartySplashAd.factory.getInstance(this).showAdNow(this)
                    val usageStats = AppPreferences.getInstance(this)
                    val showTime = System.currentTimeMillis()
                    // The splash show time is stored under "pl_lfsat".
                    PreferenceStore.getInstance(usageStats.context).putLong("pl_lfsat", showTime)
                    AnalyticsTracker.logEvent("splash_ad_show_A")
                    adShown = true
                }
            }
            if (adShown) {
                AnalyticsTracker.logEvent("ad_full", if (!fromThirdParty) "ad_full_show_view" else "ad_full_show_splash")
            } else {
                requestLoad()
            }
        } else {
            requestLoad()
        }
        if (fromThirdParty) {
            AnalyticsTracker.logEvent("preview_oncreate_" + (if (AppFlags.isNewUser) "new" else "old"))
        }
        // Logged once per process through AppFlags.fileViewLogged.
        if (!AppFlags.fileViewLogged) {
            AppFlags.fileViewLogged = true
            AnalyticsTracker.logEvent("filesopen_rate", "file_view_" + (if (!AppFlags.isNewUser) "old" else "new"))
        }
        if (AppFlags.isNewUser) {
            val usageStats = AppPreferences.getInstance(this)
            // The "pb_ilppce" preference makes the first-preview event fire once across launches
            // for a new user.
            if (!PreferenceStore.getInstance(usageStats.context).prefs.getBoolean("pb_ilppce", false)) {
                PreferenceStore.getInstance(AppPreferences.getInstance(this).context).putBoolean("pb_ilppce", true)
                AnalyticsTracker.logEvent("preview_oncreate_first")
            }
        }
        AnalyticsTracker.logEvent("debug", if (fromThirdParty) "preview_show_third" else "preview_show_app")
    }

    /**
     * Repeated completions inside 300 ms collapse into one run of delayedAdRunnable.
     */
    override fun onComplete() {
        mainHandler.removeCallbacks(delayedAdRunnable)
        isAdClosed = true
        mainHandler.postDelayed(delayedAdRunnable, 300L)
    }

    /**
     * FileState.isProcessing stays true until the rename callback runs. On success the title,
     * fileUri, filePath and the "es_lfp" extra take the model's name and path, so a recreated
     * activity opens the renamed path.
     */
    override fun onRenamed(renameFileModel: FileItem, newName: String) {
        FileState.isProcessing = true
        ProcessFileUtil.afterRenameFile(this, renameFileModel, newName) { success ->
            if (success) {
                titleView?.text = renameFileModel.fileName
                this@BaseViewerActivity.fileUri = Uri.fromFile(File(renameFileModel.filePath))
                this@BaseViewerActivity.filePath = renameFileModel.filePath
                intent.putExtra("es_lfp", renameFileModel.filePath)
            }
            FileState.isProcessing = false
        }
    }

    /**
     * FileState.isProcessing is set while the delete runs and cleared when its callback fires.
     */
    override fun onFilesDeleted(list: List<FileItem>) {
        FileState.isProcessing = true
        ProcessFileUtil.afterDeleteFile(this, list, true, callback = {
            FileState.isProcessing = false
        })
    }
}
