/*
 * Lets the user pick entries from either the recent-files list or the bookmark list and apply
 * share, remove or delete to the picked ones. The static start puts the mode and an optional file
 * path into the Intent. initViews reads them back and builds the adapter over fileList.
 * setupListeners binds the views, shows an empty, all-grey bar, and then loads the list in a
 * coroutine: it filters and sorts the files on the IO dispatcher, sets their selection and swaps
 * them into fileList. refreshUi recounts the selection after every change, and the three dialog
 * callbacks update storage, raise RefreshFlags, drop the handled rows and close the screen once
 * none are left.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.pages

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R
import elvibex.office.filereader.pdfreader.viewer.readerdocs.loadfile.LoadFileRepo
import elvibex.office.filereader.pdfreader.viewer.readerdocs.process.ProcessFileUtil
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.widget.LinearLayout
import androidx.appcompat.app.b.DBDataRepo
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.parse.Logger
import app.cache.models.FileItem
import app.dialog2.FileDeleteDialog
import app.dialog2.MoveOutOfFolderBookmarkDialog
import app.dialog2.MoveOutOfFolderRecentDialog
import app.files.PermissionActivityBase
import app.files.ShowBannerAdRunnable
import app.list.RecentAndBookmarkAdapter
import app.shapes.BookmarkManager
import sorting.BookmarkFileComparator
import sorting.RecentFileComparator
import app.state.RefreshFlags
import uitask.UiTaskHelper
import androidx.core.widget.ImageViewCompat
import com.zaldadex.pdfscanner.loglib.CrashLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.ActivityActionClickListener
import listeners.DialogClickListener
import listeners.DialogClickListener2
import listeners.ListClickListener
import listeners.ShareClickListener

class SelectRecentAndBookmarkFileMyPDFActivity : PermissionActivityBase(),FileDeleteDialog.FileDeleteListener,
    MoveOutOfFolderBookmarkDialog.MoveOutOfFolderBookmarkListener,MoveOutOfFolderRecentDialog.MoveOutOfFolderRecentListener {

    var fileRecyclerView: RecyclerView?=null

    @JvmField var fileAdapter: RecentAndBookmarkAdapter?=null

    var adLayout: LinearLayout?=null

    // 10 shows recent files, any other value bookmarked files
    var mode: Int = 10

    /**
     * The item click handler indexes this list by adapter position, so it must hold the same rows,
     * in the same order, that the adapter shows.
     */
    var fileList = ArrayList<FileItem>()

    /**
     * Recomputed from the adapter's items on each refreshUi call, never incremented or decremented
     * directly.
     */
    var selectedCount = 0

    /**
     * When it is not null or empty, the loaded entry whose filePath equals it starts out selected.
     */
    var selectedPath: String?=null

    var backButton: AppCompatImageView?=null

    var selectAllButton: AppCompatImageView?=null

    var selectCountText: AppCompatTextView?=null

    var shareLayout: LinearLayout?=null
    var removeLayout: LinearLayout?=null
    var deleteLayout: LinearLayout?=null

    var shareIcon: AppCompatImageView?=null
    var removeIcon: AppCompatImageView?=null
    var deleteIcon: AppCompatImageView?=null

    var shareText: AppCompatTextView?=null
    var removeText: AppCompatTextView?=null
    var deleteText: AppCompatTextView?=null

    override fun getLayoutId(): Int {
        return R.layout.activity_select_recent_and_bookmark_file
    }

    override fun initViews() {
        // A missing extra falls back to 10, so the screen opens in recent mode.
        mode = intent.getIntExtra("ei_pt",10)
        selectedPath = intent.getStringExtra("es_dsfmp")

        // setupListeners reads fileAdapter through safe calls, so if it were still null there, the
        // click listener and the RecyclerView adapter would be skipped without any error.
        fileAdapter = RecentAndBookmarkAdapter(this, fileList)
    }

    override fun setupListeners() {
        adLayout = findViewById(R.id.ll_ad)

        shareLayout = findViewById(R.id.ll_share)
        removeLayout = findViewById(R.id.ll_remove)
        deleteLayout = findViewById(R.id.ll_delete)

        backButton = findViewById(R.id.iv_back)
        selectAllButton = findViewById(R.id.iv_select_all)
        selectCountText = findViewById(R.id.tv_select_count)

        fileRecyclerView = findViewById(R.id.rcv_select_file_list)

        shareIcon = findViewById(R.id.iv_share)
        removeIcon = findViewById(R.id.iv_remove)
        deleteIcon = findViewById(R.id.iv_delete)

        shareText = findViewById(R.id.tv_share)
        removeText = findViewById(R.id.tv_remove)
        deleteText = findViewById(R.id.tv_delete)

        backButton?.setOnClickListener(ActivityActionClickListener(this, 2))
        selectAllButton?.setOnClickListener(ListClickListener(this, 3))
        fileAdapter?.listener = object : RecentAndBookmarkAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {

                // Toggles the flag on the shared item, redraws only that row and then recounts, so
                // the action bar follows every tap.
                var item = fileList[position]
                item.isSelected = !item.isSelected
                fileAdapter?.notifyItemChanged(position)
                refreshUi()
            }

        }

        fileRecyclerView?.layoutManager =  LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        fileRecyclerView?.adapter = fileAdapter

        // The remove action reads "move out" in recent mode and "remove bookmark" otherwise;
        // refreshUi later swaps only the icon between its grey and black forms.
        if (mode == 10) {
            removeIcon?.setImageResource(R.drawable.ic_gray_remove)
            removeText?.text = getString(R.string.all_reader2_move_out)
        } else {
            removeIcon?.setImageResource(R.drawable.ic_gray_unbookmarks)
            removeText?.text = getString(R.string.dialog_remove_bookmark)
        }


        shareLayout?.setOnClickListener(ShareClickListener(this, 2))
        removeLayout?.setOnClickListener(DialogClickListener2(this, 4))
        deleteLayout?.setOnClickListener(DialogClickListener(this, 2))


        UiTaskHelper.runDelayed(ShowBannerAdRunnable(this), 700)

        // At this point fileList is still empty, so the count is 0 and every action is drawn grey
        // until the load finishes.
        refreshUi()

        launch {
            val listFile =withContext(Dispatchers.IO){
                if (mode == 10) {
                    val listFile = arrayListOf<FileItem>()
                    // A throw partway through is logged, and the entries gathered before it are
                    // still shown rather than an empty list.
                    kotlin.runCatching {

                        val fileModelList = LoadFileRepo.getInstance(this@SelectRecentAndBookmarkFileMyPDFActivity).fileModelList
                        val size = fileModelList.size
                        // the list may shrink while it is being read, so the bound is checked again
                        for (i in 0 until size) {
                            if (i >= fileModelList.size) {
                                break
                            }
                            val fileModel = fileModelList[i]
                            // Only files of a shown type with a positive recentOpenTimestamp
                            // are listed. onRecentRemoved sets it to 0, so removed entries
                            // stay out on the next load.
                            if (fileModel.isAvailable && fileModel.recentOpenTimestamp > 0) {
                                listFile.add(fileModel)
                            }
                        }
                    }.onFailure {
                        CrashLogger.logError(it, "lfdugrfl")
                    }


                    // If sorting throws, the error is logged and the copy is returned anyway,
                    // whatever order it was left in.
                    val sortedListFile = ArrayList(listFile)
                    kotlin.runCatching {
                        sortedListFile.sortWith(RecentFileComparator)
                    }.onFailure {
                        CrashLogger.logError(it, "fmusbotd")
                    }
                    sortedListFile
                } else {
                    // The bookmark list is copied before sorting, so the list BookmarkManager
                    // returned keeps its own order.
                    val listFile = BookmarkManager.getBookmarkList(this@SelectRecentAndBookmarkFileMyPDFActivity)

                    val sortedListFile = ArrayList(listFile)
                    kotlin.runCatching {
                        sortedListFile.sortWith(BookmarkFileComparator)
                    }.onFailure {
                        CrashLogger.logError(it, "fmusbftd")
                    }
                    sortedListFile
                }.apply {
                    forEach {
                        it.isSelected = false
                    }
                    if (!selectedPath.isNullOrEmpty()) {
                        forEach {
                            if (it.filePath == selectedPath) {
                                it.isSelected = true
                            }
                        }
                    }
                }
            }

            // The contents are replaced in place, so fileList stays the same object the adapter
            // was built with and the click handler reads.
            fileList.clear()
            fileList.addAll(listFile)
            fileAdapter?.notifyDataSetChanged()

            refreshUi()
        }
    }

    fun refreshUi() {
        // For example, with 5 rows of which 3 are flagged, selectedCount becomes 3.
        selectedCount = fileAdapter?.items?.count { it.isSelected }!!

        // With nothing selected, the remove icon switches to its grey form for the current mode,
        // and the share and delete icons and all three labels get the gray text color.
        if (selectedCount == 0) {
            if (mode == 10) {
                removeIcon?.setImageResource(R.drawable.ic_gray_remove)
            } else {
                removeIcon?.setImageResource(R.drawable.ic_gray_unbookmarks)
            }

            val colorStateList = ColorStateList.valueOf(resources.getColor(R.color.text_gray_color))
            shareIcon?.let {
                ImageViewCompat.setImageTintList(it,colorStateList)
            }
            deleteIcon?.let {
                ImageViewCompat.setImageTintList(it,colorStateList)
            }
            shareText?.setTextColor(resources.getColor(R.color.text_gray_color))
            removeText?.setTextColor(resources.getColor(R.color.text_gray_color))
            deleteText?.setTextColor(resources.getColor(R.color.text_gray_color))
        } else {
            // With at least one row selected, the same views switch to the dark remove icon and
            // the normal text color.
            if (mode == 10) {
                removeIcon?.setImageResource(R.drawable.ic_remove_black)
            } else {
                removeIcon?.setImageResource(R.drawable.ic_unbookmarks_black)
            }

            val colorStateList = ColorStateList.valueOf(resources.getColor(R.color.text_color))
            shareIcon?.let {
                ImageViewCompat.setImageTintList(it,colorStateList)
            }
            deleteIcon?.let {
                ImageViewCompat.setImageTintList(it,colorStateList)
            }

            shareText?.setTextColor(resources.getColor(R.color.text_color))
            removeText?.setTextColor(resources.getColor(R.color.text_color))
            deleteText?.setTextColor(resources.getColor(R.color.text_color))
        }

        // A null adapter counts as not all selected, so the select-all icon is shown.
        val isAllSelected = fileAdapter?.isAllSelected ?: false
        if (isAllSelected) {
            selectAllButton?.setImageResource(R.drawable.ic_unselect_all)
        } else {
            selectAllButton?.setImageResource(R.drawable.ic_select_all)
        }

        // The count goes in as a string argument of the x_selected format.
        selectCountText?.text = getString(R.string.x_selected,selectedCount.toString())
    }

    override fun onIdle() {

    }

    override fun showAd() {

    }

    companion object {
        /**
         * pageType becomes the mode read in initViews; when path or its filePath is null, no
         * "es_dsfmp" extra is added, so nothing starts out selected.
         */
        fun start(context: Activity, pageType: Int, path: FileItem?) {
            val starter = Intent(context, SelectRecentAndBookmarkFileMyPDFActivity::class.java)
            starter.putExtra("ei_pt", pageType)
            path?.filePath?.let {
                starter.putExtra("es_dsfmp", it)
            }
            context.startActivity(starter)
        }
    }

    /**
     * Handles removal from bookmarks: each item's favorite flag is cleared in memory and the same
     * items are passed to DBDataRepo.removeFavoriteFiles, before the rows leave the adapter.
     */
    override fun onFilesRemoved(fileList: List<FileItem>) {
        fileList.forEach {
            it.setFavorite(false)
        }
        DBDataRepo.getInstance(this)
            .removeFavoriteFiles(fileList)

        RefreshFlags.needRefreshBookmark = true
        RefreshFlags.needRefreshRecent = true
        RefreshFlags.needRefreshDashboard = true
        RefreshFlags.needRefreshEncryptLock = true

        //update the list
        val isNoneItems: Boolean = fileAdapter?.removeItems(fileList)==true
        refreshUi()

        if (isNoneItems) {
            finish()
        }
    }

    override fun onFilesDeleted(fileList: List<FileItem>) {
        Logger.isActive = true

        // Logger.isActive is cleared only once both callbacks have run. Each callback sets
        // its own flag and checks the other's, so the order they arrive in does not matter.
        var deleteAppDataComplete: Boolean = false
        var deleteRealFilesComplete: Boolean = false

        // The rows dropped from the adapter are the ones handed to the second callback, not the
        // original argument, and the RefreshFlags and finish wait until that callback runs.
        ProcessFileUtil.afterDeleteFile(this, fileList, onRealFilesDeleted = {
            deleteRealFilesComplete = true

            if (deleteAppDataComplete) {
                Logger.isActive = false
            }
        }, callback = {
            val isNoneItems: Boolean = fileAdapter?.removeItems(it)==true

            deleteAppDataComplete = true

            if (deleteRealFilesComplete) {
                Logger.isActive = false
            }

            refreshUi()

            RefreshFlags.needRefreshBookmark = true
            RefreshFlags.needRefreshAllFiles = true
            RefreshFlags.needRefreshDashboard = true
            RefreshFlags.needRefreshRecent = true
            RefreshFlags.needRefreshMerge = true
            RefreshFlags.needRefreshSplit = true
            if (isNoneItems) {
                finish()
            }
        })
    }

    /**
     * Handles removal from recent: setting recentOpenTimestamp to 0 is what keeps these files out
     * of the recent filter in setupListeners on later loads, and the changed items are passed to
     * DBDataRepo.invalidateData.
     */
    override fun onRecentRemoved(fileList: List<FileItem>) {
        fileList.forEach {
            it.recentOpenTimestamp = 0
        }
        DBDataRepo.getInstance(this).invalidateData(fileList)

        // Of the refresh flags, only the recent one is raised here, unlike the bookmark and delete
        // callbacks, which raise several.
        RefreshFlags.needRefreshRecent = true

        val isNoneItems: Boolean = fileAdapter?.removeItems(fileList)==true
        refreshUi()

        // After the last row goes, the screen closes instead of showing an empty list.
        if (isNoneItems) {
            finish()
        }
    }
}
