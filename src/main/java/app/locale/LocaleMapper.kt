package app.locale

import com.zaldadex.pdfscanner.baselib.data.LanCode
import java.util.Locale

/** Maps the app's languages to locales and back: a code with a country (PT_BR) needs that country. */
object LocaleMapper {

    @JvmStatic
    fun toLocale(lanCode: LanCode): Locale {
        val parts = lanCode.name.lowercase().split('_')
        return Locale(parts[0], parts.getOrElse(1) { "" }.uppercase())
    }

    @JvmStatic
    fun fromLocale(locale: Locale): LanCode = LanCode.values().firstOrNull {
        val candidate = toLocale(it)
        candidate.language == locale.language && (candidate.country.isEmpty() || candidate.country == locale.country)
    } ?: LanCode.EN
}
