/*
 * Lets the user walk device storage as a stack of directory paths. The top path's contents fill a
 * vertical file list, and the whole stack fills a horizontal breadcrumb list. Clicking a
 * breadcrumb pops the entries above it. Clicking a folder pushes it, and Back pops one level until
 * one remains. Each stack change is followed by dirAdapter.setItems and setFileAdapterList, which
 * reads the folder off the main thread and switches between the list and the empty view. A shared
 * refresh flag, cleared at start, causes a reload on resume, and idle also reloads.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.pages

import app.ads.AppOpenAdManager
import app.ads.BannerFileListManager
import app.ads.InterstitialFileListManager
import elvibex.office.filereader.pdfreader.viewer.readerdocs.R
import elvibex.office.filereader.pdfreader.viewer.readerdocs.adapter.StorageDirAdapter
import elvibex.office.filereader.pdfreader.viewer.readerdocs.adapter.StorageFileAdapter
import elvibex.office.filereader.pdfreader.viewer.readerdocs.loadfile.LoadFileRepo
import elvibex.office.filereader.pdfreader.viewer.readerdocs.process.ProcessFileUtil
import app.tracking.AnalyticsTracker
import android.os.Build
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.idle.IdleTimerActivity
import com.zaldadex.pdfscanner.loglib.CrashLogger
import app.dialog2.NotSupportedDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.ActivityClickListener
import listeners.ToolbarClickListener
import media.FileSortComparator
import app.cache.models.FileItem
import app.state.RefreshFlags
import util.TextHelper
import java.io.File

/**
 * Browses device storage one directory at a time.
 */
class StorageMyPDFActivity : IdleTimerActivity(), StorageDirAdapter.OnDirClickListener, StorageFileAdapter.OnFileClickListener {

    private var emptyView: View? = null
    private var fileListView: RecyclerView? = null
    private var adContainer: LinearLayout? = null
    private var fileAdapter: StorageFileAdapter? = null
    private var dirAdapter: StorageDirAdapter? = null
    /**
     * Paths from the starting folder down to the one shown, and the last entry is the current
     * directory. It is seeded from a non-empty es_fp extra; otherwise it stays empty and the empty
     * view is shown.
     */
    private val dirStack = ArrayList<String>()

    override fun getLayoutId() = R.layout.activity_storage
    override fun showAd() {}

    override fun initViews() {
        val window = window
        val textColorRes = R.color.white
        val color = resources.getColor(textColorRes)
        if (Build.VERSION.SDK_INT >= 23) {
            window?.statusBarColor = color
            // dark icons on light status and navigation bars
            window?.decorView?.systemUiVisibility = 8208
        }
        // Cleared here so that a refresh requested before this screen opened does not cause an
        // extra reload in onResume.
        RefreshFlags.needsRefresh = false
        intent.getStringExtra("es_fp")?.let {
            if (it.isNotEmpty()) dirStack.add(it)
        }
    }

    override fun setupListeners() {
        emptyView        = findViewById(R.id.cl_empty)
        fileListView     = findViewById(R.id.rcv_file_list)
        adContainer      = findViewById(R.id.ll_ad)
        findViewById<View>(R.id.iv_close).setOnClickListener(ActivityClickListener(this, 3))
        findViewById<View>(R.id.iv_search).setOnClickListener(ToolbarClickListener(this, 2))
        fileAdapter = StorageFileAdapter(this, this)
        dirAdapter  = StorageDirAdapter(this, this)
        fileListView?.adapter = fileAdapter
        fileListView?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val dirList: RecyclerView? = findViewById(R.id.rcv_dir_list)
        dirList?.let {
            it.adapter = dirAdapter
            it.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        }
        setFileAdapterList()
        dirAdapter?.setItems(dirStack)
        adContainer?.let {
            BannerFileListManager.factory.getInstance(this).loadAd(this, it)
        }
    }

