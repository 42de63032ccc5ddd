package views;

import android.widget.TextView;

import androidx.core.text.HtmlCompat;

public final class TextHelper {

    /**
     * Shows text that carries HTML markup, such as a coloured app name.
     */
    public static void setText(TextView view, String html) {
        view.setText(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY));
    }
}
