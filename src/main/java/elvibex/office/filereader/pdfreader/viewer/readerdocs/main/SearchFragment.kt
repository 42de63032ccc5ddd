/*
 * Hosts a file search screen: a text field filters file lists shown as pages of a ViewPager2 whose
 * tabs are All plus six file types, and each page recolours the toolbar, tabs and search box.
 * refreshData loads the file list off the main thread and hands it to FileSearchVPAdapter, while
 * applySearchFilter pushes the current query into that same adapter. fileType holds the requested
 * starting tab (from the intent or saved state) and currentTabIndex tracks the page actually
 * shown; the page callback keeps currentTabIndex and the colours in step. Favourite, open, more,
 * rename and delete actions come back from the adapter and dialogs through the implemented
 * listener interfaces.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.main

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R
import elvibex.office.filereader.pdfreader.viewer.readerdocs.adapter.FileSearchAdapter
import elvibex.office.filereader.pdfreader.viewer.readerdocs.adapter.FileSearchVPAdapter
import elvibex.office.filereader.pdfreader.viewer.readerdocs.loadfile.LoadFileRepo
import elvibex.office.filereader.pdfreader.viewer.readerdocs.process.ProcessFileUtil
import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView.OnEditorActionListener
import androidx.appcompat.app.b.DBDataRepo
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.ads.InterstitialFileListManager
import app.ads.AppOpenAdManager
import state.FileOperationState
import app.base.idle.IdleTimerHost.IdleTimerHelper
import app.base.idle.IdleTimerFragment
import app.cache.models.FileItem
import app.config.BaseActivity
import app.dialog2.FileDeleteDialog
import app.dialog2.FileMoreDialog
import app.dialog2.FileRenameDialog
import app.ui.tasks2.ToastHelper
import app.search.FileMenuActionListener
import com.zaldadex.pdfscanner.loglib.CrashLogger
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import moremenu.MoreMenus
import state.DataChangeFlags
import app.state.RefreshFlags
import app.tracking.AnalyticsTracker
import androidx.core.widget.ImageViewCompat

class SearchFragment : IdleTimerFragment(), FileSearchAdapter.SearchListener, FileRenameDialog.RenameCallback, FileDeleteDialog.FileDeleteListener, FileSearchVPAdapter.PageListener {

    override fun getLayoutResId2(): Int = R.layout.fragment_search

    private var adapter: FileSearchVPAdapter? = null
    /**
     * Tab number requested from outside (intent extra in initData or saved state in onCreate) and
     * later overwritten by tab selections; initViews maps it to the starting page.
     */
    private var fileType: Int = 0
    /**
     * Page currently shown, written only by the page change callback; it drives applyThemeColors,
     * adapter refreshes and the saved state.
     */
    private var currentTabIndex: Int = 0
    /**
     * Bundle key shared by onSaveInstanceState and onCreate, so both must use this same value.
     */
    private val stateKey = "k_stab"

    private var toolbarLayout: ConstraintLayout? = null
    @JvmField var searchEditText: EditText? = null
    private var clearIcon: AppCompatImageView? = null
    private var backText: AppCompatTextView? = null
    private var contentPager: ViewPager2? = null
    private var tabLayout: TabLayout? = null

    override fun initViews(context: Context) {
        toolbarLayout = findCachedViewById(R.id.cl_toolbar)
        searchEditText = findCachedViewById(R.id.et_search_text)
        clearIcon = findCachedViewById(R.id.iv_clear)
        backText = findCachedViewById(R.id.tv_back)
        contentPager = findCachedViewById(R.id.vp_content)
        tabLayout = findCachedViewById(R.id.tab_layout)

        applyThemeColors()

        // While adapter is still null this call does nothing; adapter is only assigned further
        // down in this method.
        if (DataChangeFlags.searchChanged) {
            DataChangeFlags.searchChanged = false
            adapter?.refreshAdapter(currentTabIndex)
        }

        // Clearing the text and filtering once starts every page from an empty query; setSelection
        // is posted so it runs after the view has taken the new text.
        searchEditText?.setText("")
        applySearchFilter()
        searchEditText?.post {
            searchEditText?.setSelection(searchEditText?.text?.length ?: 0)
        }

        activity?.let {
            InterstitialFileListManager.factory.getInstance(it).refreshAd(it)
        }

        backText?.setOnClickListener {
            activity?.finish()
        }

        searchEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            // Runs after every edit: the clear icon is shown only when there is text, and the
            // adapter is re-filtered on each keystroke, so no search button press is needed.
            override fun afterTextChanged(editable: Editable?) {
                clearIcon?.visibility =
                    if (editable.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
                applySearchFilter()
            }
        })
        searchEditText?.imeOptions = EditorInfo.IME_ACTION_SEARCH
        // Treats both the keyboard search action and a hardware Enter key-down as "done": the
        // keyboard is hidden and true consumes the event, while any other action returns false for
        // default handling.
        searchEditText?.setOnEditorActionListener(
            OnEditorActionListener { _, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER)) {
                    val inputMethodManager =
                        context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    try {
                        inputMethodManager?.hideSoftInputFromWindow(searchEditText?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                    } catch (t: Throwable) { t.printStackTrace() }
                    return@OnEditorActionListener true
                }
                false
            })
        // Setting empty text fires the TextWatcher above, which hides this icon and resets the
        // filter.
        clearIcon?.setOnClickListener {
            searchEditText?.setText("")
        }

        // Positions 1 to 6 keep their value and anything else falls back to the All tab; for
        // example fileType 9 opens page 0.
        val initialPosition = when (fileType) {
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            5 -> 5
            6 -> 6
            else -> 0
        }
        tabLayout?.let { tabNav ->
            val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    val position = tab?.position ?: 0
                    // Selecting a tab also rewrites fileType with the same 0 to 6 mapping used for
                    // the starting page.
                    fileType = when (position) {
                        1 -> 1
                        2 -> 2
                        3 -> 3
                        4 -> 4
                        5 -> 5
                        6 -> 6
                        else -> 0
                    }

                    // Custom styling is applied only when the tab matches currentTabIndex, which
                    // the page callback below sets; otherwise the tab keeps its default look.
                    if (fileType != currentTabIndex) return

                    tab?.let {
                        // The custom view is inflated again whenever it was cleared by
                        // onTabUnselected, so only the selected tab carries item_tab.
                        if (it.customView == null) it.setCustomView(R.layout.item_tab)
                        val customView = it.customView
                        val selectedTextView =
                            customView?.findViewById<AppCompatTextView>(R.id.tv_tab_content)
                        selectedTextView?.text = it.text
                        selectedTextView?.setTextAppearance(context, R.style.TabLayoutStyle)
                        if (it.position == 0) {
                            // The All tab has a light toolbar, so its selected label uses the main
                            // colour; the coloured file type tabs use white.
                            selectedTextView?.setTextColor(resources.getColor(R.color.main_color))
                        } else {
                            selectedTextView?.setTextColor(resources.getColor(R.color.white))
                        }
                    }
                }

                override fun onTabUnselected(p0: TabLayout.Tab?) {
                    p0?.let {
                        // Dropping the custom view returns the tab to the TabLayout's own text
                        // colours set in applyThemeColors.
                        it.customView = null
                    }
                }

                override fun onTabReselected(p0: TabLayout.Tab?) {}
            }
            tabNav.addOnTabSelectedListener(tabSelectedListener)
        }

        contentPager?.registerOnPageChangeCallback(object :
            androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {
            // Order matters here: currentTabIndex must be updated before applyThemeColors, which
            // reads it to pick the page colours.
            override fun onPageSelected(position: Int) {
                currentTabIndex = position
                contentPager?.adapter?.notifyItemChanged(position)
                applyThemeColors()
            }
        })

        adapter = FileSearchVPAdapter(context, ArrayList(), this, this)
        contentPager?.adapter = adapter
        // Each setCurrentItem call triggers the callback above when the page actually changes, so
        // currentTabIndex and the colours follow initialPosition.
        contentPager?.setCurrentItem(1, false)
        contentPager?.setCurrentItem(initialPosition, false)

        // Labels come from position alone: 0 is All, then PDF, Word, Excel, PPT, TXT and Image for
        // 1 to 6.
        tabLayout?.let { tabNav ->
            contentPager?.let { vp ->
                TabLayoutMediator(tabNav, vp, TabLayoutMediator.TabConfigurationStrategy { t, p ->
                    t.text = when (p) {
                        1 -> getString(R.string.file_type_list_pdf)
                        2 -> getString(R.string.file_type_list_word)
                        3 -> getString(R.string.file_type_list_excel)
                        4 -> getString(R.string.file_type_list_ppt)
                        5 -> getString(R.string.file_type_list_txt)
                        6 -> getString(R.string.file_type_list_image)
                        else -> getString(R.string.all)
                    }
                }).attach()
            }
        }

        searchEditText?.post {
        }

        // Initial data load
        refreshData()
    }

    private fun applyThemeColors() {
        // Returns without change when the fragment has no context, so it can be called from
        // callbacks after detach.
        val ctx = context ?: return

        // Toolbar and tab strip share one background per page; any index outside 1 to 6 uses
        // white, the All scheme.
        val bgColorRes = when (currentTabIndex) {
            1 -> R.color.pdf_file_list_bg
            2 -> R.color.word_file_list_bg
            3 -> R.color.excel_file_list_bg
            4 -> R.color.ppt_file_list_bg
            5 -> R.color.txt_file_list_bg
            6 -> R.color.image_file_list_bg
            else -> R.color.white
        }
        toolbarLayout?.setBackgroundColor(resources.getColor(bgColorRes))
        tabLayout?.setBackgroundColor(resources.getColor(bgColorRes))

        // The All page is light, so dark text, blue tab indicator and a dark clear icon are used;
        // every other page gets white text on its coloured background.
        if (currentTabIndex == 0) { // All tab
            val act = activity
            val color = ctx.resources.getColor(bgColorRes)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                act?.window?.statusBarColor = color
                // Light status bar and light navigation bar
                act?.window?.decorView?.systemUiVisibility = 8208
            }
            backText?.setTextColor(resources.getColor(R.color.text_color))
            tabLayout?.setTabTextColors(
                resources.getColor(R.color.text_gray_color),
                resources.getColor(R.color.text_blue_color)
            )
            tabLayout?.setSelectedTabIndicatorColor(resources.getColor(R.color.text_blue_color))
            searchEditText?.setTextColor(resources.getColor(R.color.text_color))
            searchEditText?.setHintTextColor(resources.getColor(R.color.search_hint_text_color))
            clearIcon?.let { ImageViewCompat.setImageTintList(it, ColorStateList.valueOf(resources.getColor(
                R.color.close_icon_color))) }
        } else {
            val act = activity
            val color = ctx.resources.getColor(bgColorRes)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                act?.window?.statusBarColor = color
                // Stable layout and light navigation bar
                act?.window?.decorView?.systemUiVisibility = 272
            }
            backText?.setTextColor(resources.getColor(R.color.white))
            tabLayout?.setTabTextColors(
                resources.getColor(R.color.search_tab_text_color),
                resources.getColor(R.color.white)
            )
            tabLayout?.setSelectedTabIndicatorColor(resources.getColor(R.color.white))
            searchEditText?.setTextColor(resources.getColor(R.color.white))
            searchEditText?.setHintTextColor(resources.getColor(R.color.search_tab_hint_text_color))
            clearIcon?.let {
                ImageViewCompat.setImageTintList(it, ColorStateList.valueOf(resources.getColor(R.color.white)))
            }
        }

        // The search box background follows the same page index as the toolbar colour.
        val bgResource = when (currentTabIndex) {
            1 -> R.drawable.shape_bg_search_ed_pdf
            2 -> R.drawable.shape_bg_search_ed_word
            3 -> R.drawable.shape_bg_search_ed_excel
            4 -> R.drawable.shape_bg_search_ed_ppt
            5 -> R.drawable.shape_bg_search_ed_txt
            6 -> R.drawable.shape_bg_search_ed_txt
            else -> R.drawable.shape_bg_search_ed
        }
        searchEditText?.setBackgroundResource(bgResource)
        contentPager?.setBackgroundResource(R.drawable.shape_bg_gray_content)
    }

    fun applySearchFilter() {
        // An absent field or text is treated as an empty query, and notifyDataSetChanged redraws
        // every page with it.
        val searchText = searchEditText?.text?.toString() ?: ""
        adapter?.let {
            it.searchText = searchText
            it.notifyDataSetChanged()
        }
    }

    override fun onFavoriteClick(fileItem: FileItem) {
        // Other screens are flagged for refresh before the context check, so the flags are set
        // even when the fragment is detached.
        RefreshFlags.needRefreshHome = true
        RefreshFlags.needRefreshRecent = true
        RefreshFlags.needRefreshBookmark = true
        DataChangeFlags.searchChanged = true
        val c = context ?: return
        // isFavorite is read as the item's new state: true stores it in the favourites database
        // with a bookmarked toast, false removes it.
        if (fileItem.isFavorite) {
            AnalyticsTracker.logBookmarkAdded(13, fileItem.fileType)
            ToastHelper.INSTANCE.showBookmarkedToast(c, tabLayout, 0f)
            DBDataRepo.getInstance(c).addFavorite(fileItem)
        } else {
            AnalyticsTracker.logBookmarkRemoved(13, fileItem.fileType)
            ToastHelper.showRemovedToast(ToastHelper.INSTANCE, c, tabLayout, 0f, 0)
            DBDataRepo.getInstance(c).removeFavoriteFile(fileItem)
        }
    }

    override fun onItemClick(fileModel: FileItem) {
        val baseActivity = activity as? BaseActivity ?: return
        // Clicks are ignored while AppOpenAdManager reports a cooldown, so no file opens in that
        // window.
        if (AppOpenAdManager.factory.getInstance(baseActivity).isWithinCooldown()) {
            return
        }
        ProcessFileUtil.handleFileClick(
            baseActivity,
            fileModel,
            13
        )
    }

    override fun onMoreClick(fileModel: FileItem) {
        AnalyticsTracker.logMoreClick(13, fileModel.fileType)
        val c = context ?: return
        val baseActivity = activity as? BaseActivity ?: return
        // FileMenuActionListener gets this fragment, which is how rename and delete results return
        // to onRenamed and onFilesDeleted.
        val menuModel = MoreMenus.buildMenu(c, 1)
        with(
            FileMoreDialog.create(
                baseActivity,
                13,
                menuModel, fileModel, FileMenuActionListener(baseActivity, this)
            )
        ) {
            show()
        }
    }

    /**
     * Saves the page index so onCreate can reopen the same page.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // Only the shown page index is kept; the query text and file lists are not stored here.
        outState.putInt(stateKey, currentTabIndex)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        if (bundle != null) {
            // The restored index goes into fileType, the same field initViews uses to choose the
            // starting page.
            fileType = bundle.getInt(stateKey)
            contentPager?.setCurrentItem(fileType, false)
        }
    }

    override fun onDragStarted() {
        // Hides the keyboard when a list drag starts; a failing cast or service call is caught and
        // only printed.
        searchEditText?.let {
            val c: Context = context ?: return
            val windowToken = it.windowToken
            try {
                (c.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
            } catch (t: Throwable) { t.printStackTrace() }
        }
    }

    override fun onFilesDeleted(list: List<FileItem>) {
        (activity as? BaseActivity)?.let { baseActivity ->
            FileOperationState.isOperating = true
            ProcessFileUtil.afterDeleteFile(
                baseActivity,
                list,
                callback = {
                    adapter?.let { adp ->
                        try {
                            adp.items.let { all ->
                                val updated = all.filter { m -> it.none { r -> r.filePath == m.filePath } }
                                all.clear()
                                all.addAll(updated)
                            }
                            adp.notifyDataSetChanged()
                        } catch (thr: Throwable) {
                            // A failure is logged with this tag and the adapter keeps whatever
                            // state it had.
                            CrashLogger.logError(thr, "fsvpardfl")
                        }
                    }
                    FileOperationState.isOperating = false
                }
            )
        }
    }

    override fun onRenamed(renameFileModel: FileItem, newName: String) {
        (activity as? BaseActivity)?.let { baseActivity ->
            FileOperationState.isOperating = true
            ProcessFileUtil.afterRenameFile(
                baseActivity,
                renameFileModel,
                newName,
                callback = {
                    if (it) {
                        // The adapter is refreshed only when the rename reports success; the
                        // operation flag is cleared either way.
                        adapter?.refreshAdapter(currentTabIndex)
                    }
                    FileOperationState.isOperating = false
                })
        }
    }

    fun refreshData() {
        val baseActivity = activity as? BaseActivity ?: return
        // Loading runs on the IO dispatcher and the result is applied back in the activity's
        // coroutine, so the adapter is only touched there.
        baseActivity.launch {
            val loadedFiles = withContext(Dispatchers.IO) {
                // Yields null when the fragment has lost its context, and then the adapter is left
                // unchanged.
                context?.let { ctx ->
                    val fileModelList = LoadFileRepo.getInstance(ctx).getFileList()
                    val supportList = ArrayList<FileItem>()
                    try {
                        // Size is read once, and the index is checked again on each pass so a list
                        // that shrinks during the loop ends the loop instead of throwing.
                        val size = fileModelList.size
                        for (i in 0 until size) {
                            if (i >= fileModelList.size) break
                            val fileModel = fileModelList[i]
                            // Only items passing isAvailable reach the adapter.
                            if (fileModel.isAvailable()) {
                                supportList.add(fileModel)
                            }
                        }
                    } catch (thr: Throwable) {
                        CrashLogger.logError(thr, "lfdugsfml")
                    }
                    supportList
                }
            }

            loadedFiles?.let { list ->
                adapter?.let {
                    // The loaded list replaces the adapter's items in full; the current query in
                    // searchText is applied by the adapter on redraw.
                    it.items = list
                    it.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onIdle() {
        // Each idle event reloads the full file list from LoadFileRepo.
        refreshData()
    }

    override fun onScrolledToTop() {
        // Restores the gray content background that applyThemeColors also sets.
        contentPager?.setBackgroundResource(R.drawable.shape_bg_gray_content)
    }

    override fun onScrolledAwayFromTop() {
        val c = context ?: return
        val r = c.resources ?: return
        // Away from the top the pager uses a flat list colour instead of the gray drawable.
        val color = r.getColor(R.color.list_bg)
        contentPager?.setBackgroundColor(color)
    }

    override fun showAd() {
    }

    private fun onShowDelayed() {
    }

    override fun onShow(context: Context) {
        val fragmentActivity = activity
        if (fragmentActivity != null) {
            // Resumes the idle timer only when an activity is attached.
            IdleTimerHelper.handleResume(this, fragmentActivity)
        }

        Handler(Looper.getMainLooper()).postDelayed({
            onShowDelayed()
        }, 400)

        // Reloads only when the adapter holds no items, so returning to a filled screen keeps its
        // current list.
        adapter?.let { if (it.items.size == 0) {
            refreshData()
        } }
    }

    override fun initData(context: Context) {
        // Applies the flag only for the All page, matching the light scheme that applyThemeColors
        // uses for it.
        if (currentTabIndex == 0) {
            // Light status bar
            activity?.window?.decorView?.systemUiVisibility = 8192
        }
        // Reads the requested tab from the intent, defaulting to 0 (All) when the extra or
        // activity is missing.
        fileType = activity?.intent?.getIntExtra("ei_ft", 0) ?: 0
    }
}
