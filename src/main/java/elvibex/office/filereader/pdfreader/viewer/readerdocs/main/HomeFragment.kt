/*
 * Runs the home screen: a grid of file-category tiles with counts and a storage-usage tile, and
 * below it a two-page pager for recent files (page type 10) and bookmarks (page type 11). The
 * pager has two tab strips: one scrolls with the content and one is "frozen" and starts invisible.
 * initData builds the tile list and its adapter, and initViews then binds the views, attaches both
 * strips to the same ViewPager2 and picks either the load path or the no-permission view. onShow
 * and onHide consume refresh flags set elsewhere and attach or detach the banner listener. onIdle,
 * showAd and the companion refreshRecentAndBookmarks push fresh data back into the adapters.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.main

import elvibex.office.filereader.pdfreader.viewer.readerdocs.MainMyPDFActivity
import elvibex.office.filereader.pdfreader.viewer.readerdocs.R
import elvibex.office.filereader.pdfreader.viewer.readerdocs.adapter.HomePageAdapter
import elvibex.office.filereader.pdfreader.viewer.readerdocs.loadfile.LoadFileRepo
import elvibex.office.filereader.pdfreader.viewer.readerdocs.main.home.RecentAndBookmarkRCVAdapter
import elvibex.office.filereader.pdfreader.viewer.readerdocs.pages.DirectoriesMyPDFActivity
import elvibex.office.filereader.pdfreader.viewer.readerdocs.pages.FileListMyPDFActivity
import elvibex.office.filereader.pdfreader.viewer.readerdocs.pages.SelectRecentAndBookmarkFileMyPDFActivity
import elvibex.office.filereader.pdfreader.viewer.readerdocs.process.ProcessFileUtil
import elvibex.office.filereader.pdfreader.viewer.readerdocs.refresh.HomeRefreshHeader
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Build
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
import androidx.appcompat.app.b.DBDataRepo
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ads.AppOpenAdManager
import app.ads.BannerFileListManager
import state.FileOperationState
import app.base.idle.IdleTimerFragment
import app.base.idle.IdleTimerHost.IdleTimerHelper
import app.cache.models.FileItem
import app.dialog2.FileDeleteDialog
import app.dialog2.FileMoreDialog
import app.dialog2.FileRenameDialog
import app.dialog2.MoveOutOfFolderRecentDialog
import app.dialog2.PdfLoadingDialog
import app.rate.RateManager
import app.search.DeferredActionRunnable
import app.search.HomeBannerCloseListener
import app.search.HomeLayoutPostRunnable
import app.search.HomeOpenLogRunnable
import app.search.HomeTabConfigurator
import app.search.LayoutChangeRefreshListener
import app.search.RecentBookmarkClickListener
import com.applovin.exoplayer2.a.x0 as ScrollVisibilityListener
import app.ui.list.HomePagerAdapter
import app.ui.tasks2.ToastHelper
import app.utils.PermissionUtils
import app.utils.PreferenceStore
import app.config.BaseActivity
import com.zaldadex.pdfscanner.loglib.CrashLogger
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import app.tracking.AnalyticsTracker
import app.flags.AppFlags
import format.FileSizeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.DialogClickListener2
import listeners.MultiActionClickListener
import listeners.MultiActionClickListener2
import moremenu.FileTypeItem
import moremenu.MoreMenuItem
import moremenu.MoreMenus
import remote.RemoteConfig
import repo.RepoHolder
import prefs.AppPreferences
import app.state.RefreshFlags
import app.util2.AppUtils

/**
 * Adapters and dialogs call back into this fragment through the listener interfaces it implements.
 * Each callback receives the page type (10 recent, 11 bookmark), and that type decides which list
 * is touched.
 */
