/*
 * Keeps one shared, in-memory list of FileItem entries for files on external and secondary
 * storage, and keeps it current from four sources: the database cache, a full recursive scan, a
 * partial rescan of cached folders, and the file-watcher callbacks. loadCacheData fills an empty
 * list from DBDataRepo. loadAllData replaces the list with a full scan and then writes the file
 * and folder caches back. loadPartData rescans only the cached folders for recently modified
 * files. The create, change and delete callbacks and deleteFileList each launch an IO coroutine
 * that first joins the previously launched one through job2, so list edits apply in the order they
 * were requested. Every clock reading here is pushed past TimeStamps.lastTime so it is strictly
 * later than the last one. The preference keys pl_llft and pl_lplfbt hold the times of the last
 * full load and the last partial refresh.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.loadfile

import app.tracking.AnalyticsTracker
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.appcompat.app.b.DBDataRepo
import androidx.appcompat.app.lf.BaseLoadFileRepo
import androidx.documentfile.provider.DocumentFile
import util.TimeStamps
import app.ads.parse.Logger
import app.cache.models.CacheFolderModel
import app.cache.models.FileItem
import app.util2.AppUtils
import app.utils.PreferenceStore
import storage.StorageHelper
import com.zaldadex.pdfscanner.loglib.CrashLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Collections
import java.util.Stack

/**
 * There is one instance per process, obtained through getInstance; the list and the job chain live
 * on that instance.
 */
class LoadFileRepo(context: Context) : BaseLoadFileRepo(context) {

    companion object {
        /**
         * This is double-checked locking: the unlocked read is the fast path, and the second check
         * inside synchronized stops two racing threads from each creating an instance.
         */
        @Volatile
        private var instance: LoadFileRepo? = null

        fun getInstance(context: Context): LoadFileRepo {
            return instance ?: synchronized(this) {
                // The application context is stored rather than the caller's context, so the
                // singleton does not keep the caller's context alive.
                instance ?: LoadFileRepo(context.applicationContext).also { instance = it }
            }
        }
    }

    private val context2: Context = context
    /**
     * This is the most recently launched edit job. Each new edit captures it and joins it before
     * touching the list, so the jobs form a chain.
     */
    private var job2: Job? = null

    /**
     * Single add and remove calls lock the wrapper itself. Iteration and check-then-act sequences
     * must hold synchronized(fileModelList) explicitly.
     */
    val fileModelList = Collections.synchronizedList(ArrayList<FileItem>())

    /**
     * It is null before any full load, true while loadAllData scans, and false afterwards; only
     * loadAllData reads it.
     */
    var isLoading: Boolean? = null

    @Synchronized
    override fun onFileDelete(filePath: String) {
        try {
            val oldJob = this.job2
            this.job2 = GlobalScope.launch(Dispatchers.IO) {
                // The job waits for the previous edit to finish, so a delete that follows a create
                // for the same path sees the added entry.
                oldJob?.join()
                try {
                    val file = File(filePath)
                    var isDeleted = false
                    synchronized(fileModelList) {
                        val size = fileModelList.size
                        // The loop removes at most the first entry whose path equals
                        // File(filePath).path. The break stops the scan right after removal, so
                        // shifted indexes are never visited.
                        for (i in 0 until size) {
                            if (i < fileModelList.size && fileModelList[i] != null) {
                                if (fileModelList[i].filePath == file.path) {
                                    val d_ = fileModelList.removeAt(i)
                                    isDeleted = true
                                    Logger.instance.log("watching del $d_")
                                    break
                                }
                            }
                        }
                    }
                    // Listeners are notified only when an entry was actually removed; delete
                    // events for unlisted paths change nothing.
                    if (isDeleted) {
                        loadFileUpdate()
                    }
                } catch (e: Throwable) {
                    CrashLogger.logError(e, "lfrofd2")
                }
            }
        } catch (e: Throwable) {
            CrashLogger.logError(e, "lfrofd")
        }
    }

