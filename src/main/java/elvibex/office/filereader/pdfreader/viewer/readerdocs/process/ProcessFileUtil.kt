/*
 * Routes file actions for the reader screens: opening a file in a viewer activity chosen by its
 * extension, deleting, renaming and sharing files, and resolving files handed in by other apps.
 * Deletion and renaming run in coroutines on the given activity. They first ask for SD-card access
 * where that activity supports it, then update the stores behind LoadFileRepo and DBDataRepo and
 * raise RefreshFlags so list screens reload. A click on a file goes through handleFileClick, which
 * checks the file, records it as recent and then calls openFile. Actions that leave the app set
 * AppOpenAdManager's skipNextShow, and the delete and rename paths reset it afterwards.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.process

import app.ads.AppOpenAdManager
import elvibex.office.filereader.pdfreader.viewer.readerdocs.R
import elvibex.office.filereader.pdfreader.viewer.readerdocs.bean.FileModel2
import elvibex.office.filereader.pdfreader.viewer.readerdocs.bean.ThirdPartFile
import elvibex.office.filereader.pdfreader.viewer.readerdocs.loadfile.LoadFileRepo
import elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.image.MyPDFImageViewerActivity
import elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.notsupport.MyPDFNotSupportFileActivity
import elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.pdf.MyPDFViewerActivity
import elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.wps.WPSViewerMyPDFActivity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.widget.Toast
import androidx.appcompat.app.b.DBDataRepo
import androidx.appcompat.app.d.BaseSdPermissionActivity
import androidx.core.content.FileProvider
import app.config.BaseActivity
import com.zaldadex.pdfscanner.baselib.utils.FileUtil
import com.zaldadex.pdfscanner.loglib.CrashLogger
import com.zaldadex.pdfscanner.loglib.LogFileHelper
import app.tracking.AnalyticsTracker
import common.FileTypes
import androidx.core.net.toFile
import helper.FileNameUtils
import util.TimeKeeper
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.cache.models.FileItem
import app.utils.PermissionUtils
import app.rate.RateManager
import files.FileExpiryRegistry
import media.DocumentPathResolver
import media.UriPathResolver
import app.state.RefreshFlags
import state.FileOpenTasks
import androidx.appcompat.app.b.DBDataRepo as FileStore
import app.ui.tasks2.ToastHelper
import app.util2.AppUtils
import utils.DocumentFileUtils

object ProcessFileUtil {

    /**
     * Xin quyền SAF để xoá file ở SD. Trả true nếu không cần xin hoặc người dùng đã cấp, false nếu người dùng từ chối.
     */
    private suspend fun handleSAFDialog(activity: BaseSdPermissionActivity, fileModelList: List<FileItem>): Boolean {
        // Suspends until the continuation is resumed: directly with true when no prompt is needed,
        // with false when the check throws, otherwise with the value handed to the callback given
        // to requestSdPermission.
        return suspendCoroutine { cont ->
            try {
                val sdCardPath = AppUtils.getSecondaryStoragePath(activity.getSdStorage().getRequiredPermission()) ?: ""

                // The prompt is considered only below API level R, and only when the app has
                // neither a granted SD root folder nor general write access to the external SD
                // card; otherwise the function resolves to true at once.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R &&
                    !activity.getSdStorage().hasExtSdCardRootFolderPermission(sdCardPath) &&
                    !activity.getSdStorage().isExternalSdCardWriteable()
                ) {
                    // Only the first item found on the SD card is asked for. The other items in
                    // the list are not checked separately.
                    val targetFile = fileModelList.firstOrNull {
                        activity.getSdStorage().isExternalSdCardPath(it.filePath, sdCardPath)
                    }
                    if (targetFile != null) {
                        // The callback may fire later from the permission flow, and its result
                        // becomes the return value of handleSAFDialog.
                        activity.requestSdPermission(targetFile.filePath) { ok ->
                            try {
                                // A continuation may be resumed only once, so a second resume
                                // throws IllegalStateException; it is logged here instead of
                                // escaping into the permission callback.
                                cont.resume(ok)
                            } catch (e: Throwable) {
                                CrashLogger.logError(e, "pfuhsdg")
                            }
                        }
                    } else cont.resume(true)
                } else {
                    cont.resume(true)
                }
            } catch (e : Throwable) {
                CrashLogger.logError(e, "pfuhsd")
                // runCatching covers the case where the continuation was already resumed before
                // the exception, which would make this resume throw.
                runCatching { cont.resume(false) }
            }

        }
    }

    /**
     * Removes the given files from the app's stores and from disk, in a coroutine launched on the
     * activity's main dispatcher. callback receives a copy of the list once the store updates
     * finish, or an empty list if SD access was refused. onRealFilesDeleted runs later on the main
     * thread after the background disk deletion, even if that deletion failed.
     */
    fun afterDeleteFile(
        activity: BaseActivity,
        fileModelList: List<FileItem>,
        isFinishPage: Boolean = false,
        onRealFilesDeleted: () -> Unit = {},
        callback: (List<FileItem>) -> Unit
    ) {
        activity.launch(Dispatchers.Main) {
            // Set before the SD permission prompt, which can take the user out of the app, and
            // reset at the end of this coroutine.
            AppOpenAdManager.factory.getInstance(activity).skipNextShow = true
            try {
                // The flags are raised before anything is deleted, so list screens reload even if
                // a later step fails.
                RefreshFlags.needRefreshRecent = true
                RefreshFlags.needRefreshAllFiles = true
                RefreshFlags.needRefreshBookmark = true
                RefreshFlags.needRefreshPdf = true
                RefreshFlags.needRefreshOffice = true
                RefreshFlags.needRefreshImages = true
                val continueWith =
                    if (activity is BaseSdPermissionActivity) handleSAFDialog(activity, fileModelList) else true
                if (!continueWith) {
                    // An empty list tells the caller nothing was removed; no store or disk change
                    // has been made at this point.
                    callback(ArrayList())
                    return@launch
                }
                withContext(Dispatchers.IO) {
                    try {
                        // All four store calls share one try block, so a failure in an earlier
                        // call skips the later ones; the error is logged and the flow still goes
                        // on to the disk deletion and the callback.
                        LoadFileRepo.getInstance(activity).deleteFileList(fileModelList)
                        DBDataRepo.getInstance(activity).removeFavoriteFiles(fileModelList)
                        DBDataRepo.getInstance(activity).invalidateData(fileModelList)
                        DBDataRepo.getInstance(activity).removeCacheFiles(fileModelList)
                    } catch (e: Throwable) {
                        CrashLogger.logError(e, "pfuadfwxsa")
                    }
                }
                // Real files are deleted in the background; the list is updated without waiting for it
                activity.launch(Dispatchers.IO) {
                    try {
                        fileModelList.forEach { fileModel ->
                            val file = fileModel.toFile()
                            // Files already gone are skipped. When java.io.File cannot delete a
                            // file, the delete is retried through a DocumentFile. A
                            // SecurityException from that path is swallowed, so the file may stay
                            // on disk.
                            if (file.exists() && !file.delete()) {
                                val docFile = DocumentFileUtils.getDocumentFile(activity, file, false, false)
                                if (docFile != null) {
                                    try {
                                        docFile.delete()
                                    } catch (e: SecurityException) {
                                    }
                                }
                            }
                        }
                    } catch (e: Throwable) {
                        CrashLogger.logError(e, "pfuadfwi")
                    } finally {
                        withContext(Dispatchers.Main) {
                            // Called from finally so the caller hears back even when the loop
                            // threw partway through.
                            onRealFilesDeleted()
                        }
                    }
                }
                withContext(Dispatchers.Main) {
                    try {
                        // A new ArrayList is passed, so the callback does not share the caller's
                        // list instance.
                        callback(ArrayList(fileModelList))
                        if (isFinishPage) {
                            // Finishing comes after the callback, so the callback still runs
                            // against a live activity.
                            activity.finish()
                        }
                    } catch (e: Throwable) {
                        CrashLogger.logError(e, "pfuadfwm")
                    }
                }
            } catch (e: Throwable) {
                CrashLogger.logError(e, "pfuadfm")
            }
            AppOpenAdManager.factory.getInstance(activity).skipNextShow = false
        }
    }

    /**
     * Picks the viewer activity from the lowercased extension of fileModelName, so 'Report.PDF'
     * goes to MyPDFViewerActivity and an unknown extension such as 'zip' goes to
     * MyPDFNotSupportFileActivity. The path and URI extras are added only when given, while
     * isFromAppOpen is always put.
     */
    fun openFile(
        activity: BaseActivity,
        fileModelName: String,
        filePath: String? = null,
        fileUriString: String? = null,
        isFromAppOpen: Boolean,
    ) {
        val fileFormat = FileNameUtils.getExtension(fileModelName).lowercase()
        var intent: Intent
        when {
            FileTypes.PDF_EXTENSIONS.contains(fileFormat) -> {
                intent = Intent(activity, MyPDFViewerActivity::class.java)
            }
            FileTypes.DOC_EXTENSIONS.contains(fileFormat) || FileTypes.XLS_EXTENSIONS.contains(fileFormat) || FileTypes.PPT_EXTENSIONS.contains(
                fileFormat
            ) -> {
                intent = Intent(activity, WPSViewerMyPDFActivity::class.java)
            }
            FileTypes.IMAGE_EXTENSIONS.contains(fileFormat) -> {
                intent = Intent(activity, MyPDFImageViewerActivity::class.java)
            }
            else -> {
                intent = Intent(activity, MyPDFNotSupportFileActivity::class.java)
            }
        }

        if (filePath != null) intent.putExtra("es_lfp", filePath)
        if (fileUriString != null) {
            intent.putExtra("es_tpfus", fileUriString)
            // The read grant lets the viewer open a content URI that was handed to this app.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        intent.putExtra("eb_ifao", isFromAppOpen)
        activity.startActivity(intent)
        // The log line records the URI when one was given, else the path.
        LogFileHelper.logToFile(
            activity,
            "open $fileModelName ${fileUriString ?: filePath}"
        )
    }

    /**
     * Empties the copy folder under filesDir. walkBottomUp visits children before their folder, so
     * each folder is already empty when its delete is tried, and the copy folder itself is removed
     * last.
     */
    fun clearCopyFolder(context: Context) {
        try {
            val copyDir = File(context.filesDir.toString() + "/copy")
            // The Boolean result of each delete is discarded, so files that cannot be removed are
            // left in place without any error.
            copyDir.walkBottomUp().forEach { file -> file.delete() || !file.exists() }
        } catch (e: Throwable) {
            CrashLogger.logError(e, "paod")
        }
    }

    /**
     * Turns a URI from another app into a ThirdPartFile. With all-files access (API R and up) or
     * storage permission, it resolves a path from destUri, falling back to rawUri, and returns a
     * file model from LoadFileRepo when one with a known type exists. Otherwise it returns a
     * ThirdPartFile carrying rawUri as a string, or null when rawUri is a content URI whose size
     * is zero or cannot be read as a descriptor.
     */
    suspend fun getThirdPartFile(activity: BaseActivity, rawUri: Uri, destUri: Uri?): ThirdPartFile? {
        try {
            val hasPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Environment.isExternalStorageManager()
            } else {
                PermissionUtils.hasStoragePermission(activity)
            }
            if (hasPermission) {
                val usedUri = destUri ?: rawUri
                var path: String?
                if (usedUri.scheme!!.startsWith("content")) {
                    path = UriPathResolver.getPath(activity, usedUri)
                    if (path.isNullOrEmpty()) {
                        path = DocumentPathResolver.getPath(activity, usedUri)
                    }
                } else {
                    // toFile accepts only file URIs and throws for other schemes; the outer catch
                    // logs the error, and the code falls through to the URI-based result.
                    val haveFile = usedUri.toFile()
                    path = haveFile.path
                }
                FileStore.getInstance(activity)
                val dbItem = LoadFileRepo.getInstance(activity).getFileModelByDocumentFile(activity, path, usedUri)
                FileStore.getInstance(activity)
                // A fileType of -1 is treated as no usable entry, so such a file is returned
                // through its URI instead.
                if (dbItem != null && dbItem.fileType != -1) {
                    val fileModel = FileModel2(
                        dbItem.fileType,
                        dbItem.favoriteTimestamp,
                        dbItem.recentOpenTimestamp,
                        dbItem.isSelected,
                        dbItem.modifiedTimestamp,
                        dbItem.fileName,
                        dbItem.filePath,
                        dbItem.fileLength
                    )
                    // The URI string is null here because the file model already carries the
                    // stored path.
                    return ThirdPartFile(dbItem.fileName, fileModel, null, false)
                }
            }
        } catch (e: Throwable) {
            CrashLogger.logError(e, "pfuof")
        }
        val isEmpty = withContext(Dispatchers.IO) {
            var empty = false
            if (rawUri.scheme!!.startsWith("content")) {
                try {
                    // A null descriptor gives a size of 0, so such a URI counts as empty and null
                    // is returned. An exception leaves empty false, and the file is still
                    // returned.
                    val size = activity.contentResolver.openFileDescriptor(rawUri, "r")?.use { it.statSize } ?: 0L
                    if (size <= 0L) {
                        empty = true
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            empty
        }
        if (isEmpty) {
            return null
        }
        val getNameFile = FileUtil.getFileNameFromUri(activity, rawUri)
        val name = getNameFile ?: ""
        return ThirdPartFile(name, null, rawUri.toString(), false)
    }

    /**
     * Checks the file, shows a toast when it cannot be opened, and otherwise records it as recent
     * and opens it. Status 0 opens the file, 1 means the stored fileLength is 0 or less, 2 means
     * the File access threw, and 3 means an empty path or a missing file. For example, an existing
     * path with fileLength 0 gives 1 and only the empty-file toast.
     */
    fun handleFileClick(
        activity: BaseActivity,
        fileModel: FileItem,
        fromWhere: Int? = null,
        isFromRecent: Boolean = true,
    ) {
        // No event is logged when fromWhere is null or 12.
        if (fromWhere != null && fromWhere != 12) {
            AnalyticsTracker.logEvent(
                "file",
                "file_click_${AnalyticsTracker.getSourceName(fromWhere)}_${AnalyticsTracker.getFileTypeName(fileModel.fileType)}"
            )
        }
        val fileStatus = when {
            fileModel.filePath.isEmpty() -> 3
            else -> try {
                val file = File(fileModel.filePath)
                // Existence is read from disk, but the size check uses the stored fileLength, not
                // the file's current length.
                if (!file.exists()) 3
                else if (fileModel.fileLength <= 0) 1
                else 0
            } catch (e: Exception) {
                2
            }
        }
        when (fileStatus) {
            1 -> ToastHelper.INSTANCE.showMessageToast(activity, activity.getString(R.string.all_reader2_empty_file))
            2 -> ToastHelper.INSTANCE.showMessageToast(activity, activity.getString(R.string.all_reader2_unknow_error))
            3 -> ToastHelper.INSTANCE.showMessageToast(activity, activity.getString(R.string.file_not_exist))
            else -> {
                if (fileModel.isAvailable()) {
                    // Only files whose isAvailable is true are recorded as recent and schedule
                    // FileOpenTasks.onOpened; the file is opened either way.
                    Handler(Looper.getMainLooper()).postDelayed(FileOpenTasks.onOpened, 500)
                    // Open times stay strictly increasing
                    val nowTime = System.currentTimeMillis()
                    // Example: if lastOpenTime is 5000 and the clock also reads 5000, the new time
                    // is 5001, so two quick opens keep a clear order.
                    TimeKeeper.lastOpenTime = if (nowTime > TimeKeeper.lastOpenTime) {
                        nowTime
                    } else {
                        TimeKeeper.lastOpenTime + 1
                    }
                    fileModel.recentOpenTimestamp = TimeKeeper.lastOpenTime
                    DBDataRepo.getInstance(activity).addRecentFile(fileModel)
                }
                // isFromRecent is passed on as isFromAppOpen.
                openFile(activity, fileModel.fileName, filePath = fileModel.filePath, isFromAppOpen = isFromRecent)
            }
        }
        // Runs for every outcome, including the toast cases.
        clearCopyFolder(activity)
    }

    fun shareFiles(activity: BaseActivity, fileModels: List<FileItem>, shareMessage: String?) {
        try {
            val uris = fileModels.map {
                FileProvider.getUriForFile(
                    activity,
                    "${activity.applicationInfo.packageName}.provider",
                    it.toFile()
                )
            }
            val shareIntent = Intent()
            // An empty list fails this check and takes the multiple branch with an empty stream
            // list.
            if (uris.size == 1) {
                shareIntent.action = Intent.ACTION_SEND
                val type = when (fileModels.first().fileType) {
                    1 -> "application/pdf"
                    2 -> "application/msword"
                    3 -> "application/vnd.ms-excel"
                    4 -> "application/vnd.ms-powerpoint"
                    5 -> "text/plain"
                    6 -> "image/*"
                    7 -> "application/rtf"
                    else -> "*/*"
                }
                shareIntent.type = type
                shareIntent.putExtra(Intent.EXTRA_STREAM, uris.first() as Parcelable)
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, fileModels.first().fileName)
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
            } else {
                // Sums the UTF-8 byte length of every URI string. For example, 500 URIs of 150
                // bytes each give 75000, which is over 72880 and stops the share with a toast.
                val totalIntentEx = uris.sumOf { it.toString().toByteArray().size }
                if (totalIntentEx > 72880) {
                    Toast.makeText(activity, R.string.share_too_much_data, Toast.LENGTH_LONG).show()
                    return
                }
                shareIntent.action = Intent.ACTION_SEND_MULTIPLE
                shareIntent.type = "*/*"
                shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(uris))
            }
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(Intent.createChooser(shareIntent, "Share"))
            // The share is counted by RateManager, and skipNextShow is left set, since nothing in
            // this method resets it.
            RateManager.getInstance(activity).onFileShared()
            AppOpenAdManager.factory.getInstance(activity).skipNextShow = true
        } catch (e: Throwable) {
            CrashLogger.logError(e, "pfusfs")
        }
    }

    /**
     * Renames the file on disk and in DBDataRepo. The stored entry is looked up by fileModel's
     * path, and the coroutine returns right after that lookup if none is found. The rename runs
     * only when the SD permission result is true, first with java.io.File and then through a
     * DocumentFile, and callback gets whether either attempt worked.
     */
    fun afterRenameFile(
        activity: BaseActivity,
        fileModel: FileItem,
        newName: String,
        callback: (Boolean) -> Unit
    ) {
        activity.launch {
            // 1) Load dbFile on IO
            val dbFile = withContext(Dispatchers.IO) {
                LoadFileRepo.getInstance(activity)
                    .getFileModelByPath(fileModel.filePath)
            } ?: return@launch

            // 2) Set the refresh flags
            RefreshFlags.needRefreshRecent = true
            RefreshFlags.needRefreshPdf = true
            RefreshFlags.needRefreshBookmark = true
            RefreshFlags.needRefreshOffice = true
            RefreshFlags.needRefreshImages = true
            RefreshFlags.needRefreshRenamed = true

            // 3) Clone oldFile
            val oldFile = FileItem()
            oldFile.fileType = dbFile.fileType
            oldFile.favoriteTimestamp = dbFile.favoriteTimestamp
            oldFile.recentOpenTimestamp = dbFile.recentOpenTimestamp
            oldFile.isSelected = dbFile.isSelected
            oldFile.modifiedTimestamp = dbFile.modifiedTimestamp
            oldFile.fileName = dbFile.fileName
            oldFile.filePath = dbFile.filePath
            oldFile.fileLength = dbFile.fileLength
            AppOpenAdManager.factory.getInstance(activity).skipNextShow = true

            // 4) Handle the SAF permission result
            val handleResult: (Boolean) -> Unit = { isSuccess ->
                if (isSuccess) {
                    val recentFileName = fileModel.fileName
                    // Both the old and the new name are passed to FileExpiryRegistry before the
                    // rename, whatever its outcome.
                    FileExpiryRegistry.scheduleDeletion(recentFileName)
                    FileExpiryRegistry.scheduleDeletion(newName)
                    val oriFile = oldFile.toFile()
                    var finalSuccess = false
                    if (oriFile.exists()) {
                        val parentDir = oriFile.parentFile
                        if (parentDir != null) {
                            // newName is joined to the old file's parent, so the file stays in the
                            // same folder.
                            val newFile = File(parentDir, newName)
                            val success  = oriFile.renameTo(newFile)
                            if (!success) {
                                val docFile = DocumentFileUtils.getDocumentFile(activity, oriFile, false, false)
                                if (docFile != null) {
                                    try {
                                        // A SecurityException here leaves finalSuccess false.
                                        if (docFile.renameTo(newName)) {
                                            finalSuccess = true
                                        }
                                    } catch (e: SecurityException) {
                                    }
                                }
                            } else {
                                finalSuccess = success
                            }
                        }
                    }

                    if (finalSuccess) {
                        dbFile.applyNewName(newName)
                        // fileModel is updated too when it is not equal to the stored entry, so
                        // the caller's object also shows the new name.
                        if (fileModel != dbFile) {
                            fileModel.applyNewName(newName)
                        }
                        // The store receives the pre-rename snapshot and the updated entry.
                        DBDataRepo.getInstance(activity).renameFile(oldFile, dbFile)
                    }
                    callback(finalSuccess)
                }
                activity.launch {
                    // skipNextShow is cleared one second after the result, in its own coroutine,
                    // whether or not permission was granted.
                    delay(1000)
                    AppOpenAdManager.factory.getInstance(activity).skipNextShow = false
                }
            }
            // An activity that cannot ask for SD-card access (home) renames at once, as
            // requestSdPermission does where no access is needed.
            if (activity is BaseSdPermissionActivity) {
                // requestSdPermission calls handleResult with the permission outcome for the old
                // path.
                activity.requestSdPermission(oldFile.filePath, handleResult)
            } else {
                handleResult(true)
            }
        }

    }

    // Points the model at the renamed file in the same folder
    private fun FileItem.applyNewName(newName: String) {
        // With no parent folder the model is left as it is. modifiedTimestamp is read from disk after
        // the rename, and is 0 if the file is missing.
        val dir = toFile().parentFile
        if (dir != null) {
            val renameFile = File(dir, newName)
            fileName = renameFile.name
            filePath = renameFile.path
            modifiedTimestamp = renameFile.lastModified()
        }
    }

    /**
     * Returns true for the same extension groups that openFile sends to a dedicated viewer (PDF,
     * DOC, XLS, PPT and image); any other extension, as in 'notes.zip', gives false.
     */
    fun isViewableFile(fileModelName: String) : Boolean {
        val fileFormat = FileNameUtils.getExtension(fileModelName).lowercase()
        when {
            FileTypes.PDF_EXTENSIONS.contains(fileFormat) -> {
                return true
            }
            FileTypes.DOC_EXTENSIONS.contains(fileFormat) || FileTypes.XLS_EXTENSIONS.contains(fileFormat) || FileTypes.PPT_EXTENSIONS.contains(
                fileFormat
            ) -> {
                return true
            }
            FileTypes.IMAGE_EXTENSIONS.contains(fileFormat) -> {
                return true
            }
        }
        return false
    }

    /**
     * Returns true only when the lowercased extension is in FileTypes.IMAGE_EXTENSIONS.
     */
    fun isImageFile(fileModelName: String) : Boolean {
        val fileFormat = FileNameUtils.getExtension(fileModelName).lowercase()
        when {
            FileTypes.IMAGE_EXTENSIONS.contains(fileFormat) -> {
                return true
            }
        }
        return false
    }
}
