/*
 * Stores and applies the app's UI language. setLanguage caches the choice in memory, writes its
 * enum name under "ps_lc_code" and reapplies the locale. getLanguage checks the in-memory value,
 * then the stored name, and only when nothing is stored derives a code from the system locale.
 * updateContextLocale turns the resolved code into a Locale and pushes it into the context's
 * configuration. Once a stored value is loaded it is kept in process state and not read again.
 */
package app.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import app.language.LanguageProvider
import app.locale.LocaleMapper
import com.zaldadex.pdfscanner.baselib.data.LanCode
import com.zaldadex.pdfscanner.loglib.CrashLogger
import java.util.Locale

object LanguageManager {

    /**
     * Null until it is set or loaded from preferences; while it is null, getLanguage reads
     * storage.
     */
    @JvmField
    var currentLanCode: LanCode? = null

    @SuppressLint("ApplySharedPref")
    @JvmStatic
    fun setLanguage(context: Context, lanCode: LanCode?) {
        try {
            currentLanCode = lanCode
            val editor = PreferenceStore.getInstance(context).prefs.edit()
            // A null lanCode stores an empty string, which getLanguage treats as having no saved
            // choice.
            editor.putString("ps_lc_code", lanCode?.name ?: "")
            // commit writes synchronously, so the getLanguage call inside updateContextLocale sees
            // the new value.
            editor.commit()
            updateContextLocale(context)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun getLanguage(context: Context): LanCode {
        if (currentLanCode == null) {
            val code = PreferenceStore.getInstance(context).getString("ps_lc_code", "")
            if (code.isEmpty()) {
                // No saved choice: derive the language from the system locale without caching it.
                return runCatching {
                    LocaleMapper.fromLocale(Locale.getDefault())
                }.getOrElse { error ->
                    CrashLogger.logError(error,"lugclc")
                    // This fallback runs only if LocaleMapper throws; on API 24 and later it takes
                    // the first entry of the locale list.
                    val language = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        context.resources.configuration.locales[0]
                    } else {
                        context.resources.configuration.locale
                    }).let {
                        it.language.lowercase() to it.country.lowercase()
                    }

                    // For example, zh/tw gives ZH_TW, zh/hk gives EN, pt/pt gives EN, and any
                    // unlisted language gives EN.
                    when (language.first) {
                        "en" -> LanCode.EN
                        "ar" -> LanCode.AR
                        "es" -> LanCode.ES
                        "fr" -> LanCode.FR
                        "in" -> LanCode.IN
                        "it" -> if (language.second == "it") LanCode.IT else LanCode.EN
                        "ms" -> LanCode.MS
                        "pt" -> if (language.second == "br") LanCode.PT_BR else LanCode.EN
                        "ru" -> LanCode.RU
                        "tr" -> LanCode.TR
                        "zh" -> if (language.second == "cn") LanCode.ZH_CN else if (language.second == "tw") LanCode.ZH_TW else LanCode.EN
                        "ko" -> LanCode.KO
                        "de" -> LanCode.DE
                        "ja" -> LanCode.JA
                        "vi" -> LanCode.VI
                        "fa" -> LanCode.FA
                        else -> LanCode.EN
                    }
                }
            }
            // valueOf throws for a name that matches no constant, and getLanguage itself does not
            // catch it.
            currentLanCode = LanCode.valueOf(code)
        }
        return currentLanCode!!
    }

    @JvmStatic
    fun hasSavedLanguage(context: Context): Boolean {
        return PreferenceStore.getInstance(context).getString("ps_lc_code", "").isNotEmpty()
    }

    @JvmStatic
    fun isIndonesian(context: Context): Boolean {
        return getLanguage(context).localName == LanCode.IN.localName
    }

    @JvmStatic
    fun updateContextLocale(context: Context): Context {
        try {
            var lc = getLanguage(context)
            (context.applicationContext as? LanguageProvider)?.let {
                // The check applies only when the application context implements LanguageProvider.
                if (lc !in it.supportedLanguages) {
                    lc = LanCode.EN
                }
            }
            val locale = LocaleMapper.toLocale(lc)
            val configuration = context.resources.configuration
            configuration.setLocale(locale)

            // Both branches update the shared resources, but only API 24 and later returns a new
            // configuration context.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                context.resources.updateConfiguration(configuration, null)
                context.createConfigurationContext(configuration)
            } else {
                context.resources.updateConfiguration(configuration, null)
                context
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // On any failure the caller gets back the context it passed in, unchanged.
            return context
        }
    }
}