    @Synchronized
    override fun onFileCreate(filePath: String) {
        try {
            val oldJob = this.job2
            this.job2 = GlobalScope.launch(Dispatchers.IO) {
                try {
                    oldJob?.join()
                    val file = File(filePath)
                    // The job ignores directories and paths that no longer exist by the time it
                    // runs.
                    if (!file.isFile || !file.exists()) {
                        return@launch
                    }
                    var isFileExist = false

                    this@LoadFileRepo.fileModelList.let {
                        synchronized(it) {
                            val size = it.size
                            for (i in 0 until size) {
                                if (i < it.size && it[i] != null) {
                                    if (it[i].filePath == file.path) {
                                        isFileExist = true
                                        break
                                    }
                                }
                            }
                        }
                    }
                    // An already listed path is not added again, so repeated create events for one
                    // file leave a single entry.
                    if (isFileExist) {
                        return@launch
                    }
                    val d_ = FileItem.fromFile(file)
                    val k = DBDataRepo.getInstance(context2)
                    // The favorite and recent timestamps are taken from DBDataRepo so that a newly
                    // seen file keeps any earlier marks stored for it.
                    d_.favoriteTimestamp = k.getFavoriteFileId(d_)
                    d_.recentOpenTimestamp = k.getRecentFileId(d_)
                    this@LoadFileRepo.fileModelList.add(d_)
                    loadFileUpdate()
                    Logger.instance.log("watching add $d_")
                } catch (e: Throwable) {
                    CrashLogger.logError(e, "lfrofc2")
                }
            }
        } catch (e: Throwable) {
            CrashLogger.logError(e, "lfrofc")
        }
    }

    @Synchronized
    override fun onFileChanged(filePath: String) {
        try {
            val oldJob = this.job2
            this.job2 = GlobalScope.launch(Dispatchers.IO) {
                oldJob?.join()
                try {
                    val file = File(filePath)
                    // Change events for directories or vanished files are ignored; a change for an
                    // unlisted file is not turned into an add.
                    if (!file.isFile || !file.exists()) {
                        return@launch
                    }
                    var isUpdate = false
                    this@LoadFileRepo.fileModelList.let {
                        synchronized(it) {

                            val size = it.size
                            for (i in 0 until size) {
                                if (i < it.size && it[i] != null) {
                                    if (it[i].filePath == file.path) {

                                        // The fields are copied into the existing object instead
                                        // of replacing it. Anyone holding that FileItem, including
                                        // the copies returned by getFileModelList, therefore sees
                                        // the new values.
                                        val d_ = FileItem.fromFile(file)

                                        val dUpdate = it[i]

                                        dUpdate.fileType = d_.fileType

                                        dUpdate.modifiedTimestamp = d_.modifiedTimestamp
                                        dUpdate.fileName = d_.fileName
                                        dUpdate.filePath = d_.filePath
                                        dUpdate.fileLength = d_.fileLength

                                        val k = DBDataRepo.getInstance(context2)
                                        dUpdate.favoriteTimestamp = k.getFavoriteFileId(dUpdate)
                                        dUpdate.recentOpenTimestamp = k.getRecentFileId(dUpdate)

                                        isUpdate = true
                                        Logger.instance.log("watching update ${dUpdate}")

                                        break
                                    }
                                }
                            }
                        }
                    }
                    if (isUpdate) {
                        loadFileUpdate()
                    }
                } catch (e: Throwable) {
                    CrashLogger.logError(e, "lfrofu2")
                }
            }
        } catch (e: Throwable) {
            CrashLogger.logError(e, "lfrofu")
        }
    }

    override fun onCacheFile(file: File) {

    }

    /**
     * This is true when the list already has entries. loadAllData treats a false result as the
     * first scan.
     */
    override fun shouldResume(): Boolean {
        return fileModelList.isNotEmpty()
    }

