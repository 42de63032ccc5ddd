/*
 * Shows the device's files of one type as a list that the user can sort, refresh by pulling, swipe
 * and multi-select to share or delete, and whose rows can be bookmarked. launch puts a type code
 * and a number into the intent. initData reads them, may show an interstitial and creates the
 * adapter, and initView binds the views, colors the toolbar by type and starts the first
 * reloadData. reloadData filters and sorts files off the main thread and stores them in fileList;
 * onListLoaded then hands them to the adapter, unless a full-screen ad is up, in which case
 * fullScreenAdListener does it when the ad closes. setSelectState switches the toolbar and bottom
 * bar between normal and selection mode, and onBackPressed and the delete callback keep
 * isSelectMode in step with adapter.selectionMode.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.pages

import app.ads.BannerFileListManager as BannerAdManager
import app.ads.AppOpenAdManager as ClickGateManager
import app.ads.InterstitialFileListManager as InterstitialAdManager
import app.ads.NativeBannerFileListManager as NativeAdManager
import app.ads.AppOpenAdManager as ResumeAdManager
import com.google.android.gms.ads.AdView
import elvibex.office.filereader.pdfreader.viewer.readerdocs.R
import elvibex.office.filereader.pdfreader.viewer.readerdocs.adapter.FileListAdapter
import elvibex.office.filereader.pdfreader.viewer.readerdocs.loadfile.LoadFileRepo
import elvibex.office.filereader.pdfreader.viewer.readerdocs.process.ProcessFileUtil
import elvibex.office.filereader.pdfreader.viewer.readerdocs.refresh.HomeRefreshHeader
import app.tracking.AnalyticsTracker
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.b.DBDataRepo
import androidx.appcompat.app.srvl.SwipeRecyclerView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.files.FileMenuActionListener
import base.ItemClickListener
import base.ItemLongClickListener
import base.ItemMenuClickListener
import app.files.PermissionActivityBase
import base.RefreshEnabledTask
import app.files.AdInsertTask as SelectionRefreshTask
import callback.ViewerCallback
import listeners.LoadingClickListener as ActionIconClickListener
import clicks.DeleteClickListener
import listeners.FeedbackClickListener
import listeners.SelectAllClickListener
import listeners.SortClickListener as SortIconClickListener
import com.airbnb.lottie.LottieAnimationView
import com.applovin.exoplayer2.events.n0_2
import com.zaldadex.pdfscanner.loglib.CrashLogger
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.dialog2.FileDeleteDialog
import app.dialog2.FileMoreDialog
import app.dialog2.FileRenameDialog
import app.state.RefreshFlags
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.cache.models.FileItem
import prefs.AppPreferences
import app.list.FileListWithAdAdapter as FileAdapter
import recycler.SearchClickListener
import app.list.SpaceItemDecoration
import com.scwang.smart.refresh.layout.api.RefreshLayout as RefreshLayoutInfo
import com.scwang.smart.refresh.layout.listener.OnRefreshListener as RefreshListener
import repo.RepoHolder
import androidx.core.content.ContextCompat
import viewclick.ViewClickHelper
import media.FileSortComparator
import state.FileOperationState
import app.media.PostedViewRunnable
import app.media.PostedActionRunnable
import moremenu.MoreMenus
import androidx.core.widget.ImageViewCompat
import app.ui.tasks2.ToastHelper
import uitask.UiTaskHelper

/**
 * The adapter, the rename and delete dialogs and the refresh layout call back into this activity
 * through the interfaces it implements.
 */
