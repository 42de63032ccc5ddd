package com.zaldadex.pdfscanner.loglib;

import android.app.Application;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.ads.parse.Logger;

import eventloop.ActiveCoroutine;
import eventloop.LazyCoroutine;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.coroutines.ContinuationInterceptor;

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
            CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
            Function2<CoroutineScope, Continuation<? super Unit>, Object> block = (scope, continuation) -> LogFileHelper.INSTANCE.logToFile(app, content);
            CoroutineStart start = CoroutineStart.DEFAULT;
            CoroutineContext context = EmptyCoroutineContext.INSTANCE.plus(ioDispatcher);
            CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
            if (context != defaultDispatcher && context.get(ContinuationInterceptor.Key) == null) {
                context = context.plus(defaultDispatcher);
            }
            ActiveCoroutine coroutine;
            // CoroutineStart.DEFAULT is not lazy, so the eager ActiveCoroutine branch is the one
            // taken.
            if (start.isLazy()) {
                coroutine = new LazyCoroutine(context, block);
            } else {
                coroutine = new ActiveCoroutine(context, true);
            }
            // The file write is launched but not awaited, so the Crashlytics call below may run
            // before the entry reaches the file.
            start.invoke(block, coroutine, coroutine);
            FirebaseCrashlytics.getInstance().recordException(throwable);
        } else {
            FirebaseCrashlytics.getInstance().recordException(throwable);
        }
    }

}