    override suspend fun loadAllData() {
        // A second call made while a scan is running returns at once instead of starting a
        // parallel scan.
        if (isLoading == true) {
            return
        }
        // strictly increasing timestamp, never equal to or before the previous one
        var t1 = System.currentTimeMillis()
        if (t1 <= TimeStamps.lastTime) t1 = TimeStamps.lastTime + 1
        TimeStamps.lastTime = t1
        // pl_llft is the time the last full load finished. It is written near the end of a
        // successful loadAllData.
        val lastFinishLoadTime2 = PreferenceStore.getInstance(context2).getLong("pl_llft", 0L)
        // Example: the last finish was at 100000 and now is 103000; the difference of 3000 is
        // below 5000, so a non-empty list is reused and only loadFileFinished runs. abs also
        // covers a stored time that is ahead of the clock.
        if (kotlin.math.abs(t1 - lastFinishLoadTime2) < 5000) {
            if (fileModelList.isNotEmpty()) {
                loadFileFinished()
                return
            }
        }

        isLoading = true

        // This must be computed before fileModelList is replaced, because afterwards the list is
        // no longer empty.
        val isFirstScan = !shouldResume()
        if (isFirstScan) {
            AnalyticsTracker.logEvent("first_scan_rate", "scan_start")
        }
        try {
            // This t1 shadows the outer one and marks the start of the scan, which is used for the
            // duration below.
            var t1 = System.currentTimeMillis()
            if (t1 <= TimeStamps.lastTime) t1 = TimeStamps.lastTime + 1
            TimeStamps.lastTime = t1
            val list = ArrayList<FileItem>()

            val path = Environment.getExternalStorageDirectory().path

            val s = AppUtils.getSecondaryStoragePath(context2)

            val file = if (!path.isNullOrEmpty()) File(path) else null
            val file2 = if (!s.isNullOrEmpty()) File(s) else null

            // The primary storage root is walked first, then the secondary root from AppUtils.
            // Either one is skipped when its path is empty or does not exist.
            if (file != null && file.exists()) {
                collectFiles(file, list, true)
            }


            if (file2 != null && file2.exists()) {
                collectFiles(file2, list, true)
            }

            // A file with no favorite or recent record in DBDataRepo gets 0 for that timestamp.
            list.forEach {
                if (it.isFile) {
                    val k = DBDataRepo.getInstance(context2)
                    val c1 = k.findFavoriteFile(it)
                    it.favoriteTimestamp = c1?.favoriteTimestamp ?: 0L

                    val f_ = k.findRecentFile(it)
                    it.recentOpenTimestamp = f_?.recentOpenTimestamp ?: 0L
                }
            }

            // Clear and addAll run under one lock, so readers that take the lock never see a
            // half-built list.
            synchronized(fileModelList) {
                fileModelList.clear()
                fileModelList.addAll(list)
            }

            // The finish time written here drives both the 5-second guard above and the cutoff in
            // loadPartData.
            withContext(Dispatchers.Main) {
                var t2 = System.currentTimeMillis()
                if (t2 <= TimeStamps.lastTime) t2 = TimeStamps.lastTime + 1
                TimeStamps.lastTime = t2
                PreferenceStore.getInstance(context2).putLong("pl_llft", t2)
            }

            // Listeners are notified and isLoading is cleared before the slower cache writes, so
            // the UI does not wait on them.
            loadFileFinished()

            this@LoadFileRepo.isLoading = false

            DBDataRepo.getInstance(context2).saveCacheFileList(list)
            saveCacheFolderList(list)
            // Clearing the local list leaves fileModelList intact, because addAll copied the
            // references into it.
            list.clear()
            var t2 = System.currentTimeMillis()
            if (t2 <= TimeStamps.lastTime) t2 = TimeStamps.lastTime + 1
            TimeStamps.lastTime = t2
            val iv = t2 - t1
            Logger.instance.log("load time = $iv ms")

            if (isFirstScan) {
                AnalyticsTracker.logEvent("first_scan_rate", "scan_done")
            }


            if (isFirstScan) {
                val scanTm = t2 - t1
                // Example: a first scan of 7300 ms falls in bucket "3", and the event reads
                // scan_all_done_3_ followed by the list size. Any scan of 60000 ms or more is
                // bucket "5".
                val scanTimeTag = when {
                    scanTm < 2000 -> "1"
                    scanTm < 5000 -> "2"
                    scanTm < 10_000 -> "3"
                    scanTm < 60_000 -> "4"
                    else -> "5"
                }
                AnalyticsTracker.logEvent(
                    "first_scan", "scan_all_done_${scanTimeTag}_${fileModelList.size}"
                )
            }
        } catch (e: Throwable) {
            CrashLogger.logError(e, "lfr")
        } finally {
            // The flag is reset even when the scan throws, so a failed scan does not block later
            // calls.
            isLoading = false
        }
    }