class HomeFragment : IdleTimerFragment(),
    OnRefreshListener,
    HomePageAdapter.OnItemClickListener,
    RecentAndBookmarkRCVAdapter.OnItemActionListener, FileRenameDialog.RenameCallback,
    FileDeleteDialog.FileDeleteListener, MoveOutOfFolderRecentDialog.MoveOutOfFolderRecentListener {
    var toolbar: View? = null
    var homePageAdapter: HomePageAdapter? = null
    var smartRefreshLayout: SmartRefreshLayout? = null
    var fileTypeRecyclerView: RecyclerView? = null
    var searchButton: AppCompatImageView? = null
    var sidebarButton: AppCompatImageView? = null
    var noPermissionTipText: AppCompatTextView? = null
    var noPermissionLayout: View? = null
    var openFromFileManagerLayout: View? = null
    var nestedScrollView: NestedScrollView? = null
    var scrollTabContainer: View? = null
    var scrollTabLayout: TabLayout? = null
    var scrollSelectButton: AppCompatImageView? = null
    /**
     * initViews sets this container to INVISIBLE at startup. On each page change its visibility
     * decides whether per-tab scroll positions are saved and restored.
     */
    var frozenTabContainer: View? = null
    var frozenTabLayout: TabLayout? = null
    var frozenSelectButton: AppCompatImageView? = null
    var frozenTabGap: View? = null
    /**
     * Created once with 4 columns and reused on later initViews calls instead of being recreated.
     */
    var gridLayoutManager: GridLayoutManager? = null
    /**
     * initData fills this list with eight tiles in a fixed order. Each tile's type string is the
     * key that onItemClick switches on, and the last tile ("direc") carries the storage text
     * instead of a count.
     */
    var fileTypeItems = ArrayList<FileTypeItem>()
    /**
     * Holds the dialog that onRefresh opens until showAd finishes it and clears this reference.
     */
    var loadingDialog: PdfLoadingDialog? = null
    /**
     * Keeps onRefresh from opening a second loading dialog while one is up. Only showAd resets it
     * to false.
     */
    var isLoadingDialogShown = false
    /**
     * Incremented on every onShow that passes the resumed-activity check.
     */
    var showCount = 0
    var viewPager: ViewPager2? = null
    var pagerAdapter: HomePagerAdapter? = null
    /**
     * A single HomeTabConfigurator is shared by both TabLayoutMediators, so the two strips get
     * identical tab setup.
     */
    var tabConfigurationStrategy: TabLayoutMediator.TabConfigurationStrategy? = null
    /**
     * Page position 0 maps to 10 and position 1 to 11, and page callbacks update this value.
     */
    var currentPageType = 10 // Mặc định hiển thị nội dung Tab Recent.
    var isFirstPageSelect = true // Lần chọn trang đầu tiên của ViewPager2 không ghi log.
    /**
     * -1 means no saved position. Both saved positions go back to -1 whenever a page change
     * happens while the frozen strip is hidden.
     */
    var recentScrollY = -1 // Lưu trữ vị trí cuộn cho Tab Recent (Gần đây).
    var bookmarkScrollY = -1 // Lưu trữ vị trí cuộn cho Tab Bookmark (Đánh dấu).
    var adContainer: LinearLayout? = null
    var recentFiles = ArrayList<FileItem>()
    var bookmarkFiles = ArrayList<FileItem>()

    /**
     * Main-looper handler used by onShow for its 400 ms delayed posts.
     */
    @JvmField val handler = Handler(Looper.getMainLooper())
    /**
     * onShow adds this one instance and onHide removes it, so each removal matches the earlier
     * add.
     */
    val bannerListener = AdBannerListener()

    /**
     * Runs each time the fragment becomes visible. It consumes pending refresh flags, schedules
     * deferred work and may start the banner load.
     */
    override fun onShow(context: Context) {
        // The idle-timer helper is notified before the resumed check, so it is told even when the
        // method returns early.
        activity?.let { IdleTimerHelper.handleResume(this, it) }

        val baseActivity = this.activity as? BaseActivity
        // When the host is a BaseActivity that is not resumed, nothing below runs, so refresh
        // flags stay set for a later call. A host that is not a BaseActivity continues with
        // baseActivity null.
        if (baseActivity != null && !baseActivity.resumed) return
        showCount++
        if (AppFlags.skipNextShow) {
            AppFlags.skipNextShow = false
        } else if (if (Build.VERSION.SDK_INT >= 30) Environment.isExternalStorageManager() else PermissionUtils.hasStoragePermission(
                context
            )
        ) {
            // The preference is checked and then set, so this event is logged only on the first
            // show that has storage access. The A/B/C suffix comes from getFolderVariant.
            if (!PreferenceStore.getInstance(AppPreferences.getInstance(context).context).prefs.getBoolean("pb_hchifs", false)) {
                AnalyticsTracker.logEvent("home_folder_show_first_${getFolderVariant()}")
                PreferenceStore.getInstance(AppPreferences.getInstance(context).context).putBoolean("pb_hchifs", true)
            }
            // With storage access, the deferred action is posted 400 ms later on the main handler.
            handler.postDelayed(DeferredActionRunnable(this, 0), 400)
        }

        // Stops any pull-to-refresh animation that is still running.
        smartRefreshLayout?.finishRefresh()
        // Each refresh flag is cleared before its work starts, so the next onShow does not repeat
        // the work.
        if (RefreshFlags.needRefreshHome) {
            RefreshFlags.needRefreshHome = false
            onIdle()
        }

        if (RefreshFlags.needRefreshRecent) {
            RefreshFlags.needRefreshRecent = false
            // Page type 10 refreshes only the recent list, and 11 below refreshes only bookmarks.
            refreshRecentAndBookmarks(this, 10)
        }

        if (RefreshFlags.needRefreshBookmark) {
            RefreshFlags.needRefreshBookmark = false
            refreshRecentAndBookmarks(this, 11)
        }
        val remoteConfig = RemoteConfig.getInstance()
        // A remote-config fetch is started on every show and every hide. Values read below, such
        // as bannerSwitch, are whatever the config currently holds.
        remoteConfig.fetch(context)
        // The open-log runnable also runs 400 ms later. It receives baseActivity, which can be
        // null.
        handler.postDelayed(HomeOpenLogRunnable(this, context, baseActivity), 400)

        if (baseActivity != null) {
            // Chạy khi có bất kỳ điều kiện nào dưới đây đúng
            if (AppPreferences.getInstance(baseActivity).getOpenCount() < 11L || remoteConfig.bannerSwitch == "0" ||
                AppPreferences.getInstance(baseActivity).isPremium() ||
                !(if (Build.VERSION.SDK_INT >= 30) Environment.isExternalStorageManager() else PermissionUtils.hasStoragePermission(
                    baseActivity
                )) || RefreshFlags.bannerDisabled
            ) {
                // The listener is registered before loadAd so that callbacks from this load reach
                // it. The ad is loaded into adContainer only if that view was bound.
                BannerFileListManager.factory.getInstance(baseActivity).addListener(bannerListener)
                adContainer?.let { it1 -> BannerFileListManager.factory.getInstance(baseActivity).loadAd(baseActivity, it1) }
            }
        }
    }

    /**
     * Fetches remote config and detaches the banner listener registered in onShow. The banner view
     * itself is left in place.
     */
    override fun onHide(context: Context) {
        val remoteConfig = RemoteConfig.getInstance()
        remoteConfig.fetch(context)
        BannerFileListManager.factory.getInstance(context).removeListener(bannerListener)
    }

    /**
     * Maps the remote A/B group to an analytics suffix: "1" gives B, "0" gives A, and any other
     * value gives C. onShow and onItemClick append it to event names.
     */
    fun getFolderVariant(): String =
        when (RemoteConfig.getInstance().abTestGroup) {
            "1" -> "B"
            "0" -> "A"
            else -> "C" // Trường hợp default / không xác định
        }

    /**
     * Clearing first keeps repeated calls from duplicating tiles. The seven category tiles start
     * with formatFileCount(0), which takes the plural branch, for example "0 files".
     */
    override fun initData(context: Context) {
        // Thêm dữ liệu cho từng loại tài liệu trong danh sách mục
        fileTypeItems.clear()
        fileTypeItems.add(FileTypeItem().apply {
            type = "all_file"
            setTitle(formatFileCount(0))
        })
        fileTypeItems.add(FileTypeItem().apply {
            type = "pdf_file"
            setTitle(formatFileCount(0))
        })
        fileTypeItems.add(FileTypeItem().apply {
            type = "word_file"
            setTitle(formatFileCount(0))
        })
        fileTypeItems.add(FileTypeItem().apply {
            type = "excel_file"
            setTitle(formatFileCount(0))
        })
        fileTypeItems.add(FileTypeItem().apply {
            type = "ppt_files"
            setTitle(formatFileCount(0))
        })
        fileTypeItems.add(FileTypeItem().apply {
            type = "txt_files"
            setTitle(formatFileCount(0))
        })
        fileTypeItems.add(FileTypeItem().apply {
            type = "image_files"
            setTitle(formatFileCount(0))
        })
        // Builds the storage label from the data partition. It falls back to an empty string when
        // the fragment has no activity.
        val text: String = this.activity?.let { activity ->
            val statFs = StatFs(Environment.getDataDirectory().path)
            // Used bytes are total minus available. For example, 64 GB total and 20 GB available
            // give 44 GB used.
            val usedBytes = statFs.totalBytes - statFs.availableBytes // bytes đã dùng
            // A second StatFs reads the same path, so this matches statFs.totalBytes.
            val totalBytes = StatFs(Environment.getDataDirectory().path).totalBytes // bytes tổng

            val configuration = activity.resources.configuration
            // API 24 and later takes the first locale of the configuration's list, and older
            // versions use the single locale field.
            val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) configuration.locales.get(0) else configuration.locale
            // For right-to-left locales the two parts are swapped into total/used. In the example
            // above, a left-to-right locale shows 44 GB/64 GB.
            if (TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL) {
                val usedStr = FileSizeFormatter.formatSizeRtl(activity, usedBytes)
                val totalStr = FileSizeFormatter.formatSizeRtl(activity, totalBytes)
                "$totalStr/$usedStr"
            } else {
                val usedStr = FileSizeFormatter.formatSize(activity, usedBytes)
                val totalStr = FileSizeFormatter.formatSize(activity, totalBytes)
                "$usedStr/$totalStr"
            }
        } ?: ""
        fileTypeItems.add(FileTypeItem().apply {
            type = "direc"
            setTitle(text)
        })

        // Without an activity the method stops here and homePageAdapter stays null, so initViews
        // then sets a null adapter.
        val activity = this.activity ?: return
        homePageAdapter = HomePageAdapter(activity, fileTypeItems, this)
        // Logs a one-time creation event for new users whose MainMyPDFActivity has not yet handled
        // an intent. The preference set here blocks any repeat.
        if (activity is MainMyPDFActivity && AppFlags.isNewUser && !activity.intentHandled) {
            if (!PreferenceStore.getInstance(AppPreferences.getInstance(context).context).prefs.getBoolean("pb_ilhpce", false)) {
                PreferenceStore.getInstance(AppPreferences.getInstance(context).context).putBoolean("pb_ilhpce", true)
                AnalyticsTracker.logEvent("home_oncreate_first")
            }
        }
    }

    /**
     * Expects initData to have run first, because it attaches homePageAdapter to the grid. It ends
     * by loading files or by showing the no-permission state.
     */
    override fun initViews(context: Context) {
        toolbar = findViewById(R.id.cl_toolbar)
        smartRefreshLayout = findViewById(R.id.swipe_refresh_layout) as SmartRefreshLayout
        noPermissionTipText = findViewById(R.id.tv_no_permission_open_manage_tip) as AppCompatTextView
        fileTypeRecyclerView = findViewById(R.id.rcv_list) as RecyclerView
        searchButton = findViewById(R.id.iv_search) as AppCompatImageView
        sidebarButton = findViewById(R.id.iv_sidebar) as AppCompatImageView
        noPermissionLayout = findViewById(R.id.cl_no_permission)
        openFromFileManagerLayout = findViewById(R.id.cl_open_file_from_file_manage)
        nestedScrollView = findViewById(R.id.nsv) as NestedScrollView
        frozenTabGap = findViewById(R.id.view_gap_frozen_tab)

        // Khởi tạo liên kết với tệp bố cục của tab cuộn
        scrollTabContainer = findViewById(R.id.layout_scroll_tab)
        // Both containers include the same tab layout, so tab_layout and iv_goto_select are looked
        // up inside each container rather than from the root view.
        scrollTabLayout = scrollTabContainer?.findViewById(R.id.tab_layout)
        scrollSelectButton = scrollTabContainer?.findViewById(R.id.iv_goto_select)

        // Khởi tạo liên kết với bố cục của tab đóng băng
        frozenTabContainer = findViewById(R.id.layout_frozen_tab)
        frozenTabLayout = frozenTabContainer?.findViewById(R.id.tab_layout)
        frozenSelectButton = frozenTabContainer?.findViewById(R.id.iv_goto_select)

        // Khởi tạo trình xem trang
        viewPager = findViewById(R.id.vp_content) as ViewPager2
        adContainer = findViewById(R.id.ll_ad) as LinearLayout

        // Thiết lập trạng thái hiển thị của bố cục đóng băng
        frozenTabContainer?.setVisibility(View.INVISIBLE)

        smartRefreshLayout?.setRefreshHeader(HomeRefreshHeader(context, 1))

        // Bộ lắng nghe nhấp vào nút Tab
        val tabClickListener = RecentBookmarkClickListener(context, this)
        scrollSelectButton?.setOnClickListener(tabClickListener)
        frozenSelectButton?.setOnClickListener(tabClickListener)
        noPermissionTipText?.text = getString(R.string.all_reader2_open_via_file_manager, getString(R.string.file_manager))
        smartRefreshLayout?.setOnRefreshListener(this)

        sidebarButton?.setOnClickListener(DialogClickListener2(this, 2))

        // Posts a DispatchRunnable through the search button's queue one second later.
        searchButton?.postDelayed(DispatchRunnable(this, context, 0), 1000)

        activity?.let { activity ->
            homePageAdapter?.viewType = 1
            if (gridLayoutManager == null) {
                gridLayoutManager = GridLayoutManager(activity, 4)
            }
            gridLayoutManager?.let {
                fileTypeRecyclerView?.setLayoutManager(it)
            }

            PreferenceStore.getInstance(AppPreferences.getInstance(activity).context).putInt("pi_hplt", 1)
        }
        fileTypeRecyclerView?.adapter = homePageAdapter

        // 1. Khởi tạo Adapter ViewPager2 với Callback
        pagerAdapter = HomePagerAdapter(context, this, object : HomePagerAdapter.PageChangeListener {
            override fun onPageSelected(pageId: Int) {
                updateTabButtonsVisibility()
                updateScrollPositions()
            }
        })
        viewPager?.setAdapter(pagerAdapter)

        // Cập nhật phong cách của các tab khi chuyển đổi
        val tabSelectListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabStyle(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabStyle(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        }
        scrollTabLayout?.addOnTabSelectedListener(tabSelectListener)
        frozenTabLayout?.addOnTabSelectedListener(tabSelectListener)

        // Đặt phong cách ban đầu của hai Tab
        updateTabStyle(scrollTabLayout?.getTabAt(0), true)
        updateTabStyle(scrollTabLayout?.getTabAt(1), false)
        updateTabStyle(frozenTabLayout?.getTabAt(0), true)
        updateTabStyle(frozenTabLayout?.getTabAt(1), false)

        // 2. Thiết lập mối quan hệ liên kết giữa Tab và ViewPager2
        val strategy = HomeTabConfigurator(this)
        tabConfigurationStrategy = strategy

        val scrollTabs = scrollTabLayout
        val scrollPager = viewPager
        if (scrollTabs != null && scrollPager != null) {
            // Two mediators attach to the same ViewPager2. Swiping the pager or tapping either
            // strip keeps both strips and the pager on the same page.
            TabLayoutMediator(scrollTabs, scrollPager, strategy).attach()
        }
        val frozenTabs = frozenTabLayout
        val frozenPager = viewPager
        val frozenStrategy = tabConfigurationStrategy
        if (frozenTabs != null && frozenPager != null && frozenStrategy != null) {
            TabLayoutMediator(frozenTabs, frozenPager, frozenStrategy).attach()
        }

        // 3. Đăng ký sự kiện chuyển đổi trang để cập nhật trạng thái nút
        viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Khi tab thay đổi, xác định loại tab hiện tại
                val newType = if (position == 0) 10 else 11

                currentPageType = newType

                updateTabButtonsVisibility()

                // --- Khôi phục vị trí cuộn ---
                // 1. Xác định xem Frozen Tab có đang hiển thị không
                val isFrozen = frozenTabContainer?.getVisibility() == View.VISIBLE

                if (isFrozen) {
                    // 2. Vị trí ngay dưới Scroll Tab
                    val scrollTabTopPx = (scrollTabContainer?.getTop() ?: 0) + (toolbar?.height ?: 0)

                    // 3. Lưu vị trí cuộn của tab trước và khôi phục vị trí cũ của tab mới.
                    if (currentPageType == 10) {
                        // Chuyển sang Tab Recent: lưu vị trí của Tab Bookmark (Đánh dấu).
                        bookmarkScrollY = nestedScrollView?.scrollY ?: 0
                        // A value of 0 or less means nothing useful was saved (-1 or the top). The
                        // view then jumps to the offset under the strip so the tabs stay pinned.
                        if (recentScrollY <= 0) {
                            // Cuộn đến dưới Scroll Tab
                            nestedScrollView?.scrollY = scrollTabTopPx
                        } else {
                            // Nếu không, khôi phục vị trí trước đó của Tab Recent (Gần đây).
                            nestedScrollView?.scrollY = recentScrollY
                        }

                    } else {
                        // Chuyển sang Tab Bookmark: lưu vị trí của Tab Recent (Gần đây).
                        recentScrollY = nestedScrollView?.scrollY ?: 0

                        if (bookmarkScrollY <= 0) {
                            // Cuộn đến dưới Scroll Tab
                            nestedScrollView?.scrollY = scrollTabTopPx
                        } else {
                            nestedScrollView?.scrollY = bookmarkScrollY
                        }
                    }
                } else {
                    // When the frozen strip is hidden, both saved positions are discarded. The
                    // next switch past the strip then starts at the strip offset.
                    recentScrollY = -1
                    bookmarkScrollY = -1
                }

                // Reapplies the saved position of the newly selected page when one is recorded (0
                // or more). After the reset above both are -1, so this does nothing in that case.
                if (currentPageType == 10 && recentScrollY >= 0) {
                    nestedScrollView?.scrollY = recentScrollY
                } else if (currentPageType == 11 && bookmarkScrollY >= 0) {
                    nestedScrollView?.scrollY = bookmarkScrollY
                }

                // --- Link Logging ---
                if (!isFirstPageSelect) {
                    if (position == 0) {
                        // Because of `!= true`, a null pager adapter also gives "Y". Only an
                        // adapter that reports the page as empty gives "N".
                        val pageName = if (pagerAdapter?.isPageEmpty(10) != true) "Y" else "N"
                        AnalyticsTracker.logEvent("home_recent_click_$pageName")
                    } else {
                        val pageName = if (pagerAdapter?.isPageEmpty(11) != true) "Y" else "N"
                        AnalyticsTracker.logEvent("home_bookmark_click_$pageName")
                    }
                    // Only switches to the recent page can trigger the rating dialog.
                    if (position == 0) {
                        activity?.let {
                            val rateManager = RateManager.companion.getInstance(it)
                            val recentCount = DBDataRepo.getInstance(it).recentList.size
                            // Bit 8 is set before shouldShow(8) is checked. The rating dialog needs
                            // at least one recent file and is marked shown only after it opens.
                            // Example: flags 3 or 8 = 11.
                            rateManager.flags = rateManager.flags or 8
                            if (recentCount > 0 && rateManager.shouldShow(8)) {
                                rateManager.rateType = 4
                                AnalyticsTracker.logEvent("rate_open_4")
                                rateManager.showRateDialog(it, false)
                                rateManager.recordShow(8)
                            }
                        }
                    }

                } else {
                    // Lần chọn trang đầu tiên đã qua, các lần sau sẽ ghi log.
                    isFirstPageSelect = false
                }

                // After logging, the page heights are recomputed and only the list of the newly
                // selected page is refreshed.
                updateScrollPositions()
                refreshRecentAndBookmarks(this@HomeFragment, currentPageType)

            }
        })

        // With two pages, a limit of 2 keeps both pages created while either one is shown.
        viewPager?.setOffscreenPageLimit(2)

        // Sự kiện cuộn nội dung
        nestedScrollView?.setOnScrollChangeListener(ScrollVisibilityListener(this))

        nestedScrollView?.addOnLayoutChangeListener(LayoutChangeRefreshListener(this))

        // API 30 and later requires all-files access, and older versions use the storage
        // permission check. onShow applies the same test.
        val hasPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            Environment.isExternalStorageManager()
        else
            PermissionUtils.hasStoragePermission(context)

        if (hasPermission) {
            checkPermissionAndLoad()
        } else {
            updateNoPermissionView()
        }
        setStatusBarStyle()
    }

    /**
     * Chooses the singular string resource for exactly 1 and the plural one for every other count,
     * so 0 and 5 both use "files". The number is formatted with the current locale.
     */
    fun formatFileCount(count: Int): String {
            return try {
                activity?.let { activity ->
                    if (count == 1) {
                        activity.getString(R.string.total_x_file, String.format(Build.VERSION.SDK_INT.let{if (it >= Build.VERSION_CODES.N) activity.resources.configuration.locales.get(0) else activity.resources.configuration.locale},"%d", count))
                    } else {
                        activity.getString(R.string.total_x_files, String.format(Build.VERSION.SDK_INT.let{if (it >= Build.VERSION_CODES.N) activity.resources.configuration.locales.get(0) else activity.resources.configuration.locale},"%d", count))
                    }
                } ?: when {
                    // When there is no activity, or any step throws, the result is an English
                    // fallback such as "3 files". Exceptions are logged under a fixed code.
                    count == 1 -> "$count file"
                    else -> "$count files"
                }
            } catch (e: Throwable) {
                CrashLogger.logError(e, "hfgtfc")
                if (count == 1) {
                    "$count file"
                } else {
                    "$count files"
                }
            }
    }

    /**
     * A member extension Int.formatFileCount() and formatFileCount(Int) would compile to the same
     * JVM signature, so the extension is given a different JVM name.
     */
    @JvmName("formatCount") fun Int.formatFileCount(): String = formatFileCount(this)

    /**
     * Only on API 30 and later does this hide the content and show the no-permission panel. Older
     * versions show the normal content instead. The settings button listener is wired in both
     * cases.
     */
    fun updateNoPermissionView() {
        val activity = this.activity ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            noPermissionLayout?.setVisibility(View.VISIBLE)
            searchButton?.setVisibility(View.INVISIBLE)
            smartRefreshLayout?.setVisibility(View.GONE)
        } else {
            showPermissionGranted()
        }
        noPermissionLayout?.findViewById<View>(R.id.tv_bt_no_permission_go_to_set)?.setOnClickListener(
            MultiActionClickListener2(
                activity,
                3
            )
        )
        // When the "pb_hpinl" preference is true, the open-from-file-manager banner stays hidden.
        // Otherwise it is shown and its close and file-manager buttons are wired.
        if (PreferenceStore.getInstance(AppPreferences.getInstance(activity).context).getBoolean("pb_hpinl", false)) {
            openFromFileManagerLayout?.setVisibility(View.GONE)
        } else {
            openFromFileManagerLayout?.setVisibility(View.VISIBLE)
            val closeView = openFromFileManagerLayout?.findViewById<View>(R.id.iv_close_open_file_from_file_manage)
            val fileManageView = openFromFileManagerLayout?.findViewById<View>(R.id.tv_bt_file_manage)
            closeView?.setOnClickListener(HomeBannerCloseListener(this, activity))
            fileManageView?.setOnClickListener(MultiActionClickListener(this, 2))
        }
    }

    /**
     * Sets a white status bar with the given UI flags on API 23 and later.
     */
    fun setStatusBarStyle() {
        activity?.let { activity ->
            val color = resources.getColor(R.color.white)
            if (Build.VERSION.SDK_INT >= 23) {
                activity.window?.setStatusBarColor(color)
                activity.window?.decorView?.setSystemUiVisibility(8192 or 16)
            }
            try {
                val systemUiVisibility = activity.window.decorView.systemUiVisibility
                // Whatever flags were set above, the light navigation bar bit is cleared
                // afterwards, and every other bit is kept.
                val newUiOptions = systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
                activity.window.decorView.setSystemUiVisibility(newUiOptions)
            }catch (e: Throwable) {
                CrashLogger.logError(e, "auslnb")
            }
        }

    }

    /**
     * Inflates item_tab once per tab and copies the tab text into it. The text appearance is
     * applied before the colour because setTextAppearance also sets a colour, which the call below
     * then overrides.
     */
    fun updateTabStyle(tab: TabLayout.Tab?, isSelected: Boolean) {
        if (tab == null) return
        try {
            val customView = if (isSelected) {
                if (tab.customView == null) {
                    tab.setCustomView(R.layout.item_tab)
                }

                val customView = tab.customView
                val textView = customView?.findViewById<AppCompatTextView>(R.id.tv_tab_content)
                textView?.text = tab.text
                textView?.setTextAppearance(context, R.style.TabLayoutStyle)
                // When the custom view has no tv_tab_content, the whole method returns and no
                // colour is applied.
                textView ?: return
            } else {
                if (tab.customView == null) {
                    tab.setCustomView(R.layout.item_tab)
                }
                val customView = tab.customView
                val textView = customView?.findViewById<AppCompatTextView>(R.id.tv_tab_content)
                textView?.text = tab.text
                textView?.setTextAppearance(context, R.style.SearchPageTabItemText)
                textView ?: return
            }
            customView.setTextColor(
                if (isSelected)
                    resources.getColor(R.color.text_blue_color)
                else resources.getColor(R.color.text_gray_color)
            )
        } catch (e: Throwable) {
            CrashLogger.logError(e, "hfotsl")
        }
    }

    /**
     * Shows the content views, then either resumes through onIdle when the load repository says it
     * can, or starts a full refresh through onRefresh, which may open the loading dialog.
     */
    fun checkPermissionAndLoad() {
        val activity = this.activity ?: return
        showPermissionGranted()

        if (LoadFileRepo.getInstance(activity).shouldResume()) {
            onIdle()
        } else smartRefreshLayout?.let {
            onRefresh(
                it
            )
        }
    }

    fun showPermissionGranted() {
        noPermissionLayout?.visibility = View.GONE
        searchButton?.visibility = View.VISIBLE
        smartRefreshLayout?.visibility = View.VISIBLE
    }

    override fun onFilesDeleted(list: List<FileItem>) {
        val activity = this.activity as? BaseActivity ?: return
        // The flag stays true until the post-delete refresh calls its onUpdate. onIdle runs at the
        // same time to recount the files.
        FileOperationState.isOperating = true

        ProcessFileUtil.afterDeleteFile(activity, list, callback = { _: List<FileItem> ->
            refreshRecentAndBookmarks(this, onUpdate = { FileOperationState.isOperating = false })
        })
        onIdle()
    }

    override fun onRecentRemoved(list: List<FileItem>) {
        val activity2 = this.activity as? BaseActivity ?: return
        AnalyticsTracker.logEvent("filemore_remove_done")
        for (fileItem in list) {
            // Each item's recent-open timestamp is zeroed before the list is handed to the data
            // repository.
            fileItem.recentOpenTimestamp = 0L
        }
        DBDataRepo.getInstance(activity2).invalidateData(list)
        refreshRecentAndBookmarks(this, 10)
    }

    override fun onItemLongClick(fileModel: FileItem, type: Int) {
        val activity = this.activity as? BaseActivity ?: return
        SelectRecentAndBookmarkFileMyPDFActivity.start(activity, type, fileModel)
    }

    /**
     * Clicks are ignored while the app-open ad cooldown is active. onItemClick(String),
     * onFavoriteClick and onMoreClick use the same guard.
     */
    override fun onItemClick(fileModel: FileItem, type: Int) {
        val activity = this.activity as? BaseActivity ?: return
        if (AppOpenAdManager.factory.getInstance(activity).isWithinCooldown) {
            return
        }
        ProcessFileUtil.handleFileClick(activity, fileModel, type)
    }

    fun updateScrollPositions() {
        try {
            val pos0: View? = pagerAdapter?.getPageView(0)
            val pos1: View? = pagerAdapter?.getPageView(1)

            // The work is posted on page 0's view so it runs after that view's pending layout.
            // Nothing happens when the page 0 view is null.
            pos0?.post(HomeLayoutPostRunnable(pos1, pos0, this))
        } catch (e: Throwable) {
            CrashLogger.logError(e, "hflpvpl")
        }

    }

    fun updateTabButtonsVisibility() {
        // A missing pager adapter or an empty current page hides both select buttons. The two
        // strips always show the same visibility.
        if (pagerAdapter == null || pagerAdapter?.isPageEmpty(currentPageType) == true) {
            scrollSelectButton?.setVisibility(View.INVISIBLE)
            frozenSelectButton?.setVisibility(View.INVISIBLE)
        } else {
            scrollSelectButton?.setVisibility(View.VISIBLE)
            frozenSelectButton?.setVisibility(View.VISIBLE)
        }
    }
    /**
     * Handles a category tile. It logs a per-type event (unknown types log nothing), a one-time
     * first-click event and a variant event on every click, then opens either the directory screen
     * or the file list for that type.
     */
    override fun onItemClick(itemType: String, type: Int) {
        val activity = this.activity ?: return
        if (AppOpenAdManager.factory.getInstance(activity).isWithinCooldown) {
            return
        }
        when (itemType) {
            "all_file" -> AnalyticsTracker.logEvent("home_allfiles_click")
            "pdf_file" -> AnalyticsTracker.logEvent("home_pdf_click")
            "word_file" -> AnalyticsTracker.logEvent("home_word_click")
            "excel_file" -> AnalyticsTracker.logEvent("home_excel_click")
            "ppt_files" -> AnalyticsTracker.logEvent("home_ppt_click")
            "direc" -> AnalyticsTracker.logEvent("home_dire_click")
            "txt_files" -> AnalyticsTracker.logEvent("home_txt_click")
            "image_files" -> AnalyticsTracker.logEvent("home_img_click")
        }
        if (!PreferenceStore.getInstance(AppPreferences.getInstance(activity).context).prefs.getBoolean("pb_hchifc", false)) {
            AnalyticsTracker.logEvent("home_folder_click_first_${getFolderVariant()}")
            PreferenceStore.getInstance(AppPreferences.getInstance(activity).context).putBoolean("pb_hchifc", true)

        }

        AnalyticsTracker.logEvent("home_folder_click_${getFolderVariant()}")
        // Any type other than 0 turns off the home-category setting before navigation.
        if (type != 0) {
            AppPreferences.getInstance(activity).setHomeCategoryEnabled(false)
        }
        val activity2 = this.activity ?: return
            if (itemType == "direc") {
                activity2.startActivity(Intent(activity2, DirectoriesMyPDFActivity::class.java))
            } else {
                FileListMyPDFActivity.launch(activity2, itemType, type)
            }
    }

    /**
     * Does nothing unless the host is a BaseActivity. It runs loadFileNeedUpdate on the IO
     * dispatcher and then refreshes the grid on the main thread.
     */
    override fun onIdle() {
        if (activity is BaseActivity) {
            val baseActivity = activity as BaseActivity
            baseActivity.launch(Dispatchers.IO) {
                loadFileNeedUpdate(baseActivity)
                withContext(Dispatchers.Main) {
                    homePageAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onFavoriteClick(fileModel: FileItem?, type: Int) {
        val activity = this.activity as? BaseActivity ?: return
        if (AppOpenAdManager.factory.getInstance(activity).isWithinCooldown) {
            return
        }
        // fileModel must not be null. isFavorite() chooses between the add path, with a custom
        // toast, and the remove path.
        if (fileModel!!.isFavorite()) {
            AnalyticsTracker.logBookmarkAdded(type, fileModel.fileType)
            val anchorView: View? = adContainer
            ToastHelper.toast?.cancel()
            val toastView = LayoutInflater.from(activity).inflate(R.layout.layout_toast_favorite, null)
            val iconView = toastView.findViewById<AppCompatImageView>(R.id.iv_icon)
            val textView = toastView.findViewById<AppCompatTextView>(R.id.tv_text)
            iconView?.setImageResource(R.drawable.ic_favorite)
            if (iconView != null) {
                AppUtils.setImageTintList(iconView, ColorStateList.valueOf(ToastHelper.favoriteColor))
            }
            textView?.text = activity.getString(R.string.all_reader2_bookmarked)
            ToastHelper.toast?.view = toastView
            ToastHelper.toast?.setGravity(
                Gravity.BOTTOM, 0,
                (anchorView?.height ?: 0) + (activity.resources.displayMetrics.density * 16.0f + 0.5).toInt()
            )
            ToastHelper.toast?.duration = Toast.LENGTH_SHORT
            // The previous toast was cancelled above, and the new one shows 100 ms later through
            // the helper's handler.
            ToastHelper.handler?.postDelayed({ ToastHelper.toast?.show() }, 100)
            DBDataRepo.getInstance(activity).addFavorite(fileModel)
        } else {
            AnalyticsTracker.logBookmarkRemoved(type, fileModel.fileType)
            ToastHelper.showRemovedToast(ToastHelper.INSTANCE, activity, adContainer, 16f, 0)
            DBDataRepo.getInstance(activity).removeFavoriteFile(fileModel)
        }
        // Type 10 needs nothing extra, and type 11 passes the file to page 10 through the pager
        // adapter. Any other type returns before the bookmark page is refreshed.
        when (type) {
            10 -> { }
            11 -> pagerAdapter?.addFileToPage(10, fileModel)
            else -> return
        }
        refreshRecentAndBookmarks(this, type = 11)
    }

    override fun onMoreClick(fileModel: FileItem, type: Int) {
        val activity = this.activity as? BaseActivity ?: return
        if (AppOpenAdManager.factory.getInstance(activity).isWithinCooldown) {
            return
        }
        val actions: ArrayList<MoreMenuItem>
        val listener: FileMoreDialog.FileMoreListener
        val sourceType: Int
        // Recent items use the menu built by MoreMenus. Bookmark items rebuild the shared
        // MoreMenus.items list with share, rename, remove-bookmark and delete. Any other type
        // opens no dialog.
        when (type) {
            10 -> {
                AnalyticsTracker.logMoreClick(10, fileModel.fileType)
                sourceType = 10
                actions = MoreMenus.buildMenu(activity, 2)
                listener = MoreMenuListener(activity, this@HomeFragment)
            }
            11 -> {
                AnalyticsTracker.logMoreClick(11, fileModel.fileType)
                sourceType = 11
                // The shared list is cleared first so entries from an earlier menu are not carried
                // over.
                MoreMenus.items.clear()

                val share = MoreMenuItem()
                share.setType("more_share")
                share.setLabel(activity.getString(R.string.share))
                MoreMenus.items.add(share)
                val rename = MoreMenuItem()
                rename.setType("more_rename")
                rename.setLabel(activity.getString(R.string.rename))
                MoreMenus.items.add(rename)
                val bookmark = MoreMenuItem()
                bookmark.setType("more_unbookmarks")
                bookmark.setLabel(activity.getString(R.string.dialog_remove_bookmark))
                MoreMenus.items.add(bookmark)
                val delete = MoreMenuItem()
                delete.setType("more_delete")
                delete.setLabel(activity.getString(R.string.delete))
                MoreMenus.items.add(delete)
                actions = MoreMenus.items
                listener = BookmarkMoreMenuListener(activity, this@HomeFragment, type)
            }
            else -> return
        }
        FileMoreDialog.create(
            activity,
            sourceType,
            actions,
            fileModel,
            listener
        ).show()
    }


    /**
     * Completion step after a load: it recounts files, stops the refresh animation, refreshes both
     * lists (type null), closes the loading dialog and allows a new one.
     */
    override fun showAd() {
        onIdle()
        smartRefreshLayout?.finishRefresh()
        homePageAdapter?.notifyDataSetChanged()
        refreshRecentAndBookmarks(this)
        loadingDialog?.finishProgress()
        loadingDialog = null
        isLoadingDialogShown = false
        if (this.activity is MainMyPDFActivity) {
            val activity = this.activity as MainMyPDFActivity
            // The startup dialogs pending on MainMyPDFActivity run once, and clearing the flag
            // prevents a repeat.
            if(activity.startupPending) {
                activity.startupPending = false
                activity.showStartupDialogs()
            }
            if (!AppPreferences.getInstance(activity).isPremium()) {
                val settings = AppPreferences.getInstance(activity)

                // For non-premium users, loadState becomes 2 unless it is already 1 or 2, and the
                // value is mirrored to a preference. For example, 0 becomes 2 and 1 stays 1.
                if (settings.loadState != 1) {
                    if (settings.loadState != 2) {
                        settings.loadState = 2
                        PreferenceStore.getInstance(settings.context).putInt("pi_isml", 2)
                    }
                }
            }
        }
    }
    override fun onRefresh(refreshLayout: RefreshLayout) {
        val activity = this.activity ?: return
        // A loading dialog opens only when the repository is not resuming, no dialog from this
        // fragment is up, and the main activity is not showing its own loading.
        if (!LoadFileRepo.getInstance(activity).shouldResume() && !isLoadingDialogShown) {
            val mainActivity = this.activity as? MainMyPDFActivity
            if (!(mainActivity != null && mainActivity.isLoadingShowing)) {
                val context = this.activity
                if (context != null) {
                    val time = AppPreferences.getInstance(context).getLoadingPlanTime()
                    val dialog = PdfLoadingDialog()
                    // The stored plan time is applied only when it is positive. Otherwise the
                    // dialog keeps its default.
                    if (time > 0) {
                        dialog.planTime = time
                    }
                    loadingDialog = dialog
                    dialog.showSafely(childFragmentManager)
                    isLoadingDialogShown = true
                }
            }
        }

        val repo = RepoHolder.COMPANION.getInstance().repo
        // The repository refresh is requested on every call, even when no dialog was opened.
        repo?.activeRefresh(this)
    }
    override fun getLayoutResId2(): Int {
        return R.layout.fragment_home
    }

    override fun onRenamed(renameFileModel: FileItem, newName: String) {
        val activity2 = this.activity as? BaseActivity ?: return
        FileOperationState.isOperating = true

        // The operating flag stays set until the rename callback runs. On success, the renamed
        // item is passed to the pager adapter with a null page.
        ProcessFileUtil.afterRenameFile(activity2, renameFileModel, newName) { success ->
            if (success) {
                pagerAdapter?.addFileToPage(null, renameFileModel)
            }
            FileOperationState.isOperating = false
        }
    }


    companion object {
        const val INITIAL_VALUE = 0

        /**
         * Runs only when hosted by MainMyPDFActivity; otherwise nothing runs, including onUpdate.
         */
        @JvmStatic
        @JvmOverloads
        fun refreshRecentAndBookmarks(
            fragment: HomeFragment, type: Int? = null,
            onUpdate: () -> Unit = {}
        ) {

            val activity = fragment.activity
            if (activity is MainMyPDFActivity) {
                // Runs on the main dispatcher in this order: update the list, sync the select
                // buttons, recompute page heights, and only then call onUpdate, so callers clear
                // their flags after the UI is in sync.
                activity.launch(Dispatchers.Main) {
                    fragment.updateRecentAndBookMarkList(type)
                    fragment.updateTabButtonsVisibility()
                    fragment.updateScrollPositions()
                    onUpdate()
                }
            }
        }
    }

}
