/*
 * Hosts the PDF viewer screen. It looks up the PDF view, progress text and switch button. On the
 * first content load it either loads the document or shows a password dialog. loadPdf builds the
 * view's configurator from a file path or a URI and hands it the current ActivityScrollHandle, so
 * a handle is always created before loading. viewMode, restored from preferences, picks the
 * horizontal layout (mode 1) or the other one (mode 0). onDocumentLoaded reveals the view, and
 * onDestroy saves the current page.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.pdf

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R
import elvibex.office.filereader.pdfreader.viewer.readerdocs.view.GuideLayout
import elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.BaseViewerActivity
import elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.pdf.scroll.PDFViewerScrollHandle
import app.tracking.AnalyticsTracker
import android.content.res.Configuration
import android.graphics.pdflib.core.PDFLink
import android.os.Build
import android.view.View
import androidx.appcompat.app.b.DBDataRepo
import androidx.appcompat.app.b.PDFView
import androidx.appcompat.app.b.util.FitPolicy
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.net.toUri
import app.pdf.callbacks.ActivityPdfViewHolder
import app.pdf.callbacks.NextPageRunnable
import app.pdf.callbacks.PdfPasswordListener
import app.pdf.callbacks.PdfViewerDelayedAction
import app.pdf.callbacks.WhenAllTasksContinuation
import com.zaldadex.pdfscanner.loglib.CrashLogger
import app.dialog2.PasswordDialog
import app.documents.FileDocumentSource
import app.documents.UriDocumentSource
import app.files.ViewActionRunnable
import app.guide.GuideHelper
import listeners.DebugClickDispatcher
import listeners.MultiActionClickListener
import listeners.MultiActionClickListener2
import app.search.SearchLogRunnable
import prefs.AppPreferences
import app.ui.tasks2.HideOverlayTask
import app.ui.tasks2.HideViewTask
import app.rate.RateManager
import java.io.File

class MyPDFViewerActivity : BaseViewerActivity() {

    companion object {
        const val DEFAULT_VIEW_MODE = 0

        /**
         * Toggles between the two view modes. A fresh ActivityScrollHandle is attached first so
         * the reload passes it to the configurator. The document is then reloaded in the other
         * layout, and the new mode is saved for initViews to restore.
         */
        @JvmStatic
        fun onPreviewModeClick(activity: MyPDFViewerActivity, v: View) {
            activity.scrollHandleEnabled = true
            activity.pdfView?.let { pdfView ->
                // 创建 Activity 专属的 Handle 控制器
                val handle = ActivityScrollHandle(activity, pdfView)
                activity.scrollHandle = handle
                handle.setPageNumViewScrollListener(activity)
            }
            when (activity.viewMode) {
                0 -> {

                    AnalyticsTracker.logEvent("preview_mode_click_1_${AnalyticsTracker.getFileTypeName(activity.fileType)}")
                    activity.showViewSettingTip(true)
                    activity.switchPageButton?.setImageResource(R.drawable.ic_landscape)
                    GuideHelper.showSwitchLanguageGuide(activity, activity.fileType) {
                        activity.mainHandler.post(NextPageRunnable(activity))
                    }
                    // From mode 0 this loads horizontally and sets viewMode to 1. The last
                    // argument, false, keeps the view's current page rather than savedPage.
                    activity.loadPdf(activity.pendingPassword, true, false)
                    activity.viewMode = 1
                }

                else -> {
                    AnalyticsTracker.logEvent("preview_mode_click_2_${AnalyticsTracker.getFileTypeName(activity.fileType)}")
                    activity.showViewSettingTip(false)
                    activity.switchPageButton?.setImageResource(R.drawable.ic_verical)
                    activity.loadPdf(activity.pendingPassword, false, false)
                    activity.viewMode = 0
                }
            }
            AppPreferences.getInstance(activity).saveViewMode(activity.viewMode)
        }

        /**
         * This path shows the page-number guide at most once per activity, using guideShown, and
         * only while the progress text is visible and the language guide flag is false. A page
         * guide already showing is retargeted to the progress text and redrawn.
         */
        @JvmStatic
        fun showProgressGuide(activity: MyPDFViewerActivity, page: Int) {
            activity.progressText?.let { view ->
                if (
                    !activity.guideShown &&
                    view.visibility == View.VISIBLE &&
                    !GuideHelper.langGuideShown
                ) {
                    GuideHelper.showPageNumberGuide(activity, view, activity.fileType)
                    activity.guideShown = true
                } else if (GuideHelper.pageGuideShown) {
                    GuideHelper.pageNumGuide?.apply {
                        targetView = view
                        shape = GuideLayout.Shape.ROUND_RECTANGLE
                    }?.invalidate()
                }
            }
        }
    }

    @JvmField var pdfView: PDFView? = null
    @JvmField var progressText: AppCompatTextView? = null
    var switchPageButton: AppCompatImageView? = null
    @JvmField var scrollHandle: PDFViewerScrollHandle? = null

    var pendingPage = 0
    var startTime = 0L
    var viewMode: Int = DEFAULT_VIEW_MODE
    var isFirstLoad = true
    @JvmField var passwordDialog: PasswordDialog? = null
    var guideShown = false
    @JvmField var pendingPassword: String? = null
    /**
     * Set by a manual mode toggle. onDocumentLoaded then posts HideViewTask after 2000 ms instead
     * of SearchLogRunnable after 50 ms.
     */
    var scrollHandleEnabled = false
    override fun getLayoutId(): Int = R.layout.activity_pdf_viewer

    override fun setupListeners() {
        pdfView = findViewById(R.id.pdfView)
        progressText = findViewById(R.id.tv_progress)
        switchPageButton = findViewById(R.id.iv_switch_page)
        super.setupListeners()
        // The PDF view starts hidden behind the loading view; onDocumentLoaded or hideLoadingView
        // makes it visible again.
        pdfView?.setOnClickListener(MultiActionClickListener2(this, 6))
        switchPageButton?.setOnClickListener(DebugClickDispatcher(this, 5))
        progressText?.setOnClickListener(MultiActionClickListener(this, 4))
        showLoadingView()
        pdfView?.visibility = View.INVISIBLE
    }

    override fun initViews() {
        super.initViews()
        viewMode = AppPreferences.getInstance(this).getViewMode()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A password dialog that is still showing is resized for the new configuration, and a
        // dismissed one is dropped.
        passwordDialog?.let { dialog ->
            if (dialog.isShowing) {
                dialog.applyDialogWidth()
            } else {
                passwordDialog = null
            }
        }
        postScrollHandleUpdate()
    }

    override fun refreshAdLayout() {
        mainHandler.postDelayed(HideOverlayTask(this, 1), 1000L)
    }

    /**
     * Only the first call checks the password; later calls only set isContentLoaded. If the file
     * opens without a password, reloadDocument(null, true) starts at savedPage. Otherwise printing
     * is disabled and the password dialog is shown with the title hidden.
     */
    override fun loadContent() {
        isContentLoaded = true
        if (isFirstLoad) {
            isFirstLoad = false
            if (isPasswordValid(null)) {
                printDisabled = false
                reloadDocument(null, true)
            } else {
                printDisabled = true
                AnalyticsTracker.logEvent("preview_password_show")
                val dialog = PasswordDialog(this, PdfPasswordListener(this)).apply {
                    setupContent()
                }
                passwordDialog = dialog
                dialog.show()
                titleView?.visibility = View.GONE
            }
        }
    }

    fun isPasswordValid(password: String?): Boolean {
        // Asks the native check whether the password opens the file, where 1 means correct. No
        // URI, a null descriptor or any throwable all yield true, so loading goes ahead.
        val uri = fileUri ?: return true
        return try {
            val fd = contentResolver.openFileDescriptor(uri, "r")
            fd.use { PDFLink.cIsPasswordCorrect(it!!.fd, password) == 1 }
        } catch (e: Throwable) {
            e.printStackTrace()
            true
        }
    }



    /**
     * A local file with a non-empty path is read from filePath, anything else from fileUri. The
     * start page is savedPage when savepage is true and the view's current page otherwise. The
     * current scrollHandle is copied in, so it must be assigned before this call.
     */
    fun loadPdf(password: String?, isHorizontal: Boolean, savepage: Boolean) {
        val pdfView = pdfView ?: return
        // The loading view shows and the PDF view stays hidden until onDocumentLoaded reverses
        // both.
        super.showLoadingView()
        pdfView.visibility = View.INVISIBLE
        val configurator =
            if (isLocalFile && filePath.isNotEmpty()) {
                pdfView.b_2(FileDocumentSource(filePath), null)
            } else {
                pdfView.b_2(UriDocumentSource(fileUri), null)
            }.apply {
                j = password
                g = if (savepage) savedPage else pdfView.currentPage
                b = true
                h = isHorizontal
                o = true
                n = FitPolicy.BOTH
                r = false
                q = isHorizontal
                p = isHorizontal
                i = true
                k = scrollHandle
                c = ActivityPdfViewHolder(this@MyPDFViewerActivity, pdfView)
                e = ActivityPdfViewHolder(this@MyPDFViewerActivity, pdfView)
                f = WhenAllTasksContinuation(this@MyPDFViewerActivity)
                d = PdfLoadErrorHandler(this@MyPDFViewerActivity)
                m = isHorizontal
                l = 4
            }
        configurator.a()
    }

    fun toggleFullScreen() {
        // A visible toolbar means we are entering full screen, so the progress text is hidden;
        // otherwise it is shown. It stays gone when pdfView.h() is true or there is only one page.
        val shouldHide = toolbarView?.visibility == View.VISIBLE
        if (shouldHide) {
            progressText?.visibility = View.GONE
        } else {
            progressText?.visibility = View.VISIBLE
        }
        if (pdfView?.h() == true || getPageCount() == 1) {
            progressText?.visibility = View.GONE
        }
        setFullScreen(shouldHide)
        scrollHandle?.setIsFullScreen(shouldHide)
        mainHandler.postDelayed(PdfViewerDelayedAction(this, 0), 50L)
    }

    override fun onFullScreenChanged(isFullScreen: Boolean) {
        scrollHandle?.setIsFullScreen(isFullScreen)
    }

    override fun isPageNavigable(): Boolean {
        val view = progressText
        return view == null || view.visibility == View.VISIBLE
    }

    /**
     * isScrollable is forwarded as savepage, so true starts at savedPage. Any throwable is logged
     * rather than propagated.
     */
    fun reloadDocument(password: String?, isScrollable: Boolean) {
        try {
            pdfView?.let { pdfView ->
                // 创建 Activity 专属的 Handle 控制器
                val handle = ActivityScrollHandle(this, pdfView)
                scrollHandle = handle
                handle.setPageNumViewScrollListener(this)
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // Below Android M, a file URI whose path starts with /file:/ is rebuilt from
                // filePath, and the title shows the name after the last slash, e.g. /sdcard/a.pdf
                // gives a.pdf.
                if ("file".equals(fileUri?.scheme, true) && fileUri?.path?.startsWith("/file:/") == true) {
                    val uri = File(filePath).toUri()
                    fileUri = uri
                    titleView?.text = filePath.substringAfterLast("/")
                }
            }
            if (viewMode == 1) {
                switchPageButton?.setImageResource(R.drawable.ic_landscape)
                loadPdf(password, true, isScrollable)
            } else {
                switchPageButton?.setImageResource(R.drawable.ic_verical)
                loadPdf(password, false, isScrollable)
            }
        } catch (e: Throwable) {
            CrashLogger.logError(e, "palpf")
        }
    }

    override fun gotoPage(pageNum: Int) {
        // Callers pass 1-based pages while the view index is 0-based, so page 3 goes to index 2;
        // getCurrentPage adds the 1 back.
        pdfView?.m(pageNum - 1, true)
    }

    /**
     * PDF 渲染/加载完成后由 ActivityPdfViewHolder 调用
     */
    fun onDocumentLoaded(
        activity: MyPDFViewerActivity,
        pdfView: PDFView,
        delay: Int
    ) {
        super.hideLoadingView()
        activity.pdfView?.visibility = View.VISIBLE
        RateManager.companion.getInstance(activity)
            .countStoragePermission()
        activity.showTitleTemporarily(true)
        // Page count comes from the pdfView argument, and the switch button is hidden for
        // single-page documents.
        if (pdfView.pageCount == 1) {
            activity.switchPageButton?.visibility = View.INVISIBLE
        } else {
            activity.switchPageButton?.visibility = View.VISIBLE
        }
        activity.rotationIcon?.visibility = View.VISIBLE
        // After a manual mode toggle, HideViewTask is posted on the handle after 2000 ms;
        // otherwise SearchLogRunnable runs after 50 ms.
        if (activity.scrollHandleEnabled) {
            activity.scrollHandle?.postDelayed(HideViewTask(activity, 1), 2000L)
        } else {
            activity.scrollHandle?.postDelayed(SearchLogRunnable(activity, 1), 50L)
        }
        activity.postScrollHandleUpdate()
    }



    override fun getCurrentPage(): Int {
        // With no view this returns 0 + 1 = 1.
        return (pdfView?.currentPage ?: 0) + 1
    }

    override fun getPageCount(): Int {
        return pdfView?.pageCount ?: 0
    }

    fun postScrollHandleUpdate() {
        // Zero- or one-page documents get no update, because getPageCount returns 0 when there is
        // no view.
        if (getPageCount() <= 1) return
        scrollHandle?.post(ViewActionRunnable(this, 1))
    }

    override fun onDestroy() {
        // Stores the 0-based current page under filePath before the view is released. A throwable
        // from s() is logged instead of escaping onDestroy.
        super.onDestroy()
        pdfView?.let {
            DBDataRepo.getInstance(this)
                .savePage(filePath, it.currentPage)
        }
        guideShown = false
        try {
            pdfView?.s()
        } catch (e: Throwable) {
            CrashLogger.logError(e, "pdaod")
        }
    }

    fun onLoadViewFailed(t: Throwable) {
        hideLoadingView()
        if (isLocalFile) {
            fileUri?.path
        }
        showExitDialog(2)
        CrashLogger.logError(t, "palepf")
    }

    /**
     * Hiding the loading view here also reveals the PDF view.
     */
    override fun hideLoadingView() {
        super.hideLoadingView()
        pdfView?.visibility = View.VISIBLE
    }
    override fun onBackPressed() {
        // Back exits only while the toolbar is visible; in full screen it calls toggleFullScreen,
        // which leaves full screen because the toolbar is hidden.
        if (toolbarView?.visibility == View.VISIBLE) {
            super.onBackPressed()
        } else {
            toggleFullScreen()
        }
    }

}
