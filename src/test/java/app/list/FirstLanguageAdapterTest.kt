/*
 * Replays a first run. The singletons are reset through reflection, German's row is bound and
 * clicked, and the adapter's choice is saved through LanguageManager. The test then checks the
 * saved language and the first-run flag. DefaultLanguageRule restores the locale and the language
 * afterwards.
 */
package app.list

import android.widget.FrameLayout
import app.utils.LanguageManager
import app.utils.PreferenceStore
import com.zaldadex.pdfscanner.baselib.data.LanCode
import elvibex.office.filereader.pdfreader.viewer.readerdocs.DefaultLanguageRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import prefs.AppPreferences

@RunWith(RobolectricTestRunner::class)
class FirstLanguageAdapterTest {
    @get:Rule
    val language = DefaultLanguageRule()


    @Test
    fun pickedLanguageIsSavedAndEndsTheFirstRun() {
        val context = RuntimeEnvironment.getApplication()
        // A fresh install: no singleton of an earlier test keeps its values.
        listOf(PreferenceStore::class.java, AppPreferences::class.java)
            .forEach { it.getDeclaredField("instance").run { isAccessible = true; set(null, null) } }
        // Clears the in-memory language so every read goes to the stored value.
        LanguageManager.currentLanCode = null
        // On a fresh install the flag reads false, and it turns true once a language has been
        // saved.
        assertFalse(AppPreferences.getInstance(context).isFirst())

        val adapter = FirstLanguageAdapter(context)
        assertEquals(LanCode.EN, adapter.languages[0])
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)
        // Binding at German's index makes the click select German, which selectedLanguage then
        // returns.
        adapter.onBindViewHolder(holder, adapter.languages.indexOf(LanCode.DE))
        holder.itemView.performClick()
        LanguageManager.setLanguage(context, adapter.selectedLanguage)

        // Cleared again so that getLanguage has to return what setLanguage saved, not the cached
        // value.
        LanguageManager.currentLanCode = null
        assertEquals(LanCode.DE, LanguageManager.getLanguage(context))
        assertTrue(AppPreferences.getInstance(context).isFirst())
    }
}
