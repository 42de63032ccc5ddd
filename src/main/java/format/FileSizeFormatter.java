package format;

import android.content.Context;
import android.text.format.Formatter;

import androidx.core.text.BidiFormatter;
import androidx.core.text.TextDirectionHeuristicsCompat;

/**
 * File sizes as the user reads them, e.g. "1.50 MB", in the locale's digits.
 */
public final class FileSizeFormatter {

    public static String formatSize(Context context, long size) {
        return Formatter.formatFileSize(context, size);
    }

    /**
     * For right-to-left text: the size keeps its own left-to-right order inside the sentence.
     */
    public static String formatSizeRtl(Context context, long size) {
        return BidiFormatter.getInstance(true).unicodeWrap(formatSize(context, size), TextDirectionHeuristicsCompat.LTR);
    }

    public static String formatSizeLong(Context context, long size) {
        return formatSize(context, size);
    }

    public static String formatLtr(Context context, long size) {
        return formatSize(context, size);
    }

    public static String formatRtl(Context context, long size) {
        return formatSizeRtl(context, size);
    }

    public static String format(Context context, long size) {
        return formatSize(context, size);
    }
}
