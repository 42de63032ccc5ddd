package androidx.appcompat.widget.wps.fc.hssf.record;

import android.content.Context;

import ads.tracking.AdTracker;
import app.ads.AdError;

/**
 * Reports an ad that could not be built to its tracker's callback.
 */
public final class c_2 {
    public static void c(String message, int code, AdTracker.Callback callback, Context context) {
        callback.onAdFailed(context, new AdError(message, code));
    }
}
