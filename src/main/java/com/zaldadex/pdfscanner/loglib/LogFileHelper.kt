/*
 * Appends timestamped lines to crash.log in a crash folder under the app's cache directory.
 * logToFile runs on Dispatchers.IO in GlobalScope and asks getCrashLogFile for the file. That call
 * first runs trimLogFileIfLarge, which creates the file when it is missing and recreates it once
 * it is too large. getCrashDirPath creates the folder on each call, so the file path can always be
 * built.
 */
package com.zaldadex.pdfscanner.loglib

import android.content.Context
import app.ads.parse.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar

object LogFileHelper {

    /**
     * The value is computed fresh on each read, with no zero padding: minute 7 prints as "7", not
     * "07". One is added to the month because Calendar.MONTH counts from zero.
     */
    private val timestamp: String
        get() {
            val calendar = Calendar.getInstance()
            val year = calendar[Calendar.YEAR]
            val month = calendar[Calendar.MONTH] + 1
            val day = calendar[Calendar.DAY_OF_MONTH]
            val hour = calendar[Calendar.HOUR_OF_DAY]
            val minute = calendar[Calendar.MINUTE]
            val second = calendar[Calendar.SECOND]
            return "${year}-${month}-${day} $hour:$minute:$second"
        }

    /**
     * The returned Job lets callers wait for or cancel the write. Every error is caught and
     * printed, so a failed write is not reported to the caller.
     */
    fun logToFile(context: Context, content: String): Job {
        return GlobalScope.launch(Dispatchers.IO) {
            Logger.instance.log("LogToFileMSG = $content")
            var fileOutputStream: FileOutputStream? = null
            try {
                val file = getCrashLogFile(context)
                // The line is dropped if the file still does not exist, for example when creating
                // it failed.
                if (file.exists()) {
                    fileOutputStream = FileOutputStream(file, true)
                    fileOutputStream.write(("$timestamp $content\n").toByteArray())
                    fileOutputStream.flush()
                }
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            } finally {
                fileOutputStream?.close()
            }
        }
    }

    // Recreates the log file once it grows past about 5000 KB.
    @Throws(IOException::class)
    fun trimLogFileIfLarge(context: Context) {
        val file = File("${getCrashDirPath(context)}/crash.log")
        if (file.exists()) {
            var fileInputStream: FileInputStream? = null
            try {
                fileInputStream = FileInputStream(file)
                // A 5,242,880-byte file gives 5120 KB, which is over 5000, so the file is emptied.
                val kb = fileInputStream.available() / 1024
                if (kb > 5000) {
                    file.delete()
                    file.createNewFile()
                }
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            } finally {
                fileInputStream?.close()
            }
        } else {
            // The IOException that createNewFile can throw leaves this method, and getCrashLogFile
            // catches it.
            file.createNewFile()
        }
    }


    fun getCrashLogFile(context: Context): File {
        try {
            trimLogFileIfLarge(context)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
        return File("${getCrashDirPath(context)}/crash.log")
    }

    fun getCrashDirPath(context: Context): String {
        // The folder is taken from the application context's cache directory, so any Context
        // passed in gives the same path.
        val file = File("${context.applicationContext.cacheDir.absolutePath}/crash/")
        if (!file.exists()) {
            file.mkdirs()
        }
        return file.absolutePath
    }
}
