package com.zaldadex.pdfscanner.loglib;

import android.app.Application;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.ads.parse.Logger;

public final class CrashLogger {

    /**
     * Stays null until assigned; while null, logError skips the log file and only reports to
     * Crashlytics.
     */
    public static Application appContext = null;

    /**
     * throwable must be non-null because it is dereferenced at once. The log prefix shows whether
     * it is an Error, an Exception or neither.
     */
    public static final void logError(Throwable throwable, String description) {
        throwable.printStackTrace();
        if (throwable instanceof Error) {
            Logger.instance.log("Error : " + description + " " + throwable);
        } else if (throwable instanceof Exception) {
            Logger.instance.log("Exception : " + description + " " + throwable);
        } else {
            Logger.instance.log("Throwable : " + description + " " + throwable);
        }
        Application app = appContext;
        if (app != null) {
            String content = description + " " + throwable;
            // Write the entry to the log file on a background coroutine
            // The file write is launched but not awaited, so the Crashlytics call below may run
            // before the entry reaches the file.
            LogFileHelper.INSTANCE.logToFile(app, content);
            FirebaseCrashlytics.getInstance().recordException(throwable);
        } else {
            FirebaseCrashlytics.getInstance().recordException(throwable);
        }
    }

}
