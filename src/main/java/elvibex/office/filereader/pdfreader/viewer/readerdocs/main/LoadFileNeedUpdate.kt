/*
 * Recounts the available files in the shared file repository by type and writes the counts into
 * the home fragment's type tiles. Filtering and tallying run on whatever dispatcher the caller
 * uses. Only the tile updates, the adapter refresh and closing the loading dialog are moved to the
 * main dispatcher.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.main

import elvibex.office.filereader.pdfreader.viewer.readerdocs.loadfile.LoadFileRepo
import android.content.res.Configuration
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.text.TextUtils
import android.view.View
import app.config.BaseActivity
import com.zaldadex.pdfscanner.loglib.CrashLogger
import format.FileSizeFormatter
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.cache.models.FileItem

suspend fun HomeFragment.loadFileNeedUpdate(activity: BaseActivity) {
    // load all document files count
    val context = activity
    val allFiles = LoadFileRepo.getInstance(context).getFileModelList()
    // Available files are copied into a local list, so every tally and total below reads the same
    // snapshot even if the repository list changes.
    val files = ArrayList<FileItem>().apply {
        try {
            val size = allFiles.size
            // The size is captured once. If reading fails, the error is logged and the files
            // gathered so far are kept, so counts can be partial and the function does not throw.
            for (i in 0 until size) {
                // the list may shrink while it is being read
                if (i >= allFiles.size) break
                val fi = allFiles[i]
                if (fi.isAvailable()) add(fi)
            }
        } catch (e: Throwable) {
            CrashLogger.logError(e, "lfdugsfml")
        }
    }

    var pdfs = 0
    var words = 0
    var excels = 0
    var powerpoints = 0
    var txts = 0
    var images = 0

    for (fileModel in files) {
        // Types 2 and 7 both count as word files. Any other type number counts only toward the
        // all-files total.
        when (fileModel.fileType) {
            1 -> pdfs++
            2, 7 -> words++
            3 -> excels++
            4 -> powerpoints++
            5 -> txts++
            6 -> images++
        }
    }

    withContext(Dispatchers.Main) {
        for (home in fileTypeItems) {
            // Tiles with unrecognized types fall back to the total count of available files.
            val textTitle = when (home.type) {
                "pdf_file" -> pdfs.formatFileCount()
                "word_file" -> words.formatFileCount()
                "excel_file" -> excels.formatFileCount()
                "ppt_files" -> powerpoints.formatFileCount()
                "txt_files" -> txts.formatFileCount()
                "image_files" -> images.formatFileCount()
                "all_file" -> files.size.formatFileCount()
                "direc" -> {
                    // Used bytes are total minus available on the data partition. For example, 64
                    // GB total with 20 GB free gives 44 GB used, shown against 64 GB.
                    val stat = StatFs(Environment.getDataDirectory().path)
                    val allFile: Long = stat.totalBytes - stat.availableBytes
                    val countAll: Long = StatFs(Environment.getDataDirectory().path).totalBytes

                    val config: Configuration = context.resources.configuration
                    // config.locales exists only from API 24, so older releases read the single
                    // locale field.
                    val locale: Locale? = if (Build.VERSION.SDK_INT >= 24) config.locales[0] else config.locale
                    val isRtl: Boolean = (TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL)
                    // In right-to-left layouts the total comes first in the string and formatRtl
                    // is used, so the text reads used-over-total in display order.
                    if (isRtl) {
                        val used = FileSizeFormatter.formatRtl(context, allFile)
                        val total = FileSizeFormatter.formatRtl(context, countAll)
                        "$total/$used"
                    } else {
                        val used = FileSizeFormatter.formatLtr(context, allFile)
                        val total = FileSizeFormatter.formatLtr(context, countAll)
                        "$used/$total"
                    }
                }
                else -> files.size.formatFileCount()
            }
            home.setTitle(textTitle)
            // The storage tile gets a fixed count of 100 rather than a file count.
            home.count = when (home.type) {
                "pdf_file" -> pdfs
                "word_file" -> words
                "excel_file" -> excels
                "ppt_files" -> powerpoints
                "txt_files" -> txts
                "image_files" -> images
                "all_file" -> files.size
                "direc" -> 100
                else -> files.size
            }
        }

        // A null adapter skips the refresh, but the dialog check below still runs.
        homePageAdapter?.notifyDataSetChanged()
        if (isLoadingDialogShown) {
            val isLoading = LoadFileRepo.getInstance(context).isLoading
            // The dialog closes only when the repository reports isLoading as false or null. While
            // loading is still true, the dialog stays up for a later call.
            if (isLoading != true) {
                loadingDialog?.finishProgress()
                loadingDialog = null
                isLoadingDialogShown = false
            }
        }
    }
}
