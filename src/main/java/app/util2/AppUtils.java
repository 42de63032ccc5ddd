/*
 * Static helpers that pass Kotlin null checks, equality and string joins straight to
 * kotlin.jvm.internal.Intrinsics. The class also trims stack traces and offers small Android
 * helpers for image tint, installed-app checks, the SD card root and opening the feedback screen.
 * permissionTimer and permissionTimerTask are shared static fields holding the permission poll
 * between where it starts and where it is cancelled.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.widget.ImageView;

import androidx.core.widget.ImageViewCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;
import kotlin.jvm.internal.Intrinsics;

/**
 * Null checks of the Kotlin code (they hand on to Kotlin's Intrinsics) and small app helpers.
 */
public final class AppUtils {
    /**
     * The poll for all-files access started from the permission screen; cancelled once access is granted.
     */
    public static Timer permissionTimer;
    public static TimerTask permissionTimerTask;

    /**
     * Throws when value is null, carrying message.
     */
    public static void checkNotNull(Object value, String message) {
        Intrinsics.checkNotNull(value, message);
    }

    /**
     * This and the next six methods all call checkNotNullParameter, which throws when value is
     * null and names the parameter in the error.
     */
    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullParam(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkParamNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkParameterNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkParameterIsNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void requireArgument(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /**
     * This and the next five methods all call checkNotNullExpressionValue, which throws when a
     * Java value that Kotlin treats as non-null is null; expression names that value.
     */
    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkValueNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpressionValueIsNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void requireParam(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /**
     * Always throws; Kotlin uses this for a lateinit property read before it was set.
     */
    public static void throwUninitializedProperty(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /**
     * areEqual and isSame are null-aware: two nulls are equal, and otherwise first.equals(second)
     * decides.
     */
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean isSame(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /**
     * concat and appendSeparator both join first and second with nothing between them, as Kotlin's
     * string plus does.
     */
    public static String concat(String first, Object second) {
        return Intrinsics.stringPlus(first, second);
    }

    public static String appendSeparator(String first, Object second) {
        return Intrinsics.stringPlus(first, second);
    }

    /**
     * Drops the frames of classNameToDrop and of every call above them, so the trace starts at its caller.
     */
    public static <T extends Throwable> T sanitizeStackTrace(T throwable, String classNameToDrop) {
        // Keeps only the frames after the last frame of classNameToDrop. With frames [X, X, A, B]
        // and X as the class, the last match is at index 1, so the new trace is [A, B]. With no
        // match the whole trace is kept; when the final frame matches, the trace becomes empty.
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        int lastIntrinsic = -1;
        for (int i = 0; i < stackTrace.length; i++) {
            if (classNameToDrop.equals(stackTrace[i].getClassName())) {
                lastIntrinsic = i;
            }
        }
        StackTraceElement[] trimmed = new StackTraceElement[stackTrace.length - lastIntrinsic - 1];
        System.arraycopy(stackTrace, lastIntrinsic + 1, trimmed, 0, trimmed.length);
        throwable.setStackTrace(trimmed);
        return throwable;
    }

    public static void setImageTintList(ImageView view, ColorStateList tint) {
        ImageViewCompat.setImageTintList(view, tint);
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package it cannot find, and that becomes
     * false.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Root of the first removable volume (SD card), taken from the app's folder on it; null when there is none.
     */
    public static String getSecondaryStoragePath(Context context) {
        // Index 0 of getExternalFilesDirs is the primary storage, so the search starts at 1 and
        // returns on the first non-null entry. For /storage/sdcard1/Android/data/pkg/files it
        // returns /storage/sdcard1. A path without /Android/data/ is returned whole.
        File[] dirs = context.getExternalFilesDirs(null);
        for (int i = 1; i < dirs.length; i++) {
            if (dirs[i] != null) {
                String path = dirs[i].getAbsolutePath();
                int index = path.indexOf("/Android/data/");
                return index > 0 ? path.substring(0, index) : path;
            }
        }
        return null;
    }

    /**
     * Opens the feedback screen; from tells where it was opened (2 the drawer, 3 to 5 the rate flows) and
     * star the rating given. The drawer opens the plain screen, the rate flows the one with stars.
     */
    public static final class FeedbackHelper {
        public static final String EMAIL = "feedback@mail.example";

        public static void open(Activity activity, int from, int star) {
            Intent intent = new Intent();
            // Only from equal to 2 picks the plain feedback screen; every other value, not only 3
            // to 5, picks the rate feedback screen.
            intent.setClassName(activity, from == 2
                    ? "elvibex.office.filereader.pdfreader.viewer.readerdocs.pages.MyPDFAll2FeedbackActivity"
                    : "elvibex.office.filereader.pdfreader.viewer.readerdocs.pages.MyPDFAll2RateFeedbackActivity");
            intent.putStringArrayListExtra("esl_r", new ArrayList<>(Arrays.asList(activity.getResources().getStringArray(R.array.fb_reasons))));
            intent.putExtra("es_fe", EMAIL);
            intent.putExtra("es_pa", activity.getPackageName() + ".provider");
            intent.putExtra("es_fr", from);
            intent.putExtra("eb_fd", false);
            intent.putExtra("ei_fmps", 4);
            intent.putExtra("ei_rsc", star);
            activity.startActivity(intent);
        }
    }
}