    /** Lists the files of the directory on top of the stack, sorted by date,
     *  or shows the empty view when there are none. */
    private fun setFileAdapterList() {
        // Runs on the main thread and switches to IO only for listing and sorting, so adapter and
        // visibility updates stay on the main thread.
        launch(Dispatchers.Main) {
            var showEmpty = true
            // An empty stack or a top path that is not a directory leaves currentDir null, which
            // leads to the empty view.
            val currentDir = dirStack.lastOrNull()
                    ?.let { File(it).takeIf { f -> f.isDirectory } }

            if (currentDir != null) {
                // listFiles gives null when the folder cannot be read. That case and an empty
                // folder both fall through to the empty view, and the adapter keeps whatever files
                // it held before, only hidden.
                val files = withContext(Dispatchers.IO) { currentDir.listFiles() }
                if (files != null && files.isNotEmpty()) {
                    val items = withContext(Dispatchers.IO) {
                        val list = ArrayList(files.map { FileItem.fromFile(it) })
                        // If sorting throws, the error is logged and the unsorted list is still
                        // shown rather than aborting the load.
                        try {
                            list.sortWith(FileSortComparator("file_date", "des"))
                        } catch (e: Throwable) {
                            CrashLogger.logError(e, "fmusl")
                        }
                        list
                    }
                    fileAdapter?.let {
                        it.files = items
                        it.notifyDataSetChanged()
                    }
                    showEmpty = items.isEmpty()
                }
            }

            if (showEmpty) {
                emptyView?.visibility = View.VISIBLE
                fileListView?.visibility = View.GONE
            } else {
                emptyView?.visibility = View.GONE
                fileListView?.visibility = View.VISIBLE
            }
        }
    }

    override fun onDirClick(dirPath: String) {
        // drop every directory above the clicked one
        var i = dirStack.size - 1
        // Removes entries from the top until dirPath is on top. For example, [/a, /a/b, /a/b/c]
        // with /a clicked removes /a/b/c and then /a/b, leaving [/a]. If dirPath is not in the
        // stack, the loop empties it completely.
        while (i > -1 && dirStack[i] != dirPath) {
            dirStack.removeAt(i)
            i--
        }
        dirAdapter?.setItems(dirStack)
        setFileAdapterList()
    }

    override fun onFileClick(fileModel: FileItem) {
        // Clicks are ignored while the app-open ad manager reports it is within its cooldown.
        if (AppOpenAdManager.factory.getInstance(this).isWithinCooldown()) return
        if (ProcessFileUtil.isViewableFile(fileModel.fileName)) {
            if (ProcessFileUtil.isImageFile(fileModel.fileName)) {
                AnalyticsTracker.logEvent("directories_img_click")
            }
            launch {
                // Prefer the repository's model for this path, else open the clicked item.
                val appFileModel = withContext(Dispatchers.IO) {
                    LoadFileRepo.getInstance(this@StorageMyPDFActivity)
                        .getFileModelByPath(fileModel.filePath)
                }
                val result = appFileModel ?: fileModel
                ProcessFileUtil.handleFileClick(this@StorageMyPDFActivity, result, 12)
            }
        } else {
            val file = File(fileModel.filePath)
            // Anything that is not a regular file is pushed onto the stack as a folder, including
            // a path that no longer exists.
            if (file.isFile) {
                // The name is lowercased before its type is derived, so the event name does not
                // depend on the extension's case.
                val name = file.name.lowercase()
                AnalyticsTracker.logEvent("directories_notsupp_open_${TextHelper.getFileType(name)}")
                NotSupportedDialog.FACTORY.show(this).show()
            } else {
                dirStack.add(fileModel.filePath)
                dirAdapter?.setItems(dirStack)
                setFileAdapterList()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        InterstitialFileListManager.factory.getInstance(this).showIfAvailable(this)
        // Reloads only when another screen has set the shared flag. Clearing it first means one
        // request causes one reload.
        if (RefreshFlags.needsRefresh) {
            RefreshFlags.needsRefresh = false
            setFileAdapterList()
        }
    }

    override fun onBackPressed() {
        // Back pops one level while more than one path remains. With a single entry or an empty
        // stack, it leaves the activity.
        if (dirStack.size > 1) {
            dirStack.removeAt(dirStack.lastIndex)
            dirAdapter?.setItems(dirStack)
            setFileAdapterList()
        } else super.onBackPressed()
    }

    /**
     * Each idle timeout from the base class re-lists the current folder.
     */
    override fun onIdle() = setFileAdapterList()
}
