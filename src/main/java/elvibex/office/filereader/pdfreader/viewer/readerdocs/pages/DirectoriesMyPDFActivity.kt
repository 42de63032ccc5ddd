/*
 * Shows a two-page screen of files: a storage page built from the device's storage roots and an
 * all-documents page filled from LoadFileRepo. Tab and page selection both set currentTab, and
 * each page selection calls updateList. updateList loads lists off the main thread through
 * getDataList and hands the current tab's list to the pager adapter through refreshAdapter. An
 * interstitial may be shown from initViews; while it is up, adShown holds back redraws from full
 * reloads, and its dismissal callback redraws. Item clicks open viewable files, show a
 * not-supported dialog for other files, and open any other path in StorageMyPDFActivity.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.pages

import app.util2.AppUtils
import elvibex.office.filereader.pdfreader.viewer.readerdocs.R
import elvibex.office.filereader.pdfreader.viewer.readerdocs.adapter.DirectoriesAdapter
import elvibex.office.filereader.pdfreader.viewer.readerdocs.loadfile.LoadFileRepo
import elvibex.office.filereader.pdfreader.viewer.readerdocs.process.ProcessFileUtil
import app.tracking.AnalyticsTracker
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.ads.AppOpenAdManager
import app.ads.BannerFileListManager
import app.ads.InterstitialMainManager
import app.base.idle.IdleTimerActivity
import app.cache.models.FileItem
import app.dialog2.NotSupportedDialog
import app.files.DirectoriesTabConfigurator
import app.list.DirectoriesPagerAdapter
import callback.ViewerCallback
import com.zaldadex.pdfscanner.loglib.CrashLogger
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.ActivityClickListener
import listeners.DebugClickListener
import media.FileSortComparator
import prefs.AppPreferences
import state.FileChangeState
import util.TextHelper
import java.io.File
import java.util.Locale

class DirectoriesMyPDFActivity : IdleTimerActivity(), DirectoriesAdapter.DirectoriesListener {

    private var viewPager: ViewPager2? = null
    private var tabLayout: TabLayout? = null
    private var adContainer: LinearLayout? = null
    private var pagerAdapter: DirectoriesPagerAdapter? = null
    /**
     * True from the interstitial's onShown(true) until onEnabled. Only the full-reload branch of
     * updateList checks it.
     */
    private var adShown = false

    /**
     * Both lists are cached per tab and refilled in place with clear and addAll, so refreshAdapter
     * always hands the adapter these same instances.
     */
    private var storageList = ArrayList<FileItem>()
    private var documentList = ArrayList<FileItem>()

    /**
     * Only the first onPageSelected loads both lists. Later selections reuse the cached lists and
     * load only when the list is empty.
     */
    private var firstLoad = true

    // 1 = storage tab, 2 = all documents tab
    private var currentTab = 1

    /**
     * Inner so it can reach adShown and updateList. An onShown(false) call is ignored. Any
     * onEnabled call clears adShown and redraws the current tab through updateList(false),
     * whatever isDismissed holds.
     */
    private inner class InterstitialAdListener: ViewerCallback(){
        override fun onShown(isShown: Boolean) {
            if (!isShown){
                return
            }
            adShown = true
        }

        override fun onEnabled(isDismissed: Boolean) {
            adShown = false
            updateList(false)
        }
    }

    private val interstitialListener = InterstitialAdListener()

    /**
     * Logs a banner event on every onShown call, whatever isShown holds.
     */
    private class BannerAdListener: ViewerCallback(){
        override fun onShown(isShown: Boolean) {
            AnalyticsTracker.logEvent("ad_banner_show_dir")
        }
    }

    private val bannerListener = BannerAdListener()

    override fun getLayoutId(): Int
        = R.layout.activity_directories

    override fun setupListeners() {
        viewPager = findViewById(R.id.vp_content)
        tabLayout = findViewById(R.id.tab_layout)
        adContainer = findViewById(R.id.ll_ad)

        val ivClose = findViewById<View>(R.id.iv_close)
        ivClose.setOnClickListener(DebugClickListener(this, 3))

        val ivSearch = findViewById<View>(R.id.iv_search)
        ivSearch.setOnClickListener(ActivityClickListener(this, 2))


        // Keeps neighbouring pages built while off-screen, so switching tabs does not recreate
        // them.
        viewPager?.offscreenPageLimit = 2

        tabLayout?.let { tabs ->
            val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {

                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Position 0 maps to 1. Every other position maps to 2, including a null tab.
                    // This matches the mapping in onPageSelected.
                    currentTab = when (tab?.position) {
                        0 -> 1
                        else -> 2
                    }
                    // The selected tab gets a fresh TextView styled with DirTabLayoutStyle.
                    // onTabUnselected removes it, so unselected tabs go back to their default
                    // look.
                    val tabTextView = TextView(this@DirectoriesMyPDFActivity)
                    tabTextView.text = tab?.text
                    tabTextView.setTextAppearance(this@DirectoriesMyPDFActivity, R.style.DirTabLayoutStyle)
                    tab?.customView = tabTextView
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.customView = null
                }

            }
            tabs.addOnTabSelectedListener(tabSelectedListener)
        }


        pagerAdapter = DirectoriesPagerAdapter(this, this)
        viewPager?.let { pager ->
            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    currentTab = if (position == STORAGE_TAB) 1 else 2
                    // For example, the first selection loads both tabs and redraws through the
                    // refresh path. A later swipe to tab 2 loads documents only if documentList is
                    // still empty.
                    if (firstLoad) {
                        firstLoad = false
                        updateList(true)
                    } else {
                        updateList(false)
                    }
                    when (currentTab) {
                        1 -> AnalyticsTracker.logEvent("directories_storage_show")
                        2 -> AnalyticsTracker.logEvent("directories_alldoc_show")
                    }
                }
            })
        }
        viewPager?.adapter = pagerAdapter
        // TabLayoutMediator keeps the tab selection and the pager position in step. It can only be
        // attached when both views were found.
        if (tabLayout != null && viewPager != null) {
            val tabLayoutMediator =
                TabLayoutMediator(tabLayout!!, viewPager!!, DirectoriesTabConfigurator(this))
            tabLayoutMediator.attach()
        }
    }

    override fun showAd() {
    }

    override fun initViews() {
        // The ad is tried only once the open count is at least 2. For example, a count of 1 skips
        // it. The listener is added before showIfAvailable so that onShown reaches it and sets
        // adShown.
        if (AppPreferences.getInstance(this).getOpenCount() >= 2 && InterstitialMainManager.factory.getInstance(this)
                .canShowAd(this)
        ) {
            AnalyticsTracker.logEvent("ad_full", "ad_full_show_folder")
            AppPreferences.getInstance(this).setFullAdShown(true)
            InterstitialMainManager.factory.getInstance(this)
                .addSharedListener(interstitialListener)
            InterstitialMainManager.factory.getInstance(this).showIfAvailable(this)
        }

        // Cleared here because this screen loads its lists from scratch. A flag set earlier would
        // otherwise cause an extra notify in the first onResume.
        FileChangeState.needRefresh = false

        val color = resources.getColor(R.color.white)
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23. Older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val window = window
            window?.statusBarColor = color
            window?.decorView?.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }
    }

    /**
     * With refresh true, both tabs reload whether or not they are cached. With refresh false, only
     * the current tab loads, and only if its list is empty. That branch then redraws without
     * checking adShown.
     */
    private fun updateList(refresh: Boolean) {
        if (refresh) {

            // The two loads run as separate coroutines and may finish in either order. Each
            // redraws only if its tab is current and no interstitial is on screen. Otherwise the
            // redraw waits for onEnabled, which calls updateList(false).
            launch {
                val storageData = getDataList(this@DirectoriesMyPDFActivity,1)
                storageList.clear()
                storageList.addAll(storageData)
                if (!adShown && currentTab == 1){
                    refreshAdapter(this@DirectoriesMyPDFActivity)
                }
            }

            launch {
                val documentData = getDataList(this@DirectoriesMyPDFActivity, 2)
                documentList.clear()
                documentList.addAll(documentData)

                if (!adShown && currentTab == 2){
                    refreshAdapter(this@DirectoriesMyPDFActivity)
                }
            }
        } else {

            launch {
                // An empty list counts as not loaded. A tab whose load returned nothing is queried
                // again on every call.
                if (currentTab == 1){
                    if (storageList.isEmpty()){
                        val storageData = getDataList(this@DirectoriesMyPDFActivity,1)
                        storageList.clear()
                        storageList.addAll(storageData)
                    }
                } else {
                    if (documentList.isEmpty()){
                        val documentData = getDataList(this@DirectoriesMyPDFActivity,2)
                        documentList.clear()
                        documentList.addAll(documentData)

                    }
                }
                // Runs even when the cached list was reused, so the page is rebound after an ad
                // closes or a tab switch.
                refreshAdapter(this@DirectoriesMyPDFActivity)
            }
        }
    }

    companion object {
        /**
         * Pager position of the storage page. onPageSelected maps it to currentTab 1.
         */
        const val STORAGE_TAB = 0

        /**
         * Returns early if the activity is destroyed, because the loading coroutines can finish
         * after onDestroy. Only the current tab's page is notified: currentTab 1 sets storageList
         * and notifies item 0, and currentTab 2 sets documentList and notifies item 1.
         */
        fun refreshAdapter(activity: DirectoriesMyPDFActivity) {
            if (activity.isDestroyed){
                return
            }
            if (activity.currentTab == 1){
                activity.pagerAdapter?.dataList = activity.storageList
                activity.pagerAdapter?.notifyItemChanged(0)
            }
            if (activity.currentTab == 2){
                activity.pagerAdapter?.dataList = activity.documentList
                activity.pagerAdapter?.notifyItemChanged(1)
            }
        }

        /**
         * tabType 1 builds the storage list, and any other value takes every item from
         * LoadFileRepo. The result is a fresh list sorted on the IO dispatcher.
         */
        suspend fun getDataList(
            activity: DirectoriesMyPDFActivity,
            tabType: Int
        ): ArrayList<FileItem> {
            return withContext(Dispatchers.IO) {
                val list = arrayListOf<FileItem>()
                if (tabType == 1) {
                    val internal = Environment.getExternalStorageDirectory().path
                    val external =
                        AppUtils.getSecondaryStoragePath(activity.applicationContext)

                    // A null or empty path yields no File, so that root counts as missing.
                    val dir1 = if (!internal.isNullOrEmpty()) File(internal) else null
                    val dir2 = if (!external.isNullOrEmpty()) File(external) else null

                    // When both roots exist, the list holds just the two roots. When only one
                    // exists, it holds that root's direct children, or the root itself if
                    // listFiles returns null or nothing. For example, with no secondary storage
                    // and an internal root holding Download and DCIM, the list holds those two
                    // folders. With neither root, the list stays empty.
                    if (dir1 != null && dir1.exists() && dir2 != null && dir2.exists()) {
                        val fileModel1 =
                            FileItem.fromFile(dir1)
                        val fileModel2 =
                            FileItem.fromFile(dir2)
                        list.add(fileModel1)
                        list.add(fileModel2)
                    } else if (dir1 != null && dir1.exists()) {
                        val files = dir1.listFiles()
                        if (files == null || files.isEmpty()) {
                            val fileModel =
                                FileItem.fromFile(dir1)
                            list.add(fileModel)
                        } else {
                            for (file in files) {
                                val fileModel =
                                    FileItem.fromFile(file)
                                list.add(fileModel)
                            }
                        }
                    } else if (dir2 != null && dir2.exists()) {
                        val files = dir2.listFiles()
                        if (files != null && files.isNotEmpty()) {
                            for (file in files) {
                                val fileModel =
                                    FileItem.fromFile(file)
                                list.add(fileModel)
                            }
                        } else {
                            val fileModel =
                                FileItem.fromFile(dir2)
                            list.add(fileModel)
                        }
                    }
                } else {
                    val fileModelListAll =
                        LoadFileRepo.getInstance(activity.applicationContext).getFileModelList()
                    list.addAll(fileModelListAll)
                }

                // Sorting a copy keeps the unsorted list separate. If the comparator throws, the
                // error is logged and the copy is still returned in whatever order it is then in.
                val list0 = ArrayList(list)
                try {
                    list0.sortWith(FileSortComparator("file_date", "des"))
                } catch (e: Throwable) {
                    CrashLogger.logError(e, "fmusl")
                }

                return@withContext list0

            }

        }

    }

    override fun onItemClick(fileModel: FileItem) {
        // Clicks are ignored while the app-open ad manager reports its cooldown.
        if (AppOpenAdManager.factory.getInstance(this).isWithinCooldown) {
            return
        }
        if (ProcessFileUtil.isViewableFile(fileModel.fileName)) {
            if (ProcessFileUtil.isImageFile(fileModel.fileName)) {
                AnalyticsTracker.logEvent("directories_img_click")
            }
            // Looks up the stored model by path on the IO dispatcher and falls back to the clicked
            // item when the lookup returns null.
            launch {
                var model: FileItem? = null
                withContext(Dispatchers.IO) {
                    model = LoadFileRepo.getInstance(this@DirectoriesMyPDFActivity)
                        .getFileModelByPath(fileModel.filePath)
                }
                ProcessFileUtil.handleFileClick(
                    this@DirectoriesMyPDFActivity,
                    model ?: fileModel,
                    12
                )
            }

        } else {
            val file = File(fileModel.filePath)
            // A path that is not a regular file goes to openStorage. That includes directories and
            // paths that no longer exist.
            if (file.isFile) {
                // Locale.ROOT keeps the lowercasing of the file name the same whatever the device
                // locale is.
                val fileSuffix = TextHelper.getFileType(file.name.lowercase(Locale.ROOT))
                AnalyticsTracker.logEvent("directories_notsupp_open_${fileSuffix}")
                NotSupportedDialog.FACTORY.show(this)
                    .show()
            } else {
                openStorage(fileModel.filePath)
            }
        }
    }


    private fun openStorage(filePath: String) {
        val intent = Intent(this, StorageMyPDFActivity::class.java).apply {
            // StorageMyPDFActivity receives the directory path under the extra key "es_fp".
            putExtra("es_fp", filePath)
        }
        startActivity(intent)
    }

    @SuppressLint("MissingSuperCall")
    override fun onResume() {
        super.onResume()
        // The flag is set outside this file. Here it only re-notifies the current tab's page; the
        // cached lists are not reloaded.
        if (FileChangeState.needRefresh) {
            FileChangeState.needRefresh = false
            when (currentTab) {
                1 -> {
                    pagerAdapter?.notifyItemChanged(0)
                }

                2 -> {
                    pagerAdapter?.notifyItemChanged(1)
                }
            }
        }
        // Added on every resume and removed in onPause, so the manager holds the listener only
        // while the screen is in the foreground.
        BannerFileListManager.factory.getInstance(this).addListener(bannerListener)
        adContainer?.let {
            BannerFileListManager.factory.getInstance(this).loadAd(this,
                it
            )
        }

    }

    override fun onIdle() {
        // An idle timeout reloads both tabs. The redraw still waits while an interstitial is
        // showing.
        updateList(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with addSharedListener in initViews. Otherwise the manager would keep calling back into
        // a destroyed activity.
        InterstitialMainManager.factory.getInstance(this)
            .removeSharedListener(interstitialListener)
    }

    override fun onPause() {
        super.onPause()
        BannerFileListManager.factory.getInstance(this).removeListener(bannerListener)
    }
}
