/*
 * Converts an RTF file to plain text on the IO dispatcher. It writes the result to a copy folder
 * under the app's files directory and returns that output path, or null if it fails.
 * parseRtfFile2Txt first checks the extension and prepares the output file. It then uses
 * suspendCoroutine to wait for the callback-based RtfTextConverter.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.rtf

import android.content.Context
import com.zaldadex.pdfscanner.loglib.CrashLogger
import converter.RtfTextConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext as withDispatcher
import com.rtfparserkit.parser.RtfStreamSource as ReaderAdapter
import streams.TextHelper
import app.ads.parse.Logger
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class RtfProcesser {

    suspend fun parseRtfFile2Txt(context: Context,srcFilePath:String): String? {
        return withDispatcher(Dispatchers.IO) {
            val inputfile = File(srcFilePath)
            // The name is lowercased before the check, so "Report.RTF" passes and becomes
            // "Report.txt" below.
            val isFileType =   Logger.getFileExtension(inputfile.name.lowercase(Locale.ROOT)) == ".rtf"
            if (!isFileType) return@withDispatcher null
            val fileFolderPath = context.applicationContext?.filesDir
            // Every occurrence of .rtf is replaced regardless of case, so "a.rtf.rtf" becomes
            // "a.txt.txt".
            val outputFileName = inputfile.name.replace(".rtf", ".txt", ignoreCase = true)
            if (fileFolderPath == null) return@withDispatcher null
            val folder: File
            var pdfFile: File
            val txtPath: String?
            try {
                folder = File("$fileFolderPath/copy/")
                pdfFile = File("$fileFolderPath/copy/$outputFileName")
                if (!folder.exists()) {
                    folder.mkdirs()
                }
                if (pdfFile.exists()) {
                    // An earlier output with the same name is removed first, so source files with
                    // equal names in different folders share one output path.
                    pdfFile.delete()
                }
                txtPath = pdfFile.absolutePath
            }catch (ex:Exception){
                CrashLogger.logError(ex , "RrfSave")
                return@withDispatcher null
            }
            if (txtPath.isNullOrEmpty()) return@withDispatcher null
            // Suspends until the converter reports completion; resumes with null if parsing fails
            suspendCoroutine<String?> { continuation ->
                val converter = object : RtfTextConverter() {
                    // Only this callback returns the output path; the coroutine stays suspended
                    // until the converter calls it.
                    override fun onFinished() {
                        continuation.resume(txtPath)
                    }
                }
                var inputStream: FileInputStream? = null
                var outputStream: FileOutputStream? = null
                try {
                    inputStream = FileInputStream(srcFilePath)
                    outputStream = FileOutputStream(txtPath)
                    converter.convert(ReaderAdapter(inputStream), outputStream, "UTF-8")

                }catch (ex:Exception){
                    CrashLogger.logError(ex ,"RrfParse")
                    // If opening either stream or the conversion itself throws, the coroutine
                    // resumes with null after logging the error under RrfParse.
                    continuation.resume(null)
                } finally {
                    // Both streams are closed here whether the conversion succeeded or threw.
                    inputStream?.let { TextHelper.closeQuietly(it) }
                    outputStream?.let { TextHelper.closeQuietly(it) }
                }
            }
        }
    }
}
