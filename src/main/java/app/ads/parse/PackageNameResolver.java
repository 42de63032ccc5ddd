package app.ads.parse;

import android.content.Context;

/**
 * The package whose resources hold the app's Google settings.
 */
public final class PackageNameResolver {
    public static String resolve(Context context) {
        return context.getPackageName();
    }
}