class FileListMyPDFActivity : PermissionActivityBase(), FileListAdapter.FileListListener,
    FileRenameDialog.RenameCallback, FileDeleteDialog.FileDeleteListener, RefreshListener {
    /**
     * Created in initData and null before that, so every use goes through a safe call.
     */
    var adapter: FileAdapter? = null

    /**
     * 0:All; 1:Pdf; 2:Word; 3:Excel; 4:Ppt; 5:Txt; 6:Image.
     */
    @JvmField var fileType: Int = 0

    /**
     * Select mode as shown in the UI. adapter.selectionMode is tracked separately.
     */
    var isSelectMode: Boolean = false

    /**
     * Set on the first onListLoaded so that the layout animation plays only once, not on every
     * reload.
     */
    var listAnimated = false

    var selectBottomLayout: View? = null
    var shareLayout: LinearLayout? = null
    var deleteLayout: LinearLayout? = null
    var shareTextView: AppCompatTextView? = null
    var deleteTextView: AppCompatTextView? = null
    var shareIcon: AppCompatImageView? = null
    var deleteIcon: AppCompatImageView? = null
    var spaceView: View? = null
    @JvmField var adLayout: LinearLayout? = null
    var arFileTextView: AppCompatTextView? = null
    /**
     * The result of the last reloadData. Its emptiness decides whether the empty view is shown and
     * whether the check and sort icons are hidden.
     */
    var fileList: ArrayList<FileItem> = ArrayList()
    /**
     * Holds the "ei_fn" extra at start, where a nonzero value allows the interstitial. After each
     * load reloadData overwrites it with the list size.
     */
    var sourceIndex: Int = 0
    /**
     * True from a successful full-screen ad onShown until its onEnabled. While it is true,
     * reloadData keeps the loaded list off screen.
     */
    var isAdShowing: Boolean = false

    /**
     * Tells fullScreenAdListener whether a load has finished that it can show once the ad closes.
     */
    private var listLoaded = false

    companion object {
        /** fileType of the all-files list. */
        @JvmField
        val ALL_FILE_TYPE = 0

        @JvmStatic
        fun launch(activity: Activity, homePageItemType: String, fileNumber: Int) {
            // Maps the home page key to a type code. For example "excel_file" gives 3, and any key
            // not listed, including a spelling that differs from these exact strings, gives 0, the
            // all-files list.
            val fileType = when (homePageItemType) {
                "txt_files" -> 5
                "image_files" -> 6
                "excel_file" -> 3
                "pdf_file" -> 1
                "ppt_files" -> 4
                "word_file" -> 2
                else -> 0
            }
            val intent = Intent(activity, FileListMyPDFActivity::class.java)
            intent.putExtra("ei_ft", fileType)
            intent.putExtra("ei_fn", fileNumber)
            activity.startActivity(intent)
        }

        // In the "all files" list, image files are moved behind all other files.
        @JvmStatic
        fun moveImagesToEnd(activity: FileListMyPDFActivity, list: ArrayList<FileItem>): ArrayList<FileItem> {
            // Returns the same list untouched for typed lists. For fileType 0 it builds a new one:
            // [pdf, img1, word, img2] becomes [pdf, word, img1, img2], so the sort order inside
            // each group is kept.
            var result = list
            if (activity.fileType == 0) {
                val otherList = ArrayList<FileItem>(list.size)
                val imageList = ArrayList<FileItem>()
                for (fileModel in list) {
                    if (fileModel.fileType == 6) {
                        imageList.add(fileModel)
                        continue
                    }
                    otherList.add(fileModel)
                }
                otherList.addAll(imageList)
                result = otherList
            }
            return result
        }

        @JvmStatic
        fun onListLoaded(activity: FileListMyPDFActivity) {
            // Skipped when the activity is gone or initView has not bound the list, so a late load
            // cannot touch dead views.
            if (!activity.isDestroyed && activity.recyclerView != null) {
                activity.progressBar?.visibility = View.GONE
                if (!activity.isSelectMode) {
                    activity.setRefreshEnabled(false)
                }
                activity.updateEmptyState()
                if (!activity.listAnimated) {
                    activity.listAnimated = true
                    activity.recyclerView?.let {
                        UiTaskHelper.startLayoutAnimation(it, R.anim.list_layout_animation)
                    }
                }
                // setSelectState runs after the adapter gets the new list so that the selected
                // count, select-all icon and option icon visibility match the new data.
                activity.adapter?.setDataList(activity.fileList)
                activity.setSelectState(activity.isSelectMode, true)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_file_list

    /**
     * initView reads fileType and adapter, which are set here, so this must run before it.
     */
    override fun initData() {
        sourceIndex = intent.getIntExtra("ei_fn", 0)

        // The interstitial is tried only when the caller passed a nonzero number, the open count
        // is at least 2 and the manager allows it. The listener is added before showAd so that
        // isAdShowing is tracked from the start.
        if (sourceIndex != 0) {
            if (AppPreferences.getInstance(this).getOpenCount() >= 2) {
                if (InterstitialAdManager.factory.getInstance(this).canShowAd(this)) {
                    AnalyticsTracker.logEvent(
                        "ad_full", "ad_full_show_folder"
                    )
                    AppPreferences.getInstance(this).setFullAdShown(true)
                    InterstitialAdManager.factory.getInstance(this)
                        .addListener(fullScreenAdListener)
                    InterstitialAdManager.factory.getInstance(this).showAd(this)
                }
            }
        }

        // This screen is about to load fresh data, so the flag is cleared. onResume reloads only
        // if something sets it again, as onItemClick does.
        RefreshFlags.needRefreshFileList = false

        fileType = intent.getIntExtra("ei_ft", 0)
        // Starts with an empty list; onListLoaded fills it after the first load.
        adapter = FileAdapter(this, ArrayList(), this, fileType)
    }

    /**
     * Icon and title tint: black on the white all-files toolbar, white on the colored toolbars of
     * typed lists.
     */
    val colorBlack = Color.parseColor("#000000")
    val colorWhite = Color.parseColor("#FFFFFF")

    var toolbar: ConstraintLayout? = null
    var titleView: AppCompatTextView? = null
    var optionIcon1: AppCompatImageView? = null
    var optionIcon2: AppCompatImageView? = null
    var optionIcon3: AppCompatImageView? = null
    var closeIcon: AppCompatImageView? = null

    var refreshLayout: SmartRefreshLayout? = null
    var emptyView: View? = null
    var recyclerView: SwipeRecyclerView? = null
    var progressBar: ProgressBar? = null

    var arLayout: LinearLayout?=null

    var arFileNameView: AppCompatTextView?=null
    override fun initView() {
        toolbar = findViewById(R.id.cl_toolbar)
        titleView = findViewById(R.id.tv_name)
        optionIcon1 = findViewById(R.id.iv_option_1)
        optionIcon2 = findViewById(R.id.iv_option_2)
        optionIcon3 = findViewById(R.id.iv_option_3)
        selectBottomLayout = findViewById(R.id.cl_select_bottom_content)
        shareLayout = findViewById(R.id.ll_share)
        deleteLayout = findViewById(R.id.ll_delete)
        shareTextView = findViewById(R.id.tv_share)
        deleteTextView = findViewById(R.id.tv_delete)
        shareIcon = findViewById(R.id.iv_share)
        deleteIcon = findViewById(R.id.iv_delete)
        adLayout = findViewById(R.id.ll_ad)
        val adLoadingView = findViewById<LottieAnimationView>(R.id.lv_lottie)
        refreshLayout = findViewById(R.id.swipe_refresh_layout)
        emptyView = findViewById(R.id.cl_empty)
        recyclerView = findViewById(R.id.rcv_list)
        progressBar = findViewById(R.id.progress_bar)

        arLayout = findViewById(R.id.ll_ar)
        arFileTextView = findViewById(R.id.tv_ar_file)
        arFileNameView = findViewById(R.id.tv_ar_file_name)

        closeIcon = findViewById(R.id.iv_close)
        spaceView = findViewById(R.id.v_space)

        // toolbar and progressBar
        if (fileType == 0) {
            toolbar?.setBackgroundColor(
                resources.getColor(
                    when (fileType) {
                        0 -> R.color.white
                        1 -> R.color.pdf_file_list_bg
                        2 -> R.color.word_file_list_bg
                        3 -> R.color.excel_file_list_bg
                        4 -> R.color.ppt_file_list_bg
                        5 -> R.color.txt_file_list_bg
                        6 -> R.color.image_file_list_bg
                        else -> R.color.all_file_list_bg
                    }
                )
            )
            val statusBarColor = resources.getColor(
                when (fileType) {
                    0 -> R.color.white
                    1 -> R.color.pdf_file_list_bg
                    2 -> R.color.word_file_list_bg
                    3 -> R.color.excel_file_list_bg
                    4 -> R.color.ppt_file_list_bg
                    5 -> R.color.txt_file_list_bg
                    6 -> R.color.image_file_list_bg
                    else -> R.color.all_file_list_bg
                }
            )
            // statusBarColor and the light status flag are set only on API 23 and above; older
            // devices keep the theme's status bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window?.statusBarColor = statusBarColor
                window?.decorView?.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }

            // The spinner takes the type's color. Code 0 is not listed, so the all-files list
            // falls to all_file_list_bg.
            progressBar?.indeterminateTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    this, when (fileType) {
                        1 -> R.color.pdf_file_list_bg
                        2 -> R.color.word_file_list_bg
                        3 -> R.color.excel_file_list_bg
                        4 -> R.color.ppt_file_list_bg
                        5 -> R.color.txt_file_list_bg
                        6 -> R.color.image_file_list_bg
                        else -> R.color.all_file_list_bg
                    }
                )
            )

            val colorStateList = ColorStateList.valueOf(colorBlack)
            closeIcon?.run { ImageViewCompat.setImageTintList(this, colorStateList) }
            optionIcon1?.run { ImageViewCompat.setImageTintList(this, colorStateList) }
            optionIcon2?.run { ImageViewCompat.setImageTintList(this, colorStateList) }
            optionIcon3?.run { ImageViewCompat.setImageTintList(this, colorStateList) }
            titleView?.setTextColor(colorBlack)
            arFileNameView?.setTextColor(colorBlack)
        } else {
            toolbar?.setBackgroundColor(
                resources.getColor(
                    when (fileType) {
                        0 -> R.color.white
                        1 -> R.color.pdf_file_list_bg
                        2 -> R.color.word_file_list_bg
                        3 -> R.color.excel_file_list_bg
                        4 -> R.color.ppt_file_list_bg
                        5 -> R.color.txt_file_list_bg
                        6 -> R.color.image_file_list_bg
                        else -> R.color.all_file_list_bg
                    }
                )
            )
            val statusBarColor = resources.getColor(
                when (fileType) {
                    0 -> R.color.white
                    1 -> R.color.pdf_file_list_bg
                    2 -> R.color.word_file_list_bg
                    3 -> R.color.excel_file_list_bg
                    4 -> R.color.ppt_file_list_bg
                    5 -> R.color.txt_file_list_bg
                    6 -> R.color.image_file_list_bg
                    else -> R.color.all_file_list_bg
                }
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window?.statusBarColor = statusBarColor
                // Without SYSTEM_UI_FLAG_LIGHT_STATUS_BAR the status icons stay light against the
                // colored bar.
                window?.decorView?.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }

            progressBar?.indeterminateTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    this, when (fileType) {
                        1 -> R.color.pdf_file_list_bg
                        2 -> R.color.word_file_list_bg
                        3 -> R.color.excel_file_list_bg
                        4 -> R.color.ppt_file_list_bg
                        5 -> R.color.txt_file_list_bg
                        6 -> R.color.image_file_list_bg
                        else -> R.color.all_file_list_bg
                    }
                )
            )

            val colorStateList = ColorStateList.valueOf(colorWhite)
            closeIcon?.run { ImageViewCompat.setImageTintList(this, colorStateList) }
            optionIcon1?.run { ImageViewCompat.setImageTintList(this, colorStateList) }
            optionIcon2?.run { ImageViewCompat.setImageTintList(this, colorStateList) }
            optionIcon3?.run { ImageViewCompat.setImageTintList(this, colorStateList) }
            titleView?.setTextColor(colorWhite)
            arFileNameView?.setTextColor(colorWhite)
        }

        // The pull header is built with argument 1 for the all-files list and 0 for typed lists.
        refreshLayout?.run {
            if (fileType == 0) {
                setRefreshHeader(HomeRefreshHeader(this@FileListMyPDFActivity, 1))
            } else {
                setRefreshHeader(HomeRefreshHeader(this@FileListMyPDFActivity, 0))
            }
        }
        refreshLayout?.setOnRefreshListener(this)

        closeIcon?.setOnClickListener(FeedbackClickListener(this, 2))

        // recyclerView
        recyclerView?.run {
            setSwipeMenuCreator(swipeMenuCreator)
            setOnItemMenuClickListener(ItemMenuClickListener(this@FileListMyPDFActivity))
            setOnItemLongClickListener(ItemLongClickListener(this@FileListMyPDFActivity))
            setOnItemClickListener(ItemClickListener(this@FileListMyPDFActivity)) // main click
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // canScrollVertically(-1) is true once the list is scrolled away from the top,
                    // where a solid list_bg is used; at the top the gray content drawable is
                    // shown. The background only changes when the scroll state changes, not on
                    // each scrolled pixel.
                    if (recyclerView.canScrollVertically(-1)) {
                        this@FileListMyPDFActivity.recyclerView?.setBackgroundColor(
                            this@FileListMyPDFActivity.resources.getColor(
                                R.color.list_bg
                            )
                        )
                    } else {
                        this@FileListMyPDFActivity.recyclerView?.setBackgroundResource(R.drawable.shape_bg_gray_content)
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}
            })
            // Converts 6 dp to pixels and rounds. At density 2.75 this is 16.5 + 0.5 = 17 px of
            // space between rows.
            addItemDecoration(SpaceItemDecoration((resources.displayMetrics.density * 6.0f + 0.5).toInt()))
        }
        recyclerView?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView?.adapter = adapter
        // Attached after the adapter is set, and only when the list view exists.
        recyclerView?.let { adapter?.attachRecyclerView(it) }

        // Puts the toolbar into normal mode before any data arrives, then starts the first load.
        // The posted runnable runs 700 ms later.
        setSelectState(false, true)
        reloadData()
        UiTaskHelper.runDelayed(PostedViewRunnable(this, 2), 700L)
    }

    /**
     * Registered with the native banner manager in onResume and removed in onPause. A failure asks
     * for a selection refresh with true.
     */
    val interstitialListener: ViewerCallback = object : ViewerCallback() {
        override fun onFailed(msg: String) {
            refreshSelection(true)
        }

        override fun onShown(success: Boolean) {
            AnalyticsTracker.logEvent("list_banner", "ad_nativebanner_show")
        }
    }

    /**
     * Only logs the show event; it follows the same onResume and onPause registration as the
     * native listener.
     */
    val bannerListener = object : ViewerCallback() {
        override fun onShown(success: Boolean) {
            AnalyticsTracker.logEvent("ad_banner_show_list")
        }
    }

    /**
     * Works with reloadData. If a load finishes while the ad is up, the list waits; when the ad
     * closes, onEnabled clears isAdShowing and shows the list if listLoaded. If the ad closes
     * before any load ends, reloadData shows the list itself when it finishes.
     */
    val fullScreenAdListener = object : ViewerCallback() {
        override fun onShown(success: Boolean) {
            if (success) isAdShowing = true
        }

        override fun onEnabled(success: Boolean) {
            isAdShowing = false
            if (listLoaded)
                onListLoaded(this@FileListMyPDFActivity)
        }
    }

    /**
     * Built as a property initializer, so it exists before initView installs it on the list.
     */
    val swipeMenuCreator = n0_2(this)

    /**
     * With isSelect true it shows or refreshes the selection UI and recounts the selection; with
     * false it restores the normal toolbar. needRefresh only matters in the false branch, where it
     * also posts setRefreshEnabled(true). The open event is logged only when the screen moves from
     * normal into selection mode.
     */
    fun setSelectState(isSelect: Boolean, needRefresh: Boolean) {
        if(!isSelectMode && isSelect){
            AnalyticsTracker.logEvent("choose_page_open_" + AnalyticsTracker.getFileTypeName(mapFileType(fileType)))
        }
        if (isSelect) {
            isSelectMode = true
            refreshLayout?.setEnableRefresh(false)
            recyclerView?.setSwipeItemMenuEnabled(false)
            selectBottomLayout?.visibility = View.VISIBLE
            // Counted from the adapter's data, not from fileList. A count of 0 grays out share and
            // delete; for example, 3 selected items give the title "x_selected" with "3" and dark
            // icons.
            val selectedCount = adapter?.dataList?.count { it.isSelected } ?: 0
            titleView?.text = getString(R.string.x_selected, selectedCount.toString())
            arFileNameView?.text = getString(R.string.x_selected, selectedCount.toString())
            arFileTextView?.visibility = View.GONE
            spaceView?.visibility = View.VISIBLE
            if (selectedCount == 0) {
                val grayColor =
                    ColorStateList.valueOf(resources.getColor(R.color.text_gray_color))
                shareIcon?.run { ImageViewCompat.setImageTintList(this, grayColor) }
                deleteIcon?.run { ImageViewCompat.setImageTintList(this, grayColor) }
                shareTextView?.setTextColor(resources.getColor(R.color.text_gray_color))
                deleteTextView?.setTextColor(resources.getColor(R.color.text_gray_color))
            } else {
                val textColor =
                    ColorStateList.valueOf(resources.getColor(R.color.text_color))
                shareIcon?.run { ImageViewCompat.setImageTintList(this, textColor) }
                deleteIcon?.run { ImageViewCompat.setImageTintList(this, textColor) }
                shareTextView?.setTextColor(resources.getColor(R.color.text_color))
                deleteTextView?.setTextColor(resources.getColor(R.color.text_color))
            }
            // The third toolbar icon is reused: select-all or unselect-all here, search in normal
            // mode. Its image and click listener are therefore reassigned on every call.
            val isAllSelected = adapter?.isAllSelected() == true
            if (isAllSelected) {
                optionIcon3?.setImageResource(R.drawable.ic_unselect_all)
            } else {
                optionIcon3?.setImageResource(R.drawable.ic_select_all)
            }
            refreshSelection(false)
            adapter?.refreshData()

            // Repeated taps within 2000 ms are ignored, and nothing is shared when no item is
            // selected.
            shareLayout?.let { layout ->
                ViewClickHelper.clickWithDebounce(layout, 2000L) {
                    AnalyticsTracker.logEvent("choose_share_click_" + AnalyticsTracker.getFileTypeName(mapFileType(fileType)))
                    adapter?.run {
                        val selectedItems = getSelectedItems()
                        if (selectedItems.size > 0) {
                            ProcessFileUtil.shareFiles(
                                this@FileListMyPDFActivity,
                                selectedItems,
                                this@FileListMyPDFActivity.getString(
                                    R.string.all_reader2_share_text_short_1,
                                    this@FileListMyPDFActivity.getString(R.string.all_reader2_app_name),
                                    "https://docs-share.example/sharing"
                                )
                            )
                        }
                    }
                }
            }
            deleteLayout?.setOnClickListener(DeleteClickListener(this, 2))

            optionIcon3?.run {
                setOnClickListener(SelectAllClickListener(this@FileListMyPDFActivity, 2))
            }
        } else {
            isSelectMode = false
            refreshLayout?.setEnableRefresh(true)
            recyclerView?.setSwipeItemMenuEnabled(true)
            selectBottomLayout?.visibility = View.GONE
            spaceView?.visibility = View.GONE
            if (needRefresh) setRefreshEnabled(true)
            arFileTextView?.visibility = View.VISIBLE
            // Reads the first locale on API 24 and above and the older single locale below it. In
            // a right-to-left layout the title moves into arLayout and the plain title view is
            // hidden.
            val isRtlLayout =
                TextUtils.getLayoutDirectionFromLocale(
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) resources.configuration.locales[0] else resources.configuration.locale
                ) == View.LAYOUT_DIRECTION_RTL
            if (isRtlLayout) {
                titleView?.visibility = View.GONE
                arLayout?.visibility = View.VISIBLE
                arFileNameView?.text = when (fileType) {
                    1 -> "PDF"
                    2 -> "Word"
                    3 -> "Excel"
                    4 -> "PPT"
                    5 -> "TXT"
                    6 -> getString(R.string.image)
                    else -> getString(R.string.all_files)
                }
            } else {
                titleView?.visibility = View.VISIBLE
                arLayout?.visibility = View.GONE
                // For example, fileType 3 gives screenshot_type_x_files filled with "Excel"; the
                // image list uses a localized word instead of a fixed label.
                titleView?.text = when (fileType) {
                    1 -> getString(R.string.screenshot_type_x_files, "PDF")
                    2 -> getString(R.string.screenshot_type_x_files, "Word")
                    3 -> getString(R.string.screenshot_type_x_files, "Excel")
                    4 -> getString(R.string.screenshot_type_x_files, "PPT")
                    5 -> getString(R.string.screenshot_type_x_files, "TXT")
                    6 -> getString(R.string.screenshot_type_x_files, getString(R.string.image))
                    else -> getString(R.string.all_files)
                }
            }

            optionIcon1?.setImageResource(R.drawable.ic_check)
            optionIcon2?.setImageResource(R.drawable.ic_sort)
            optionIcon3?.setImageResource(R.drawable.ic_search)
            optionIcon1?.setOnClickListener(ActionIconClickListener(this, 4))
            optionIcon2?.setOnClickListener(SortIconClickListener(this, 3))
            optionIcon3?.run {
                setOnClickListener(SearchClickListener(this@FileListMyPDFActivity, 4))
            }
        }
        // The check and sort icons are hidden while selecting or when there is nothing to act on.
        // The third icon stays visible in both modes.
        if (fileList.isEmpty() || isSelect) {
            optionIcon1?.visibility = View.GONE
            optionIcon2?.visibility = View.GONE
        } else {
            optionIcon1?.visibility = View.VISIBLE
            optionIcon2?.visibility = View.VISIBLE
        }
    }

    /**
     * Called after a row's bookmark changes. A favorite is added to the database with the
     * bookmarked toast, otherwise it is removed. The refresh flags make other screens, and this
     * list on its next onResume, reload.
     */
    override fun onItemClick(fileModel: FileItem, position: Int) {
        RefreshFlags.needRefreshRecent = true
        RefreshFlags.needRefreshHome = true

        RefreshFlags.needRefreshFileList = true
        RefreshFlags.needRefreshBookmark = true
        if (fileModel.isFavorite()) {
            AnalyticsTracker.logBookmarkAdded(mapFileType(fileType), fileModel.fileType)
            ToastHelper.INSTANCE.showBookmarkedToast(this, closeIcon, 24f)
            DBDataRepo.getInstance(this@FileListMyPDFActivity)
                .addFavorite(fileModel)
        } else {
            AnalyticsTracker.logBookmarkRemoved(mapFileType(fileType), fileModel.fileType)
            ToastHelper.showRemovedToast(ToastHelper.INSTANCE, this, closeIcon, 24f, 0)
            DBDataRepo.getInstance(this@FileListMyPDFActivity)
                .removeFavoriteFile(fileModel)
        }
    }

    /**
     * Taps during the app-open manager's cooldown are dropped. In adapter selection mode a tap
     * only refreshes the selection UI so the count follows the adapter; otherwise the file is
     * opened.
     */
    fun onFileClick(fileModel: FileItem) {
        if (ClickGateManager.factory.getInstance(this).isWithinCooldown()) return
        if (adapter?.selectionMode == true) {
            setSelectState(true, true)
        } else {
            ProcessFileUtil.handleFileClick(
                this@FileListMyPDFActivity,
                fileModel,
                mapFileType(fileType)
            )
        }
    }

    /**
     * Codes 0 to 6 pass through unchanged and anything else becomes 0. For example, 7 maps to 0.
     */
    fun mapFileType(fileType: Int): Int {
        return when (fileType) {
            0 -> 0
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            5 -> 5
            6 -> 6
            else -> 0
        }
    }

    /**
     * The dialog gets the list's type code, a menu built with argument 1, the row and a
     * FileMenuActionListener that wraps this activity.
     */
    override fun onMoreClick(fileModel: FileItem) {
        AnalyticsTracker.logMoreClick(mapFileType(fileType), fileModel.fileType)
        FileMoreDialog.create(
            this@FileListMyPDFActivity, mapFileType(
                fileType
            ), MoreMenus.buildMenu(
                this,
                1,
            ), fileModel, FileMenuActionListener(this)
        ).show()
    }

    /**
     * The first back press only leaves selection mode, clearing the adapter's mode before the
     * toolbar is reset. A back press in normal mode closes the screen.
     */
    override fun onBackPressed() {
        if (adapter?.selectionMode == true) {
            adapter?.setSelectionMode(false, null)
            setSelectState(false, true)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * isOperating stays true until the rename callback runs and is cleared whether or not it
     * succeeded. On success only the renamed row is rebound, found by indexOf.
     */
    override fun onRenamed(renameFileModel: FileItem, newName: String) {
        FileOperationState.isOperating = true
        ProcessFileUtil.afterRenameFile(
            this@FileListMyPDFActivity,
            renameFileModel,
            newName
        ) { isSuccess ->
            if (isSuccess) {
                adapter?.run {
                    notifyItemChanged(indexOf(renameFileModel))
                }
            }
            FileOperationState.isOperating = false
        }
    }

    /**
     * Two jobs finish on their own: removing the real files and updating the app's list.
     * isOperating is cleared only by whichever finishes second. For example, if the real files
     * finish first, that callback just sets its flag, and the list update later sees it and clears
     * isOperating.
     */
    override fun onFilesDeleted(deleteFiles: List<FileItem>) {
        FileOperationState.isOperating = true
        var deleteAppDataComplete = false
        var deleteRealFilesComplete = false
        ProcessFileUtil.afterDeleteFile(
            this@FileListMyPDFActivity,
            deleteFiles,
            onRealFilesDeleted = {
                deleteRealFilesComplete = true
                if (deleteAppDataComplete) FileOperationState.isOperating = false
            },
            callback = { deleteList: List<FileItem> ->
                recyclerView?.post {
                    // Runs on the list view's post queue and then in a coroutine, and stops if the
                    // activity was destroyed in the meantime.
                    launch {
                        if (isDestroyed) return@launch
                        adapter?.selectionMode = false
                        // A copy is filtered so that clearing and refilling dataList below does
                        // not change the list being read.
                        val originList = ArrayList(adapter?.dataList ?: ArrayList<FileItem>())
                        val remainList = getRemainFileList(originList, deleteList)
                        adapter?.run {
                            dataList.clear()
                            dataList.addAll(remainList)
                            refreshData()
                        }
                        // Passes false so that leaving selection mode here does not post
                        // setRefreshEnabled(true).
                        setSelectState(false, false)
                        updateEmptyState()
                        deleteAppDataComplete = true
                        if (deleteRealFilesComplete) FileOperationState.isOperating = false
                    }
                }
            })
    }

    /**
     * Runs on the IO dispatcher. It keeps entries whose filePath matches no deleted file, drops
     * every type-100 entry and then re-inserts one placeholder if there was any. With 6 entries
     * left it goes at index 3, the fourth row; with 2 left it goes at the end; with none left no
     * placeholder is added. If anything throws, the list built so far is returned.
     */
    private suspend fun getRemainFileList(
        originList: List<FileItem>,
        deleteList: List<FileItem>
    ): ArrayList<FileItem> = withContext(Dispatchers.IO) {
        val remainList = ArrayList<FileItem>()
        try {
            val size = originList.size
            var hasPlaceholder = false
            for (i in 0 until size) {
                if (i < originList.size) {
                    val fileModel = originList[i]
                    // Matching is by path, so every remaining entry is compared against the whole
                    // delete list.
                    val isDeleted = deleteList.any { it.filePath == fileModel.filePath }
                    val type = fileModel.fileType
                    // type 100 marks a placeholder entry that is re-inserted below
                    if (type == 100) {
                        hasPlaceholder = true
                    }
                    if (!isDeleted && type != 100) {
                        remainList.add(fileModel)
                    }
                }
            }
            if (hasPlaceholder) {
                val placeholder = FileItem()
                placeholder.fileType = 100
                if (remainList.size >= 4) {
                    remainList.add(3, placeholder)
                } else if (remainList.size > 0) {
                    remainList.add(placeholder)
                }
            }
        } catch (e: Throwable) {
            CrashLogger.logError(e, "fladfml")
        }
        remainList
    }

    /**
     * In selection mode pull-to-refresh does no loading; a runnable holding the refresh layout is
     * posted 1000 ms later. Otherwise the shared repository is asked to refresh actively.
     */
    override fun onRefresh(refreshLayout: RefreshLayoutInfo) {
        if (isSelectMode) {
            toolbar?.postDelayed(PostedActionRunnable(refreshLayout, 1), 1000L)
        } else {
            RepoHolder.COMPANION.getInstance().repo?.activeRefresh(this)
        }
    }

    /**
     * The adapter's listener callback simply triggers a full reload.
     */
    override fun onDataChanged() {
        reloadData()
    }

    /**
     * Stops any running pull animation before reloading with the new permission.
     */
    override fun onPermissionGranted() {
        refreshLayout?.finishRefresh()
        reloadData()
    }

    /**
     * Posted to the list view, so it runs after pending layout work, and does nothing if the view
     * is not bound.
     */
    fun setRefreshEnabled(isEnabled: Boolean) {
        recyclerView?.post(RefreshEnabledTask(this, isEnabled))
    }

    /**
     * Posted to the list view like setRefreshEnabled; the task receives this activity and the
     * flag.
     */
    fun refreshSelection(needRefresh: Boolean) {
        recyclerView?.post(SelectionRefreshTask(this, needRefresh))
    }

    /**
     * Uses fileList, the last loaded result, to choose between the empty view and the list.
     */
    fun updateEmptyState() {
        if (fileList.isEmpty()) {
            emptyView?.visibility = View.VISIBLE
            recyclerView?.visibility = View.GONE
        } else {
            emptyView?.visibility = View.GONE
            recyclerView?.visibility = View.VISIBLE
        }
    }

    /**
     * The heavy work runs on the IO dispatcher. When the adapter is not in selection mode, the
     * loaded items have isSelected cleared, so selections survive a reload only while the user is
     * selecting. Errors during filtering or sorting are logged and the partial or unsorted list is
     * kept.
     */
    fun reloadData() {
        launch {
            val result = withContext(Dispatchers.IO) {
                val activity = this@FileListMyPDFActivity
                val type = activity.fileType
                // Read once before the loop, so a later change in selection mode does not affect
                // this load.
                val clearSelect = activity.adapter?.selectionMode != true
                val fileModelList = LoadFileRepo.getInstance(activity).getFileList()
                val filterList = ArrayList<FileItem>()
                try {
                    val size = fileModelList.size
                    var i = 0
                    // Files of a type the app does not show are skipped. Type 0 takes every type. Type 2
                    // also takes type 7. Any other type needs an exact match.
                    while (i < size && i < fileModelList.size) {
                        val fileModel = fileModelList[i]
                        // Unavailable files are skipped for every type. For example, the Word list
                        // (2) keeps entries of types 2 and 7, and the PDF list (1) keeps only type
                        // 1.
                        if (fileModel.isAvailable) {
                            // the Word list also takes entries of type 7
                            if (type == 0 ||
                                (type == 2 && (fileModel.fileType == 2 || fileModel.fileType == 7)) ||
                                fileModel.fileType == type
                            ) {
                                if (clearSelect) {
                                    fileModel.isSelected = false
                                }
                                filterList.add(fileModel)
                            }
                        }
                        i++
                    }
                } catch (e: Throwable) {
                    CrashLogger.logError(e, "lfdugtfl")
                }
                // The sort uses the stored type and order; moveImagesToEnd then only reorders the
                // all-files list.
                val sortType = AppPreferences.getInstance(activity).getSortType()
                val sortOrder = AppPreferences.getInstance(activity).getSortOrder()
                val sortedList = ArrayList(filterList)
                try {
                    sortedList.sortWith(FileSortComparator(sortType, sortOrder))
                } catch (e: Throwable) {
                    CrashLogger.logError(e, "fmusl")
                }
                moveImagesToEnd(activity, sortedList)
            }
            // Set only after the IO work returns, so fileList is replaced as a whole.
            fileList = result
            listLoaded = true
            sourceIndex = result.size
            // While the interstitial is on screen, the list is not shown.
            // fullScreenAdListener.onEnabled (the close) shows it instead, and only once a load has
            // finished.
            if (!isAdShowing) onListLoaded(this@FileListMyPDFActivity)
        }
    }

    /**
     * The native banner view is paused only if it is an AdView. Both listeners are removed here
     * and added back in onResume, so neither fires while the screen is in the background.
     */
    override fun onPause() {
        super.onPause()
        (NativeAdManager.factory.getInstance(this).controller.adView as? AdView)?.pause()
        NativeAdManager.factory.getInstance(this@FileListMyPDFActivity).removeListener(interstitialListener)
        BannerAdManager.factory.getInstance(this@FileListMyPDFActivity).removeListener(bannerListener)
    }

    @SuppressLint("MissingSuperCall")
    override fun onResume() {
        super.onResume()
        AppPreferences.getInstance(this@FileListMyPDFActivity)
        // Ends any refresh animation left from before the pause.
        refreshLayout?.finishRefresh()
        // Reloads only when another action set the flag, for example a bookmark change in
        // onItemClick, and clears it first so the reload happens once.
        if (RefreshFlags.needRefreshFileList) {
            RefreshFlags.needRefreshFileList = false
            reloadData()
        }
        (NativeAdManager.factory.getInstance(this).controller.adView as? AdView)?.resume()
        NativeAdManager.factory.getInstance(this@FileListMyPDFActivity)
            .addListener(interstitialListener)
        BannerAdManager.factory.getInstance(this@FileListMyPDFActivity)
            .addListener(bannerListener)
        // Refresh is re-enabled only outside selection mode, where pulling to refresh is allowed.
        if (!isSelectMode) {
            setRefreshEnabled(true)
        }
    }

    /**
     * Removes the full-screen listener added in initData and tears down the native banner manager
     * for this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        InterstitialAdManager.factory.getInstance(this@FileListMyPDFActivity)
            .removeListener(fullScreenAdListener)
        NativeAdManager.factory.getInstance(this).destroy(this)
    }

    /**
     * ResumeAdManager and ClickGateManager are both aliases of the same app-open manager, which is
     * told here that this activity started.
     */
    override fun onStart() {
        super.onStart()
        ResumeAdManager.factory.getInstance(this).onActivityStarted(this)
    }

}
