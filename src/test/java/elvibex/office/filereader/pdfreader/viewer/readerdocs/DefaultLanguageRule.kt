package elvibex.office.filereader.pdfreader.viewer.readerdocs

import app.utils.LanguageManager
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import java.util.Locale

/**
 * For tests that pick a language: the choice outlives the test (the default locale, the preference
 * singleton), so afterwards the language goes back to the default and later tests start in English.
 */
class DefaultLanguageRule : ExternalResource() {
    private lateinit var locale: Locale

    override fun before() {
        locale = Locale.getDefault()
    }

    override fun after() {
        Locale.setDefault(locale)
        LanguageManager.setLanguage(RuntimeEnvironment.getApplication(), null)
    }
}
