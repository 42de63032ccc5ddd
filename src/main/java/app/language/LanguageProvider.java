package app.language;

import android.app.Application;

import com.zaldadex.pdfscanner.baselib.data.LanCode;

import java.util.List;

/**
 * An application that names the languages it supports; LanguageManager falls back to English for
 * any other.
 */
public abstract class LanguageProvider extends Application {

    public abstract List<LanCode> getSupportedLanguages();
}
