/*
 * Inserts at most one ad placeholder, marked by fileType 100, into FileListMyPDFActivity's file
 * list. run first checks that the ad manager can show and that a network is available. It then
 * skips lists that are empty or already contain a placeholder. Any error is logged to CrashLogger
 * and is not rethrown.
 */
package app.files

import elvibex.office.filereader.pdfreader.viewer.readerdocs.pages.FileListMyPDFActivity
import android.content.Context
import android.net.ConnectivityManager
import app.ads.NativeBannerFileListManager
import app.cache.models.FileItem
import com.zaldadex.pdfscanner.loglib.CrashLogger

class AdInsertTask(
    private val activity: FileListMyPDFActivity,
    private val notifyInserted: Boolean
) : Runnable {
    override fun run() {
        val activity = activity
        val notifyInserted = notifyInserted
        val INSERT_AD_ALL_FILE = FileListMyPDFActivity.ALL_FILE_TYPE
        try {
            val adManager = NativeBannerFileListManager.factory.getInstance(activity)
            if (!adManager.canShow) {
                return
            }

            var needInsertAd = true


            try {
                val connectivityManager =
                    activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = connectivityManager.activeNetworkInfo
                val networkAvailable = (networkInfo != null) && networkInfo.isAvailable
                // A missing network ends the task, but an exception during the check is only
                // logged and insertion goes on.
                if (!networkAvailable) {
                    return
                }
            } catch (t: Throwable) {
                CrashLogger.logError(t, "auinc")
            }


            if (activity.fileList.count() > 0) {
                for (item in activity.fileList) {
                    if (item.fileType == 100) {
                        needInsertAd = false
                        break
                    }
                }


                if (needInsertAd) {
                    val adItem = FileItem()
                    adItem.fileType = 100

                    val minInsert = 4

                    // The placeholder goes at index 3 when there are at least four items and is
                    // appended otherwise: with ten files it becomes the fourth row, and with two
                    // files it lands at index 2. The adapter is notified only when notifyInserted
                    // is true.
                    if (activity.fileList.count() >= minInsert) {
                        activity.fileList.add(minInsert - 1, adItem)
                        if (notifyInserted) {
                            activity.adapter?.notifyItemInserted(minInsert - 1)
                        }
                    } else if (activity.fileList.count() > 0) {
                        activity.fileList.add(adItem)
                        if (notifyInserted) {
                            activity.adapter?.notifyItemInserted(activity.fileList.lastIndex)
                        }
                    }
                }
            }
        } catch (t: Throwable) {
            CrashLogger.logError(t, "famnsflb")
        }
    }
}