    override suspend fun loadCacheData() {
        // The cache is used only when the list is empty and storage permission is held. In that
        // path the method returns without calling loadFileFinished; in every other case only
        // loadFileFinished runs.
        if (fileModelList.isEmpty()) {
            // On Android R and above the check is for all-files access; on older versions
            // StorageHelper decides.
            val hasPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Environment.isExternalStorageManager()
            } else {
                StorageHelper.instance.hasPermission(context2)
            }
            if (hasPermission) {
                val list = DBDataRepo.getInstance(context2).getCacheFileList()
                list.forEach {
                    if (it.isFile) {
                        val k = DBDataRepo.getInstance(context2)
                        val c1 = k.findFavoriteFile(it)
                        it.favoriteTimestamp = c1?.favoriteTimestamp ?: 0L

                        val f_ = k.findRecentFile(it)
                        it.recentOpenTimestamp = f_?.recentOpenTimestamp ?: 0L
                    }
                }
                synchronized(fileModelList) {
                    fileModelList.clear()
                    fileModelList.addAll(list)
                }
                return
            }
        }
        loadFileFinished()
    }

    override suspend fun loadPartData() {
        val lastFinishLoadTime = PreferenceStore.getInstance(context2).getLong("pl_llft", 0L)
        val lastPartLetFreshTime = PreferenceStore.getInstance(context2).getLong("pl_lplfbt", 0L)

        // t2 serves both as the 5-second guard and as the modified-time cutoff. Example: a full
        // load at 1000000 and a partial refresh at 960000 give max(950000, 960000) = 960000. The
        // 50000 margin lets files modified shortly before a full load finished be picked up again.
        val t2 = maxOf(lastFinishLoadTime - 50_000, lastPartLetFreshTime)
        var t1 = System.currentTimeMillis()
        if (t1 <= TimeStamps.lastTime) t1 = TimeStamps.lastTime + 1
        TimeStamps.lastTime = t1
        if (kotlin.math.abs(t1 - t2) < 5000) {
            Logger.instance.log("part refresh 5s no need")
            return
        }

        var t3 = System.currentTimeMillis()
        if (t3 <= TimeStamps.lastTime) t3 = TimeStamps.lastTime + 1
        TimeStamps.lastTime = t3
        // The refresh time is recorded before scanning, so calls made within the next 5 seconds
        // skip the refresh even while this one is still running.
        PreferenceStore.getInstance(context2).putLong("pl_lplfbt", t3)

        // The snapshot copies only references. Edits made through dUpdate below therefore change
        // the live entries without taking the list lock.
        val fileModelCopyList = ArrayList(fileModelList)

        val folderList = DBDataRepo.getInstance(context2).getCacheFolderList()

        val fileFromFolderList = arrayListOf<FileItem>()
        folderList.forEach {
            val dir = File(it.filePath)
            if (dir.exists() && dir.isDirectory) {
                // Only the direct children of each cached folder are listed, so files in folders
                // that did not exist at the last full scan are not found here.
                collectFiles(dir, fileFromFolderList, false)
            }
        }

        val fileFromCacheList = arrayListOf<FileItem>()
        val t4 = t2
        fileFromFolderList.forEach {
            // Only files modified after the cutoff t2 are considered for update or append.
            if (it.modifiedTimestamp > t4) {
                fileFromCacheList.add(it)
            }
        }

        val needAppend = arrayListOf<FileItem>()

        fileFromCacheList.forEach { d_ ->
            var isSame = false
            // When the modified time differs, the fields are copied from the fresh item. The
            // favorite and recent timestamps are then re-read from DBDataRepo, which overrides the
            // values just copied. A path match marks the item as the same even when the times are
            // equal, so it is not appended.
            fileModelCopyList.find { it.filePath == d_.filePath }?.let { dUpdate ->
                val e1 = d_.modifiedTimestamp
                val e2 = dUpdate.modifiedTimestamp

                if (e1 != e2) {

                    dUpdate.fileType = d_.fileType
                    dUpdate.favoriteTimestamp = d_.favoriteTimestamp
                    dUpdate.recentOpenTimestamp = d_.recentOpenTimestamp
                    dUpdate.isSelected = d_.isSelected

                    dUpdate.modifiedTimestamp = e1
                    dUpdate.fileName = d_.fileName
                    dUpdate.filePath = d_.filePath
                    dUpdate.fileLength = d_.fileLength

                    val k = DBDataRepo.getInstance(context2)
                    val c1 = k.findFavoriteFile(dUpdate)
                    dUpdate.favoriteTimestamp = c1?.favoriteTimestamp ?: 0L

                    val f_ = k.findRecentFile(dUpdate)
                    dUpdate.recentOpenTimestamp = f_?.recentOpenTimestamp ?: 0L
                }
                isSame = true
            }
            if (!isSame) {
                needAppend.add(d_)
            }
        }

        // Listeners are notified only when something is appended; in-place updates alone trigger
        // no notification.
        if (needAppend.isNotEmpty()) {
            // New files not yet listed are appended to the current list.
            synchronized(fileModelList) {
                // This filter runs against the live list, not the snapshot, so a file that a
                // watcher job added in the meantime is not listed twice.
                fileModelList.addAll(needAppend.filter { d_ -> fileModelList.none { it.filePath == d_.filePath } })
            }
            loadFileUpdate()
        }
    }

    @Synchronized
    fun deleteFileList(needDeleteFileModelList: List<FileItem>) {
        try {
            val oldJob = this.job2
            this.job2 = GlobalScope.launch(Dispatchers.IO) {
                try {
                    oldJob?.join()
                    val list = ArrayList<FileItem>()
                    synchronized(fileModelList) {
                        val size = fileModelList.size
                        for (i in 0 until size) {
                            if (i < fileModelList.size) {
                                val fileModel = fileModelList[i]
                                val isNeedRemove = needDeleteFileModelList.any {
                                    it.filePath == fileModel.filePath
                                }
                                if (!isNeedRemove) {
                                    list.add(fileModel)
                                }
                            }
                        }
                        fileModelList.clear()
                        fileModelList.addAll(list)
                    }
                    loadFileUpdate()
                } catch (e2: Throwable) {
                    CrashLogger.logError(e2, "lfrdfl2")
                }
            }
        } catch (e2: Throwable) {
            CrashLogger.logError(e2, "lfrdfl")
        }
    }

    suspend fun getFileModelByDocumentFile(
        context: Context,
        filePathFromIntent: String?,
        fileUriFromIntent: Uri,
    ): FileItem? {
        // Matching proceeds from strongest to weakest: exact name and path; then name, modified
        // time and length; then a single name match with equal length; then provider-specific
        // folder hints; then the intent path's folder joined with the document name.
        val documentFile = DocumentFile.fromSingleUri(context, fileUriFromIntent) ?: return null
        val fileNameFromDocFile = documentFile.name
        if (fileNameFromDocFile.isNullOrEmpty()) {
            // Without a display name the only usable key is the intent path.
            return withContext(Dispatchers.IO) {
                getFileModelByPath(filePathFromIntent)
            }
        }

        val list = withContext(Dispatchers.IO) {
            getFileModelList()
        }

        val listMatchName = ArrayList<FileItem>()
        list.forEach {
            if (it.fileName == fileNameFromDocFile) {
                if (it.filePath == filePathFromIntent) {
                    // return inside forEach is a non-local return from this function, which works
                    // because forEach is inline.
                    return it
                }

                listMatchName.add(it)
            }
        }

        val fileLatestModifyFromDocFile = documentFile.lastModified()
        val fileLengthFromDocFile = documentFile.length()

        listMatchName.forEach {
            if (it.modifiedTimestamp == fileLatestModifyFromDocFile && it.fileLength == fileLengthFromDocFile) {
                return it
            }
        }

        // A lone file with the right name and size is accepted even when its modified time
        // differs.
        if (listMatchName.size == 1 && listMatchName.first().fileLength == fileLengthFromDocFile) {
            return listMatchName.first()
        }

        fileUriFromIntent.toString().apply {
            // For this provider, paths containing the package name are preferred over paths in a
            // /WhatsApp/ folder; both require an equal length.
            if (startsWith("content://com.whatsapp.provider")) {
                listMatchName.forEach {
                    if (it.fileLength == fileLengthFromDocFile) {
                        if (it.filePath.contains("com.whatsapp")) {
                            return it
                        }
                    }
                }
                listMatchName.forEach {
                    if (it.fileLength == fileLengthFromDocFile) {
                        if (it.filePath.contains("/WhatsApp/")) {
                            return it
                        }
                    }
                }
            } else if (startsWith("content://org.telegram.messenger.provider")) {
                listMatchName.forEach {
                    if (it.fileLength == fileLengthFromDocFile) {
                        if (it.filePath.contains("/Telegram/")) {
                            return it
                        }
                    }
                }
            }
        }

        if (!filePathFromIntent.isNullOrEmpty()) {
            // Example: intent path /a/b/tmp.pdf and document name Report.pdf give /a/b/Report.pdf.
            // A path with no parent yields just the name.
            val filePathConvert =
                File(File(filePathFromIntent).parent ?: "", fileNameFromDocFile).path
            listMatchName.forEach {
                if (it.filePath == filePathConvert) {
                    return it
                }
            }
        }
        return null
    }

    /**
     * This is a linear scan over a copy; a null path or no match returns null.
     */
    fun getFileModelByPath(filePathFromIntent: String?): FileItem? {
        filePathFromIntent ?: return null

        val list = getFileModelList()
        list.forEach {
            if (it.filePath == filePathFromIntent) {
                return it
            }
        }
        return null
    }

    suspend fun saveCacheFolderList(list: ArrayList<FileItem>) {
        // Counts files per parent directory. Example: /x/a.pdf, /x/b.pdf and /y/c.pdf give /x=2
        // and /y=1. Items whose parent is null are skipped.
        val pathCountMap = HashMap<String, Int>()
        list.forEach {
            if (it.isFile) {
                val parentPath = it.toFile().parent ?: return@forEach
                val count = pathCountMap[parentPath] ?: 0
                pathCountMap[parentPath] = count + 1
            }
        }
        // The folders are saved in HashMap key order, which has no defined sort.
        val pathList = ArrayList(pathCountMap.keys)

        val folderList = ArrayList<CacheFolderModel>()
        pathList.forEach {
            val folder = CacheFolderModel().apply {
                filePath = it
                fileCount = pathCountMap[it] ?: 0
            }
            folderList.add(folder)
        }
        DBDataRepo.getInstance(context2).saveCacheFolderList(folderList)
        Logger.instance.log("cache dir count = ${folderList.size}")
    }

    fun getFileModelList(): ArrayList<FileItem> {
        // The copy is made under the list lock, so callers can iterate it freely. The FileItem
        // objects themselves are shared with the live list.
        return synchronized(fileModelList) {
            ArrayList(fileModelList)
        }
    }

    fun getFileList(): ArrayList<FileItem> = getFileModelList()

    // when hasExtType is true all subdirectories are walked, otherwise only the direct children of dir
    fun collectFiles(dir: File, outputList: ArrayList<FileItem>, hasExtType: Boolean) {
        // Neither mode filters by extension; every regular file becomes a FileItem. An exception
        // is logged, and whatever was collected before it stays in outputList.
        try {
            if (!hasExtType) {
                val files = dir.listFiles()
                if (files.isNullOrEmpty()) return
                files.forEach {
                    if (it.isFile) {
                        outputList.add(FileItem.fromFile(it))
                    }
                }
            } else {
                // An explicit stack replaces recursion, so deep directory trees cannot overflow
                // the call stack. Directories are visited last-in, first-out.
                val stack = Stack<File>()
                stack.push(dir)

                while (stack.isNotEmpty()) {
                    // listFiles returns null for unreadable directories, which are skipped instead
                    // of ending the walk.
                    val files = stack.pop().listFiles() ?: continue
                    for (file in files) {
                        when {
                            file.isFile -> {
                                outputList.add(FileItem.fromFile(file))
                            }

                            file.isDirectory -> {
                                stack.push(file)
                            }
                        }
                    }
                }
            }

        } catch (e2: Throwable) {
            CrashLogger.logError(e2, "lfrlf")
        }
    }

}
